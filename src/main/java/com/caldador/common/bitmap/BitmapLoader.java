package com.caldador.common.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Contains functions for loading and manipulating bitmaps in different ways, optimizing memory and size as needed. */
public class BitmapLoader {

	/** Returns if the total number of pixels of the image stored at the passed in {@link Uri} is within the passed in maximum
	 * allowed. */
	public static boolean isWithinBounds(Context context, Uri imageUri, int maxAllowedWidth, int maxAllowedHeight) throws Exception {
		InputStream is = context.getContentResolver().openInputStream(imageUri);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixel
		// memory is used for the image.
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		int width = options.outWidth;
		int height = options.outHeight;
		// Only the pixel count is compared, not each side, so a 2000x500 image passes a 1000x1000
		// limit. The int products can overflow for very large sizes.
		boolean withinBounds = width * height <= maxAllowedWidth * maxAllowedHeight;
		if (bitmap != null) {
			bitmap.recycle();
		}
		is.close();

		return withinBounds;
	}

	/** Returns if the total number of pixels of the passed in image is within the passed in maximum allowed. */
	public static boolean isWithinBounds(String filename, int maxAllowedWidth, int maxAllowedHeight) throws Exception {
		InputStream is = new FileInputStream(filename);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		int width = options.outWidth;
		int height = options.outHeight;
		boolean withinBounds = width * height <= maxAllowedWidth * maxAllowedHeight;
		if (bitmap != null) {
			bitmap.recycle();
		}
		is.close();

		return withinBounds;
	}

	/** Returns the pixel width and height of the image at the given filename. */
	public static Point getImageSize(String filename) throws Exception {
		InputStream is = new FileInputStream(filename);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// If the stream cannot be decoded, outWidth and outHeight stay at -1, so the returned
		// point is (-1, -1).
		BitmapFactory.decodeStream(is, null, options);
		int width = options.outWidth;
		int height = options.outHeight;
		Point size = new Point(width, height);

		is.close();
		return size;
	}

	/** Returns a {@link Bitmap} decoded from the passed in filepath. */
	public static Bitmap decodeFile(String filepath) throws Exception {
		InputStream is = new FileInputStream(filepath);
		// decodeStream closes the stream, so it is not closed here.
		Bitmap decodedBitmap = decodeStream(is);

		return decodedBitmap;
	}

	/** Returns a {@link Bitmap} decoded from the passed in Uri. */
	public static Bitmap decodeUri(Context context, Uri uri) throws Exception {
		InputStream is = context.getContentResolver().openInputStream(uri);
		Bitmap decodedBitmap = decodeStream(is);

		return decodedBitmap;
	}

	/** Attempts to decode and return a {@link Bitmap} from a provided {@link InputStream} a maximum of 5 times. */
	public static Bitmap decodeStream(InputStream is) throws Exception {
		Bitmap decodedBitmap = null;
		int attempts = 0;
		// Each retry reads from the same stream, which the failed attempt has already partly
		// consumed, so a later attempt does not start again from the first byte.
		while (attempts < 5 && decodedBitmap == null) {
			attempts++;
			decodedBitmap = null;
			try {
				decodedBitmap = BitmapFactory.decodeStream(is);
			} catch (OutOfMemoryError e) {
			}
		}
		// The stream is closed even when all five attempts return null, and the caller then gets
		// null.
		is.close();

		return decodedBitmap;
	}

	/** Returns an image constrained by the width and height desired. */
	public static Bitmap decodeFileSampled(String filepath, int desiredWidth, int desiredHeight) throws Exception {
		// Two separate streams are opened because the bounds pass consumes the first one, and
		// computeOptions closes it.
		BitmapFactory.Options options = computeOptions(new FileInputStream(filepath), desiredWidth, desiredHeight, false);
		Bitmap decodedBitmap = decodeWithOptions(new FileInputStream(filepath), options, desiredWidth, desiredHeight, false);

		return decodedBitmap;
	}

	/** Returns an image constrained by the width and height desired. */
	public static Bitmap decodeResourceSampled(Resources resources, int id, int desiredWidth, int desiredHeight) throws Exception {
		BitmapFactory.Options options = computeOptions(resources.openRawResource(id), desiredWidth, desiredHeight, false);
		Bitmap decodedBitmap = decodeWithOptions(resources.openRawResource(id), options, desiredWidth, desiredHeight, false);

		return decodedBitmap;
	}

	/** Returns an image constrained by the width and height desired. */
	public static Bitmap decodeUriSampled(Context context, Uri imageUri, int desiredWidth, int desiredHeight) throws Exception {
		BitmapFactory.Options options = computeOptions(context.getContentResolver().openInputStream(imageUri), desiredWidth,
													   desiredHeight, false);
		Bitmap decodedBitmap = decodeWithOptions(context.getContentResolver().openInputStream(imageUri), options, desiredWidth,
												 desiredHeight, false);

		return decodedBitmap;
	}

	/** Returns an image scaled to fit within the width and height desired. */
	public static Bitmap decodeResourceScaled(Resources resources, int id, int desiredWidth, int desiredHeight) throws Exception {
		BitmapFactory.Options options = computeOptions(resources.openRawResource(id), desiredWidth, desiredHeight, false);
		Bitmap decodedBitmap = decodeWithOptions(resources.openRawResource(id), options, desiredWidth, desiredHeight, true);

		return decodedBitmap;
	}

	/** Returns an image constrained by the width and height desired.
	 * <p>
	 * If the file is already within bounds, returns an unmodified version. */
	public static Bitmap decodeFileFitted(String filepath, int desiredWidth, int desiredHeight) throws Exception {
		if (isWithinBounds(filepath, desiredWidth, desiredHeight)) {
			return decodeFile(filepath);
		} else {
			// Only the over-large case is decoded with sampling and scaling; images within the
			// pixel count are decoded at full size.
			return decodeFileScaled(filepath, desiredWidth, desiredHeight);
		}
	}

	/** Returns an image scaled to fit within the width and height desired. */
	public static Bitmap decodeFileScaled(String filepath, int desiredWidth, int desiredHeight) throws Exception {
		BitmapFactory.Options options = computeOptions(new FileInputStream(filepath), desiredWidth, desiredHeight, false);
		Bitmap decodedBitmap = decodeWithOptions(new FileInputStream(filepath), options, desiredWidth, desiredHeight, true);

		return decodedBitmap;
	}

	/** Returns an image scaled to fit within the width and height desired, decoded with the given config. */
	public static Bitmap decodeFileScaled(String filepath, int desiredWidth, int desiredHeight, Bitmap.Config config) throws Exception {
		BitmapFactory.Options options = computeOptions(new FileInputStream(filepath), desiredWidth, desiredHeight, false);
		Bitmap decodedBitmap = decodeWithOptions(new FileInputStream(filepath), options, desiredWidth, desiredHeight, true, config);

		return decodedBitmap;
	}

	/** Returns an image resized by the given factor of the original size, then sampled automatically. */
	public static Bitmap decodeFileByRatio(String filepath, float ratio) throws Exception {
		InputStream is = new FileInputStream(filepath);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, options);
		is.close();
		// The factor multiplies each side, so 0.5 on a 2000x1000 image gives a 1000x500 target, a
		// quarter of the pixels.
		int width = (int) (options.outWidth * ratio);
		int height = (int) (options.outHeight * ratio);
		// The options from the bounds pass are reused, and decodeWithOptions clears
		// inJustDecodeBounds before the real decode.
		options.inSampleSize = computeSampleSize(options, width, height);
		Bitmap decodedBitmap = decodeWithOptions(new FileInputStream(filepath), options, width, height, true);

		return decodedBitmap;
	}

	/** Returns an image constrained by the width and height desired. */
	public static Bitmap decodeAssetSampled(Context context, String filepath, int desiredWidth, int desiredHeight) throws Exception {
		BitmapFactory.Options options = computeOptions(context.getAssets().open(filepath), desiredWidth, desiredHeight, true);
		Bitmap decodedBitmap = decodeWithOptions(context.getAssets().open(filepath), options, desiredWidth, desiredHeight, true);

		return decodedBitmap;
	}

	/** Returns an image constrained by the width and height desired. */
	public static Bitmap decodeAssetSampled(Context context, String filepath, int desiredWidth, int desiredHeight,
													Bitmap.Config config) throws Exception {
		BitmapFactory.Options options = computeOptions(context.getAssets().open(filepath), desiredWidth, desiredHeight, true);
		Bitmap decodedBitmap = decodeWithOptions(context.getAssets().open(filepath), options, desiredWidth, desiredHeight, true,
												 config);

		return decodedBitmap;
	}

	/** Returns an image resized by the given factor of the original size, then sampled automatically. */
	public static Bitmap decodeAssetByRatio(Context context, String filepath, float ratio) throws Exception {
		InputStream is = context.getAssets().open(filepath);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, options);
		is.close();
		int width = (int) (options.outWidth * ratio);
		int height = (int) (options.outHeight * ratio);
		options.inSampleSize = computeSampleSize(options, width, height);
		Bitmap decodedBitmap = decodeWithOptions(context.getAssets().open(filepath), options, width, height, true);

		return decodedBitmap;
	}

	/** Returns an image scaled to fit within the width and height desired. */
	public static Bitmap decodeUriScaled(Context context, Uri imageUri, int desiredWidth, int desiredHeight) throws Exception {
		BitmapFactory.Options options = computeOptions(context.getContentResolver().openInputStream(imageUri), desiredWidth,
													   desiredHeight, true);
		Bitmap decodedBitmap = decodeWithOptions(context.getContentResolver().openInputStream(imageUri), options, desiredWidth,
												 desiredHeight, true);

		return decodedBitmap;
	}

	/** Attempts to decode a {@link Bitmap} using a supplied {@link InputStream} and {@link BitmapFactory.Options}, and returns it
	 * scaled by {@link #scaleBitmap(Bitmap, int, int, boolean)} to the width and height desired. */
	private static Bitmap decodeWithOptions(InputStream stream, BitmapFactory.Options options, int desiredWidth, int desiredHeight,
											boolean scaleToDimensions) throws Exception {

		// Decodes default to RGB_565, 2 bytes per pixel, whatever BitmapDefaults picked.
		return decodeWithOptions(stream, options, desiredWidth, desiredHeight, scaleToDimensions, Bitmap.Config.RGB_565);
	}

	/** Attempts to decode a {@link Bitmap} using a supplied {@link InputStream} and {@link BitmapFactory.Options}, and returns it
	 * scaled by {@link #scaleBitmap(Bitmap, int, int, boolean)} to the width and height desired. */
	private static Bitmap decodeWithOptions(InputStream stream, BitmapFactory.Options options, int desiredWidth, int desiredHeight,
											boolean scaleToDimensions, Bitmap.Config config) throws Exception {
		options.inPreferredConfig = config;
		// A fixed 16 KB scratch buffer is used for decoding.
		options.inTempStorage = new byte[16 * 1024];
		options.inDither = false;
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// When every attempt fails, null is passed on, and scaleBitmap returns null for it.
		Bitmap decodedBitmap = decodeWithRetry(stream, options);
		stream.close();

		return scaleBitmap(decodedBitmap, desiredWidth, desiredHeight, scaleToDimensions);
	}

	/** Attempts to decode a {@link Bitmap} using a supplied {@link InputStream} and {@link BitmapFactory.Options} a maximum of 5
	 * times. */
	private static Bitmap decodeWithRetry(InputStream stream, BitmapFactory.Options options) {
		Bitmap decodedBitmap = null;
		int attempts = 0;
		while (attempts < 5 && decodedBitmap == null) {
			attempts++;
			decodedBitmap = null;
			try {
				decodedBitmap = BitmapFactory.decodeStream(stream, null, options);
			} catch (OutOfMemoryError e) {
			}
		}

		return decodedBitmap;
	}

	/** Returns a bitmap containing a scaled version of the given one, keeping its aspect ratio. When the flag is set the smaller
	 * of the two ratios is used, so the result fits within the desired size; otherwise the larger one is used. The given bitmap
	 * is recycled when a scaled copy is made. */
	public static Bitmap scaleBitmap(Bitmap bitmap, int desiredWidth, int desiredHeight, boolean forFill) {
		if (bitmap == null) {
			return null;
		}

		int originalWidth = bitmap.getWidth();
		int originalHeight = bitmap.getHeight();

		// An exact size match returns the input itself, so it is not recycled and no copy is made.
		if (originalWidth == desiredWidth && originalHeight == desiredHeight) {
			return bitmap;
		}

		float xResizeRatio = (float) desiredWidth / originalWidth;
		float yResizeRatio = (float) desiredHeight / originalHeight;
		float resizeRatio;
		if (forFill) {
			// With the smaller ratio, an 800x400 image into 400x400 gets ratio 0.5 and becomes
			// 400x200.
			resizeRatio = xResizeRatio < yResizeRatio ? xResizeRatio : yResizeRatio;
		} else {
			// With the larger ratio, the same 800x400 image into 400x400 gets ratio 1.0 and keeps
			// its size, so one side may pass the desired bound.
			resizeRatio = xResizeRatio > yResizeRatio ? xResizeRatio : yResizeRatio;
		}
		// A zero ratio comes from a zero desired size; the input is returned unscaled so the
		// bitmap is never created with a zero side.
		if (resizeRatio == 0) {
			return bitmap;
		}
		Bitmap scaledBitmap;
		int attempts = 0;
		do {
			attempts++;
			// Rounded, so a side fitted to the desired size is not one pixel short of it.
			int scaledWidth = Math.round(originalWidth * resizeRatio);
			int scaledHeight = Math.round(originalHeight * resizeRatio);
			scaledBitmap = null;
			try {
				scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, bitmap.getConfig());
				Matrix scaleMatrix = new Matrix();
				scaleMatrix.setScale(resizeRatio, resizeRatio);
				Canvas canvas = new Canvas(scaledBitmap);
				Paint p = new Paint();
				p.setStyle(Paint.Style.FILL);
				p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				// The clear is drawn past each edge by 5 pixels so every pixel of the new bitmap
				// starts fully transparent.
				canvas.drawRect(-5, -5, scaledBitmap.getWidth() + 5, scaledBitmap.getHeight() + 5, p);
				canvas.setMatrix(scaleMatrix);
				canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
			} catch (OutOfMemoryError e) {
				scaledBitmap = null;
			} catch (Exception e) {
				scaledBitmap = null;
			}
		} while (attempts <= 5 && scaledBitmap == null);

		// The source is recycled only when a scaled copy was made; on a null return the caller
		// keeps it.
		if (scaledBitmap != null) {
			bitmap.recycle();
		}
		return scaledBitmap;
	}

	/** Compute the dimensions and proper sampling needed to load the bitmap based on the specified requirements. */
	private static BitmapFactory.Options computeOptions(InputStream is, int desiredWidth, int desiredHeight, boolean sizeOverride) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		// The sample size is worked out from the bounds alone, before any pixels are decoded.
		options.inSampleSize = computeSampleSize(options, desiredWidth, desiredHeight);
		if (bitmap != null) {
			bitmap.recycle();
		}
		try {
			// A failure to close is only logged, so the options are still returned.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return options;
	}

	/** Computes the sampling needed to load the {@link Bitmap} from the partial metadata extracted to the given parameter. */
	private static int computeSampleSize(BitmapFactory.Options options, int desiredWidth, int desiredHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Images already within both desired sides keep a sample size of 1.
		if (height > desiredHeight || width > desiredWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// The size only doubles while both halved sides stay above the target, so neither
			// sampled side drops below it. Example: 4000x3000 with a 1000x1000 target gives 1, 2,
			// then 4, decoding at 1000x750.
			while ((halfHeight / inSampleSize) > desiredHeight && (halfWidth / inSampleSize) > desiredWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}
}
