// Stand-in for the GrowingIO analytics agent (com.growingio.android.sdk.agent.VdsAgent): the
// tracking hooks only log; the calls that replace a show()/set...() really show or set the thing.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

public class VdsAgent {
    private static final String TAG = "VdsAgent";

    /**
     * Only writes a verbose log line with the listener's class name, whereas the GrowingIO agent
     * records these hooks as analytics events, so nothing here is collected or sent.
     */
    private static void track(Object source, String what) {
        Log.v(TAG, what + " " + (source == null ? "" : source.getClass().getName()));
    }

    public static void onClick(Object listener, View view) {
        track(listener, "click");
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
        track(listener, "dialog click " + which);
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
        track(listener, "item click " + position);
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
        track(listener, "checked " + isChecked);
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
        track(listener, "checked id " + checkedId);
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
        track(listener, "seek " + seekBar.getProgress());
    }

    public static void onNewIntent(Object activity, Intent intent) {
        track(activity, "new intent");
    }

    public static void onFragmentResume(Object fragment) {
        track(fragment, "fragment resume");
    }

    public static void onFragmentPause(Object fragment) {
        track(fragment, "fragment pause");
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        track(fragment, "fragment hidden " + hidden);
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        track(fragment, "fragment visible " + isVisibleToUser);
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showDialogFragment(DialogFragment fragment, FragmentManager manager, String tag) {
        fragment.show(manager, tag);
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void showAsDropDown(PopupWindow window, View anchor) {
        window.showAsDropDown(anchor);
    }

    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
        window.showAsDropDown(anchor, xoff, yoff);
    }

    public static void showAtLocation(PopupWindow window, View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }
}
