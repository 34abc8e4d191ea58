/*
 * Application entry that runs before any activity: it records the SIM operator type for
 * ChannelService and initialises MSDKService, so both are ready by the time AppActivity builds
 * channels.
 */
package com.elvario.Zombie;

import android.content.Context;

import com.excelliance.kxqp.nat.NativeHelper;
import com.elvario.service.ChannelService;
import com.elvario.service.MSDKService;
import com.unicom.shield.UnicomApplicationWrapper;

public class MyApplication extends UnicomApplicationWrapper{
	@Override
	public void onCreate() {
		super.onCreate();
		ChannelService.getInstance().initWithOnApplication(this);
		MSDKService.getInstance().initWithApplication(this);
	}
	
	@Override
    protected void attachBaseContext(Context base) {
        NativeHelper.onAttachBaseContext(base);
        super.attachBaseContext(base);
    }  
}
