/*
 * Connects the views of a PostPhotoDetailActivity layout to the activity's fields, sends clicks
 * and long presses on the more-action view to its handlers, and undoes all of this in unbind. The
 * constructor finds each view by id under the source view and fails if a required view is absent
 * or of the wrong type. unbind clears the fields, detaches the listeners and then nulls target, so
 * a second call throws.
 */
package com.garrofen.mocha.module.postphoto.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.ResizeRelativeLayout;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class PostPhotoDetailActivity_ViewBinding<T extends PostPhotoDetailActivity> implements Unbinder {
    protected T target;
    /**
     * Kept apart from target.mMoreAction so that unbind can still reach the view to remove its
     * listeners after that field is nulled.
     */
    private View moreActionView;

    @UiThread
    public PostPhotoDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_to_top, "field 'mBackTop'", RecyclerViewBackTop.class);
        // The description names the field and both handlers, so the error for a missing view says
        // what depends on it.
        View view = Utils.findRequiredView(source, R.id.more_action, "field 'mMoreAction', method 'onClickMore', and method 'onLongClickMore'");
        target.mMoreAction = view;
        moreActionView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls onClickMore once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickMore(clickedView);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                // The handler's return value decides whether the long press is consumed, and a
                // consumed long press is not followed by a click.
                return target.onLongClickMore(clickedView);
            }
        });
        target.mBack = Utils.findRequiredView(source, R.id.postphotodetail_img_back, "field 'mBack'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_detail_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.screen, "field 'mRootView'", ResizeRelativeLayout.class);
        target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.photo_detail_layout_input, "field 'mReplyLayout'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostPhotoDetailActivity target = this.target;
        // A null target means unbind already ran, and the exception reports the repeated call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mBackTop = null;
        target.mMoreAction = null;
        target.mBack = null;
        target.mRecyclerView = null;
        target.mRootView = null;
        target.mReplyLayout = null;
        // Removing the listeners drops the anonymous classes that capture target, so the view
        // stops holding a reference to the activity.
        moreActionView.setOnClickListener(null);
        moreActionView.setOnLongClickListener(null);
        moreActionView = null;
        this.target = null;
    }
}
