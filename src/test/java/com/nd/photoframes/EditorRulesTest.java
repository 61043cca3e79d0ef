/*
 * Runs three groups of editor rules under Robolectric: a PhotoItem restored from its own JSON gets
 * the same matrix and effect, GestureMath gives angles in degrees and plain distances, and
 * EffectApplier changes a flat red bitmap's colours in fixed ways.
 */
package com.nd.photoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.caldador.common.effects.Effect;
import com.caldador.common.effects.EffectApplier;
import com.caldador.common.gesture.GestureMath;
import com.nd.photoframes.activity.AppConfig;
import com.nd.photoframes.shape.PhotoItem;
import com.pridano.funnyframes.TestFrames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {

	@Test
	public void restoredPhotoComesBackWhereItWas() throws Throwable {
		// Matches the 320 by 400 grid given to the PhotoItem and to fromJson.
		AppConfig.gridWidth = 320;
		AppConfig.gridHeight = 400;
		String path = Environment.getExternalStorageDirectory() + "/p.jpg";
		TestFrames.writePhoto(path, 100, 80, Color.RED);
		PhotoItem photo = new PhotoItem(path, 320, 400);
		photo.translate(30, 20);
		photo.scale(1.5f, 0, 0);
		photo.rotate(30, 0, 0);
		photo.setEffect(new Effect(Effect.EffectType.SEPIA, 0));

		PhotoItem restored = PhotoItem.fromJson(photo.toJson(), 320, 400);

		float[] saved = new float[9], back = new float[9];
		photo.getMatrix().getValues(saved);
		restored.getMatrix().getValues(back);
		// All nine matrix values must agree within 0.001, so translation, scale and rotation all
		// survive.
		assertArrayEquals(saved, back, 0.001f);
		assertEquals(Effect.EffectType.SEPIA, restored.getEffect().type);
	}

	@Test
	public void angleIsInDegreesFromTheFirstPointToTheSecond() {
		assertEquals(0f, GestureMath.angle(10, 10, 20, 10), 0.001f);
		assertEquals(45f, GestureMath.angle(0, 0, 5, 5), 0.001f);
		// y grows downward on screen, so 90 degrees points down: angles turn clockwise.
		assertEquals(90f, GestureMath.angle(0, 0, 0, 7), 0.001f);
		assertEquals(180f, GestureMath.angle(0, 0, -3, 0), 0.001f);
		// dx 3 and dy 4 form a 3-4-5 triangle.
		assertEquals(5f, GestureMath.distance(1, 1, 4, 5), 0.001f);
	}

	@Test
	public void effectsChangeTheColours() {
		Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.rgb(200, 40, 40));
		int gray = EffectApplier.applyEffect(red, new Effect(Effect.EffectType.GRAYSCALE, 0)).getPixel(1, 1);
		assertEquals(Color.red(gray), Color.green(gray));
		assertEquals(Color.green(gray), Color.blue(gray));
		// Each channel becomes 255 minus itself: 200 gives 55, 40 gives 215.
		assertEquals(Color.rgb(55, 215, 215),
				EffectApplier.applyEffect(red, new Effect(Effect.EffectType.INVERT, 0)).getPixel(1, 1));
		// Brightness 50 adds 50 to each channel: 250, 90, 90.
		assertEquals(Color.rgb(250, 90, 90),
				EffectApplier.applyEffect(red, new Effect(Effect.EffectType.BRIGHTNESS, 50)).getPixel(1, 1));
		int sepia = EffectApplier.applyEffect(red, new Effect(Effect.EffectType.SEPIA, 0)).getPixel(1, 1);
		assertEquals(true, Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
		// NONE returns the same bitmap instance, not a copy.
		assertSame(red, EffectApplier.applyEffect(red, new Effect(Effect.EffectType.NONE, -1)));
	}
}
