package com.nd.ballooncommon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.caldador.common.drawable.DrawableObject;
import com.google.gson.JsonObject;

/**
 * A speech balloon: a rectangle (shape 0) or ellipse (shape 1) around its text, with a tail
 * pointing out at the tail angle (degrees, clockwise from the right). Tail length and width are
 * sizes at scale 1. x and y are the top-left corner of the bounds, which hold body and tail; after
 * a change updateBounds() comes first, then updatePath().
 */
public class BalloonModel extends DrawableObject {

	public int strokeColor = Color.BLACK;
	public int backgroundColor = Color.WHITE;
	public int textColor = Color.BLACK;

	private String text = "";
	private float textSize = 40;
	private String fontName = "";
	private Typeface typeface = Typeface.DEFAULT;
	private int shape;
	private float tailLength = 100;
	private float tailWidth = 30;
	private int tailAngle = 110;
	private float scale = 1;

	private final RectF body = new RectF();
	private float tipX;
	private float tipY;
	private final Path path = new Path();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	@Override
	public ObjectType getType() {
		return ObjectType.Balloon;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	public int getShape() {
		return shape;
	}

	public void setShape(int shape) {
		this.shape = shape;
	}

	public float getTailLength() {
		return tailLength;
	}

	public void setTailLength(float tailLength) {
		this.tailLength = tailLength;
	}

	public float getTailWidth() {
		return tailWidth;
	}

	public void setTailWidth(float tailWidth) {
		this.tailWidth = tailWidth;
	}

	public int getTailAngle() {
		return tailAngle;
	}

	public void setTailAngle(int tailAngle) {
		this.tailAngle = tailAngle;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	/**
	 * Multiplies the balloon's scale by k: the editor hands the ratio of its preview to the
	 * balloon's current bounds.
	 */
	public void setScale(float k) {
		// Compounds: scale(2) twice gives 4. Text size, padding, tail length, tail width and
		// outline width all use it.
		scale *= k;
	}

	public RectF getBounds() {
		return bounds;
	}

	private void setupTextPaint() {
		paint.setTextSize(textSize * scale);
		paint.setTypeface(typeface);
	}

	/** Lays out body and tail tip around the text and sets the bounds' top-left corner at x, y. */
	public void updateBounds() {
		setupTextPaint();
		String[] lines = text.split("\n");
		float textWidth = 0;
		for (String line : lines) {
			textWidth = Math.max(textWidth, paint.measureText(line));
		}
		// Padding is half the scaled text size on each side.
		float padding = textSize * scale / 2;
		// a and b are the body's half axes: text 200 by 94 at size 40 gives a = 120, b = 67.
		float a = textWidth / 2 + padding;
		float b = lines.length * paint.getFontSpacing() / 2 + padding;
		if (shape != 0) {
			// The ellipse through the corners of the text rectangle
			a *= (float) Math.sqrt(2);
			// A corner (a, b) of the rectangle lands on the larger ellipse: (1/√2)² + (1/√2)² = 1.
			b *= (float) Math.sqrt(2);
		}
		// The tail starts at the centre and leaves the body where its inner ellipse lies in the
		// tail's direction, then runs the tail length.
		double angle = Math.toRadians(tailAngle);
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		// Ellipse radius in the tail direction: a at 0°, b at 90°. Canvas y points down, so the
		// default 110° points down and a little left.
		float edge = (float) (a * b / Math.sqrt(b * b * cos * cos + a * a * sin * sin));
		float reach = edge + tailLength * scale;
		// Box around body and tip, relative to the centre, so a tail pointing left or up widens
		// the box on that side.
		float left = Math.min(-a, reach * cos);
		float top = Math.min(-b, reach * sin);
		float right = Math.max(a, reach * cos);
		float bottom = Math.max(b, reach * sin);
		// Centre moved so the box's top-left corner is x, y.
		float cx = x - left;
		float cy = y - top;
		body.set(cx - a, cy - b, cx + a, cy + b);
		tipX = cx + reach * cos;
		tipY = cy + reach * sin;
		bounds.set(x, y, x + right - left, y + bottom - top);
	}

	/** Builds the outline of body and tail from the layout updateBounds made. */
	public void updatePath() {
		path.reset();
		if (shape == 0) {
			path.addRect(body, Path.Direction.CW);
		} else {
			path.addOval(body, Path.Direction.CW);
		}
		// Uses tipX and tipY from updateBounds, so updateBounds must run first.
		double angle = Math.toRadians(tailAngle);
		float halfWidth = tailWidth * scale / 2;
		// Unit vector at right angles to the tail, times half its width: the tail's base runs
		// across the body centre.
		float dx = (float) -Math.sin(angle) * halfWidth;
		float dy = (float) Math.cos(angle) * halfWidth;
		Path tail = new Path();
		tail.moveTo(body.centerX() + dx, body.centerY() + dy);
		tail.lineTo(tipX, tipY);
		tail.lineTo(body.centerX() - dx, body.centerY() - dy);
		tail.close();
		// Union makes a single outline, so the stroke leaves no line where tail and body meet.
		path.op(tail, Path.Op.UNION);
	}

	@Override
	public void update() {
		updateBounds();
		updatePath();
	}

	@Override
	public void scale(float k) {
		setScale(k);
		update();
	}

	@Override
	protected void drawObject(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(backgroundColor);
		canvas.drawPath(path, paint);
		paint.setStyle(Paint.Style.STROKE);
		// Outline 3 wide at scale 1, growing with the scale.
		paint.setStrokeWidth(3 * scale);
		paint.setColor(strokeColor);
		canvas.drawPath(path, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(textColor);
		setupTextPaint();
		String[] lines = text.split("\n");
		// Centres the text block on the body: half the block height above the centre, then one
		// ascent down to the first baseline.
		float baseline = body.centerY() - lines.length * paint.getFontSpacing() / 2 - paint.ascent();
		for (String line : lines) {
			canvas.drawText(line, body.centerX() - paint.measureText(line) / 2, baseline, paint);
			baseline += paint.getFontSpacing();
		}
	}

	public BalloonModel copy() {
		BalloonModel copy = new BalloonModel();
		copy.loadFromJson(toJson());
		copy.typeface = typeface;
		// loadFromJson laid out with the default typeface; the copy's typeface changes text width,
		// so it is laid out again.
		copy.update();
		return copy;
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.addProperty("type", "balloon");
		json.addProperty("text", text);
		json.addProperty("textSize", textSize);
		json.addProperty("fontName", fontName);
		json.addProperty("shape", shape);
		json.addProperty("tailLength", tailLength);
		json.addProperty("tailWidth", tailWidth);
		json.addProperty("tailAngle", tailAngle);
		json.addProperty("scale", scale);
		json.addProperty("strokeColor", strokeColor);
		json.addProperty("backgroundColor", backgroundColor);
		json.addProperty("textColor", textColor);
		return json;
	}

	/** Reads what toJson wrote, but the typeface: the caller makes it from the font name. */
	public void loadFromJson(JsonObject json) {
		loadPosition(json);
		text = json.get("text").getAsString();
		textSize = json.get("textSize").getAsFloat();
		fontName = json.get("fontName").getAsString();
		shape = json.get("shape").getAsInt();
		tailLength = json.get("tailLength").getAsFloat();
		tailWidth = json.get("tailWidth").getAsFloat();
		tailAngle = json.get("tailAngle").getAsInt();
		scale = json.get("scale").getAsFloat();
		strokeColor = json.get("strokeColor").getAsInt();
		backgroundColor = json.get("backgroundColor").getAsInt();
		textColor = json.get("textColor").getAsInt();
		update();
	}
}
