/*
 * Receives WeChat share results, shows a short toast for success, cancel or failure, and then
 * closes itself; only a successful share notifies native code through JniService.pushSuccess.
 */
package com.elvario.ZombieTerminator.bd.wxapi;

import android.widget.Toast;

import com.elvario.service.JniService;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
	
	@Override
	public void onResp(BaseResp resp){
		String result = null;
		
		switch(resp.errCode){
		
		case BaseResp.ErrCode.ERR_OK:
			result = "分享成功";
			JniService.pushSuccess();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "分享取消";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "分享失败";
			break;
		default:
			result = "分享失败";
			break;
		}
		Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		finish();
	}

}
