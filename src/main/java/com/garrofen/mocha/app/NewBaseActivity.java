/*
 * Base activity that inflates the layout from getContentViewId, binds ButterKnife views on every
 * setContentView, then calls init for subclass setup. Resume and pause are reported to the Umeng
 * and TalkingData analytics agents, and each resume logs a page event with getMochaLogDataId.
 * Background and return events are logged by checking in onStop whether the app process is still
 * foreground. When the stored preference asks for it and the data id is non-empty, a red id label
 * is overlaid that copies the id on click and hides itself for good on long press.
 */
package com.garrofen.mocha.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.EventLogger;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.utils.ToastUtils;

/**
 * Description: mocha最顶层的baseActivity
 */
public class NewBaseActivity extends AppCompatActivity implements IUIContainer {

    protected Context mContext;
    protected PreferenceStore mAuthManager;
    protected String mDataID = "";
    /**
     * Starts true so the first onStart is not logged as a return from background; only onStop can
     * set it false.
     */
    private boolean isCurrentRunningForeground = true;

    @Override
    protected void onStart() {
        super.onStart();
        if (!isCurrentRunningForeground) { // 从后台唤醒,进入前台
            EventLogger.logEnterActive(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If another activity of this app takes over, the process is still foreground and nothing
        // is logged; if the user leaves the app, this turns false and the next onStart logs a
        // re-entry.
        isCurrentRunningForeground = isRunningForeground();
        if (!isCurrentRunningForeground) {
            EventLogger.logEnterBackground(this);
        }
    }

    /**
     * 判断应用是否处于前台
     *
     * @return 应用是否处于前台
     */
    public boolean isRunningForeground() {
        ActivityManager activityManager = (ActivityManager)
                getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        // A process counts only if its name matches this app's own process name and its importance
        // is IMPORTANCE_FOREGROUND; with no match the method returns false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(getApplicationInfo().processName)) return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        mAuthManager = PreferenceStore.getInstance(mContext);

        // setContentView is overridden below to bind ButterKnife, so views are bound before init
        // runs.
        setContentView(getContentViewId());
        init(savedInstanceState);
        // mDataID defaults to empty, so the label only appears for subclasses that set it or
        // override getMochaLogDataId.
        if (mAuthManager.isShowSourceId() && !"".equals(getMochaLogDataId())) {
            showDetailInfo();
        }
    }

    private void showDetailInfo() {
        final TextView textView = new TextView(this);
        textView.setText("id：" + getMochaLogDataId());
        // Converts 11sp to pixels with the current display metrics and sets it as a pixel size, so
        // the text follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                11, mContext.getResources().getDisplayMetrics()));
        textView.setTextColor(Color.RED);
        FrameLayout.LayoutParams mLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        // Offset by the title bar height and aligned right, so the label sits below the title bar
        // on top of the content.
        mLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
        mLayoutParams.gravity = Gravity.RIGHT;
        addContentView(textView, mLayoutParams);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("mocha id", getMochaLogDataId()));
                ToastUtils.show(NewBaseActivity.this, R.string.show_source_id_copy);
            }
        });
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.show(NewBaseActivity.this, R.string.show_source_id_hide);
                textView.setVisibility(View.GONE);
                // Turning the preference off stops onCreate from adding the label in later
                // activities too.
                PreferenceStore.getInstance(NewBaseActivity.this).setShowSourceId(false);
                return true;
            }
        });
    }

    protected void init(Bundle savedInstanceState) {

    }

    protected int getContentViewId() {
        return 0;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        TCAgent.onResume(this);
        // Runs on every resume, so coming back to the activity logs the page again.
        uploadMochalog();
    }

    /**
     * 上传数据到服务器，在onResume方法中调用.
     */
    protected void uploadMochalog() {
        EventLogger.logActivityWithData(this, getMochaLogDataId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding in all three setContentView variants means @BindView fields are wired whichever
        // one a subclass calls.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    /**
     * 类型转换findview
     */
    public <T extends View> T findView(int id) {
        // Unchecked cast: a wrong type parameter fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) findViewById(id);
    }

    public String getMochaLogDataId() {
        return mDataID;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public FragmentManager getUIFragmentManager() {
        // Activities hand out the support FragmentManager, while NewBaseFragment returns its child
        // manager.
        return getSupportFragmentManager();
    }
}
