/*
 * Connects IntimacyActivity's seven view fields and its two back buttons to the inflated layout,
 * and undoes both on unbind.
 */
package com.garrofen.mocha.module.live.intimacy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

public class IntimacyActivity_ViewBinding <T extends IntimacyActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listeners set on these two views.
     */
    private View imgBackView, backView;

    @UiThread
    public IntimacyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.intimacy_head_view, "field 'mHeadView'", UserHeadView.class);
        target.mHostname = Utils.findRequiredViewAsType(source, R.id.intimacy_txt_hostname, "field 'mHostname'", TextView.class);
        target.mIntimacyRank = Utils.findRequiredViewAsType(source, R.id.intimacy_txt_rank, "field 'mIntimacyRank'", TextView.class);
        target.mIntimacyValue = Utils.findRequiredViewAsType(source, R.id.intimacy_txt_value, "field 'mIntimacyValue'", TextView.class);
        // mWatcherView is looked up as a plain View, so no type check is made for it.
        target.mWatcherView = Utils.findRequiredView(source, R.id.watcher_item, "field 'mWatcherView'");
        target.mBgImg = Utils.findRequiredViewAsType(source, R.id.intimacy_img_bg, "field 'mBgImg'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CZRecyclerView.class);

        imgBackView = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
        // Both img_back and back forward to onBackClick; DebouncingOnClickListener ignores further
        // clicks until the main thread has handled the current one, so a fast double tap does not
        // call finish twice.
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });

        backView = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadView = null;
        target.mHostname = null;
        target.mIntimacyRank = null;
        target.mIntimacyValue = null;
        target.mWatcherView = null;
        target.mBgImg = null;
        target.mRecyclerView = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold the target through the anonymous listeners.
        imgBackView.setOnClickListener(null);
        imgBackView = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
