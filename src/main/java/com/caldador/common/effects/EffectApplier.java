package com.caldador.common.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Applies an {@link Effect} to a bitmap through a colour matrix. */
public class EffectApplier {

	/** Returns a new bitmap with the effect drawn in, or the source itself for NONE. */
	public static Bitmap applyEffect(Bitmap source, Effect effect) {
		// Starts as the identity matrix, which each case then replaces or multiplies.
		ColorMatrix cm = new ColorMatrix();
		switch (effect.type) {
			case GRAYSCALE:
				cm.setSaturation(0);
				break;
			case SEPIA:
				cm.setSaturation(0);
				ColorMatrix tint = new ColorMatrix();
				// Applied after desaturation, so grey 200 becomes (200, 190, 164).
				tint.setScale(1f, 0.95f, 0.82f, 1f);
				cm.postConcat(tint);
				break;
			case INVERT:
				// Each colour channel becomes 255 minus itself, e.g. 200 becomes 55. Alpha is
				// kept.
				cm.set(new float[] {
						-1, 0, 0, 0, 255,
						0, -1, 0, 0, 255,
						0, 0, -1, 0, 255,
						0, 0, 0, 1, 0});
				break;
			case BRIGHTNESS:
				// Adds level to every channel. Results clamp to 0..255, so 200 + 60 gives 255.
				cm.set(new float[] {
						1, 0, 0, 0, effect.level,
						0, 1, 0, 0, effect.level,
						0, 0, 1, 0, effect.level,
						0, 0, 0, 1, 0});
				break;
			default:
				// Callers must check the result is not the source before recycling it.
				return source;
		}
		// Always ARGB_8888, whatever the source's config.
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		new Canvas(result).drawBitmap(source, 0, 0, paint);
		return result;
	}
}
