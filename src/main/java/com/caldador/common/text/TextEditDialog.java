/*
 * Edits the object returned by textObject.copy(), not the object passed in. Each control writes
 * into that copy as it changes: text colour, stroke colour, stroke width and font. The words are
 * read from the input box only on OK, which then recomputes the copy through update and hands it
 * to the listener. Cancel drops the copy.
 */
package com.caldador.common.text;

import afzkl.development.mColorPicker.ColorPickerDialog;
import afzkl.development.mColorPicker.views.ColorPickerView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.caldador.common.view.ColorButton;
import com.caldador.common.view.HorizontalListView;
import com.nd.ballooncommon.balloonedit.FontAdapter;
import com.nd.photoframes.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a copy of a text: its words, text colour, stroke colour and width, and font. OK hands the
 * copy to the listener with result 0, Cancel gives result 1 and null.
 */
public class TextEditDialog extends Dialog {

	public interface OnTextEditListener {
		void onTextEdited(int res, TextObject textObject);
	}

	private final TextObject editedText;

	public TextEditDialog(Context context, TextObject textObject, final OnTextEditListener listener) {
		super(context);
		// The window feature has to be requested before setContentView adds content, or the
		// platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceIds.Layout.text_edit);
		// Set after the content so the dialog spans the screen width while its height follows the
		// content.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// Every control below reads its starting value from this copy.
		editedText = textObject.copy();

		final EditText textInput = (EditText) findViewById(ResourceIds.Id.Text);
		textInput.setText(editedText.getText());

		final ColorButton textColorButton = (ColorButton) findViewById(ResourceIds.Id.ImgTextColor);
		textColorButton.setBackgroundColor(editedText.getTextColor());
		textColorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Whenever the picker reports a colour, the copy and the button take it at once.
				new ColorPickerDialog(getContext(), editedText.getTextColor(),
						new ColorPickerView.OnColorChangedListener() {
					@Override
					public void onColorChanged(int color) {
						editedText.setTextColor(color);
						textColorButton.setBackgroundColor(color);
					}
				}).show();
			}
		});

		final ColorButton strokeColorButton = (ColorButton) findViewById(ResourceIds.Id.ImgStrokeColor);
		strokeColorButton.setBackgroundColor(editedText.getStrokeColor());
		strokeColorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new ColorPickerDialog(getContext(), editedText.getStrokeColor(),
						new ColorPickerView.OnColorChangedListener() {
					@Override
					public void onColorChanged(int color) {
						editedText.setStrokeColor(color);
						strokeColorButton.setBackgroundColor(color);
					}
				}).show();
			}
		});

		SeekBar strokeWidthSlider = (SeekBar) findViewById(ResourceIds.Id.StrokeWidthSeekBar);
		// Widths run from 0 to 10 in whole steps; a stored width of 3.7 shows as 3 and becomes 3
		// if the slider is moved.
		strokeWidthSlider.setMax(10);
		strokeWidthSlider.setProgress((int) editedText.getStrokeWidth());
		// The listener is attached after setProgress, so setting the starting value does not write
		// back to the copy.
		strokeWidthSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				editedText.setStrokeWidth(progress);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) { }
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) { }
		});

		// As in the balloon editor: "default" is the system font, the others are files in fonts/.
		final List<String> fontNames = new ArrayList<String>();
		fontNames.add("default");
		// Seventeen font files, font1.ttf to font17.ttf, follow "default" at position 0.
		for (int i = 1; i <= 17; i++) {
			fontNames.add("font" + i + ".ttf");
		}
		HorizontalListView fontList = (HorizontalListView) findViewById(ResourceIds.Id.FontList);
		fontList.setAdapter(new FontAdapter(getContext(), fontNames));
		fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Typeface typeface = Typeface.DEFAULT;
				// Position 0 keeps the system font and an empty font name; position 3, for
				// example, loads fonts/font3.ttf and stores "font3.ttf".
				editedText.setFontName("");
				if (position > 0) {
					typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontNames.get(position));
					editedText.setFontName(fontNames.get(position));
				}
				editedText.setTypeface(typeface);
			}
		});

		findViewById(ResourceIds.Id.BtnOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The words are taken only at this point, so text typed before Cancel is never
				// applied.
				editedText.setText(textInput.getText().toString());
				editedText.update();
				dismiss();
				listener.onTextEdited(0, editedText);
			}
		});
		findViewById(ResourceIds.Id.BtnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				// Result 1 with null tells the listener nothing changed; the copy is dropped.
				listener.onTextEdited(1, null);
			}
		});
	}
}
