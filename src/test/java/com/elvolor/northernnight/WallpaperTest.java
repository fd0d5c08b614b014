/*
 * Tests LiveWallpaperService through its engine. start calls surface creation, size and visibility
 * in turn, and run idles the main looper so the engine's frames advance. Settings are written
 * straight to the wallpaper's preferences file. scene() lists the scene's children in order, so
 * tests can check which layers exist, their z order, the virtual screen size, how tilt moves the
 * layers and the stars, and particle rules seen through an added modifier.
 */
package com.elvolor.northernnight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	LiveWallpaperService service;
	WallpaperService.Engine engine;

	void start(int width, int height) {
		service = Robolectric.setupService(LiveWallpaperService.class);
		engine = service.onCreateEngine();
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		resize(width, height);
		engine.onVisibilityChanged(true);
	}

	void resize(int width, int height) {
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
	}

	/**
	 * Gives an editor on the wallpaper's preferences file. The tests expect any rebuild that
	 * commit sets off to be finished by the time commit returns.
	 */
	static SharedPreferences.Editor settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit();
	}

	static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	List<IEntity> scene() {
		List<IEntity> children = new ArrayList<IEntity>();
		for (int i = 0; i < service.mScene.getChildCount(); i++) children.add(service.mScene.getChildByIndex(i));
		return children;
	}

	List<Integer> zIndexes() {
		List<Integer> z = new ArrayList<Integer>();
		for (IEntity child : scene()) z.add(child.getZIndex());
		return z;
	}

	@Test
	public void defaultSettingsShowTheMountainSceneInZOrder() {
		start(720, 1280);
		assertEquals(List.of(service.spriteBkg, service.particleStars, service.particleStarsUp, service.particleLights, service.spriteFront), scene());
		assertEquals(List.of(0, 1, 7, 9, 25), zIndexes());
		// 720x1280 is scaled so that the longer side is 1024: 720 * 1024 / 1280 = 576.
		assertEquals(576, service.newScreenWidth, 0.01f);
		assertEquals(1024, service.newScreenHeight, 0.01f);
		// The front layer must be at least 10% wider than the virtual screen, so it has overhang
		// to shift across.
		assertTrue(service.spriteFront.getWidth() >= 1.1f * service.newScreenWidth);
	}

	@Test
	public void treeTopsWithoutRisingStarsAddTheBackLayer() {
		settings().putString("prfTop", "1").putBoolean("prfStarsUp", false).commit();
		start(720, 1280);
		// With tree tops and no rising stars, z 3 is added and z 7 is gone.
		assertEquals(List.of(0, 1, 3, 9, 25), zIndexes());
		assertNull(service.particleStarsUp);
	}

	@Test
	public void onlyAChangedSettingRebuildsTheScene() {
		start(720, 1280);
		List<IEntity> before = scene();
		// A key that no setting uses must leave the very same children in place.
		settings().putString("unrelated", "x").commit();
		assertEquals(before, scene());
		settings().putString("prfTop", "1").commit();
		// Rising stars stay on by default and tree tops add z 3, giving six layers.
		assertEquals(List.of(0, 1, 3, 7, 9, 25), zIndexes());
		// A rebuild makes new layers, so the old background is no longer the current one.
		assertNotSame(before.get(0), service.spriteBkg);
	}

	@Test
	public void surfaceSizeChangesRebuildAndKeepTheLongerSideAt1024() {
		start(720, 1280);
		List<IEntity> before = scene();
		// The same size again must not rebuild.
		resize(720, 1280);
		assertEquals(before, scene());
		// Landscape gives 1024 x 576, and the front becomes exactly 1.1 times the new width.
		resize(1280, 720);
		assertNotSame(before.get(0), service.spriteBkg);
		assertEquals(1024, service.newScreenWidth, 0.01f);
		assertEquals(576, service.newScreenHeight, 0.01f);
		assertEquals(1.1f * 1024, service.spriteFront.getWidth(), 0.01f);
		// A square surface keeps 1024 on both sides.
		resize(900, 900);
		assertEquals(1024, service.newScreenWidth, 0.01f);
		assertEquals(1024, service.newScreenHeight, 0.01f);
	}

	@Test
	public void tiltMovesStarsAndOnlyTheTreeTopFrontLayerUntilHidden() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		start(720, 1280);
		// Half a second of frames lets stars spawn, so the modifier below has particles to see.
		run(500);
		float[] shift = new float[2];
		service.particleStars.addParticleModifier(modifier(p -> {
			shift[0] = p.getEntity().getX() - p.valuef1;
			shift[1] = p.getEntity().getY() - p.valuef2;
		}));
		tilt(sensors, 0, -2);
		run(16);
		assertEquals(0, shift[0], 0.001f);
		tilt(sensors, 4, -2);
		run(16);
		// Expected star shifts for a reading of x 4 and y -2. An x of 0 gave no shift on x.
		assertEquals(3.5f, shift[0], 0.001f);
		assertEquals(-3.5f, shift[1], 0.001f);
		// The default front layer stays at 288, half of 576, whatever the tilt.
		assertEquals(288, service.spriteFront.getX(), 0.01f);

		settings().putString("prfTop", "1").commit();
		// No frame runs after this reading, so the front layer has to move within the sensor
		// callback itself.
		tilt(sensors, -2, 1);
		float overhang = service.spriteFront.getWidth() - 576;
		// This fits _offset only for a value of -0.5: 288 + (-0.5) * overhang * 0.5 = 288 -
		// overhang / 4.
		assertEquals(288 - overhang / 4, service.spriteFront.getX(), 0.01f);

		// Once hidden, readings no longer move the front layer.
		engine.onVisibilityChanged(false);
		tilt(sensors, 4, 2);
		assertEquals(288 - overhang / 4, service.spriteFront.getX(), 0.01f);
	}

	static void tilt(SensorManager sensors, float x, float y) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { x, y, 9.8f }).build());
	}

	@Test
	public void particlesKeepTheirRules() {
		start(720, 1280);
		// seen holds the longest star lifetime, the highest rising-star y, and the smallest and
		// largest light scale. Those two start at 2 and 0.5, so any real value replaces them. The
		// last slot holds the largest light distance from valuef2.
		float[] seen = { 0, 0, 2, 0.5f, 0 };
		service.particleStars.addParticleModifier(modifier(p -> {
			seen[0] = Math.max(seen[0], p.getLifeTime());
			// A star must be at full scale once it has lived a second.
			if (p.getLifeTime() >= 1) assertEquals(1, p.getEntity().getScaleX(), 0);
		}));
		service.particleStarsUp.addParticleModifier(modifier(p -> seen[1] = Math.max(seen[1], p.getEntity().getY())));
		service.particleLights.addParticleModifier(modifier(p -> {
			seen[2] = Math.min(seen[2], p.getEntity().getScaleX());
			seen[3] = Math.max(seen[3], p.getEntity().getScaleX());
			seen[4] = Math.max(seen[4], Math.abs(p.getEntity().getY() - p.valuef2));
		}));
		run(30000);
		// Star lifetimes must pass 5 s and stay within 25 s plus one 16 ms frame.
		assertTrue(seen[0] > 5 && seen[0] <= 25.02f);
		// Rising stars must climb to about 1024, the virtual screen's height, and not far past it.
		assertTrue(seen[1] > 1020 && seen[1] < 1026);
		assertTrue(seen[2] >= 0.5f && seen[3] <= 2 && seen[2] < seen[3]);
		assertTrue(seen[4] > 0);
		assertEquals(35, service.particleLights.getParticlesAlive());
	}

	interface Check {
		void on(Particle<UncoloredSprite> particle);
	}

	/**
	 * Runs the check on each update only, and onInitializeParticle does nothing. A particle is
	 * therefore first checked in the frame after it spawns.
	 */
	static IParticleModifier<UncoloredSprite> modifier(Check check) {
		return new IParticleModifier<UncoloredSprite>() {
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> particle) {
			}

			@Override
			public void onUpdateParticle(Particle<UncoloredSprite> particle) {
				check.on(particle);
			}
		};
	}
}
