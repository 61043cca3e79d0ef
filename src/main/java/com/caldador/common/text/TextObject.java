/*
 * Keeps one text's style and position, works out its box and draws it line by line. update()
 * measures every line with the shared paint and sets the bounds to the widest line by the line
 * count times the font spacing, plus the stroke width on each side. drawObject lays the lines out
 * inside that same margin, each as an outline pass and then a fill pass. scale() grows size and
 * stroke together and lays out again, and toJson, loadFromJson and copy carry every setting but
 * the typeface, which the font name stands for.
 */
package com.caldador.common.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.caldador.common.drawable.DrawableObject;
import com.google.gson.JsonObject;

/**
 * A text over the picture: its lines in the text colour, outlined in the stroke colour with the
 * stroke width (0 draws no outline), and a shadow when the shadow colour is not transparent.
 */
public class TextObject extends DrawableObject {

	private String text = "";
	private int textColor = Color.BLACK;
	private int strokeColor = Color.WHITE;
	private float strokeWidth;
	private float textSize = 40;
	/**
	 * 0 is fully transparent, the value that turns the shadow off in drawObject.
	 */
	private int shadowColor;
	private Typeface typeface = Typeface.DEFAULT;
	private String fontName = "";
	/**
	 * Shared by update and drawObject, so each sets size and typeface before measuring or drawing.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	@Override
	public ObjectType getType() {
		return ObjectType.Text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public int getShadowColor() {
		return shadowColor;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public RectF getTextBounds() {
		return bounds;
	}

	@Override
	public void update() {
		paint.setTextSize(textSize);
		paint.setTypeface(typeface);
		// Java's split drops trailing empty strings, so a final newline adds no line, while empty
		// text still gives one empty line: width 0, height one font spacing.
		String[] lines = text.split("\n");
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, paint.measureText(line));
		}
		// Example: two lines, the wider 100 wide, font spacing 47 and stroke 2 give a box 104 by
		// 98 from x, y.
		bounds.set(x, y, x + width + 2 * strokeWidth, y + lines.length * paint.getFontSpacing() + 2 * strokeWidth);
	}

	@Override
	public void scale(float k) {
		textSize *= k;
		strokeWidth *= k;
		update();
	}

	@Override
	protected void drawObject(Canvas canvas) {
		paint.setTextSize(textSize);
		paint.setTypeface(typeface);
		String[] lines = text.split("\n");
		float left = x + strokeWidth;
		// ascent() is negative, so subtracting it puts the first line's top at y plus the stroke
		// margin.
		float baseline = y + strokeWidth - paint.ascent();
		for (String line : lines) {
			if (strokeWidth > 0) {
				paint.setStyle(Paint.Style.STROKE);
				// A stroke is centred on the glyph edge, so twice the width reaches strokeWidth
				// outside it, the margin update left; the fill drawn next covers the inner half.
				paint.setStrokeWidth(2 * strokeWidth);
				paint.setColor(strokeColor);
				paint.clearShadowLayer();
				canvas.drawText(line, left, baseline, paint);
			}
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			if (shadowColor != 0) {
				// Blur and offset follow the size: at 60 the radius is 4 and the shadow sits 3
				// right and 3 down.
				paint.setShadowLayer(textSize / 15, textSize / 20, textSize / 20, shadowColor);
			}
			canvas.drawText(line, left, baseline, paint);
			paint.clearShadowLayer();
			baseline += paint.getFontSpacing();
		}
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.addProperty("type", "text");
		json.addProperty("text", text);
		json.addProperty("textColor", textColor);
		json.addProperty("strokeColor", strokeColor);
		json.addProperty("strokeWidth", strokeWidth);
		json.addProperty("textSize", textSize);
		json.addProperty("shadowColor", shadowColor);
		json.addProperty("fontName", fontName);
		return json;
	}

	/** Reads what toJson wrote, but the typeface: the caller makes it from the font name. */
	public void loadFromJson(JsonObject json) {
		loadPosition(json);
		text = json.get("text").getAsString();
		textColor = json.get("textColor").getAsInt();
		strokeColor = json.get("strokeColor").getAsInt();
		strokeWidth = json.get("strokeWidth").getAsFloat();
		textSize = json.get("textSize").getAsFloat();
		shadowColor = json.get("shadowColor").getAsInt();
		fontName = json.get("fontName").getAsString();
		update();
	}

	TextObject copy() {
		TextObject copy = new TextObject();
		copy.loadFromJson(toJson());
		// The typeface is not in the JSON, so the copy shares this instance.
		copy.typeface = typeface;
		return copy;
	}
}
