/*
 * JavaScript is enabled before the page loads, so the page's scripts run. The WebView is built in
 * code and is the activity's only view.
 */
package com.elvario.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.elvario.service.PropertyService;

/**
 * Shows the web game page whose address is the setting webGameUrl.
 */
public class WebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		webView.loadUrl(PropertyService.getInstance().getPropertie("webGameUrl"));
	}
}
