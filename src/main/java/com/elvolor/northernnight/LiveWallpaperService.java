/*
 * Builds a layered scene on the BaseWall base. AtlasesLoad reads the settings and loads one
 * texture atlas per image. LoadResources then builds the sprites and three particle layers from
 * those regions and attaches them to mScene. The two must run in that order, because the sprites
 * use the regions that AtlasesLoad sets. A settings change with different values frees everything
 * and runs both again, and nowLoading tells the listener whether it is only reading values during
 * a load. Accelerometer readings, enabled between onResume and onPause, shift the star layer and,
 * with prfTop 1, the front sprite.
 */
package com.elvolor.northernnight;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.BaseWall;
import org.andengine.util.SpriteDither;
import org.andengine.util.Utils;

public class LiveWallpaperService extends BaseWall implements SharedPreferences.OnSharedPreferenceChangeListener,IAccelerationListener {
	public static final String SHARED_PREFS_NAME = "northernlight";		
	/**
	 * Largest absolute X and Y acceleration seen so far; they only grow, and onAccelerationChanged
	 * divides by them.
	 */
	float maxAccX  = 0.0f , maxAccY = 0.0f;
	SpriteDither spriteBkg,spriteBack;
	SpriteDitherOffset spriteFront;
	private SharedPreferences mPrefs;	
	ITextureRegion regionBkg,regionFront,regionBack,regionLight,regionStar;
	ParticleLights particleLights;
	ParticleStars particleStars;
	ParticleStarsUp particleStarsUp;
			
	/**
	 * Cached settings: prfBkg is part of the background file name, and prfTop picks between one
	 * front image (0) and a front plus back pair (any other value).
	 */
	boolean prfStarsUp=true;
	int prfBkg=0;
	int prfTop=0;

	/**
	 * Starts true, so the first listener call before any load only caches values; each load sets
	 * it true on entry and false on exit.
	 */
	boolean nowLoading=true;
	
	/**
	 * Filled from index 0 by AtlasesLoad, four slots with prfTop 0 and five otherwise; null slots
	 * are skipped when freeing.
	 */
	BitmapTextureAtlas[] atlases = new BitmapTextureAtlas[11];
	
	public LiveWallpaperService() {
		super(1024.0f);
	}
	
	@Override
	public void _onTouch(MotionEvent event) {
	}
	
	@Override
	public void LoadResources(boolean freeRes) {		
		nowLoading = true;		
		
		if(freeRes) mScene._freeEntities();
					
		spriteBkg = new SpriteDither(newScreenWidth*0.5f, newScreenHeight*0.5f, newScreenWidth*1.07f, newScreenHeight*1.07f,regionBkg, this.getVertexBufferObjectManager());
		spriteBkg.setZIndex(0);
		mScene.attachChild(spriteBkg);
		
		// The front layer is 35% of the screen tall. Utils.proportionalF gets its width from the
		// region's height, that target height and the region's width. The width is then raised to
		// at least 110% of the screen width, e.g. 1188 on a 1080-wide screen.
		float newHeight = newScreenHeight*0.35f;
		float newWidth = Utils.proportionalF(regionFront.getHeight(), newHeight, regionFront.getWidth());
		if(newWidth < newScreenWidth*1.1f ) newWidth = newScreenWidth*1.1f;
		
		spriteFront = new SpriteDitherOffset(newScreenWidth, newScreenWidth*0.5f, newHeight*0.5f, newWidth, newHeight,regionFront, this.getVertexBufferObjectManager());
		spriteFront.setZIndex(25);
		mScene.attachChild(spriteFront);
		
		// The back layer exists only with prfTop 1, which needs regionBack; AtlasesLoad sets that
		// region only when prfTop is not 0.
		if(prfTop==1){
			spriteBack = new SpriteDither(newScreenWidth*0.5f, newHeight*0.5f, newWidth, newHeight, regionBack, this.getVertexBufferObjectManager());
			spriteBack.setZIndex(3);
			mScene.attachChild(spriteBack);
		}
		
		particleStars = new ParticleStars(newScreenWidth,newScreenHeight,regionStar,this.getVertexBufferObjectManager());
		particleStars.setZIndex(1);				
		mScene.attachChild(particleStars);

		if(prfStarsUp){
			particleStarsUp = new ParticleStarsUp(newScreenWidth,newScreenHeight,regionStar,this.getVertexBufferObjectManager());
			particleStarsUp.setZIndex(7);				
			mScene.attachChild(particleStarsUp);
		}
		
		// The lights' emitter spans the front sprite's width, which can be wider than the screen.
		particleLights = new ParticleLights(spriteFront.getWidth(),newScreenHeight,regionLight,this.getVertexBufferObjectManager());
		particleLights.setZIndex(9);				
		mScene.attachChild(particleLights);
		
		// Children are attached in a different order from their z-indexes (background 0, stars 1,
		// back 3, rising stars 7, lights 9, front 25), and sorting puts them in that drawing
		// order.
		mScene.sortChildren();

		nowLoading=false;
	}
		
	@Override
	public void AtlasesLoad(boolean freeResources) {
		nowLoading = true;

		// On a reload, scene entities go first. Each atlas is then unloaded, emptied and its slot
		// cleared, so the refill below starts again from slot 0.
		if(freeResources) {
			mScene._freeEntities();

			for(int i=0;i<atlases.length;i++){
				if(atlases[i] !=null){
					atlases[i].unload();
					atlases[i].clearTextureAtlasSources();
					atlases[i] = null;
				}
			}						
		}
					
		// Preferences are opened only once. The direct call runs while nowLoading is true, so it
		// only copies the stored values into the prf fields that choose the assets below.
		if (mPrefs == null) {
			mPrefs = this.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
			mPrefs.registerOnSharedPreferenceChangeListener(this);
			onSharedPreferenceChanged(mPrefs, null);
		}
		
		int curAtlas=0;
		atlases[curAtlas] = new BitmapTextureAtlas(getTextureManager(),1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The file name is built from prfBkg, e.g. prfBkg 2 gives "back2.jpg".
		regionBkg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[curAtlas],this,"back"+Integer.toString(prfBkg)+".jpg",0,0);
		atlases[curAtlas].load();
		
		++curAtlas;
		
		if(prfTop==0){
			atlases[curAtlas] = new BitmapTextureAtlas(getTextureManager(),1024,434,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[curAtlas],this,"mountain.png",0,0);
			atlases[curAtlas].load();
			++curAtlas;
		}
		else{
			atlases[curAtlas] = new BitmapTextureAtlas(getTextureManager(),1024,267,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[curAtlas],this,"tree_top.png",0,0);
			atlases[curAtlas].load();
			++curAtlas;
			
			atlases[curAtlas] = new BitmapTextureAtlas(getTextureManager(),1024,241,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[curAtlas],this,"tree_back.png",0,0);
			atlases[curAtlas].load();
			++curAtlas;
		}
		
		atlases[curAtlas] = new BitmapTextureAtlas(getTextureManager(),198,123,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionLight = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[curAtlas],this,"aurora.png",0,0);
		atlases[curAtlas].load();
		++curAtlas;
		
		atlases[curAtlas] = new BitmapTextureAtlas(getTextureManager(),16,16,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[curAtlas],this,"star_up.png",0,0);
		atlases[curAtlas].load();
		++curAtlas;

		nowLoading = false;
	}
	
	@Override
	public void _onSceneUpdate(float pSecondsElapsed) {
		super._onSceneUpdate(pSecondsElapsed);
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
		String key) {
			// The key is ignored, and all three settings are read again each time. List values are
			// stored as strings and parsed to int, with "0" as the default.
			if(mPrefs!=null){
				// During a load the values are only cached; this also covers the first call from
				// AtlasesLoad.
				if(nowLoading) {
					prfStarsUp = mPrefs.getBoolean("prfStarsUp",true);
					prfBkg = Integer.parseInt(mPrefs.getString("prfBkg","0"));
					prfTop = Integer.parseInt(mPrefs.getString("prfTop","0"));
				}
				else {
					boolean _prfStarsUp = mPrefs.getBoolean("prfStarsUp",true);
					int _prfBkg = Integer.parseInt(mPrefs.getString("prfBkg","0"));
					int _prfTop = Integer.parseInt(mPrefs.getString("prfTop","0"));
					
					if( _prfStarsUp==prfStarsUp &&
						_prfBkg  == prfBkg &&
						_prfTop == prfTop ){
						//nothing changed
					}
					else{
						prfStarsUp=_prfStarsUp;
						prfBkg=_prfBkg;
						prfTop=_prfTop;
						// Any difference rebuilds everything. Atlases go first, because
						// LoadResources builds its sprites from the regions they set.
						AtlasesLoad(true);
						LoadResources(true);
					}
				}
			}
	}
	
	@Override
	protected synchronized void onResume() {
		super.onResume();		
		// The service registers itself as the acceleration listener. Any exception is caught and
		// dropped, which leaves the scene without tilt input.
		try {
			this.getEngine().enableAccelerationSensor(this, this);
		} catch (Exception e) {	}
	}
	
	@Override
	protected void onPause() {
		// The sensor is turned off before the base pause runs, the reverse of onResume.
		try {
			this.getEngine().disableAccelerationSensor(this);
		} catch (Exception e) { }
		super.onPause();
	}
	
	
	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) { }

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		float valueX = pAccelerationData.getX();
		float valueY = pAccelerationData.getY();
		
		// Each axis is divided by the largest magnitude seen so far, which keeps the output within
		// -1 to 1. An axis that has read only zero stays at 0.
		if(abs(valueX)>maxAccX) maxAccX = abs(valueX);
		if(abs(valueY)>maxAccY) maxAccY = abs(valueY);
		if(maxAccX>0) valueX/=maxAccX;
		if(maxAccY>0) valueY/=maxAccY;
		
		// Example: X readings of 4 and then -2 keep maxAccX at 4, so the second gives -0.5. The
		// null checks cover readings that arrive before LoadResources has built the layers. The
		// front sprite moves only with prfTop 1, and only along X.
		if(particleStars!=null) particleStars._offset(valueX, valueY);
		
		if(spriteFront!=null && prfTop==1) spriteFront._offset(valueX);
	 }
	
	float  abs(float value){
		return (value < 0) ? -value : value;
	}
}
