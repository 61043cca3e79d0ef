/*
 * Shows the image file whose path comes in the "IMAGE_DATA" extra through a file Uri. Share sends
 * that Uri as a JPEG stream through the system chooser; Home restarts the app's launch screen and
 * closes this one.
 */
package com.nd.photoframes.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.nd.photoframes.R;

import java.io.File;

/**
 * Shows the saved image named by the extra "IMAGE_DATA", with Share and Home.
 */
public class BaseResultActivity extends BaseActivity {

	protected String albumName;

	private Uri imageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_result);
		onLoadStart();

		// The extra must be present: a null path makes the File constructor throw.
		imageUri = Uri.fromFile(new File(getIntent().getStringExtra("IMAGE_DATA")));
		((ImageView) findViewById(R.id.ResultImage)).setImageURI(imageUri);

		findViewById(R.id.BtnShare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				share.putExtra(Intent.EXTRA_STREAM, imageUri);
				startActivity(Intent.createChooser(share, getString(R.string.button_share)));
			}
		});
		findViewById(R.id.BtnHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent home = getPackageManager().getLaunchIntentForPackage(getPackageName());
				// CLEAR_TOP closes the screens above an existing launch screen instead of stacking
				// a new one.
				home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(home);
				finish();
			}
		});
		onLoadEnd();
	}

	@Override
	public void onMessage(Message msg) {
	}
}
