// Stand-in for the billing SDK behind MSDKService (not part of these sources): answers unpaid
// unless a test sets paid.
package com.msdk.billing;

import android.content.Context;

public class MSDKBilling {
	public interface PayListener {
		void onResult(int id, boolean paid);
	}

	public static boolean paid = false;

	public static void pay(Context context, int id, PayListener listener) {
		listener.onResult(id, paid);
	}
}
