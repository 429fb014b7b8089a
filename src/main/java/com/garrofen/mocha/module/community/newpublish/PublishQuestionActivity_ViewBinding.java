/*
 * Connects PublishQuestionActivity to its layout: the constructor looks up the title bar, the
 * editor and the save text into the activity's fields, and hooks the add-picture and add-link
 * views to onClickAddPic and onClickAddLink. unbind undoes all of this and can run only once.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.communityedt.CommunityEditText;

public class PublishQuestionActivity_ViewBinding<T extends PublishQuestionActivity> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept only so that unbind can remove their listeners.
     */
    private View viewAddPic;
    private View viewAddLink;

    @UiThread
    public PublishQuestionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the view is
        // missing or has another type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.view_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mContentEdt = Utils.findRequiredViewAsType(source, R.id.publish_edt_content, "field 'mContentEdt'", CommunityEditText.class);
        target.mSaveTxt = Utils.findRequiredViewAsType(source, R.id.save_txt, "field 'mSaveTxt'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.publish_img_add_pic, "method 'onClickAddPic'");
        viewAddPic = view;
        // A DebouncingOnClickListener ignores a click that arrives while an earlier click is still
        // being handled, so rapid taps do not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddPic();
            }
        });
        view = Utils.findRequiredView(source, R.id.publish_img_add_link, "method 'onClickAddLink'");
        viewAddLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddLink();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws an exception, because target is set to null at the end of the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.mContentEdt = null;
        target.mSaveTxt = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // classes.
        viewAddPic.setOnClickListener(null);
        viewAddPic = null;
        viewAddLink.setOnClickListener(null);
        viewAddLink = null;

        this.target = null;
    }
}
