/*
 * Loads one interstitial ad through AdManager and shows it in AdActivity. loadAd must come first,
 * because it keeps the activity that show later launches from. AdManager answers through
 * onAdPapared on the UI thread, which stores the ad and tells the listener. show consumes the
 * stored ad, so a second show without a new load does nothing.
 */
package com.dalsanex.sdk;

import android.app.Activity;
import android.content.Intent;

import com.dalsanex.sdk.internal.AdActivity;
import com.dalsanex.sdk.internal.AdInfo;
import com.dalsanex.sdk.internal.AdLoadListener;
import com.dalsanex.sdk.internal.AdManager;

public class InterstitialAd implements AdLoadListener {

	Activity mActivityFrom;
	AdInfo mAdInfo;
	AdListener mAdListener;

	public void loadAd(Activity activity) {

		mActivityFrom = activity;
		// Type 2 is sent to the server as the type query parameter.
		AdManager.getInstance().requestAd(activity, 2, this);
	}

	@Override
	public void onAdPapared(boolean success, AdInfo adInfo,
			int errorCode) {
		// Only a successful load replaces the held ad. A failure keeps any earlier ad, so isLoaded
		// can stay true after onAdFailedToLoad.
		if (success == true)
			mAdInfo = adInfo;

		if (mAdListener != null) {
			if (success == true)
				mAdListener.onAdLoaded();
			else
				mAdListener.onAdFailedToLoad(errorCode);
		}

	}

	public void show() {
		if (mAdInfo != null) {

			AdManager.markShown(mAdInfo);

			Intent intent = new Intent();
			intent.setClass(mActivityFrom, AdActivity.class);
			intent.putExtra(AdActivity.ADINFO_KEY, mAdInfo);
			mActivityFrom.startActivity(intent);

			// Clearing after launch means each loaded ad is shown once. isLoaded stays false until
			// the next successful load.
			mAdInfo = null;
		}
	}

	public boolean isLoaded() {
		return (mAdInfo != null);
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}
}
