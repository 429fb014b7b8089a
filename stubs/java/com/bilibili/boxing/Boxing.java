/*
 * Stand-in for the Boxing media picker's entry point. Scrambled names: a(config) makes a request,
 * a(context, activityClass) sets the picker screen, a(activity|fragment, requestCode) starts it,
 * a(intent)/getResult(intent) read the picked media from the result.
 */
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class Boxing {
    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing a(BoxingConfig config) {
        return new Boxing(config);
    }

    public Boxing a(Context context, Class<? extends Activity> pickerActivity) {
        intent = new Intent(context, pickerActivity);
        intent.putExtra(EXTRA_CONFIG, config);
        return this;
    }

    public void a(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public void a(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<BaseMedia> a(Intent data) {
        if (data == null) {
            return null;
        }
        // The result is read as a Serializable extra, whereas Boxing reads a Parcelable list.
        return (ArrayList<BaseMedia>) data.getSerializableExtra(EXTRA_RESULT);
    }

    public static ArrayList<BaseMedia> getResult(Intent data) {
        return a(data);
    }
}
