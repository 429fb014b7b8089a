/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the previous
 * one. When a thread dies with an exception, it gathers the app version and Build fields into a
 * map, logs them with the stack trace, waits three seconds and kills the process. The saved
 * handler is called only for a null exception. init must run first so the context is available for
 * reading package info.
 */
package com.garrofen.mocha.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * 系统默认的UncaughtException处理类
	 **/
	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance;
	private Context context;
	private Map<String, String> deviceInfo = new HashMap<String, String>();

	private CrashHandler() {
	}

	/**
	 * 获取CrashHandler实例 ,单例模式
	 */

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public void uncaughtException(Thread thread, Throwable exception) {
		// handleException returns false only for a null exception. A null exception with no saved
		// handler also falls through to the kill path.
		if (!handleException(exception) && defaultHandler != null) {// exception捕获失败的话，就用系统默认进行处理
			defaultHandler.uncaughtException(thread, exception);
		} else {
			try {
				Thread.sleep(3000); // 如果处理了，等待3秒再退出
			} catch (InterruptedException e) {
				LogUtils.e("CrashHandler",e.toString());
			}
			Process.killProcess(Process.myPid());
			System.exit(1);
		}

	}

	private boolean handleException(Throwable exception) {
		if (exception == null) {
			return false;
		}
		// Relies on init having set the context. Collecting and logging both run synchronously on
		// the crashing thread.
		collectDeviceInfo(context);
		saveCrashInfo(exception);
		return true;
	}

	/**
	 * 搜集设备参数信息
	 */
	public void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}

		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e("CrashHandler","CrashHandleran.NameNotFoundException---> error occured when collect package info \n" + e);
		}

		// Reads every static field declared on Build through reflection. A field whose value is
		// null or can't be read throws inside get or toString; that error is logged and the field
		// is skipped, so one bad field does not stop the rest.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
			} catch (Exception e) {
				LogUtils.e("CrashHandler","CrashHandler.NameNotFoundException---> an error occured when collect crash info \n" + e);
			}

		}

	}

	/**
	 * 将错误信息输出到日志
	 * 
	 * @return 始终为 null
	 */
	private String saveCrashInfo(Throwable e) {
		StringBuffer info = new StringBuffer();
		info.append("---------------------start--------------------------");
		// deviceInfo is a HashMap held by the instance, so entries come out in no fixed order, and
		// values from an earlier collection stay until the same key overwrites them.
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			info.append(entry.getKey() + "=" + entry.getValue() + "\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		e.printStackTrace(pw);
		// Walks the cause chain and prints each cause's trace into the same writer after the
		// top-level trace.
		Throwable cause = e.getCause();
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();
		String result = writer.toString();
		info.append(result);
		info.append("--------------------end---------------------------");
		LogUtils.e("CrashHandler",info.toString());
		return null;
	}

}
