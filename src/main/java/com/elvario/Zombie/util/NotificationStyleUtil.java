/*
 * Registers three custom JPush notification styles under builder ids 1, 2 and 3. Each style is
 * bound to its own layout but shares the same icon drawable and view ids. AppActivity calls
 * initCustomStyle once at startup, and a pushed notification then selects a style by its builder
 * id.
 */
package com.elvario.Zombie.util;

import android.app.Activity;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.elvario.ZombieTerminator.bd.R;

public class NotificationStyleUtil {
	
	/**
     * 初始化自定义通知栏样式
     */
	public static void initCustomStyle(Activity activity){
		setCustomStyle01(activity);
		setCustomStyle02(activity);
		setCustomStyle03(activity);
	}
	
	private static void setCustomStyle01(Activity activity) {
		// Each layout must contain views with these three ids; the title id comes from the Umeng
		// social library's resource class rather than the app's own.
		CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
				activity,
				R.layout.customer_notitfication_layout,//指定定义的layout文件
				R.id.icon, //指定layout文件中显示通知图标的 View 控件ID
				com.umeng_social_sdk_res_lib.R.id.title, //指定layout文件中显示通知标题的 View 控件ID
				R.id.text //指定layout文件中显示通知内容的 View 控件ID
				);
		
		builder.statusBarDrawable = R.drawable.icon_push;
		builder.layoutIconDrawable = R.drawable.icon_push;//这里和上面一样，表示第三方应用自己的通知图标
		
		// Id 1 is the builder id a push must name to get this layout; the other two styles use 2
		// and 3.
		JPushInterface.setPushNotificationBuilder(1, builder);
	}
	private static  void setCustomStyle02(Activity activity) {
		CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
				activity,
				R.layout.customer_notitfication_layout02,//指定定义的layout文件
				R.id.icon, //指定layout文件中显示通知图标的 View 控件ID
				com.umeng_social_sdk_res_lib.R.id.title, //指定layout文件中显示通知标题的 View 控件ID
				R.id.text //指定layout文件中显示通知内容的 View 控件ID
				);
		
		builder.statusBarDrawable = R.drawable.icon_push;
		builder.layoutIconDrawable = R.drawable.icon_push;//这里和上面一样，表示第三方应用自己的通知图标
		
		JPushInterface.setPushNotificationBuilder(2, builder);
	}
	private static void setCustomStyle03(Activity activity) {
		CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
				activity,
				R.layout.customer_notitfication_layout03,//指定定义的layout文件
				R.id.icon, //指定layout文件中显示通知图标的 View 控件ID
				com.umeng_social_sdk_res_lib.R.id.title, //指定layout文件中显示通知标题的 View 控件ID
				R.id.text //指定layout文件中显示通知内容的 View 控件ID
				);
		
		builder.statusBarDrawable = R.drawable.icon_push;
		builder.layoutIconDrawable = R.drawable.icon_push;//这里和上面一样，表示第三方应用自己的通知图标
		
		JPushInterface.setPushNotificationBuilder(3, builder);
	}
}
