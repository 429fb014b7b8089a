/*
 * Fills the version line from the package manager's versionName for the app's own package, and
 * opens the feedback service when the feedback row is tapped. The left button of the title bar
 * closes the screen.
 */
package com.garrofen.mocha.module.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.widget.TitleBar;

/**
 * About screen opened from the settings: shows the app's version and leads to the feedback
 * service.
 */
public class AboutActivity extends BaseActivity {

    /**
     * Takes no extras, so the screen depends only on the installed package.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {
            }
        });
        TextView version = (TextView) findViewById(R.id.about_version);
        // Looking up the app's own package info can throw the checked NameNotFoundException. If it
        // does, the app name is shown instead of a version.
        try {
            // about_version is a format string whose argument is the versionName of the installed
            // package.
            version.setText(getString(R.string.about_version,
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            version.setText(R.string.app_name);
        }
        findViewById(R.id.about_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the about_feedback string together with this activity as the context.
                NavigationHelper.openFeedbackService(AboutActivity.this, getString(R.string.about_feedback));
            }
        });
    }
}
