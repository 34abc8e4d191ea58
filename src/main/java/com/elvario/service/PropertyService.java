/*
 * Loads lazily on the first getPropertie call and keeps the Properties for the life of the
 * process, so Cocos2dxActivity's context must exist by then. A failed load is printed and leaves
 * an empty set. Every key then returns null, and the load is not retried, because properties is
 * already non-null.
 */
package com.elvario.service;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's settings from assets/config.properties, loaded once through the running activity.
 */
public class PropertyService {

	private static PropertyService instance = null;
	private Properties properties = null;

	public static PropertyService getInstance() {
		if(instance == null){
			instance = new PropertyService();
		}
		return instance;
	}

	public String getPropertie(String key) {
		if (properties == null) {
			properties = new Properties();
			try {
				InputStream in = Cocos2dxActivity.getContext().getAssets().open("config.properties");
				properties.load(new InputStreamReader(in, "UTF-8"));
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return properties.getProperty(key);
	}
}
