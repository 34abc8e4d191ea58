/*
 * Callback pair that InterstitialAd uses to report each load: either success, or failure with an
 * error code.
 */
package com.dalsanex.sdk;

/**
 * Told by InterstitialAd whether an ad loaded.
 */
public interface AdListener {
	void onAdLoaded();

	void onAdFailedToLoad(int errorCode);
}
