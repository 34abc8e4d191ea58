// Stand-in for Umeng's share SDK and WeChat behind it (neither is available here): keeps the share
// and answers as WeChat does, by starting the app's wxapi.WXEntryActivity with the result code.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class UMShareAPI {
	public static String lastShare;

	public static void shareToWeixin(Activity activity, String text, String url, String pic) {
		lastShare = text + " " + url + " " + pic;
		Intent intent = new Intent();
		intent.setClassName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity");
		intent.putExtra("errCode", BaseResp.ErrCode.ERR_OK);
		activity.startActivity(intent);
	}
}
