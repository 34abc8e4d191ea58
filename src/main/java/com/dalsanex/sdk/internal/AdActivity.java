/*
 * Builds a vertical layout in code from the AdInfo passed in the Intent: title, then image, then
 * close button, in that child order. The image's bitmap is fetched on a background thread after
 * the layout is shown, and is then set back on the UI thread. Until then, or if the download
 * fails, the image stays empty.
 */
package com.dalsanex.sdk.internal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows the ad from the ADINFO_KEY extra: its title and image; a tap on the image opens the ad's
 * address in the browser, and the close button finishes.
 */
public class AdActivity extends Activity {
	public static final String ADINFO_KEY = "adinfo";

	private AdInfo adInfo;
	private ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the ADINFO_KEY extra that InterstitialAd.show puts in; the lines below read
		// adInfo's fields without a null check.
		adInfo = (AdInfo) getIntent().getSerializableExtra(ADINFO_KEY);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(adInfo.title);
		layout.addView(title);
		image = new ImageView(this);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.clickUrl)));
			}
		});
		layout.addView(image);
		Button close = new Button(this);
		close.setText("关闭");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(close);
		setContentView(layout);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Any failure here is only printed and leaves the image blank: a bad address,
					// a failed connection or an image that cannot be decoded.
					InputStream in = new URL(adInfo.imageUrl).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// Views may only be touched on the UI thread, so the decoded bitmap is posted
					// back there.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							image.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
