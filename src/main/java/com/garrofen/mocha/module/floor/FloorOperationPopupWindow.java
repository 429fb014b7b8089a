/*
 * A popup menu offering edit, delete, manage and copy actions for a floor. Callers toggle the
 * entries with the chainable set*Show methods, set a listener, and then show the popup. Every
 * entry click dismisses the popup before forwarding to the listener. Delete, manage and copy each
 * hide their divider together with the entry, while edit has none.
 */
package com.garrofen.mocha.module.floor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrofen.mocha.R;

public class FloorOperationPopupWindow extends PopupWindow {

    @BindView(R.id.operation_edit)
    View mEditV;
    @BindView(R.id.operation_delete)
    View mDeleteV;
    @BindView(R.id.operation_manage)
    View mManageV;
    @BindView(R.id.operation_copy)
    View mCopyV;

    @BindView(R.id.operation_delete_divider)
    View mDeleteDividerV;
    @BindView(R.id.operation_manage_divider)
    View mManageDividerV;
    @BindView(R.id.operation_copy_divider)
    View mCopyDividerV;

    private OnOperationClickListener mOnOperationClickListener;

    public FloorOperationPopupWindow(Context context) {
        // The width comes from a dimension resource, and the height wraps the visible entries.
        super(View.inflate(context, R.layout.video_floor_popup_operation, null),
                context.getResources().getDimensionPixelOffset(R.dimen.floor_operation_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding has to happen here, because the set*Show methods and click handlers use the
        // bound views.
        ButterKnife.bind(this, getContentView());
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // PopupWindow needs a non-null background drawable for outside touches and back presses to
        // dismiss it. The bitmap is null, so nothing is drawn.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
    }

    /**
     * Edit has no divider of its own, so only the entry is toggled.
     */
    public FloorOperationPopupWindow setEditShow(boolean isShow) {
        mEditV.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The entry and its divider are toggled together, so no stray separator remains when the entry
     * is hidden.
     */
    public FloorOperationPopupWindow setDeleteShow(boolean isShow) {
        mDeleteV.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mDeleteDividerV.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public FloorOperationPopupWindow setManageShow(boolean isShow) {
        mManageV.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mManageDividerV.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public FloorOperationPopupWindow setCopyShow(boolean isShow) {
        mCopyV.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mCopyDividerV.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public FloorOperationPopupWindow setOnOperationClickListener(OnOperationClickListener onOperationClickListener) {
        mOnOperationClickListener = onOperationClickListener;
        return this;
    }

    @OnClick(R.id.operation_edit)
    public void onClickEdit(View view) {
        // Dismisses first so the popup is gone before the listener reacts. With no listener, the
        // click only closes the popup.
        dismiss();
        if (mOnOperationClickListener != null) {
            mOnOperationClickListener.onClickEdit();
        }
    }

    @OnClick(R.id.operation_delete)
    public void onClickDelete(View view) {
        dismiss();
        if (mOnOperationClickListener != null) {
            mOnOperationClickListener.onClickDelete();
        }
    }

    @OnClick(R.id.operation_manage)
    public void onClickManage(View view) {
        dismiss();
        if (mOnOperationClickListener != null) {
            mOnOperationClickListener.onClickManage();
        }
    }

    @OnClick(R.id.operation_copy)
    public void onClickCopy(View view) {
        dismiss();
        if (mOnOperationClickListener != null) {
            mOnOperationClickListener.onClickCopy();
        }
    }

    /**
     * PopupWindow places the window above the anchor when there is no room below. In that case the
     * background is swapped for a variant that suits that position.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        if (isAboveAnchor()) {
            getContentView().setBackgroundResource(R.drawable.post_replies_popup2);
        }
    }

    /**
     * Receives the chosen action. The popup has already been dismissed when any of these methods
     * runs.
     */
    public interface OnOperationClickListener {
        void onClickEdit();

        void onClickDelete();

        void onClickManage();

        void onClickCopy();
    }
}
