/*
 * One-line helper: the address is parsed as a Uri and handed to whatever activity handles
 * ACTION_VIEW.
 */
package com.elvario.Zombie.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an address in the browser.
 */
public class UrlUtils {

	public static void LoadUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
