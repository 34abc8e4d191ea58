// Stand-in for Umeng's WeChat callback activity: turns WeChat's launch (extra "errCode") into onResp.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseResp resp = new BaseResp();
		resp.errCode = getIntent().getIntExtra("errCode", BaseResp.ErrCode.ERR_OK);
		onResp(resp);
	}

	public void onResp(BaseResp resp) {
	}
}
