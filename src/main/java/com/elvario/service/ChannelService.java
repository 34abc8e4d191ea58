/*
 * Singleton that owns the list of billing channels and routes game requests to them. MyApplication
 * first stores the SIM operator type. AppActivity then calls init to register the configured
 * channel and initWithActive to hand it the activity and create the shared progress dialog.
 * Payments, exit and more-games go only to the first channel, lifecycle events go to every
 * channel, and product ids above 13 go to the DK pay centre.
 */
package com.elvario.service;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.duoku.platform.single.DKPlatform;
import com.elvario.channel.Channel;
import com.ta.utdid2.device.TelephonyUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ChannelService {

	private static ChannelService instance = null;
	
	private static String deviceId;
	private static String city;
	private static String payChangeServer=null;
	private static String gameId;
	private static String[] woInfo = null;
	/**
	 * Defaults to 1 until initWithOnApplication replaces it; it is copied into every Channel that
	 * getChannelByType builds.
	 */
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
	 * Copy-on-write, so the lifecycle loops iterate a snapshot and never fail if a channel is
	 * added meanwhile.
	 */
	private List<Channel> channels = new CopyOnWriteArrayList<Channel>(); 
	
	public static String selfchannelcode;
	
	private int type = -1;
	
	
	public static Channel channelJD;
	public static Channel channelLT;
	public static Channel channelMM;
	
	public static ChannelService getInstance() {
		// Lazily created on first use; all callers share this one instance.
		if(instance == null){
			instance = new ChannelService();
		}
		return instance;
	}
	
	/**
	 * Sets the device id and registers the billing plug-in that the setting channelClassName names.
	 */
	public void init(Context context) {
		setDeviceId(getMyDeviceId(context));
		// Appends one channel per call; only the first entry gets pay, exit and more calls.
		channels.add(getChannelByType(PropertyService.getInstance().getPropertie("channelClassName")));
	}
	
	
	public void sendMM() {
	}
	public void initWithActive(Cocos2dxActivity activity) {
		// The dialog is built once and reused; showProgressDialog requires this call to have run
		// first.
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
		mobileType = getMobileType(application);
	}

	void onPay(int id) {
		// Ids up to 13 go to MSDK when msdk_type is 2 or 3, and otherwise to the first channel.
		// Larger ids map to DK products starting at 0, e.g. id 15 pays dkProduct.1.
		if(id<=13){
			if("2".equals(JniService.msdk_type)||"3".equals(JniService.msdk_type)){
				MSDKService.getInstance().msdk_pay(id);
			}else{
				if (!(this.channels.isEmpty()))
					this.channels.get(0).onPay(id);
			}
		}else{
			DKchannalPay(id-14);
		}
	}

	public void onPause() {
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
		if (progressDialog.isShowing()) {
			return;
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if ((progressDialog == null) || (!(progressDialog.isShowing())))
			return;
		progressDialog.dismiss();
	}

	public int getMobileType() {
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

	
	public static String getMyDeviceId(Context context) {
		return TelephonyUtils.getDeviceId(context);
	}

	/**
	 * 1 for China Mobile, 2 for China Unicom, 3 for China Telecom, 0 for any other SIM operator.
	 */
	public static int getMobileType(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		if (operator == null)
			return 0;
		switch (operator) {
		case "46000": case "46002": case "46004": case "46007": case "46008":
			return 1;
		case "46001": case "46006": case "46009":
			return 2;
		case "46003": case "46005": case "46011":
			return 3;
		default:
			return 0;
		}
	}

	public native String getCity();

	public native void changeCharging();

	/**
	 * Pays for the DK product at index; the setting dkProduct.index holds its id, price and title.
	 */
	private void DKchannalPay(int index) {
		// The setting must hold at least three comma-separated fields.
		String[] product = PropertyService.getInstance().getPropertie("dkProduct." + index).split(",");
		DKPlatform.getInstance().invokePayCenterActivity(JniService.activity, product[0], product[1], product[2], new DKPayCallBack(this));
	}
	
	public native void chooseChannel(int index);
	
	public static Channel getChannelByType(String classname) {
		// Uses JniService.activity, so AppActivity must set it before init; the class name doubles
		// as the channel name, and dir is 0.
		Channel channel = new Channel(classname, 0, classname, JniService.activity);
		channel.setMobileType(mobileType);
		return channel;
	}
	
	public void buyFailCallBack(int id){
		
	}
}
