/*
 * A follow button: a TextView inflated into this FrameLayout whose text and selected state show
 * one of four integer follow statuses. initFollowStatus only displays a status. followUser moves
 * it to its toggled value, updates the view, sends the new follow choice through ApiManager and
 * returns the status the caller should keep. The caller owns that status value, since the view
 * keeps only the text and the selected flag. Taps need a logged-in user; otherwise the login page
 * opens and the listener is not called.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.web.ApiManager;

/**
 * 
 * Function : 关注按钮
 */

public class FollowView extends FrameLayout implements View.OnClickListener {

    private OnFollowClickListener mListener;
    private TextView mFollowView;

    public FollowView(Context context) {
        super(context);
        initView(context, null);
    }

    public FollowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View flowView = inflater.inflate(R.layout.widget_follow, this);
        mFollowView = (TextView) flowView.findViewById(R.id.follow_view);

        // The TypedArray is obtained even when attrs is null; index 0 is read as a pixel size and
        // index 1 as text.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FollowView);
        int size = getResources().getDimensionPixelSize(R.dimen.text_size_small_medium);
        String text = getResources().getString(R.string.follow);
        // Without attributes the default size and the follow text are kept; with attributes a
        // missing text attribute keeps the follow text. The TypedArray is always recycled.
        if (attrs != null) {
            size = a.getDimensionPixelSize(0, size);
            if (a.hasValue(1)) {
                text = a.getString(1);
            }
        }
        a.recycle();

        mFollowView.setText(text);
        mFollowView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mFollowView.setOnClickListener(this);
    }

    /**
     * Statuses 0 and 2 show the follow text in the selected state, 1 shows followed, and 3 shows
     * mutual. Any other value clears the text and unselects the view.
     */
    public void initFollowStatus(int status) {
        String text = null;
        boolean isSelected = false;
        switch (status) {
            case 0:
                isSelected = true;
                text = getResources().getString(R.string.follow);
                break;
            case 1:
                isSelected = false;
                text = getResources().getString(R.string.followed);
                break;
            case 2:
                isSelected = true;
                text = getResources().getString(R.string.follow);
                break;
            case 3:
                isSelected = false;
                text = getResources().getString(R.string.follow_mutual);
                break;
            default:
                isSelected = false;
                break;
        }
        mFollowView.setText(text);
        mFollowView.setSelected(isSelected);
    }

    /**
     * 关注用户并修改关注view的状态
     *
     * @param context 上下文
     * @param userId  被关注人
     * @param status  关注前状态
     * @return 关注后状态
     */
    public int followUser(Context context, int userId, int status) {
        return followUser(context, userId, status, 0, 0);
    }

    /**
     * 关注用户并修改关注view的状态
     *
     * @param context    上下文
     * @param userId     被关注人id
     * @param status     关注前状态
     * @param resourceId 来源Id
     * @param type       来源的类别
     * @return 关注后状态
     */
    public int followUser(Context context, int userId, int status, int resourceId, int type) {
        // Toggles 0 to 1 and 2 to 3 for a follow, and 1 to 0 and 3 to 2 for an unfollow. Example:
        // status 0 becomes 1 and the view is unselected, so the API call gets true; status 1
        // becomes 0 and the view is selected, so it gets false.
        String text = null;
        boolean isSelected = false;
        switch (status) {
            case 0:
                status = 1;
                text = getResources().getString(R.string.followed);
                isSelected = false;
                break;
            case 1:
                status = 0;
                text = getResources().getString(R.string.follow);
                isSelected = true;
                break;
            case 2:
                status = 3;
                text = getResources().getString(R.string.follow_mutual);
                isSelected = false;
                break;
            case 3:
                status = 2;
                text = getResources().getString(R.string.follow);
                isSelected = true;
                break;
            default:
                // Unknown statuses return 0 and leave the text null and the view unselected, so
                // the API call below sends true.
                status = 0;
                break;
        }
        
        setSelected(text, isSelected);
        // The follow flag is read back from the view after the update, so unselected means a
        // follow request.
        ApiManager.getInstance(context).
                followUser(null, userId, !mFollowView.isSelected(), resourceId, type);

        return status;
    }

    public void setSelected(String text, boolean isSelected) {
        mFollowView.setText(text);
        mFollowView.setSelected(isSelected);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.follow_view) {
            // The login check comes before the listener, so the listener only hears taps from
            // logged-in users.
            if (!PreferenceStore.getInstance(getContext()).isLoggedIn()) {
                Login.startLoginPage(getContext());
                return;
            }
            if (mListener != null) {
                // The listener gets the state before any change; selected means the user is not
                // following yet.
                mListener.onClick(mFollowView.isSelected());
            }
        }
    }

    public void setOnFollowListener(OnFollowClickListener listener) {
        mListener = listener;
    }

    public boolean isFollowSelected() {
        return mFollowView.isSelected();
    }

    public interface OnFollowClickListener {
        void onClick(boolean selected);
    }
}
