package com.nd.frames.framelist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;

import com.nd.frames.js.FrameInfo;
import com.nd.photoframes.activity.AppConfig;
import com.nd.photoframes.shape.PhotoItem;
import com.caldador.common.bitmap.BitmapLoader;
import com.caldador.common.bitmap.ImageSaver;
import com.caldador.common.drawable.DrawableObject;
import com.caldador.common.effects.Effect;
import com.caldador.common.effects.EffectApplier;
import com.caldador.common.io.FileUtils;
import com.caldador.common.stamps.StampObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Draws photos, the frame image and overlays onto one bitmap at the frame's own resolution and
 * saves it as a JPEG.
 */
public class FrameRenderer {
	
	private int backgroundColor;
	private boolean portrait;
	private List<PhotoItem> photoRegions;
	private List<DrawableObject> drawables;
	private FrameInfo frameInfo;
	private float scale;
	private float stickerScale;
	private String albumName;
	private String artist;
	private Handler handler;
	private Context context;
	
	public FrameRenderer(FrameInfo frameInfo, List<PhotoItem> photoRegions, List<DrawableObject> drawables, 
			float scale, int backgroundColor, float stickerScale, boolean portrait, String albumName,
			String artist, Handler handler, Context context) {
		this.frameInfo = frameInfo;
		this.photoRegions = photoRegions;
		this.drawables = drawables;
		this.scale = scale;
		this.backgroundColor = backgroundColor;
		this.stickerScale = stickerScale;
		this.portrait = portrait;
		this.albumName = albumName;
		this.artist = artist;
		this.handler = handler;
		this.context = context;
	}

	/**
	 * Returns whatever ImageSaver.saveAsJpeg returns for the written image; any decoding or saving
	 * failure is thrown to the caller.
	 */
	public String renderToFile() throws Exception {
		// Locale.US keeps the digits in the file name ASCII whatever the device locale is.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
		String fileName = "photo_" + df.format(new Date());
		Point size = BitmapLoader.getImageSize(frameInfo.getFramePath());
		final Bitmap bitmap;
		// In portrait the frame is shown rotated, so width and height swap
		if (portrait) {
			// RGB_565 has no alpha, so the background colour is painted first.
			bitmap = Bitmap.createBitmap(size.y, size.x, Bitmap.Config.RGB_565);
		} else {
			bitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.RGB_565);
		}
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(backgroundColor);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setFilterBitmap(true);
		for (PhotoItem photo : photoRegions) {
			String photoPath = photo.getFilePath();
			Matrix m = photo.getMatrix();
			float[] f = new float[9];
			m.getValues(f);
			Bitmap source;
			// The small-image branch scales the whole matrix, while the scaled-decode branch only
			// moves the translation, since that bitmap is decoded at the editor's size times scale.
			if (BitmapLoader.isWithinBounds(photoPath, AppConfig.gridWidth, AppConfig.gridHeight)) {
				source = BitmapLoader.decodeFile(photoPath);
				m.postScale(scale, scale);
			} else {
				source = BitmapLoader.decodeFileScaled(photoPath, Math.round(AppConfig.gridWidth * scale),
						Math.round(AppConfig.gridHeight * scale));
				float dx = f[2] * scale;
				float dy = f[5] * scale;
				// Only the translation changes: for example, a translation of (10, 20) with a
				// scale of 3 is shifted by (20, 40) to reach (30, 60).
				m.postTranslate(dx - f[2], dy - f[5]);
			}
			Effect effect = photo.getEffect();
			// The effect runs unless its type is NONE and its level is -1; the source is recycled
			// only when the effect returned a new bitmap.
			if (effect != null && (effect.type != Effect.EffectType.NONE || effect.level != -1)) {
				Bitmap result = EffectApplier.applyEffect(source, effect);
				if (source != result)
					source.recycle();
				source = result;
			}
			canvas.drawBitmap(source, m, paint);
			source.recycle();
		}
		// Draw the frame image over the photos
		Bitmap source = BitmapLoader.decodeFile(frameInfo.getFramePath());
		Matrix m = new Matrix();
		if (portrait) {
			// After the 90 degree rotation the frame lies at negative x, so shifting it by the
			// original height brings it back onto the canvas.
			m.postRotate(90);
			m.postTranslate(size.y, 0);
		}
		canvas.drawBitmap(source, m, paint);
		source.recycle();
		// Overlays are scaled and moved in place, so the items passed in are changed by rendering.
		for (DrawableObject drawable : drawables) {
			if (drawable.getType() == DrawableObject.ObjectType.Text) {
				drawable.scale(scale);
				drawable.setSelected(false);
				float dx = drawable.getX();
				float dy = drawable.getY();
				// A point at x is moved to scale times x; for example, x = 50 with a scale of 2
				// gets a shift of 50.
				drawable.translate(scale * dx - dx, scale * dy - dy);
				drawable.draw(canvas);
			} else if (drawable.getType() == DrawableObject.ObjectType.Stamp) {
				float stampScale = stickerScale * scale;
				StampObject stamp = (StampObject) drawable;
				stamp.setScale(stampScale);
				stamp.setSelected(false);
				float dx = stamp.getX();
				float dy = stamp.getY();
				stamp.translate(scale * dx - dx, scale * dy - dy);
				stamp.draw(canvas);
				// Each stamp's bitmap is recycled after drawing; the stamp loads it again if it is
				// drawn later.
				stamp.recycle();
			} else if (drawable.getType() == DrawableObject.ObjectType.Balloon) {
				drawable.scale(scale);
				drawable.setSelected(false);
				float dx = drawable.getX();
				float dy = drawable.getY();
				drawable.translate(scale * dx - dx, scale * dy - dy);
				drawable.draw(canvas);
			}
		}

		String result = ImageSaver.saveAsJpeg(bitmap, albumName, fileName,
				artist, context.getContentResolver());
		
		bitmap.recycle();
		// The temporary files are deleted only after a successful save; an exception thrown
		// earlier leaves them in place. The folder itself stays for the next shot.
		FileUtils.deleteFile(AppConfig.tempPath);
		
		return result;
	}
}
