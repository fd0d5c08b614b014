/*
 * Runs an AndEngine live wallpaper whose camera gives the longer screen side NEWSCRHEIGHT units
 * and scales the shorter side by the display's aspect ratio. The engine calls
 * onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene in turn, and
 * subclasses fill in the empty hooks AtlasesLoad, LoadResources and _onSceneUpdate. A change in
 * surface size recomputes that virtual size and calls LoadResources(true).
 */
package org.andengine.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.IOException;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.util.GLState;

public abstract class BaseWall extends BaseLiveWallpaperService {
	public Camera mCamera;
	public MScene mScene;
	/**
	 * Virtual length of the longer screen side; the constructor replaces the 1200 default.
	 */
	public float NEWSCRHEIGHT = 1200;
	public int realScreenWidth = 0; public int realScreenHeight = 0;
	public float newScreenWidth = 0; public float newScreenHeight =0;
	public BaseWall(float newScrHeight){
		
		this.NEWSCRHEIGHT = newScrHeight;
	}
	
	/**
	 * Fills realScreenWidth and realScreenHeight from the default display's pixel metrics.
	 */
	void getScreenWidthHeight(){
	    final DisplayMetrics displayMetrics = new DisplayMetrics();
	    final WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
	    wm.getDefaultDisplay().getMetrics(displayMetrics);
	    realScreenWidth = displayMetrics.widthPixels;
	    realScreenHeight = displayMetrics.heightPixels;
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {

		getScreenWidthHeight();
		

		// Example: a 720x1280 portrait screen with NEWSCRHEIGHT 1200 gives 720*1200/1280 = 675 by
		// 1200, while a square screen takes the else branch.
		if (realScreenHeight>realScreenWidth){ // portrait
			newScreenWidth = (realScreenWidth*NEWSCRHEIGHT)/realScreenHeight;
			newScreenHeight = NEWSCRHEIGHT;
		}else{
			newScreenWidth = NEWSCRHEIGHT;
			newScreenHeight = (realScreenHeight*NEWSCRHEIGHT)/realScreenWidth;
		}
		
		this.mCamera = new Camera(0, 0, newScreenWidth, newScreenHeight);
		mCamera.setCenter(newScreenWidth/2, newScreenHeight/2);
		mCamera.setResizeOnSurfaceSizeChanged(true);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,	new FillResolutionPolicy(), this.mCamera);
	}

	
	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		// Only a real size change recomputes the virtual size and reloads resources; the camera's
		// surface size and centre are reset on every call.
		if ((realScreenWidth != pWidth) || (realScreenHeight != pHeight)){
			realScreenWidth = pWidth;
			realScreenHeight = pHeight;
			
			if (realScreenHeight>realScreenWidth){ // portrait
				newScreenWidth = (realScreenWidth*NEWSCRHEIGHT)/realScreenHeight;
				newScreenHeight = NEWSCRHEIGHT;
			}else{
				newScreenWidth = NEWSCRHEIGHT;
				newScreenHeight = (realScreenHeight*NEWSCRHEIGHT)/realScreenWidth;
			}
			
			// Passing true here and false in onPopulateScene lets the subclass tell a resize
			// reload from the first load.
			LoadResources(true);
		}
		mCamera.setSurfaceSize(0, 0, realScreenWidth, realScreenHeight);
		mCamera.setCenter(newScreenWidth/2, newScreenHeight/2);
		
		
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}
	
	public void LoadResources(boolean freeRes){}
	public void AtlasesLoad(boolean freeResources){}
	public void _onTouch(MotionEvent event){}
	
	
	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)
	{
		
		getScreenWidthHeight();
		
		AtlasesLoad(false);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	public void _onSceneUpdate(float pSecondsElapsed){}
	
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
	{
		// Overrides FPSLogger's onUpdate and reset without calling super, so this handler only
		// forwards each update to _onSceneUpdate.
		this.mEngine.registerUpdateHandler(new FPSLogger(){
			public void onUpdate(float pSecondsElapsed){
				
				_onSceneUpdate(pSecondsElapsed);
				
			}
			public void reset(){
				
			}

		});
		mScene = new MScene();
		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
	}
	
	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException
	{
		// First resource load, with false, made once the scene has been created.
		LoadResources(false);
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

}
