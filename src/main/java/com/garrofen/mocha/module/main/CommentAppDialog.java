/*
 * Shows a rating prompt dialog built from the view_app_comment_dialog layout, with ok and cancel
 * buttons. Pressing ok opens the app store page for the running app's own package. If the user is
 * logged in, it also sends an APP_MALL_SCORE sync on a background thread, then closes the dialog.
 * Cancel only closes it.
 */
package com.garrofen.mocha.module.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.util.AppStoreUtils;
import com.garrofen.mocha.web.WebServiceHelper;

public class CommentAppDialog extends Dialog {

    /**
     * Held for the package name, the app store call and the logged-in lookup in the ok handler.
     */
    Context context;

    public CommentAppDialog(Context context) {
        super(context, R.style.commentDialog);
        this.context=context;
    }

    /**
     * Looks the button up in the inflated layout, so call it only after onCreate. It replaces the
     * ok listener set there, which drops the app store and sync steps.
     */
    public void setOkOnClickListener(View.OnClickListener onClickListener) {
        findViewById(R.id.ok).setOnClickListener(onClickListener);
    }

    public void setCancelOnClickListener(View.OnClickListener onClickListener) {
        findViewById(R.id.cancel).setOnClickListener(onClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_app_comment_dialog);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                String packageName = context.getPackageName();
                AppStoreUtils.openAppStore(context, packageName);
                // The sync thread is never joined, so dismiss runs without waiting for it.
                // Logged-out users skip the sync.
                if(PreferenceStore.getInstance(context).isLoggedIn()){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            WebServiceHelper.syncMochaBill("APP_MALL_SCORE","0",0);
                        }
                    }).start();
                }
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismiss();
            }
        });

    }

}
