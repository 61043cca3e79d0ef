package com.caldador.common.bitmap;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/** Contains static functions to simplify saving, saving-replacing, creating, and deleting images. */
public class ImageSaver {

	/** Stores a {@link Bitmap} as a new PNG and adds to the {@link MediaStore}, returning the absolute path.
	 * 
	 * @throws Exception
	 */
	public static String saveAsPng(Bitmap toSave, String directory, String title, String artist, ContentResolver contentResolver)
			throws Exception {

		String root = Environment.getExternalStorageDirectory().toString();
		File directoryFile = new File(root + "/" + directory);
		String fileName = title;
		// mkdirs returns false when the directory already exists; the result is not checked, and a
		// missing directory shows up as an exception from the output stream.
		directoryFile.mkdirs();
		String filePath = directoryFile + "/" + fileName + ".png";

		File imageFile = new File(filePath);
		FileOutputStream out = new FileOutputStream(imageFile);
		try {
			// PNG is lossless, so the quality value of 90 has no effect on the output.
			toSave.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
		} finally {
			out.close();
		}

		// The media store is updated only above API level 10; at 10 and below only the file is
		// written.
		if (Build.VERSION.SDK_INT > 10) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
			values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
			values.put(MediaStore.MediaColumns.ORIENTATION, 0);
			// The artist string is stored in the bucket id column.
			values.put(MediaStore.Images.ImageColumns.BUCKET_ID, artist);
			values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, title);
			values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());

			contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}

		return filePath;
	}

	/** Replaces a (Single-Image) {@link Bitmap} and adds to the {@link MediaStore}, returning the absolute path.
	 * 
	 * @throws Exception
	 */
	public static String replacePng(Bitmap toSave, String directory, String title, String artist, ContentResolver contentResolver)
			throws Exception {

		String root = Environment.getExternalStorageDirectory().toString();
		File directoryFile = new File(root + "/" + directory);
		String fileName = title;
		directoryFile.mkdirs();

		if (Build.VERSION.SDK_INT > 10) {
			// only the first image with this display name is removed from the media store
			String selection = MediaStore.Images.ImageColumns.DISPLAY_NAME + "=?";
			String[] selectionArgs = {title};
			Cursor imageQueryCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection,
															selectionArgs, null);
			int imageId = 0;
			// When no row matches, imageId stays 0 and the delete below runs with _id 0.
			if (imageQueryCursor.moveToFirst()) {
				imageId = imageQueryCursor
						.getInt(imageQueryCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
			}
			imageQueryCursor.close();
			contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id = ?", new String[] {String.valueOf(imageId)});
		}

		String filePath = directoryFile + "/" + fileName + ".png";

		File imageFile = new File(filePath);
		// The old file is deleted before the new one is written, so if compressing fails the old
		// image is gone as well.
		imageFile.delete();

		FileOutputStream out = new FileOutputStream(imageFile);
		try {
			toSave.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
		} finally {
			out.close();
		}

		if (Build.VERSION.SDK_INT > 10) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
			values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
			values.put(MediaStore.MediaColumns.ORIENTATION, 0);
			values.put(MediaStore.Images.ImageColumns.BUCKET_ID, artist);
			values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, title);
			values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());

			contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}

		return filePath;
	}

	/** Deletes a PNG (Single-Image) from storage and removes it from the {@link MediaStore}. */
	public static void deletePng(String directory, String title, ContentResolver contentResolver) {
		String root = Environment.getExternalStorageDirectory().toString();
		File directoryFile = new File(root + "/" + directory);
		String fileName = title;
		// The directory is created even though this method only deletes.
		directoryFile.mkdirs();

		if (Build.VERSION.SDK_INT > 10) {
			// only the first image with this display name is removed from the media store
			String selection = MediaStore.Images.ImageColumns.DISPLAY_NAME + "=?";
			String[] selectionArgs = {title};
			Cursor imageQueryCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection,
															selectionArgs, null);
			int imageId = 0;
			if (imageQueryCursor.moveToFirst()) {
				imageId = imageQueryCursor
						.getInt(imageQueryCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
			}
			imageQueryCursor.close();
			contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id = ?", new String[] {String.valueOf(imageId)});
		}

		String filePath = directoryFile + "/" + fileName + ".png";

		File imageFile = new File(filePath);
		// The result of delete is not checked, so a missing file is ignored without error.
		imageFile.delete();
	}

	/** Stores a {@link Bitmap} as a JPEG and adds to the {@link MediaStore}, returning the absolute path.
	 * 
	 * @throws Exception
	 */
	public static String saveAsJpeg(Bitmap toSave, String directory, String title, String artist, ContentResolver contentResolver)
			throws Exception {

		String root = Environment.getExternalStorageDirectory().toString();
		File directoryFile = new File(root + "/" + directory);
		String fileName = title;
		directoryFile.mkdirs();
		// JPEG files get the ".jpeg" extension and the mime type "image/jpeg".
		String filePath = directoryFile + "/" + fileName + ".jpeg";

		File imageFile = new File(filePath);
		FileOutputStream out = new FileOutputStream(imageFile);
		try {
			// Quality 95 applies here because JPEG is lossy; it must stay between 0 and 100.
			toSave.compress(Bitmap.CompressFormat.JPEG, 95, out);
			out.flush();
		} finally {
			out.close();
		}

		// From Android Q on the media store refuses a row that names its file (_data), so there
		// only the file is written.
		if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
			values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
			values.put(MediaStore.MediaColumns.ORIENTATION, 0);
			values.put(MediaStore.Images.ImageColumns.BUCKET_ID, artist);
			values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, title);
			values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());

			contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}

		return filePath;
	}

	/** Replaces a (Single-Image) {@link Bitmap} and adds to the {@link MediaStore}, returning the absolute path.
	 * 
	 * @throws Exception
	 */
	public static String replaceJpeg(Bitmap toSave, String directory, String title, String artist, ContentResolver contentResolver)
			throws Exception {

		String root = Environment.getExternalStorageDirectory().toString();
		File directoryFile = new File(root + "/" + directory);
		String fileName = title;
		directoryFile.mkdirs();

		if (Build.VERSION.SDK_INT > 10) {
			// only the first image with this display name is removed from the media store
			String selection = MediaStore.Images.ImageColumns.DISPLAY_NAME + "=?";
			String[] selectionArgs = {title};
			Cursor imageQueryCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection,
															selectionArgs, null);
			int imageId = 0;
			if (imageQueryCursor.moveToFirst()) {
				imageId = imageQueryCursor
						.getInt(imageQueryCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
			}
			imageQueryCursor.close();
			contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id = ?", new String[] {String.valueOf(imageId)});
		}

		String filePath = directoryFile + "/" + fileName + ".jpeg";

		File imageFile = new File(filePath);
		// Replacing uses the same title-based path as saveAsJpeg, so it overwrites the file that
		// method wrote.
		imageFile.delete();

		FileOutputStream out = new FileOutputStream(imageFile);
		try {
			toSave.compress(Bitmap.CompressFormat.JPEG, 95, out);
			out.flush();
		} finally {
			out.close();
		}

		if (Build.VERSION.SDK_INT > 10) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
			values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
			values.put(MediaStore.MediaColumns.ORIENTATION, 0);
			values.put(MediaStore.Images.ImageColumns.BUCKET_ID, artist);
			values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, title);
			values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());

			contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}

		return filePath;
	}
}
