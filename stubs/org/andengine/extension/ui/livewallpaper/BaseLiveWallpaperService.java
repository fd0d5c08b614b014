// Stand-in for AndEngine's live-wallpaper extension: surface creation loads resources, creates and populates the scene.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseLiveWallpaperService extends WallpaperService {
	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}

	protected org.andengine.engine.Engine mEngine;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback);

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback);

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
	}

	protected void onResume() {
		mEngine.start();
	}

	protected void onPause() {
		mEngine.stop();
	}

	@Override
	public Engine onCreateEngine() {
		BaseLiveWallpaperService service = this;
		return new Engine() {
			@Override
			public void onSurfaceCreated(SurfaceHolder pSurfaceHolder) {
				super.onSurfaceCreated(pSurfaceHolder);
				service.onCreateResources(() -> service.onCreateScene(pScene -> {
					service.mEngine.setScene(pScene);
					try {
						// Finishing the scene population does nothing in this stub, while in
						// AndEngine the populate callback goes on to complete game creation and
						// resume the game.
						service.onPopulateScene(pScene, () -> { });
					} catch (IOException e) {
						throw new IllegalStateException(e);
					}
				}));
			}

			@Override
			public void onSurfaceChanged(SurfaceHolder pSurfaceHolder, int pFormat, int pWidth, int pHeight) {
				super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
				service.onSurfaceChanged(service.mEngine.getGLState(), pWidth, pHeight);
			}

			@Override
			public void onVisibilityChanged(boolean pVisible) {
				if (pVisible) {
					service.onResume();
				} else {
					service.onPause();
				}
			}
		};
	}
}
