/*
 * Reflection bridge from ChannelService to a billing plug-in: each hook packs its arguments and
 * hands them to load, which calls the plug-in's static method of the same name. Errors in load are
 * printed and give null, so hooks never report failure. Exit instead branches on the Migu_only
 * setting between the plug-in and the DK platform.
 */
package com.elvario.channel;

import android.annotation.SuppressLint;
import android.app.Application;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.elvario.service.JniService;
import com.elvario.service.PropertyService;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Forwards lifecycle and payment hooks to the billing plug-in class cName through load, passing the
 * hook name and its arguments.
 */
public class Channel {
	protected int mobileType;
	protected Cocos2dxActivity activity;
	private int dir;
	private String cName;
	private final String APP_JAR="raw";
	private String name;
	
	/**
	 * The class is initialised through the activity's class loader and the method is invoked with
	 * a null receiver, so plug-in hooks must be static. Parameter types come from getParamTypes;
	 * null types mean a zero-argument lookup.
	 */
	@SuppressLint("NewApi")
	public Object load(String className,String methodName,Object[] parameter){
		try {
			Class<?> cla = Class.forName(className, true, activity.getClassLoader());
			return cla.getDeclaredMethod(methodName, getParamTypes(cla, methodName)).invoke(null, parameter);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	public Channel(String cName,int dir,String name,Cocos2dxActivity activity){
		this.cName=cName;
		this.activity=activity;
		this.dir=dir;
		this.name=name;
	}
	public boolean initWithOnApplication(Application application){
		
		return false;
	}
	
	public void onPay(int id){
		Object[] parameter={id,activity};
		load(cName,"onPay",parameter);
	}
	
	public boolean initWithActivity(Cocos2dxActivity activity){
		this.activity=activity;
		Object[] parameter={activity};
		load(cName,"initWithActivity",parameter);
		return true;
	}
	
	public void onPause(){
		Object[] parameter={activity};
		load(cName,"onPause",parameter);
	}
	
	public void onResume(){
		Object[] parameter={activity};
		load(cName,"onResume",parameter);
	}
	
	public void onExit(){
		// A Migu_only value ending in 1 lets the plug-in handle exit; anything else shows the DK
		// exit flow.
		if(PropertyService.getInstance().getPropertie("Migu_only").endsWith("1")){
			Object[] parameter={activity};
			load(cName,"onExit",parameter);
		}else{
			IDKSDKCallBack exitcallback = new IDKSDKCallBack(){
				@Override
				public void onResponse(String paramString) {
					// After the DK exit response, the activity is finished and the process is
					// killed, so no background work survives.
					activity.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			};
			DKPlatform.getInstance().bdgameExit(JniService.activity, exitcallback);
		}
	}
	
	public void onMore(){
		Object[] parameter={activity};
		load(cName,"onMore",parameter);
	}
	
	public int getMobileType(){
		return mobileType;
	}
	public void setMobileType(int mobileType) {
		this.mobileType = mobileType;
	}
	
	/**
	 * Copies until read returns -1, then closes both streams, also when the copy fails. Exceptions
	 * are printed and swallowed, so the caller is never told about a failed copy.
	 */
	public void copyFile(InputStream inStream, FileOutputStream fs)
	{
		try (inStream; fs)
		{
			int bytesum = 0;
			int byteread = 0;
			byte[] buffer = new byte[1444];
			while ((byteread = inStream.read(buffer)) != -1)
			{
				bytesum += byteread; // 字节数 文件大小
				fs.write(buffer, 0, byteread);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Scans every declared method and keeps the parameter types of the last one named mName, so
	 * with overloads the last in reflection order wins; the result is null when none matches.
	 */
	public Class[] getParamTypes(Class cla, String mName) {    
        Class[] cs = null;    
        Method[] mtd = cla.getDeclaredMethods();    
        for (int i = 0; i < mtd.length; i++) {    
            if (!mtd[i].getName().equals(mName)) {    
                continue;    
            }    
            cs = mtd[i].getParameterTypes();    
        }    
        return cs;   
    }   
}
