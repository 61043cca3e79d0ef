/*
 * Shows a full-width dialog with no title that edits a working copy of a speech balloon and
 * previews it live in a SampleBalloonView. Each control (shape buttons, text field, three tail
 * sliders, three color pickers and a font strip) writes one property into the copy, rebuilds its
 * bounds and path, and then calls refreshBalloon, which centers the copy in the preview and
 * shrinks it when it is too large. OK dismisses the dialog and reports action 0 with the copy.
 * Cancel dismisses it and reports action 1 with null. The caller's balloon is only read here, to
 * make the copy.
 */
package com.nd.ballooncommon.balloonedit;

import afzkl.development.mColorPicker.ColorPickerDialog;
import afzkl.development.mColorPicker.views.ColorPickerView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.nd.ballooncommon.BalloonModel;
import com.nd.ballooncommon.BalloonResources;
import com.nd.ballooncommon.SampleBalloonView;
import com.caldador.common.view.ColorButton;
import com.caldador.common.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BalloonEditDialog extends Dialog {
	
	/**
	 * Receives the result once the dialog closes: action 0 with the edited balloon for OK, or
	 * action 1 with null for Cancel.
	 */
	public interface OnBalloonEditListener {
		public void onBalloonEdited(int action, BalloonModel balloon);
	}

	BalloonModel originalBalloon;
	/**
	 * Working copy that all controls write into and that OK hands to the listener; the constructor
	 * always sets it, to a new model when no balloon is passed.
	 */
	BalloonModel editedBalloon;
	OnBalloonEditListener editListener;
	SampleBalloonView balloonView;
	
	private ImageButton recButton;
	private ImageButton ellipseButton;	
	private EditText textInput;
	private SeekBar tailLengthSlider;
	private SeekBar tailWidthSlider;
	private SeekBar tailRotateSlider;
	private ColorButton strokeColorButton;
	private ColorButton backgroundColorButton;
	private ColorButton textColorButton;
	
	/**
	 * Font choices in list order: position 0 is the system default and the others are file names
	 * under the assets' fonts/ folder.
	 */
	List<String> fontNames;
	private FontAdapter fontAdapter;
	private HorizontalListView fontList;

	public BalloonEditDialog(Context context, BalloonModel balloon, OnBalloonEditListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(BalloonResources.layout.edit_balloon_dlg);
        // Copies the current window attributes before changing them, so only the size changes:
        // full screen width, with height fitted to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        originalBalloon = balloon;
        // Edit a copy so that cancelling leaves the original untouched
        if (balloon != null) {
            editedBalloon = balloon.copy();
        } else {
            editedBalloon = new BalloonModel();
        }
        // Initial position only; refreshBalloon recenters the copy once the preview has a measured
        // size.
        editedBalloon.setX(20);
        editedBalloon.setY(20);
        editedBalloon.updateBounds();
        editedBalloon.updatePath();
        editListener = listener;
        balloonView = (SampleBalloonView) findViewById(BalloonResources.id.BalloonWrapper);
        balloonView.setBalloonObj(editedBalloon);

        recButton = (ImageButton) findViewById(BalloonResources.id.RecBalloon);
        ellipseButton = (ImageButton) findViewById(BalloonResources.id.ElipseBalloon);
        // Marks the button that matches the copy's current shape before any click.
        updateShapeButtons();
        recButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shape 0 is the rectangular balloon. Bounds and path are rebuilt before
                // refreshBalloon reads getBounds, and then the buttons' selected states follow.
                editedBalloon.setShape(0);
                editedBalloon.updateBounds();
                editedBalloon.updatePath();
                refreshBalloon();
                updateShapeButtons();
            }
        });
        ellipseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editedBalloon.setShape(1);
                editedBalloon.updateBounds();
                editedBalloon.updatePath();
                refreshBalloon();
                updateShapeButtons();
            }
        });

        textInput = (EditText) findViewById(BalloonResources.id.TxtBalloonText);
        // The text is set before the watcher is attached, so filling in the current text does not
        // trigger a rebuild.
        textInput.setText(editedBalloon.getText());
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including a deletion, replaces the whole text and lays the balloon
                // out again; an empty field stores an empty string.
                editedBalloon.setText(s.toString());
                editedBalloon.updateBounds();
                editedBalloon.updatePath();
                refreshBalloon();
            }
        });

        tailLengthSlider = (SeekBar) findViewById(BalloonResources.id.TailLengthSlider);
        // The slider range 0..250 maps to tail lengths 20..270, so a length of 100 shows as
        // progress 80. A length below 20 would give negative progress, which SeekBar clamps to 0.
        // The listener is attached afterwards, so this initial value is not written back.
        tailLengthSlider.setMax(250);
        tailLengthSlider.setProgress((int)editedBalloon.getTailLength() - 20);
        tailLengthSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adds the offset of 20 back, so progress 250 stores a length of 270.
                editedBalloon.setTailLength(20 + progress);
                editedBalloon.updateBounds();
                editedBalloon.updatePath();
                refreshBalloon();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        tailWidthSlider = (SeekBar) findViewById(BalloonResources.id.TailWidthSlider);
        // The range 0..80 maps to tail widths 5..85; for example, a width of 25 starts at progress
        // 20.
        tailWidthSlider.setMax(80);
        tailWidthSlider.setProgress((int)editedBalloon.getTailWidth() - 5);
        tailWidthSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                editedBalloon.setTailWidth(5 + progress);
                editedBalloon.updateBounds();
                editedBalloon.updatePath();
                refreshBalloon();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        tailRotateSlider = (SeekBar) findViewById(BalloonResources.id.TailRotateSlider);
        // The angle maps one-to-one onto 0..360, with no offset.
        tailRotateSlider.setMax(360);
        tailRotateSlider.setProgress(editedBalloon.getTailAngle());
        tailRotateSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                editedBalloon.setTailAngle(progress);
                editedBalloon.updateBounds();
                editedBalloon.updatePath();
                refreshBalloon();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        strokeColorButton = (ColorButton) findViewById(BalloonResources.id.BtnStrokeColor);
        strokeColorButton.setBackgroundColor(editedBalloon.strokeColor);
        strokeColorButton.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View view) {
                // The picker starts at the current stroke color. Each color it reports is applied
                // at once to both the button and the copy, so the preview follows the picker while
                // it is open.
                ColorPickerDialog dialog = new ColorPickerDialog(
                        getContext(), editedBalloon.strokeColor, new ColorPickerView.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        strokeColorButton.setBackgroundColor(color);
                        editedBalloon.strokeColor = color;
                        editedBalloon.updateBounds();
                        editedBalloon.updatePath();
                        refreshBalloon();
                    }
                });
                dialog.show();
            }
        });

        backgroundColorButton = (ColorButton) findViewById(BalloonResources.id.BtnBgColor);
        backgroundColorButton.setBackgroundColor(editedBalloon.backgroundColor);
        backgroundColorButton.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View view) {
                // Same live-update pattern as the stroke color, applied to the balloon's fill.
                ColorPickerDialog dialog = new ColorPickerDialog(
                        getContext(), editedBalloon.backgroundColor, new ColorPickerView.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        backgroundColorButton.setBackgroundColor(color);
                        editedBalloon.backgroundColor = color;
                        editedBalloon.updateBounds();
                        editedBalloon.updatePath();
                        refreshBalloon();
                    }
                });
                dialog.show();
            }
        });

        textColorButton = (ColorButton) findViewById(BalloonResources.id.BtnTextColor);
        textColorButton.setBackgroundColor(editedBalloon.textColor);
        textColorButton.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View view) {
                // Same live-update pattern again, applied to the text color.
                ColorPickerDialog dialog = new ColorPickerDialog(
                        getContext(), editedBalloon.textColor, new ColorPickerView.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        textColorButton.setBackgroundColor(color);
                        editedBalloon.textColor = color;
                        editedBalloon.updateBounds();
                        editedBalloon.updatePath();
                        refreshBalloon();
                    }
                });
                dialog.show();
            }
        });

        findViewById(BalloonResources.id.BtnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying the listener. Without a listener the edited copy is
                // simply dropped.
                dismiss();
                if (editListener != null) {
                    editListener.onBalloonEdited(0, editedBalloon);
                }
            }
        });

        findViewById(BalloonResources.id.BtnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (editListener != null) {
                    // Cancel passes null instead of the copy, so the caller keeps its own balloon.
                    editListener.onBalloonEdited(1, null);
                }
            }
        });

        fontNames = new ArrayList<String>();
        fontNames.add("default");
        fontNames.add("font1.ttf");
        fontNames.add("font2.ttf");
        fontNames.add("font3.ttf");
        fontNames.add("font4.ttf");
        fontNames.add("font5.ttf");
        fontNames.add("font6.ttf");
        fontNames.add("font7.ttf");
        fontNames.add("font8.ttf");
        fontNames.add("font9.ttf");
        fontNames.add("font10.ttf");
        fontNames.add("font11.ttf");
        fontNames.add("font12.ttf");
        fontNames.add("font13.ttf");
        fontNames.add("font14.ttf");
        fontNames.add("font15.ttf");
        fontNames.add("font16.ttf");
        fontNames.add("font17.ttf");

        // Adapter positions line up with fontNames, and onItemClick relies on that to turn a
        // position into a file name.
        fontAdapter = new FontAdapter(getContext(), fontNames);
        fontList = (HorizontalListView) findViewById(BalloonResources.id.FontList);
        fontList.setAdapter(fontAdapter);
        fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	String fileName = fontNames.get(position);
                Typeface tf = Typeface.DEFAULT;
                // The first entry stands for the system default font
                editedBalloon.setFontName("");
                // Any other position loads fonts/<name> from the assets and records the file name;
                // for example, position 3 loads fonts/font3.ttf. Position 0 keeps the empty name
                // and the default typeface.
                if (position > 0) {
                    tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fileName);
                    editedBalloon.setFontName(fileName);
                }
                // The typeface is applied even for position 0, which resets an earlier custom font
                // to Typeface.DEFAULT.
                editedBalloon.setTypeface(tf);
                editedBalloon.updateBounds();
                editedBalloon.updatePath();
                refreshBalloon();
            }
        });
        
        // Runs refreshBalloon on the thread whose looper this Handler was built on. This is needed
        // because the timer task below fires on the Timer's own background thread, and views must
        // not be touched from there.
        final Handler handler = new Handler(new Handler.Callback() {
        	public boolean handleMessage(Message msg) {
        		refreshBalloon();
        		return false;
        	}
        });
        
        // Refresh shortly after creation, once the preview view has been measured
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
        	@Override
        	public void run() {
        		handler.sendEmptyMessage(0);
        		// Cancelling inside the task ends the Timer's thread after this single run.
        		timer.cancel();
        	}
        };
        timer.schedule(task, 50);
    }
    
	/**
	 * Centers the copy in the preview and, if it does not fit, scales it down by the tighter of
	 * the two fit ratios. For a 400x200 preview and a 500x100 balloon, k1 is 0.8 and k2 is 2, so
	 * the scale becomes 0.8. The offsets are (400-500)/2 = -50 and (200-100)/2 = 50, computed from
	 * the bounds before scaling.
	 */
	private void refreshBalloon() {
        RectF rb = editedBalloon.getBounds();
        float W = balloonView.getMeasuredWidth();
        float H = balloonView.getMeasuredHeight();
        float cx = W - rb.width();
        float cy = H - rb.height();
        cx /= 2;
        cy /= 2;
        // Shrink the balloon only when it does not fit into the preview
        float k1 = W/rb.width();
        float k2 = H/rb.height();
        float k = k1 > k2 ? k2 : k1;
        // A ratio above 1 means the balloon already fits, so it is never enlarged here.
        if (k <= 1) {
        	editedBalloon.setScale(k);
        }
        editedBalloon.setX(cx);
        editedBalloon.setY(cy);
        // Bounds and path are rebuilt after the move so that the redraw uses the new position and
        // scale.
        editedBalloon.updateBounds();
        editedBalloon.updatePath();
        balloonView.invalidate();
    }
    
    /**
     * Any shape other than 0 selects the ellipse button, so exactly one of the two buttons is
     * selected.
     */
    private void updateShapeButtons() {
        if (editedBalloon.getShape() == 0) {
            recButton.setSelected(true);
            ellipseButton.setSelected(false);
        } else {
            recButton.setSelected(false);
            ellipseButton.setSelected(true);
        }
    }

}
