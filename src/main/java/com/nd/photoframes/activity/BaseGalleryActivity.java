/*
 * Lists the files of one external storage folder in a grid, newest first, and hands the tapped
 * file's path to the subclass. The list is rebuilt on every resume, so images saved elsewhere show
 * up on return.
 */
package com.nd.photoframes.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nd.photoframes.R;
import com.nd.photoframes.adapter.GalleryAdapter;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Grid of the images saved under external storage bucketName/, newest first; a tap opens the
 * result screen, and coming back reloads the list.
 */
public abstract class BaseGalleryActivity extends BaseActivity {

	/**
	 * Must be set by the first onResume, since loadImages builds the folder from it.
	 */
	protected String bucketName;

	private GridView gridView;

	protected abstract void openResult(String fileName);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abs_gallery);
		onLoadStart();

		gridView = (GridView) findViewById(R.id.Gridview);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes whatever the adapter holds at that position, cast to a String path.
				openResult((String) parent.getItemAtPosition(position));
			}
		});
		onLoadEnd();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadImages();
	}

	private void loadImages() {
		File[] files = new File(Environment.getExternalStorageDirectory(), bucketName).listFiles();
		// listFiles returns null when the folder is missing or unreadable; that shows an empty
		// grid.
		if (files == null) {
			files = new File[0];
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// Reversed arguments sort descending: a file changed later comes before one
				// changed earlier.
				return Long.valueOf(b.lastModified()).compareTo(a.lastModified());
			}
		});
		String[] paths = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			paths[i] = files[i].getAbsolutePath();
		}
		// Example: 1080 pixels wide with 3 columns gives 360-pixel cells.
		int size = getResources().getDisplayMetrics().widthPixels / getResources().getInteger(R.integer.gallery_columns);
		gridView.setAdapter(new GalleryAdapter(this, paths, size));
	}

	@Override
	public void onMessage(Message msg) {
	}
}
