package com.caldador.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

/** A button that shows a colour as its background, its label in black or white to stay readable on it. */
public class ColorButton extends Button {

	public ColorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		// Channel sum below 384 of 765 counts as dark and gets a white label: rgb(100, 100, 100)
		// sums to 300.
		setTextColor(Color.red(color) + Color.green(color) + Color.blue(color) < 384 ? Color.WHITE : Color.BLACK);
	}
}
