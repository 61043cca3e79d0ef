/*
 * Adapter that shows images from an array of file paths as square cells of size pixels. Each
 * cell's image goes through one ImageLoader sized to that square, with a loading drawable shown
 * until it is ready.
 */
package com.nd.photoframes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.photoframes.R;
import com.caldador.common.j.ImageLoader;

public class GalleryAdapter extends BaseAdapter {
	Context context;

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			LayoutInflater inflater = LayoutInflater
					.from(parent.getContext());
			view = inflater.inflate(R.layout.gallery_item, null);
		}
		// paths must not be null; getCount reads its length too.
		String path = paths[position];

		ImageView image = (ImageView) view.findViewById(R.id.GalleryItem);
		// Set on every bind so that each cell is exactly size by size pixels.
		image.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
		// Any load already queued for this path is cancelled before display asks for it again.
		imageLoader.cancel(path);
		imageLoader.display(path, image, ImageLoader.Source.FILE,
				R.drawable.loading);
		image.setTag(path);
		return view;
	}

	ImageLoader imageLoader;
	String[] paths;
	int size;

	public GalleryAdapter(Context context, String paths[], int size) {
		this.context = context;
		this.paths = paths;
		this.size = size;
		imageLoader = ImageLoader.create(context, size, size);
	}

	@Override
	public int getCount() {
		return paths.length;
	}

	@Override
	public Object getItem(int position) {
		return paths[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
