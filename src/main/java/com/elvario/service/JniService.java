/*
 * Static bridge between the Cocos2d-x native code and Android: native code calls the static Java
 * methods, and the native methods push results back. Calls that touch Android UI or platform
 * services are posted to the UI thread with runOnUiThread, while callbacks into native code are
 * posted to the game's GL thread with runOnGLThread. Most methods use the static activity field
 * set in AppActivity.onCreate, so they must not run before it is assigned.
 */
package com.elvario.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elvario.Zombie.AppActivity;
import com.elvario.Zombie.util.PhoneInfoUtil;
import com.elvario.Zombie.util.TagAndAlisaUtil;
import com.elvario.Zombie.util.UrlUtils;
import com.elvario.webview.WebActivity;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;

public class JniService {

	public static Cocos2dxActivity activity = null;
    /**
     * A positive value is consumed by AppActivity.onResume, which passes it to setPushGift and
     * resets it to 0.
     */
    public static int pushGiftId = 0;

    public static ProgressDialog pDialog = null;

    /**
     * Created when the class loads, so it binds to the looper of the thread that first touches
     * JniService; sendMessage posts ids to it.
     */
    public static Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    //网页游戏直接跳转
    public static void onActivity(final int id) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(activity, WebActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    public static void share(final int id, final String method, final String url, final String pic) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ShareService.getInstance().push(method, url, pic);

            }
        });
    }

    public static void pushSuccess() {
        // Runs shareSuccess on the GL thread so that native game code is entered from its own
        // thread; WXEntryActivity calls this after a successful WeChat share.
        activity.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                JniService.shareSuccess();
            }
        });
    }

    public static native void shareFail();

    public static void upDateUM() {
    }

    public static native String signData(Context context);

    public static void moreGame() {
        ChannelService.getInstance().onMore();
    }

    public static void playVideo() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    // 退出游戏
    public static void exitGame() {
        // Exit goes through the first billing channel, which either lets the plug-in exit or shows
        // the DK exit flow.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ChannelService.getInstance().onExit();
            }
        });
    }

    public static void onEvent(final int id) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
        		// The numeric event id is sent as its decimal string, e.g. 12 becomes "12".
        		UMGameAgent.onEvent(activity, id+""); 
            }
        });

    }
    //友盟 整数参数
    public static void onEvent(final int id, final String cc, final int dd) { 
    	// Only posts when cc is not the empty string; the event then carries cc mapped to dd as
    	// text, e.g. id 7, cc "lv", dd 3 gives event "7" with {lv=3}.
    	if(!"".equals(cc)){
	        activity.runOnUiThread(new Runnable() {
	
	            @Override
	            public void run() {
	            	HashMap<String,String> map = new HashMap<String, String>();
	            	map.put(cc, ""+dd); 
	        		UMGameAgent.onEvent(activity, id+"",map);
	            }
	        });
    	}
        
    }

    public static void httpUrl(final String httpUrl) {

        NetService.httpUrl(httpUrl);
    }


    public static native void payFail();

    public static native void paySuccess();

    // 充值处理
    public static void toPay(final int id) {
        // Routed on the UI thread; ChannelService.onPay decides from id between MSDK, the first
        // channel and a DK product.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ChannelService.getInstance().onPay(id);
            }
        });
    }

    public static native void sendOnlineConfig(String str);

    public static void customerDial() {
        // Read on the calling thread; the UI runnable skips the call when the setting is null or
        // empty. ACTION_CALL dials directly rather than opening the dialer.
        final String phone_number = PropertyService.getInstance().getPropertie("customerNumber");
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (phone_number != null && !phone_number.equals("")) {
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone_number));
                    activity.startActivity(intent);
                }
            }
        });
    }
    
    public static void setPushTag(String rlv){
    	// Builds two tags, channelId_ plus the channelId setting and rmblevel_ plus rlv, e.g. rlv
    	// "3" gives rmblevel_3.
    	Set<String> set = new HashSet<String>();
    	set.add("channelId_"+PropertyService.getInstance().getPropertie("channelId"));
    	set.add("rmblevel_"+rlv);
    	TagAndAlisaUtil.setTags(activity, set);
    }
    
  public static void downGameURL(){
  	String gameServiceUrl = PropertyService.getInstance().getPropertie("gameServiceUrl");
  	// The path is appended straight to gameServiceUrl, so that setting must end with a slash.
  	UrlUtils.LoadUrl(activity, gameServiceUrl+"assign/toAssignPage.action?channelId="+PropertyService.getInstance().getPropertie("channelId"));
	}
  
  // 字符参数
  public static void onEventNew(final int eventId, final String gameEventId) {
      activity.runOnUiThread(new Runnable() {

          @Override
          public void run() {
         		// gameEventId is not sent; only the numeric event id is.
         		UMGameAgent.onEvent(activity, eventId+"");          
          }
      });

  }

  // 字符+整数参数
  public static void onEventNewValue(final int eventId, final int value, final String gameEventId) {
      activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
			HashMap<String,String> map = new HashMap<String, String>();
			map.put(gameEventId, ""+value); 
			UMGameAgent.onEvent(activity, eventId+"",map);
          }
      });
  }
  
    public static void sendMessage(final int id){
    	activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				myHandler.sendEmptyMessage(id);
			}
		});
    }
    
	public static void showBanner() {
		activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				AppActivity.getContext().getSharedPreferences("GPS", Context.MODE_PRIVATE);
				PhoneInfoUtil.IsHaveInternet(activity);
			}});
		return;
	}

	

	 public static void requestOnlineConfig(){
		Log.e("JniService","requestOnlineConfig");
		NetService.getInstance().onlineHBConfig();

	}

    public static void sendOnlineConfigJNI(final String value) {
        // The online-config string is handed to native code on the GL thread, the thread that
        // native callbacks expect.
        activity.runOnGLThread(new Runnable() {

            @Override
            public void run() {
				Log.e("VALUE","value:"+value);
                JniService.sendOnlineConfig(value);
            }
        });
    }
    
    public static native void getTestValue();
    
    public static native void resumeSound();
    
    public static native void setSound(boolean music,boolean effects);
    
    public static native int getUMengVersion();
    
    public static native void updateNavicat(String Navicat,int id);
    
    public static native void downloadFinished(int index);
    
    public static native void httpResponseMsg(String str);

    public static native void shareSuccess();
    
    public static String msdk_type;

	public static native void setPushGift(int id);

	public static native void setTest(int id);
}
