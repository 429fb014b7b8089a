/*
 * Schedules one wakeup broadcast through AlarmManager, cancels it, and reports whether one is
 * pending. The public a(boolean) builds the intent for the app's own package and picks the trigger
 * time. The private a(Intent, long) registers the alarm. a() cancels the alarm and clears the held
 * PendingIntent. Every method synchronizes on the instance because that PendingIntent field is the
 * shared state that marks an alarm as pending.
 */
package com.xiaomi.push.service.a;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.xiaomi.a.a.b.c_2;
import com.xiaomi.e.r;
import com.xiaomi.push.service.ai;

public final class a_2 {

	private PendingIntent a = null;
	private Context b = null;
	public a_2(Context context) {
		this.b = context;
	}
	
	private synchronized void a(Intent intent, long triggerAtTime){
		// Only one alarm is held at a time: a call made while one is pending is ignored, even if
		// it asks for a different trigger time.
		if(a==null){
		    final AlarmManager alarmManager = (AlarmManager) b.getSystemService(Context.ALARM_SERVICE);
		    a = PendingIntent.getBroadcast(b, 0, intent, 0);

		    if (Build.VERSION.SDK_INT >= 19) {
		        // 4.4 or later: setExact is looked up by reflection
		        try {
		            AlarmManager.class.getMethod("setExact", int.class, long.class, PendingIntent.class)
		                    .invoke(alarmManager, AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, a);
		        } catch (Exception e) {
		            c_2.a(e);
		            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, a);
		        }
		    } else {
		        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, a);
		    }
			
			c_2.b("register timer");
		}
	}
	
	public final synchronized void a(){
		if(a!=null){
			AlarmManager alarmManager = (AlarmManager) b.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(a);
			// Clearing the field after cancel is what lets the next a(boolean) register a fresh
			// alarm and makes b() report false.
			a = null;
			c_2.b("unregister timer");
		}
	}
	public final synchronized void a(boolean wakeUp){
		Intent intent = new Intent(ai.k);
		intent.setPackage(b.getPackageName());
        
		if(wakeUp){
			a(intent, SystemClock.elapsedRealtime());
		}else{
			long duration = r.d();
			// Rounds up to the next multiple of duration on the elapsed-realtime clock. With 25000
			// ms elapsed and duration 10000, 25000/10000 is 2, so the alarm fires at 30000. An
			// exact multiple such as 30000 moves a full step ahead, to 40000. A duration of 0
			// would throw ArithmeticException.
			a(intent, (SystemClock.elapsedRealtime()/duration + 1)*duration);
		}
	}
	
	public final synchronized boolean b(){
		return a!=null;
	}
}
