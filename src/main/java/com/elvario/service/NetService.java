/*
 * get is the shared blocking fetch: it sets 10-second connect and read timeouts, accepts only 2xx,
 * and reads the whole body as UTF-8. httpUrl and onlineHBConfig each run get on a new thread and
 * hand a non-null body to the game, so a failed fetch never reaches the game. AdManager calls get
 * directly from its own worker thread.
 */
package com.elvario.service;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GETs off the UI thread; the answer's body goes to the game.
 */
public class NetService {

	private static NetService instance = null;

	public static NetService getInstance() {
		if(instance == null){
			instance = new NetService();
		}
		return instance;
	}

	public static void httpUrl(final String httpUrl) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = get(httpUrl);
				if (body != null)
					JniService.httpResponseMsg(body);
			}
		}).start();
	}

	public void onlineHBConfig() {
		final String url = PropertyService.getInstance().getPropertie("onlineConfigUrl");
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = get(url);
				if (body != null)
					JniService.sendOnlineConfigJNI(body);
			}
		}).start();
	}

	/**
	 * The body of a 2xx answer, or null (logged) for any other status or a failed connection.
	 */
	public static String get(String httpUrl) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(httpUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			int status = conn.getResponseCode();
			// Integer division groups statuses by hundreds: 204 gives 2 and passes, while 302 and
			// 404 give 3 and 4 and return null.
			if (status / 100 != 2) {
				Log.e("NetService", httpUrl + " answered " + status);
				return null;
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;)
					out.write(buffer, 0, n);
				return out.toString("UTF-8");
			}
		} catch (Exception e) {
			Log.e("NetService", httpUrl + " failed", e);
			return null;
		}
	}
}
