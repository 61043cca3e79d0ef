/*
 * List adapter that shows frame thumbnails from a FrameInfo list held by reference, not in
 * ArrayAdapter's own storage. add, insert, remove, getItem and getCount all go to that list.
 * getView binds each row to its FrameInfo: the background by selectedIndex, a spinner or a
 * thumbnail by status, a badge for frames that are not free, and a 1-based number. addFrame,
 * insertFrame, removeFrame and setFrames do not notify the list, so rows refresh only after
 * notifyDataSetChanged; setSelectedIndex is the only method that calls it itself.
 */
package com.nd.photoframes.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.frames.js.FrameInfo;
import com.nd.photoframes.R;
import com.nd.photoframes.activity.AppConfig;
import com.caldador.common.j.ImageLoader;

import java.util.List;

public class FrameAdapter extends ArrayAdapter {

	ImageLoader imageLoader;
	List<FrameInfo> frames;
	int itemWidth;
	int itemHeight;
	/**
	 * -1 matches no position, so no row is drawn as selected.
	 */
	int selectedIndex = -1;

	@Override
	public void add(Object object) {
		addFrame((FrameInfo) object);
	}

	@Override
	public Object getItem(int position) {
		return getFrame(position);
	}

	@Override
	public void insert(Object object, int index) {
		insertFrame((FrameInfo) object, index);
	}

	@Override
	public void remove(Object object) {
		removeFrame((FrameInfo) object);
	}

	public FrameAdapter(Context context, List<FrameInfo> objects) {
		// No list is passed to super, so ArrayAdapter's internal list stays empty and only the
		// overridden methods supply data.
		super(context, R.layout.frame_item);
		this.frames = objects;
		this.selectedIndex = -1;
		itemWidth = context.getResources().getDimensionPixelSize(
				R.dimen.frame_width);
		itemHeight = context.getResources().getDimensionPixelSize(
				R.dimen.frame_height);
		// The loader is sized to one item, taken from the frame_width and frame_height dimensions.
		imageLoader = ImageLoader.create(context, itemWidth, itemHeight);

	}

	public void setSelectedIndex(int selectedIndex) {
		// Skips the redraw when nothing changes; for example, setting 3 twice redraws only once.
		if (selectedIndex != this.selectedIndex) {
			this.selectedIndex = selectedIndex;
			notifyDataSetChanged();
		}

	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater
					.from(parent.getContext());
			view = inflater.inflate(R.layout.frame_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.progress = (ProgressBar) view.findViewById(R.id.progress);
			holder.indexText = (TextView) view.findViewById(R.id.txtFrameIdx);
			holder.proBadge = (ImageView) view.findViewById(R.id.proImage);
			holder.itemBackground = view.findViewById(R.id.ItemBg);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Both branches set the background, so a recycled row that was selected earlier is reset.
		if (position == selectedIndex) {
			holder.itemBackground
					.setBackgroundResource(R.color.item_selected);
		} else {
			holder.itemBackground
					.setBackgroundResource(R.color.item_normal);
		}

		ImageView image = holder.image;
		FrameInfo info = getFrame(position);
		ProgressBar progress = holder.progress;
		// status 1: thumbnail still loading, status 2: thumbnail ready
		if (info.status == 1) {
			progress.setVisibility(View.VISIBLE);
			// Clears the bitmap a recycled view may still hold. A status other than 1 or 2 leaves
			// image and spinner as the recycled view had them.
			image.setImageBitmap(null);
		} else if (info.status == 2) {
			progress.setVisibility(View.INVISIBLE);

			imageLoader.display(info.getThumbPath(), image,
					ImageLoader.Source.FILE, R.drawable.loading);
			image.setTag(info.getThumbPath());
			// rotate the thumbnail around its centre in portrait mode
			if (AppConfig.isPortrait(getContext())) {
				Matrix mtx = new Matrix();
				// Rotates about the item's centre in pixels, for example (60, 80) for a 120x160
				// item. A new matrix each bind, so a recycled row is not turned again.
				mtx.postRotate(90, itemWidth / 2, itemHeight / 2);
				image.setImageMatrix(mtx);
			}
		}
		if (info.isFree())
			holder.proBadge.setVisibility(View.GONE);
		else
			holder.proBadge.setVisibility(View.VISIBLE);
		// 1-based label: position 0 shows "1".
		holder.indexText.setText(position + 1 + "");
		return view;
	}

	public List<FrameInfo> getFrames() {
		return frames;
	}

	public void setFrames(List<FrameInfo> frames) {
		this.frames = frames;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, but getFrame would then throw.
		return frames != null ? frames.size() : 0;
	}

	public FrameInfo getFrame(int position) {
		return frames.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift whenever frames are inserted or removed.
		return position;
	}

	public void addFrame(FrameInfo object) {
		frames.add(object);

	}

	public void insertFrame(FrameInfo object, int index) {
		frames.add(index, object);
	}

	public void removeFrame(FrameInfo object) {
		frames.remove(object);
	}

	private class ViewHolder {
		ImageView image;
		ImageView proBadge;
		ProgressBar progress;
		View itemBackground;
		TextView indexText;
	}
}
