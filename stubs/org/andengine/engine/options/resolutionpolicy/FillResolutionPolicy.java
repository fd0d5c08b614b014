// Stand-in for AndEngine: the surface is filled whole, so there is nothing to compute.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
