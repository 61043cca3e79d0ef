package com.caldador.common.drawable;

import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.gson.JsonObject;

/**
 * An object drawn over the picture: a text, a balloon or a stamp. x and y are the top-left corner
 * of its bounds, which update() computes again after a change.
 */
public abstract class DrawableObject {

	public enum ObjectType { Text, Balloon, Stamp }

	/** The app's assets, set by ObjectsView, for objects that draw images kept there. */
	protected static AssetManager assets;

	protected float x;
	protected float y;
	protected boolean selected;
	/**
	 * Kept in view coordinates. contains() and the selection frame both read it, so it is stale
	 * until update() runs.
	 */
	protected final RectF bounds = new RectF();
	private Paint selectionPaint;

	public abstract ObjectType getType();

	/** Computes the bounds (and whatever drawing needs) from the object's properties. */
	public abstract void update();

	/** Scales the object's size by k; its position is left as it is. */
	public abstract void scale(float k);

	protected abstract void drawObject(Canvas canvas);

	/** The object's properties for ObjectsView.saveState; "type" names the kind for the ObjectFactory. */
	public JsonObject toJson() {
		// Writes only the position. Subclasses add "type" and their own keys.
		JsonObject json = new JsonObject();
		json.addProperty("x", x);
		json.addProperty("y", y);
		return json;
	}

	protected void loadPosition(JsonObject json) {
		// json.get returns null for a missing key, so both keys must be present.
		x = json.get("x").getAsFloat();
		y = json.get("y").getAsFloat();
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void translate(float dx, float dy) {
		x += dx;
		y += dy;
		// Bounds follow the new position only through update().
		update();
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean contains(float px, float py) {
		return bounds.contains(px, py);
	}

	/** Frees what the object holds; it loads it again when drawn. */
	public void recycle() {
	}

	/** Draws the object and, while it is selected, a dashed frame around it. */
	public void draw(Canvas canvas) {
		// The frame is drawn after the object so it stays visible on top of it.
		drawObject(canvas);
		if (selected) {
			// The paint is made on the first selected draw and kept for the object's life.
			if (selectionPaint == null) {
				selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				selectionPaint.setStyle(Paint.Style.STROKE);
				selectionPaint.setStrokeWidth(2);
				selectionPaint.setColor(Color.BLUE);
				// Dashes are 8 px on and 6 px off.
				selectionPaint.setPathEffect(new DashPathEffect(new float[] {8, 6}, 0));
			}
			canvas.drawRect(bounds, selectionPaint);
		}
	}
}
