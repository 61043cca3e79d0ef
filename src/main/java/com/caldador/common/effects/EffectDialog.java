/*
 * Shows a chooser of colour effects for one photo and reports the chosen effect. onCreate decodes
 * the photo once at preview size, renders one thumbnail per entry of EFFECTS, and shows them in a
 * horizontal list beside a large preview. Tapping a thumbnail changes only the local selection and
 * the preview; the listener hears of the choice only on OK. Cancel, or a photo that fails to load,
 * closes the dialog without calling the listener.
 */
package com.caldador.common.effects;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.caldador.common.bitmap.BitmapLoader;
import com.caldador.common.events.ErrorEvent;
import com.caldador.common.view.HorizontalListView;
import com.nd.photoframes.ResourceIds;

import de.greenrobot.event.EventBus;

/**
 * Shows the photo with each effect; OK hands the chosen one to the listener. The first choice,
 * NONE with level -1, removes the effect.
 */
public class EffectDialog extends Dialog {

	public interface OnEffectSelectedListener {
		void onEffectSelected(Effect effect);
	}

	/**
	 * Thumbnails and list positions follow this order, so list position n is EFFECTS[n] and
	 * thumbs[n], with the NONE entry always first.
	 */
	private static final Effect[] EFFECTS = {
			new Effect(Effect.EffectType.NONE, -1),
			new Effect(Effect.EffectType.GRAYSCALE, 0),
			new Effect(Effect.EffectType.SEPIA, 0),
			new Effect(Effect.EffectType.INVERT, 0),
			new Effect(Effect.EffectType.BRIGHTNESS, 60)
	};

	/**
	 * Upper bound in pixels for the decoded photo's width and height, which limits the memory held
	 * by the photo and its filtered copies.
	 */
	private static final int PREVIEW_SIZE = 480;

	private Uri imageUri;
	private Effect selected;
	private OnEffectSelectedListener listener;

	public EffectDialog(Activity activity, Uri imageUri, Effect current, OnEffectSelectedListener listener) {
		super(activity);
		this.imageUri = imageUri;
		// The given effect may be one that is not in EFFECTS, such as BRIGHTNESS at another level;
		// the preview renders it as given until a list item is tapped.
		this.selected = current != null ? current : EFFECTS[0];
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceIds.Layout.effect_dlg);

		Bitmap photo;
		try {
			photo = BitmapLoader.decodeFileScaled(imageUri.getPath(), PREVIEW_SIZE, PREVIEW_SIZE);
		} catch (Exception e) {
			// The failure goes to the event bus for the front screen to show, and the dialog
			// closes without a listener call.
			EventBus.getDefault().post(new ErrorEvent(e));
			dismiss();
			return;
		}
		final Bitmap[] thumbs = new Bitmap[EFFECTS.length];
		for (int i = 0; i < EFFECTS.length; i++) {
			// For NONE, applyEffect returns photo itself, so thumbs[0] and the preview may share
			// one bitmap.
			thumbs[i] = EffectApplier.applyEffect(photo, EFFECTS[i]);
		}
		final ImageView preview = (ImageView) findViewById(ResourceIds.Id.ImgPreview);
		preview.setImageBitmap(EffectApplier.applyEffect(photo, selected));

		final int thumbWidth = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.effect_thumb_width);
		final int thumbHeight = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.effect_thumb_height);
		HorizontalListView list = (HorizontalListView) findViewById(ResourceIds.Id.EffectList);
		list.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return EFFECTS.length;
			}

			@Override
			public Object getItem(int position) {
				return EFFECTS[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View view, ViewGroup parent) {
				ImageView image = view != null ? (ImageView) view : new ImageView(getContext());
				image.setLayoutParams(new Gallery.LayoutParams(thumbWidth, thumbHeight));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setImageBitmap(thumbs[position]);
				return image;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selected = EFFECTS[position];
				preview.setImageBitmap(thumbs[position]);
			}
		});

		findViewById(ResourceIds.Id.BtnOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The listener receives the shared instance from EFFECTS, or the one passed in, so
				// changing its fields changes that choice for every later dialog.
				listener.onEffectSelected(selected);
			}
		});
		findViewById(ResourceIds.Id.BtnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
