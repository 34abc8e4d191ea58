// Stand-in for the native helper library (not part of these sources): keeps the base context it is given.
package com.excelliance.kxqp.nat;

import android.content.Context;

public class NativeHelper {
	public static Context baseContext;

	public static void onAttachBaseContext(Context base) {
		baseContext = base;
	}
}
