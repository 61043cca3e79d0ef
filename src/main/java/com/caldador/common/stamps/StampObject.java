/*
 * A stamp that keeps an asset path and loads its bitmap lazily. update loads the image when it is
 * missing and sets the bounds to the position plus the bitmap size times scale. Drawing calls
 * update every time, so an image freed by recycle is loaded again on the next draw.
 */
package com.caldador.common.stamps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.caldador.common.drawable.DrawableObject;
import com.caldador.common.events.ErrorEvent;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import java.io.IOException;

/** A stamp over the picture: an image from the assets drawn at its scale. */
public class StampObject extends DrawableObject {

	private StampPicker.StampItem stampItem;
	private Bitmap bitmap;
	private float scale = 1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	@Override
	public ObjectType getType() {
		return ObjectType.Stamp;
	}

	public void setStampItem(StampPicker.StampItem stampItem) {
		this.stampItem = stampItem;
		// Drops the old image so the next update loads the new path.
		recycle();
	}

	/**
	 * Neither setter calls update, so the bounds keep their old values until update runs or the
	 * stamp is drawn.
	 */
	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public RectF getStampBounds() {
		return bounds;
	}

	@Override
	public void update() {
		loadBitmap();
		if (bitmap != null) {
			// For example, a 100x80 image at scale 1.5 placed at (10, 20) gets bounds (10, 20,
			// 160, 140); with no image, the old bounds stay.
			bounds.set(x, y, x + bitmap.getWidth() * scale, y + bitmap.getHeight() * scale);
		}
	}

	@Override
	public void scale(float k) {
		// Scales multiply: a scale of 1 becomes 3 after scale(1.5) and then scale(2).
		scale *= k;
		update();
	}

	@Override
	protected void drawObject(Canvas canvas) {
		update();
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, bounds, paint);
		}
	}

	@Override
	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	private void loadBitmap() {
		if (bitmap == null && stampItem != null) {
			try {
				bitmap = BitmapFactory.decodeStream(assets.open(stampItem.path));
			} catch (IOException e) {
				EventBus.getDefault().post(new ErrorEvent(e));
			}
		}
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		// The "type" value lets the ObjectFactory pick the stamp kind when restoring.
		json.addProperty("type", "stamp");
		json.addProperty("path", stampItem.path);
		json.addProperty("scale", scale);
		return json;
	}

	public void loadFromJson(JsonObject json) {
		loadPosition(json);
		// The item is set before update, so the image at the saved path is loaded and the bounds
		// are computed from the restored scale.
		setStampItem(new StampPicker.StampItem(json.get("path").getAsString()));
		scale = json.get("scale").getAsFloat();
		update();
	}
}
