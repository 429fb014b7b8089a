/*
 * Binds the group buy footer of an order detail row to
 * OrderDetailAdapter.GroupBuyBottomViewHolder. The bound views are two LinearLayout containers,
 * notice and count texts, a time layout, separate hour, minute and second texts, and a
 * remaining-time label. The constructor only looks up views and registers no listeners, so unbind
 * just nulls the ten fields and the target. A missing id or a view of the wrong type makes the
 * constructor throw IllegalStateException, and a second unbind throws as well.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class OrderDetailAdapter$GroupBuyBottomViewHolder_ViewBinding<T extends OrderDetailAdapter.GroupBuyBottomViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OrderDetailAdapter$GroupBuyBottomViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts. If the layout uses a different widget class
        // at this id, the cast fails with the field name in the message.
        target.mPhotoContainer = Utils.findRequiredViewAsType(source, R.id.photo_container, "field 'mPhotoContainer'", LinearLayout.class);
        target.mUserContainer = Utils.findRequiredViewAsType(source, R.id.group_list_container, "field 'mUserContainer'", LinearLayout.class);
        target.mGroupNotice = Utils.findRequiredViewAsType(source, R.id.group_notice, "field 'mGroupNotice'", TextView.class);
        target.mGroupCount = Utils.findRequiredViewAsType(source, R.id.group_count, "field 'mGroupCount'", TextView.class);
        target.mGroupNoticeHint = Utils.findRequiredViewAsType(source, R.id.group_notice_hint, "field 'mGroupNoticeHint'", TextView.class);
        // Stored as a plain View with no cast, so any widget type passes at this id.
        target.mGroupTimeLayout = Utils.findRequiredView(source, R.id.group_time_layout, "field 'mGroupTimeLayout'");
        target.mHours = Utils.findRequiredViewAsType(source, R.id.hours, "field 'mHours'", TextView.class);
        target.mMinute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'mMinute'", TextView.class);
        target.mSecond = Utils.findRequiredViewAsType(source, R.id.second, "field 'mSecond'", TextView.class);
        target.mRemainsStart = Utils.findRequiredViewAsType(source, R.id.remains_text_start, "field 'mRemainsStart'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhotoContainer = null;
        target.mUserContainer = null;
        target.mGroupNotice = null;
        target.mGroupCount = null;
        target.mGroupNoticeHint = null;
        target.mGroupTimeLayout = null;
        target.mHours = null;
        target.mMinute = null;
        target.mSecond = null;
        target.mRemainsStart = null;

        this.target = null;
    }
}
