/*
 * Builds the request address on the caller's thread, then fetches and parses the answer on a new
 * thread. The result is posted to the main looper, so the listener runs on the UI thread.
 * requestAd also stores the application context in a static field, which markShown later uses to
 * write the shown mark, so markShown relies on an earlier requestAd.
 */
package com.dalsanex.sdk.internal;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dalsanex.sdk.utils.DeviceUtils;
import com.dalsanex.sdk.utils.JsonUtils;
import com.dalsanex.sdk.utils.PreferenceCache;
import com.dalsanex.sdk.utils.TimeUtils;
import com.elvario.service.NetService;
import com.elvario.service.PropertyService;

import org.json.JSONObject;

/**
 * Asks the ad server (the setting adServerUrl) for an ad with the device's facts. The answer
 * {"code":0,"id":..,"title":..,"image":..,"url":..} is an ad; another code is the error code, and
 * no answer is -1.
 */
public class AdManager {
	public static final int ERROR_NO_ANSWER = -1;

	private static AdManager instance = null;
	private static Context context;

	public static AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void requestAd(Activity activity, int type, final AdLoadListener listener) {
		context = activity.getApplicationContext();
		AdDisplay.Size size = DeviceUtils.getScreenSize(activity);
		final String url = Uri.parse(PropertyService.getInstance().getPropertie("adServerUrl")).buildUpon()
				.appendQueryParameter("type", "" + type)
				.appendQueryParameter("imei", DeviceUtils.getImei(activity))
				.appendQueryParameter("imsi", DeviceUtils.getImsi(activity))
				.appendQueryParameter("androidId", DeviceUtils.getAndroidId(activity))
				.appendQueryParameter("mac", DeviceUtils.getMacAddress(activity))
				.appendQueryParameter("package", DeviceUtils.getAppPackageName(activity))
				.appendQueryParameter("model", DeviceUtils.getModel())
				.appendQueryParameter("manufacturer", DeviceUtils.getManufacturer())
				.appendQueryParameter("sdk", DeviceUtils.getSdkVersion())
				.appendQueryParameter("width", "" + size.width)
				.appendQueryParameter("height", "" + size.height)
				.build().toString();
		new Thread(new Runnable() {
			@Override
			public void run() {
				AdInfo info = null;
				// Starts as -1, so a null body, an unparsable answer or an answer without code all
				// end as failure -1.
				int code = ERROR_NO_ANSWER;
				String body = NetService.get(url);
				if (body != null) try {
					JSONObject answer = new JSONObject(body);
					code = JsonUtils.getInt(answer, "code", ERROR_NO_ANSWER);
					// Only code 0 builds an AdInfo. Any other code leaves info null and is passed
					// on as the error code; for example, an answer with code 3 is reported as
					// failure 3.
					if (code == 0) {
						info = new AdInfo();
						info.id = JsonUtils.getString(answer, "id");
						info.title = JsonUtils.getString(answer, "title");
						info.imageUrl = JsonUtils.getString(answer, "image");
						info.clickUrl = JsonUtils.getString(answer, "url");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Final copies are needed so the anonymous Runnable can capture them.
				final AdInfo adInfo = info;
				final int errorCode = code;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						listener.onAdPapared(adInfo != null, adInfo, errorCode);
					}
				});
			}
		}).start();
	}

	/**
	 * Records when the ad was shown, until the end of today.
	 */
	public static void markShown(AdInfo adInfo) {
		// The key is shown_ plus the ad id, for example shown_a7 for id a7.
		PreferenceCache.put(context, "shown_" + adInfo.id, TimeUtils.getCurrentDateTime());
	}
}
