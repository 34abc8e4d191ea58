package com.elvario.service;

import com.duoku.platform.single.callback.IDKSDKCallBack;

/**
 * DKPlatform callback whose response handling runs in native code.
 */
class ChannelService$1 implements IDKSDKCallBack{
	final ChannelService service;
	ChannelService$1(ChannelService service){
		this.service = service;
	}
	@Override
	public native void onResponse(String paramString);
}
