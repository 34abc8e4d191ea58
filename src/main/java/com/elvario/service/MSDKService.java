/*
 * Singleton that holds the Application given by initWithApplication and uses it for each msdk_pay
 * call, so initialization must come first. The billing result arrives in a listener on the SDK's
 * side. It is then reposted to the GL thread, where it becomes paySuccess or payFail.
 */
package com.elvario.service;

import android.app.Application;

import com.msdk.billing.MSDKBilling;

/**
 * Pays for items through the MSDK billing SDK and reports the result to the game on the GL thread.
 */
public class MSDKService {

	private static MSDKService instance = null;
	private Application application;

	public static MSDKService getInstance() {
		if(instance == null){
			instance = new MSDKService();
		}
		return instance;
	}

	public void initWithApplication(Application application) {
		this.application = application;
	}

	public void msdk_pay(int id) {
		MSDKBilling.pay(application, id, new MSDKBilling.PayListener() {
			@Override
			public void onResult(int id, final boolean paid) {
				JniService.activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						if (paid) JniService.paySuccess(); else JniService.payFail();
					}
				});
			}
		});
	}
}
