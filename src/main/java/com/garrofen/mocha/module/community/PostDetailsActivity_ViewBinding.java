/*
 * Connects PostDetailsActivity's annotated fields and click handlers to views in the inflated
 * layout, and disconnects them again. The constructor looks up each view by id, fails with the
 * given description if the view is missing or of the wrong type, stores it in the target's field
 * and attaches the listeners. unbind clears those fields and listeners, and may run only once.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.ResizeRelativeLayout;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class PostDetailsActivity_ViewBinding<T extends PostDetailsActivity> implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    protected T target;

    /**
     * Kept only so that unbind can detach the listeners it set.
     */
    private View moreView;
    private View backView;

    @UiThread
    public PostDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves the field and both handlers of the more button.
        view = Utils.findRequiredView(source, R.id.post_detail_img_more, "field 'mMoreImg', method 'onClickMore', and method 'onLongClickMore'");
        target.mMoreImg = Utils.castView(view, R.id.post_detail_img_more, "field 'mMoreImg'", ImageView.class);
        moreView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive right after
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMore(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns the activity's result, so a refused long press is not consumed.
                return target.onLongClickMore(v);
            }
        });
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.post_detail_layout_root, "field 'mRootView'", ResizeRelativeLayout.class);
        target.mFloorRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_detail_recycler, "field 'mFloorRecyclerView'", CZRefreshRecyclerView.class);
        target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.post_detail_layout_input, "field 'mReplyLayout'", ViewGroup.class);
        target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
        view = Utils.findRequiredView(source, R.id.post_detail_img_back, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMoreImg = null;
        target.mRootView = null;
        target.mFloorRecyclerView = null;
        target.mReplyLayout = null;
        target.mBackTop = null;

        // The listeners are removed so the views no longer hold references to the activity.
        moreView.setOnClickListener(null);
        moreView.setOnLongClickListener(null);
        moreView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
