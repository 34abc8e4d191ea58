/*
 * Singleton whose push forwards method, url and pic unchanged to UMShareAPI.shareToWeixin, with
 * JniService.activity as the host, so that activity must already be set.
 */
package com.elvario.service;

import com.umeng.socialize.UMShareAPI;

/**
 * Hands the game's shares to WeChat through the share SDK; WXEntryActivity gets the answer.
 */
public class ShareService {

	private static ShareService instance = null;

	public static ShareService getInstance() {
		if(instance == null){
			instance = new ShareService();
		}
		return instance;
	}

	public void push(String method, String url, String pic) {
		UMShareAPI.shareToWeixin(JniService.activity, method, url, pic);
	}
}
