/*
 * Draws the balloon it was last handed; handing one over asks for a redraw, and with none set
 * nothing is drawn.
 */
package com.nd.ballooncommon;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** Shows the balloon being edited in the balloon editor. */
public class SampleBalloonView extends View {

	private BalloonModel balloon;

	public SampleBalloonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBalloonObj(BalloonModel balloon) {
		this.balloon = balloon;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (balloon != null) {
			balloon.draw(canvas);
		}
	}
}
