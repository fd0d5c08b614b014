/*
 * Reads its steps from system properties. It opens the settings screen, applies the -Dset pairs
 * and an optional -Dclick, and prints every preference. It then creates the service and its
 * engine, sizes the surface, makes it visible and idles the main looper for -Dseconds before
 * printing the scene. An optional -Dtilt sends one accelerometer reading, and an optional -Dchange
 * applies more pairs; each is followed by another printout. The engine is hidden last. apply and
 * print serve every step, so settings and scene output keep one format.
 */
package com.elvolor.northernnight;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

/**
 * The start: does what the wallpaper picker and the system do for this app, and prints what it sees.
 * mvn -q test -Dtest=WallpaperHost [-Dset=key=value,...] [-Dclick=key] [-Dsize=WxH] [-Dseconds=N]
 * [-Dtilt=x,y] [-Dchange=key=value,...]
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHost {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		// Seconds may be fractional, and the default is 3: 1.5 gives 1500 ms.
		Duration time = Duration.ofMillis((long) (Float.parseFloat(System.getProperty("seconds", "3")) * 1000));

		PrefsFragment settings = Robolectric.buildActivity(Prefs.class).setup().get().prefsFragment;
		apply(settings, System.getProperty("set", ""));
		String click = System.getProperty("click");
		if (click != null) {
			System.out.println("click " + click);
			// The click runs before the wallpaper service exists, so its effect is already in
			// place when the scene is first built.
			settings.findPreference(click).performClick(settings.getPreferenceScreen());
		}
		PreferenceScreen screen = settings.getPreferenceScreen();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference p = screen.getPreference(i);
			// Two-state entries print true or false, and lists print their stored value with the
			// shown entry in brackets. Anything else prints an empty string.
			Object value = p instanceof TwoStatePreference ? ((TwoStatePreference) p).isChecked()
					: p instanceof ListPreference ? ((ListPreference) p).getValue() + " (" + ((ListPreference) p).getEntry() + ")" : "";
			System.out.println("setting " + p.getKey() + " \"" + p.getTitle() + "\" " + value);
		}

		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		String tilt = System.getProperty("tilt");
		SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
		// Without -Dtilt no accelerometer exists, so Engine.enableAccelerationSensor finds no
		// default sensor and returns false.
		if (tilt != null) shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		WallpaperService.Engine engine = service.onCreateEngine();
		// The default is 720x1280, and the parts go to onSurfaceChanged as width and height.
		String[] size = System.getProperty("size", "720x1280").split("x");
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
		engine.onVisibilityChanged(true);
		// Idling advances the main looper's clock, so the engine's frames, posted every 16 ms, run
		// for the whole time.
		shadowOf(Looper.getMainLooper()).idleFor(time);
		print("scene", service);

		if (tilt != null) {
			String[] xy = tilt.split(",");
			// One reading with the given x and y, and 0 on z.
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					new float[] { Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0 }).build());
			// One 16 ms frame lets the reading reach the scene before it is printed.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			print("scene after tilt " + tilt, service);
		}
		String change = System.getProperty("change");
		if (change != null) {
			apply(settings, change);
			// A change gets the full time again, so its printout comes after as long a run as the
			// first.
			shadowOf(Looper.getMainLooper()).idleFor(time);
			print("scene after change " + change, service);
		}
		engine.onVisibilityChanged(false);
		System.out.println("hidden");
	}

	static void apply(PrefsFragment settings, String pairs) {
		// An empty string, the -Dset default, splits into one empty pair, which the check below
		// skips.
		for (String pair : pairs.split(",")) {
			if (pair.isEmpty()) continue;
			// Splitting at the first = only keeps any later = in the value. A pair without = has
			// no kv[1] and throws.
			String[] kv = pair.split("=", 2);
			Preference p = settings.findPreference(kv[0]);
			// Any other preference is taken to be a ListPreference. An unknown key gives null,
			// which fails on setValue.
			if (p instanceof TwoStatePreference) ((TwoStatePreference) p).setChecked(Boolean.parseBoolean(kv[1]));
			else ((ListPreference) p).setValue(kv[1]);
		}
	}

	static void print(String title, LiveWallpaperService service) {
		System.out.println(title + ": virtual screen " + service.newScreenWidth + " x " + service.newScreenHeight);
		for (int i = 0; i < service.mScene.getChildCount(); i++) {
			IEntity child = service.mScene.getChildByIndex(i);
			// The class name is padded to 20 characters and z to 2. Particle systems then print
			// their live count, and other children their x, y and size to one decimal.
			String name = String.format("  %-20s z %2d ", child.getClass().getSimpleName(), child.getZIndex());
			if (child instanceof BatchedSpriteParticleSystem) {
				System.out.println(name + "particles alive " + ((BatchedSpriteParticleSystem) child).getParticlesAlive());
			} else {
				System.out.printf("%sat (%.1f, %.1f) size %.1f x %.1f%n", name, child.getX(), child.getY(), child.getWidth(), child.getHeight());
			}
		}
	}
}
