/*
 * Runs at application start in each process and sets up the analytics, push, commerce and
 * messaging libraries in a fixed order. Mi push registration runs only in the process that
 * shouldInit picks. All other steps run in every process. The method also logs the UMENG_CHANNEL
 * manifest metadata, swaps the MONOSPACE typeface for a bundled font, and logs the chat client
 * back in when a session is already logged in.
 */
package com.garrofen.mocha;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;

import com.alibaba.sdk.android.AlibabaSDK;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.message.ChatManager;
import com.garrofen.mocha.message.ConnectionEventHandler;
import com.garrofen.mocha.message.ConversationSignatureFactory;
import com.garrofen.mocha.module.message.utils.IMInitializer;
import com.garrofen.mocha.sign.SignManager;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Application类
 * 
 */
public class App extends Application {

	@Override
	public void onCreate() {
		
		super.onCreate();
		
		SignManager.initFresco(this);
		
        TCAgent.init(getApplicationContext());
        
        // Application.onCreate runs once in every process the app starts, so without this check
        // push registration would repeat in each extra process.
        if (shouldInit()) {
            com.xiaomi.mipush.sdk.b_2.a(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
		
		com.xiaomi.mipush.sdk.a_2.a(this, new AppLogger(this));
		
		// A null metaData bundle throws inside this try and is only printed, so a build without
		// the channel entry still finishes startup.
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
			Log.e("ChannelLog", "---------------------Channel------------------------");
		    Log.e("ChannelLog", appInfo.metaData.getString("UMENG_CHANNEL"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	     
		getApplicationContext().setTheme(R.style.MyAppTheme);
		Context appContext = this.getApplicationContext();
	    try {
	        final Typeface typeface = Typeface.createFromAsset(appContext.getAssets(),
	                "fonts/HYXiZYJF.ttf");
	        // Overwrites the static Typeface.MONOSPACE field by reflection, so any view that asks
	        // for the monospace family gets the bundled font. If either catch is taken, the
	        // platform default stays in place.
	        final Field defaultFont = Typeface.class.getDeclaredField("MONOSPACE");
	        defaultFont.setAccessible(true);
	        defaultFont.set(null, typeface);
	    } catch (NoSuchFieldException e) {
	    	new StringBuilder()
                    .append("Can not set custom font ")
                    .append("fonts/HYXiZYJF.ttf")
                    .append(" instead of ")
                    .append("MONOSPACE");
	    } catch (Exception e) {
	        new StringBuilder()
	                .append("Can not set custom font ")
	                .append("fonts/HYXiZYJF.ttf")
	                .append(" instead of ")
	                .append("MONOSPACE");
	    }
	    
		AlibabaSDK.asyncInit(this, new AlibabaInitCallback(this));
		IMInitializer.init(this);
	    
	    MobclickAgent.updateOnlineConfig(this); 
	    
		ChatManager chatManager = ChatManager.getInstance(this);
		// AVOSCloud is initialized first, then the signature factory, connection handler and
		// typed-message handler are registered, and only then is login attempted. An automatic
		// login therefore starts with all handlers in place.
		AVOSCloud.initialize(chatManager.context, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");
		AVIMClient.setSignatureFactory(new ConversationSignatureFactory(chatManager));
		AVIMClient.setClientEventHandler(new ConnectionEventHandler(chatManager));
		AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, chatManager.messageHandler);
		boolean logined = chatManager.appPrefs.isLoggedIn();
		// A stored logged-in session is resumed with the saved uid. The callback is null, so the
		// login result is not observed here.
		if(logined){
			chatManager.login(String.valueOf(chatManager.appPrefs.getUid()), (AVIMClientCallback) null);
		}
	}

    /**
     * Returns true only when an entry in the running-process list has both this pid and a process
     * name equal to the package name, which is the default main process. Any other process returns
     * false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        boolean b = false;
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
        	if (info.pid == myPid && mainProcessName.equals(info.processName)) {
        		b = true;
        		break;
        	}
        }
        return b;
    }
}
