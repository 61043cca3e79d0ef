/*
 * Builds a stamp chooser inside a given panel. Each call lists the files under assets/stamps once
 * and shows each one as a grid thumbnail decoded from the assets. Taps are reported to the
 * listener and leave the panel open; the close button clears the panel.
 */
package com.caldador.common.stamps;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.caldador.common.events.ErrorEvent;
import com.nd.photoframes.ResourceIds;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills a panel with a grid of the stamp images in assets/stamps/ and a close button that
 * empties the panel again; a tap on a stamp hands it to the listener.
 */
public class StampPicker {

	/** One stamp image, named by its path in the assets. */
	public static class StampItem {
		public final String path;

		public StampItem(String path) {
			this.path = path;
		}
	}

	public interface OnStampSelectedListener {
		void onStampSelected(StampItem item);
	}

	public static void show(final Activity activity, final ViewGroup panel, final OnStampSelectedListener listener) {
		final List<StampItem> items = new ArrayList<StampItem>();
		try {
			for (String name : activity.getAssets().list("stamps")) {
				// list returns bare file names, so the folder is prefixed to make a path that
				// assets.open accepts, the same form StampObject opens.
				items.add(new StampItem("stamps/" + name));
			}
		} catch (IOException e) {
			// On a listing failure the error is posted and the grid shows whatever names were
			// read, possibly none.
			EventBus.getDefault().post(new ErrorEvent(e));
		}
		// Inflated against the panel for its layout params, but attached only by addView at the
		// end.
		View view = activity.getLayoutInflater().inflate(ResourceIds.Layout.stamp_panel, panel, false);
		GridView grid = (GridView) view.findViewById(ResourceIds.Id.StampGridview);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return items.size();
			}

			@Override
			public Object getItem(int position) {
				return items.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView thumb = (ImageView) convertView;
				if (thumb == null) {
					thumb = (ImageView) activity.getLayoutInflater().inflate(ResourceIds.Layout.stamp_thumb, parent, false);
				}
				try {
					// Each call decodes the full image again from the assets; nothing is cached
					// between rows.
					thumb.setImageBitmap(BitmapFactory.decodeStream(activity.getAssets().open(items.get(position).path)));
				} catch (IOException e) {
					EventBus.getDefault().post(new ErrorEvent(e));
				}
				return thumb;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				listener.onStampSelected(items.get(position));
			}
		});
		view.findViewById(ResourceIds.Id.BtnCloseStamp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes every child of the panel, not just this picker.
				panel.removeAllViews();
			}
		});
		// Nothing here empties the panel first, so each call adds another picker beside the views
		// already in it.
		panel.addView(view);
	}
}
