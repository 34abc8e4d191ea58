package com.elvario.service;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import com.elvario.channel.Channel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Lazily created shared instance that holds the payment channels and the shared progress dialog.
 */
public class ChannelService {

	private static ChannelService instance = null;
	
	private static String deviceId;
	private static String city;
	private static String payChangeServer=null;
	private static String gameId;
	private static String[] woInfo = null;
	private static int mobileType = 1;
	public static Channel channelDX;
	
	private static int connectCount=0;
	//渠道
	private static String channelId;
	private static String appId;
	private static String verson;
	private static String imei;
	
	private static int defaultChannel =0;
	private static int mmBuyFail=0;
	private static int jdBuyFail=0;
	private static int maxArrayLength = 0;

	public static ProgressDialog progressDialog;
	/**
	 * Copy-on-write: a loop iterates over a snapshot, so channels added during the loop are not
	 * visited.
	 */
	private List<Channel> channels = new CopyOnWriteArrayList<Channel>(); 
	
	public static String selfchannelcode;
	
	private int type = -1;
	
	
	public static Channel channelJD;
	public static Channel channelLT;
	public static Channel channelMM;
	
	public static ChannelService getInstance() {
		if(instance == null){
			instance = new ChannelService();
		}
		return instance;
	}
	
	public native void init(Context context);
	
	
	public void sendMM() {
	}
	/**
	 * The dialog is created only once, the first time this is called. Later calls keep the first
	 * activity's dialog.
	 */
	public void initWithActive(Cocos2dxActivity activity) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage("请稍候.....");
		}
		for (Channel channel : this.channels) {
			channel.initWithActivity(activity);
		}
	}

	public void initWithOnApplication(Application application) {
		// Calls a native method, so the megjb library must already be loaded; MyApplication loads
		// it before this call.
		mobileType = getMobileType(application);

		System.loadLibrary("megjb");
	}

	void onPay(int id) {
		// Ids 0 to 13 go to MSDK when msdk_type is "2" or "3", otherwise to the first channel.
		// Larger ids are shifted down by 14, so id 14 becomes DK index 0 and id 20 becomes index
		// 6.
		if(id<=13){
			if("2".equals(JniService.msdk_type)||"3".equals(JniService.msdk_type)){
				MSDKService.getInstance().msdk_pay(id);
			}else{
				// Nothing happens if no channel is registered.
				if (!(this.channels.isEmpty()))
					this.channels.get(0).onPay(id);
			}
		}else{
			DKchannalPay(id-14);
		}
	}

	public void onPause() {
		// Lifecycle hooks go to every channel, while pay, exit and more go only to the first.
		for (Channel channel : this.channels)
			channel.onPause();
	}

	public void onResume() {
		for (Channel channel : this.channels)
			channel.onResume();
	}

	public void onExit() {
		if (!(this.channels.isEmpty()))
			this.channels.get(0).onExit();
	}
	public void onMore() {
		if (!(this.channels.isEmpty()))
			this.channels.get(0).onMore();
	}

	public void showProgressDialog() {
		// Requires initWithActive to have run first, because progressDialog is still null until
		// then.
		if (progressDialog.isShowing()) {
			return;
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		// Safe to call before the dialog exists or when it is already hidden.
		if ((progressDialog == null) || (!(progressDialog.isShowing())))
			return;
		progressDialog.dismiss();
	}

	public int getMobileType() {
		// Returns 0 when no channel is registered. This is the first channel's value, not the
		// static mobileType.
		if (!(this.channels.isEmpty())) {
			return this.channels.get(0).getMobileType();
		}
		return 0;
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static void setDeviceId(String deviceId) {
		ChannelService.deviceId = deviceId;
	}

	
	public static native String getMyDeviceId(Context context);

	public static native int getMobileType(Context context);

	public native String getCity();

	public native void changeCharging();

	private native void DKchannalPay(int index);
	
	public native void chooseChannel(int index);
	
	public static native Channel getChannelByType(String classname);
	
	public void buyFailCallBack(int id){
		
	}
}
