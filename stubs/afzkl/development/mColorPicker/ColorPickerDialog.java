/*
 * Stands in for the colour-picker library's ColorPickerDialog: a row of swatches and red, green
 * and blue sliders; OK hands the colour to the listener.
 */
package afzkl.development.mColorPicker;

import afzkl.development.mColorPicker.views.ColorPickerView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends AlertDialog {

	/**
	 * The library's dialog picks colours on a saturation and hue panel; this stub offers only
	 * these fixed swatches and RGB sliders.
	 */
	private static final int[] SWATCHES = {Color.BLACK, Color.WHITE, Color.LTGRAY, Color.RED,
			0xFFFF8000, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA};

	private int color;
	private final View preview;
	private final SeekBar[] sliders = new SeekBar[3];

	public ColorPickerDialog(Context context, int initialColor, final ColorPickerView.OnColorChangedListener listener) {
		super(context);
		int size = (int) (40 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
		LinearLayout row = new LinearLayout(context);
		for (final int swatch : SWATCHES) {
			View view = new View(context);
			view.setBackgroundColor(swatch);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setColor(swatch);
				}
			});
			row.addView(view, new LinearLayout.LayoutParams(0, size, 1));
		}
		root.addView(row);
		for (int i = 0; i < 3; i++) {
			sliders[i] = new SeekBar(context);
			sliders[i].setMax(255);
			sliders[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					color = Color.rgb(sliders[0].getProgress(), sliders[1].getProgress(), sliders[2].getProgress());
					preview.setBackgroundColor(color);
				}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) { }
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) { }
			});
			root.addView(sliders[i]);
		}
		setColor(initialColor);
		setView(root);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onColorChanged(color);
			}
		});
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
	}

	private void setColor(int newColor) {
		sliders[0].setProgress(Color.red(newColor));
		sliders[1].setProgress(Color.green(newColor));
		sliders[2].setProgress(Color.blue(newColor));
		color = newColor;
		preview.setBackgroundColor(color);
	}
}
