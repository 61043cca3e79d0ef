package com.caldador.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** A list that scrolls sideways, one row of items from its adapter. */
public class HorizontalListView extends Gallery {

	/**
	 * All three Gallery constructors pass through, so the view works from code and from layout
	 * XML.
	 */
	public HorizontalListView(Context context) {
		super(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
