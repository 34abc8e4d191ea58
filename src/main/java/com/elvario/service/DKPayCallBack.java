/*
 * Turns the payment SDK's JSON answer into one of two Runnables and runs it on the game's GL
 * thread through JniService.activity.
 */
package com.elvario.service;

import com.duoku.platform.single.callback.IDKSDKCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DKPlatform payment callback: state_code 1001 is paid, any other code or an unparsable answer
 * failed; the game hears it on the GL thread.
 */
class DKPayCallBack implements IDKSDKCallBack{
	final ChannelService service;
	DKPayCallBack(ChannelService service){
		this.service = service;
	}
	@Override
	public void onResponse(String paramString) {
		Runnable result;
		try {
			int code = new JSONObject(paramString).getInt("state_code");
			// For example, state_code 1001 gives PaySuccessTask, while a missing state_code throws
			// JSONException and counts as a failure.
			result = code == 1001 ? new PaySuccessTask(this) : new PayFailTask(this);
		} catch (JSONException e) {
			result = new PayFailTask(this);
		}
		JniService.activity.runOnGLThread(result);
	}
}
