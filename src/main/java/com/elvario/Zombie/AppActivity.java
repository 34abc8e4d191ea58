/*
 * Hosts the Cocos2d-x game and starts its platform services. onCreate publishes this activity
 * through static fields for JniService and ChannelService, registers and initialises billing
 * channels, installs push notification styles and starts the DK platform, whose init callback then
 * starts the ad layer. Resume and pause forward to push, analytics, the billing channels and DK
 * statistics, and resume also hands any pending push gift to native code.
 */
package com.elvario.Zombie;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jpush.android.api.JPushInterface;

import com.dalsanex.sdk.InterstitialAd;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.elvario.Zombie.util.NotificationStyleUtil;
import com.elvario.service.ChannelService;
import com.elvario.service.JniService;
import com.elvario.service.PropertyService;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity{
	
	public static AppActivity activity=null;
	public static InterstitialAd mInterstitialAd;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static references are set before ChannelService.init, because getChannelByType
		// builds each Channel with JniService.activity.
		activity = this;
		JniService.activity = this;
		JniService.msdk_type = PropertyService.getInstance().getPropertie("msdk_type");
		// init must come first: it fills the channel list that initWithActive then walks.
		ChannelService.getInstance().init(this);
		ChannelService.getInstance().initWithActive(this);
		NotificationStyleUtil.initCustomStyle(this);
		initSDK();
	}

    private FrameLayout layout;
   
    private FrameLayout layout2;

    
    private void initSDK(){
    	IDKSDKCallBack initcompletelistener = new IDKSDKCallBack(){
			@Override
			public void onResponse(String paramString) {
				//初始化完成后再初始化广告
				try{
					JSONObject jsonRes=new JSONObject(paramString);
					int code=jsonRes.getInt("function_code");
					// Ads start only when the DK init response carries function code 5001; any
					// other code leaves them off, and malformed JSON is printed and ignored.
					if (code == 5001) {
						initAds();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		};
    	DKPlatform.getInstance().init(this, true, DKPlatformSettings.SdkMode.SDK_PAY, null, null, initcompletelistener);
    }
    
    private void initAds(){
    	IDKSDKCallBack bdgamecallback = new IDKSDKCallBack(){
			@Override
			public void onResponse(String paramString) {
				Log.d("GameMainActivity", "bggameInit success");
			}
    	};
    	DKPlatform.getInstance().bdgameInit(this, bdgamecallback);
    }
    
	@Override
    public Cocos2dxGLSurfaceView onCreateView()
    {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // Requests RGB 565 colour, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    public void onResume()
    {
        JPushInterface.onResume(this);
        UMGameAgent.onResume(this);
        ChannelService.getInstance().onResume();
        // A positive pushGiftId is handed to native code once and then reset to 0, so the same
        // gift is not delivered again on the next resume.
        if(JniService.pushGiftId>0){
        	JniService.setPushGift(JniService.pushGiftId);
        	JniService.pushGiftId = 0;
        }
        
        DKPlatform.getInstance().resumeBaiduMobileStatistic(this);
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        JPushInterface.onPause(this);
        UMGameAgent.onPause(this);
        ChannelService.getInstance().onPause();
        DKPlatform.getInstance().pauseBaiduMobileStatistic(this);
    }

    private native ViewGroup getView();

}
