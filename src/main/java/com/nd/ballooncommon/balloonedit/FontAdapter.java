/*
 * Serves font names to a list, one TextView per row, inflated from font_item or reused when the
 * list passes one back. Each row's typeface is made the first time its position is shown and kept
 * in an array sized from the list at construction, so the list must not grow afterwards.
 */
package com.nd.ballooncommon.balloonedit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.ballooncommon.BalloonResources;

import java.util.List;

/** Lists font names, each shown in its own typeface: "default" is the system font, the others files in fonts/. */
public class FontAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> fontNames;
	private final Typeface[] typefaces;

	public FontAdapter(Context context, List<String> fontNames) {
		this.context = context;
		this.fontNames = fontNames;
		this.typefaces = new Typeface[fontNames.size()];
	}

	@Override
	public int getCount() {
		return fontNames.size();
	}

	@Override
	public Object getItem(int position) {
		return fontNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		if (view == null) {
			view = (TextView) LayoutInflater.from(context).inflate(BalloonResources.layout.font_item, parent, false);
		}
		String name = fontNames.get(position);
		// Made once per position: later calls reuse the cached typeface instead of reading the
		// asset again.
		if (typefaces[position] == null) {
			typefaces[position] = "default".equals(name) ? Typeface.DEFAULT
					: Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
		}
		view.setTypeface(typefaces[position]);
		// Only the shown label loses the extension: "Sans.ttf" reads "Sans".
		view.setText(name.replace(".ttf", ""));
		return view;
	}
}
