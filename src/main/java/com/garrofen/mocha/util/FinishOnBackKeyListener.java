/*
 * Key listener installed on the loading dialog by DialogUtils; on back it finishes its activity
 * instead of dismissing the dialog.
 */
package com.garrofen.mocha.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

/** 
 * 功能：监听返回键, 如果用户按下返回键则关闭指定的Activity
 */
final class FinishOnBackKeyListener implements DialogInterface.OnKeyListener 
{
    final Activity activity;
    
    FinishOnBackKeyListener(Activity activity) {
        this.activity = activity;
    }
    
    @Override 
    public final boolean onKey(final DialogInterface dialog,
        final int keyCode,
        final KeyEvent event) {
      
       boolean isBackKeyPressed = keyCode == KeyEvent.KEYCODE_BACK;
       if(isBackKeyPressed) {
           activity.finish();
       }
       
       // Returning true consumes every key on both key-down and key-up, so the dialog never
       // handles keys itself. finish can run once for each back event.
       return true;
    }
}
