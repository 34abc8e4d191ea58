/*
 * Returns the calling process's pid and thread id and resolves the process name by matching that
 * pid against ActivityManager's running-process list.
 */
package com.dalsanex.sdk.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessUtils {
    public static int getPid(){

        return Process.myPid();

    }
    public static int getTid(){

        return Process.myTid();

    }

    /**
     * Scans getRunningAppProcesses for the entry whose pid equals this process's; null when no
     * entry matches.
     */
    public static String getProcessName(Context context){
        int pid = ProcessUtils.getPid();
        ActivityManager pidManager=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> list = pidManager.getRunningAppProcesses();
        for (RunningAppProcessInfo app: list) {
            if (app.pid == ProcessUtils.getPid() ) {
                return app.processName;
            }
        }
        return null;
    }


}
