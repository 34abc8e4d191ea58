/*
 * One-line pass-through; callers build the whole tag set, such as channelId_1001 and rmblevel_3.
 */
package com.elvario.Zombie.util;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets the device's push tags with JPush.
 */
public class TagAndAlisaUtil {

	public static void setTags(Context context, Set<String> tags) {
		JPushInterface.setTags(context, tags);
	}
}
