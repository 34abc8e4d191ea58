/*
 * success is true exactly when adInfo is non-null, and errorCode is then 0.
 */
package com.dalsanex.sdk.internal;

/**
 * AdManager's answer to requestAd, on the UI thread: the ad, or the error code.
 */
public interface AdLoadListener {
	void onAdPapared(boolean success, AdInfo adInfo, int errorCode);
}
