package com.caldador.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A button that shows a colour as its background. */
public class ColorButton extends Button {

	public ColorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
