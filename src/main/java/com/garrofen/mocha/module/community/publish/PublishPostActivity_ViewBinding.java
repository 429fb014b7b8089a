/*
 * Connects PublishPostActivity's view fields and click handlers to its inflated layout. The
 * constructor looks up each required view by id, assigns it to the target's package-visible
 * fields, and wires the add-picture and add-link views to onClickAddPic and onClickAddLink. unbind
 * undoes all of this and may run only once.
 */
package com.garrofen.mocha.module.community.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.communityedt.CommunityEditText;

public class PublishPostActivity_ViewBinding<T extends PublishPostActivity> implements Unbinder {
    protected T target;

    private View addPicView;
    private View addLinkView;

    @UiThread
    public PublishPostActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // text names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTitleEdt = Utils.findRequiredViewAsType(source, R.id.publish_edt_title, "field 'mTitleEdt'", EditText.class);
        target.mContentEdt = Utils.findRequiredViewAsType(source, R.id.publish_edt_content, "field 'mContentEdt'", CommunityEditText.class);
        target.mSaveTxt = Utils.findRequiredViewAsType(source, R.id.save_txt, "field 'mSaveTxt'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.publish_img_add_pic, "method 'onClickAddPic'");
        addPicView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not open
        // the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAddPic();
            }
        });

        view = Utils.findRequiredView(source, R.id.publish_img_add_link, "method 'onClickAddLink'");
        addLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAddLink();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.mTitleEdt = null;
        target.mContentEdt = null;
        target.mSaveTxt = null;
        // Listeners are removed so the click views no longer hold references to the activity.
        addPicView.setOnClickListener(null);
        addPicView = null;
        addLinkView.setOnClickListener(null);
        addLinkView = null;
        this.target = null;
    }
}
