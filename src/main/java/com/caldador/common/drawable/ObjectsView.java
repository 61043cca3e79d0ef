package com.caldador.common.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer of texts, balloons and stamps over the picture. Objects are drawn in list order, so
 * the last one is on top. A touch selects the topmost object under the finger and a drag moves
 * it; a touch beside every object clears the selection and goes on to the views below.
 */
public class ObjectsView extends View {

	private static final String STATE_KEY = "objects_view";

	/**
	 * Index order is drawing order. getObjects hands out this same list.
	 */
	private List<DrawableObject> objects = new ArrayList<DrawableObject>();
	/**
	 * -1 means nothing is selected. removeObject does not adjust it.
	 */
	private int selectedIdx = -1;
	private ObjectFactory objectFactory;
	private OnObjectSelectedListener listener;
	private float lastX;
	private float lastY;

	public ObjectsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The field is static, so every DrawableObject shares the assets of the latest ObjectsView
		// made.
		DrawableObject.assets = context.getAssets();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (DrawableObject object : objects) {
			object.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				int hit = -1;
				// Scans from the top of the stack down and stops at the first hit, so overlapping
				// objects yield the topmost.
				for (int i = objects.size() - 1; i >= 0 && hit < 0; i--) {
					if (objects.get(i).contains(event.getX(), event.getY())) {
						hit = i;
					}
				}
				if (hit < 0) {
					deselect();
					// Returning false on DOWN means this view gets no more events of the gesture,
					// so they reach the views below.
					return false;
				}
				// The listener hears only a change. Touching the selected object again just starts
				// a drag.
				if (hit != selectedIdx) {
					if (selectedIdx >= 0) {
						objects.get(selectedIdx).setSelected(false);
					}
					selectedIdx = hit;
					objects.get(hit).setSelected(true);
					if (listener != null) {
						listener.onObjectSelected(hit);
					}
				}
				// Start point for the deltas of the following moves.
				lastX = event.getX();
				lastY = event.getY();
				invalidate();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (selectedIdx >= 0) {
					// Moves by the step since the last event, e.g. x going from 100 to 110 moves
					// the object 10 px.
					objects.get(selectedIdx).translate(event.getX() - lastX, event.getY() - lastY);
					lastX = event.getX();
					lastY = event.getY();
					invalidate();
				}
				return true;
			default:
				return true;
		}
	}

	public void addObject(DrawableObject object) {
		objects.add(object);
		invalidate();
	}

	/** Removes the object; callers clear the selection after removing the selected one. */
	public void removeObject(int idx) {
		objects.remove(idx);
		invalidate();
	}

	public List<DrawableObject> getObjects() {
		return objects;
	}

	public int getSelectedObjectIdx() {
		return selectedIdx;
	}

	/** Clears the selection, telling the listener -1 when something was selected. */
	public void deselect() {
		if (selectedIdx < 0) {
			return;
		}
		for (DrawableObject object : objects) {
			object.setSelected(false);
		}
		selectedIdx = -1;
		invalidate();
		if (listener != null) {
			listener.onObjectSelected(-1);
		}
	}

	/** Moves the selected object one step up the drawing order. */
	public void bringSelectedForward() {
		if (selectedIdx >= 0 && selectedIdx < objects.size() - 1) {
			// Removing first shifts the rest down, so adding at idx + 1 lands after the old
			// neighbour. For example, [A,B,C] with A selected becomes [B,A,C].
			objects.add(selectedIdx + 1, objects.remove(selectedIdx));
			selectedIdx++;
			invalidate();
		}
	}

	/** Moves the selected object one step down the drawing order. */
	public void sendSelectedBackward() {
		if (selectedIdx > 0) {
			// [A,B,C] with C selected becomes [A,C,B]. The listener is not told the new index.
			objects.add(selectedIdx - 1, objects.remove(selectedIdx));
			selectedIdx--;
			invalidate();
		}
	}

	public void setObjectFactory(ObjectFactory objectFactory) {
		this.objectFactory = objectFactory;
	}

	public void setOnObjectSelected(OnObjectSelectedListener listener) {
		this.listener = listener;
	}

	public void saveState(Bundle outState) {
		JsonArray array = new JsonArray();
		for (DrawableObject object : objects) {
			array.add(object.toJson());
		}
		// The whole layer is stored as one JSON array string under STATE_KEY.
		outState.putString(STATE_KEY, array.toString());
	}

	/** Adds the saved objects again, each rebuilt by the ObjectFactory. */
	public void restoreState(Bundle savedState) {
		String state = savedState.getString(STATE_KEY);
		// Without a factory nothing is restored, since the objects cannot be rebuilt.
		if (state == null || objectFactory == null) {
			return;
		}
		// Appends to the objects already here rather than replacing them.
		for (JsonElement element : JsonParser.parseString(state).getAsJsonArray()) {
			DrawableObject object = objectFactory.createObject(element.getAsJsonObject());
			if (object != null) {
				objects.add(object);
			}
		}
		invalidate();
	}

	/** Frees the objects' images; the objects stay in the list and load them again when drawn. */
	public void release() {
		for (DrawableObject object : objects) {
			object.recycle();
		}
	}

	public int getViewWidth() {
		return getWidth();
	}

	public int getViewHeight() {
		return getHeight();
	}
}
