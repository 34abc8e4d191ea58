package com.elvario.service;

import com.duoku.platform.single.callback.IDKSDKCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DKPlatform payment callback: state_code 1001 is paid, any other code or an unparsable answer
 * failed; the game hears it on the GL thread.
 */
class ChannelService$1 implements IDKSDKCallBack{
	final ChannelService service;
	ChannelService$1(ChannelService service){
		this.service = service;
	}
	@Override
	public void onResponse(String paramString) {
		Runnable result;
		try {
			int code = new JSONObject(paramString).getInt("state_code");
			result = code == 1001 ? new ChannelService$1$1(this) : new ChannelService$1$2(this);
		} catch (JSONException e) {
			result = new ChannelService$1$3(this);
		}
		JniService.activity.runOnGLThread(result);
	}
}
