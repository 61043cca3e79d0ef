package com.caldador.common.gesture;

import android.graphics.PointF;

/** Geometry of one- and two-finger gestures. */
public class GestureMath {

	/** Distance between two points. */
	public static float distance(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		// e.g. (0,0) to (3,4) gives 5.
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/** Angle of the line from the first point to the second, in degrees (0 points right, 90 down). */
	public static float angle(float x1, float y1, float x2, float y2) {
		// atan2 gives -180 to 180. (0,0) to (0,1) gives 90 because y grows downward.
		return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
	}

	/** Sets point to the middle of the two points. */
	public static void midPoint(PointF point, float x1, float y1, float x2, float y2) {
		point.set((x1 + x2) / 2, (y1 + y2) / 2);
	}
}
