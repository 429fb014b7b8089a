/*
 * Receives a drawable loaded by ImageCache and posts it to the fragment's activity UI thread,
 * where DrawableApplyRunnable sets it as the text view's top drawable.
 */
package com.garrofen.mocha.youpin;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.garrofen.mocha.model.IconModel;
import com.garrofen.mocha.util.ImageCache;

/**
 * 动态加载Drawable回调接口
 */
final class DrawableLoadCallback implements ImageCache.LoadCallback {

    final SelectedFragment fragment;
    final IconModel model;
    final TextView view;

    DrawableLoadCallback(SelectedFragment fragment, IconModel model, TextView textView) {
        this.fragment = fragment;
        this.model = model;
        this.view = textView;
    }

    @Override
    public final void onLoaded(Drawable drawable) {
        // Drops the result when the fragment no longer has an activity, or when the model or the
        // view is missing.
        if (fragment.getActivity() != null && model != null && view != null) {
            fragment.getActivity().runOnUiThread(new DrawableApplyRunnable(this, drawable));
        }
    }
}
