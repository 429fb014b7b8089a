/*
 * Profile row that combines a UserHeadView, an emoji-capable name and subtitle, and a strip of
 * small clickable icons for achievement and membership. At construction, XML attributes size the
 * avatar and style both text lines. setUserInfo then fills everything from an AuthorUser, rebuilds
 * the icon strip and makes the whole view open that user's profile. Icon clicks go to an
 * OnIconOnclickListener when one is set, and otherwise to a built-in default screen. The size
 * constants are public because UserHeadView uses them as its own XML defaults.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.module.profile.achieve.AchieveFlowHelper;
import com.garrofen.mocha.utils.ViewUtil;

/**
 * 用户信息视图
 */
public class UserInfoView extends RelativeLayout {
    /**
     * Avatar size in dp when no attribute is given; the badge and border defaults that follow are
     * also in dp.
     */
    public final static int WIDTH_DEFAULT_NAME = 54;

    public final static int WIDTH_DEFAULT_ROLE = 18;

    public final static int DEFAULT_HEAD_PADDING = 0;

    public final static double ACHIEVE_ICON_SCALE = 0.28;

    public final static int ICON_MARGIN = 5;

    /**
     * Tag passed to addIconView that chooses each icon's aspect ratio and click action.
     */
    public final static int USER_TYPE_ACHIEVE = 1;
    public final static int USER_TYPE_MEMBER = 2;

    public static final int MAX_EMS_TITLE = 8;
    public static final int MAX_EMS_SUBTITLE = 15;

    private MyImageLoader mImageLoader;

    UserHeadView mUserInfoHead;

    EmojiconTextView mUserInfoName;

    EmojiconTextView mUserInfoDes;

    LinearLayout mUserInfoContainer;

    /**
     * the user id
     */
    private int mUserId;

    /**
     * Optional override for icon clicks, read at click time, so it may be set after the icons
     * exist.
     */
    private OnIconOnclickListener mClickListener;

    /**
     * Name width limit from XML, restored by addUserIconView when no achievement icon needs room.
     */
    private int mMaxEmsTitle = MAX_EMS_TITLE;

    public interface OnIconOnclickListener {
        void onAchieveClick();
        void onMemberClick();
    }

    public UserInfoView(Context context) {
        super(context);
        initView(context, null);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.view_user_info_view, this);

        mUserInfoHead = (UserHeadView) root.findViewById(R.id.user_info_head);
        mImageLoader = MyImageLoader.getInstance(context);
        mUserInfoName = (EmojiconTextView) root.findViewById(R.id.user_info_name);
        mUserInfoDes = (EmojiconTextView) root.findViewById(R.id.user_info_des);
        mUserInfoContainer = (LinearLayout) root.findViewById(R.id.user_info_container);

        // Indices 0 to 2 size the avatar as in UserHeadView, 3 and 4 give the name's pixel size
        // and color, 5 and 6 do the same for the subtitle, and 7 and 8 give their ems limits.
        // Without XML attributes none of this runs and the layout's own styling stays.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserInfoView);
        if (attrs != null) {
            float nameDimens = typedArray.getDimension(
                    0,
                    ViewUtil.dpToPx(context, WIDTH_DEFAULT_NAME));
            float roleDimens = typedArray.getDimension(
                    1,
                    ViewUtil.dpToPx(context, WIDTH_DEFAULT_ROLE));
            int padding = (int) typedArray.getDimension(2,
                    ViewUtil.dpToPx(context, DEFAULT_HEAD_PADDING));
            int text_size_large = typedArray.getDimensionPixelSize(3,
                    getResources().getDimensionPixelSize(R.dimen.text_size));
            int text_size_small = typedArray.getDimensionPixelSize(5,
                    getResources().getDimensionPixelSize(R.dimen.text_size_small_medium));
            int text_title_color = typedArray.getColor(4,
                    getResources().getColor(R.color.mocha_text_dark_grey));
            int text_subtitle_color = typedArray.getColor(6,
                    getResources().getColor(R.color.mocha_text_light_grey));
            int max_ems_title = typedArray.getInt(7,
                    MAX_EMS_TITLE);
            int max_ems_subtitle = typedArray.getInt(8,
                    MAX_EMS_SUBTITLE);
            mUserInfoName.setTextColor(text_title_color);
            mUserInfoName.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_large);
            mUserInfoName.setMaxEms(max_ems_title);
            mMaxEmsTitle = max_ems_title;
            mUserInfoDes.setTextColor(text_subtitle_color);
            mUserInfoDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_small);
            mUserInfoDes.setMaxEms(max_ems_subtitle);
            mUserInfoHead.setHeadImageParams((int) nameDimens, padding);
            mUserInfoHead.setRoleImageParams((int) roleDimens);
        }
        typedArray.recycle();
    }

    public void setUserInfo(AuthorUser user) {
        if (user != null) {
            // The uid is stored for the achievement popup and is also bound into the click
            // listener that opens the profile.
            mUserId = user.uid;
            setUserName(user.name);
            // The head gets roleImg as its badge here, unlike UserHeadView.setHeadInfo, which
            // falls back to levelPicURL.
            setUserHead(user.headUrl, user.roleImg);
            addUserIconView(user);
            setOnClickListener(new ProfileJumpListener(user.uid));
        }
    }

    public void setUserName(String name) {
        setUserName(name, null);
    }

    public void setUserName(String name, String des) {
        mUserInfoName.setText(name);
        // An empty or null subtitle is set to GONE, which removes the line from layout rather than
        // showing blank text.
        mUserInfoDes.setText(TextUtils.isEmpty(des) ? "" : des);
        mUserInfoDes.setVisibility(TextUtils.isEmpty(des) ? View.GONE : View.VISIBLE);
    }

    public void setUserDes(String des) {
        mUserInfoDes.setText(TextUtils.isEmpty(des) ? "" : des);
        mUserInfoDes.setVisibility(TextUtils.isEmpty(des) ? View.GONE : View.VISIBLE);
    }

    public void setUserHead(String headUrl) {
        setUserHead(headUrl, null);
    }

    public void setUserHead(String headUrl, String roleUrl) {
        mUserInfoHead.setHeadImage(headUrl);
        mUserInfoHead.setUserRole(roleUrl);
    }

    private void addUserIconView(AuthorUser user) {
        // Clearing first keeps repeated setUserInfo calls from stacking icons from an earlier
        // user.
        mUserInfoContainer.removeAllViews();
        String achieveId = user.achieve == null ? "" : user.achieve.iconPicURL;
        if (!TextUtils.isEmpty(achieveId)) {
            // An achievement icon takes width in the row, so the name is cut to 6 ems; otherwise
            // the XML limit returns.
            mUserInfoName.setMaxEms(6);
            addIconView(user, achieveId, USER_TYPE_ACHIEVE);
        } else {
            mUserInfoName.setMaxEms(mMaxEmsTitle);
        }

        // The membership icon is added after the achievement icon in the container.
        String memberId = user.mochaBoxCard == null ? "" : user.mochaBoxCard.picURL;
        if (!TextUtils.isEmpty(memberId)) {
            addIconView(user, memberId, USER_TYPE_MEMBER);
        }
    }

    private void addIconView(final AuthorUser user, String imgUrl, final int type) {
        mUserInfoContainer.setVisibility(View.VISIBLE);
        SimpleDraweeView iconView = new SimpleDraweeView(getContext());
        // Height fills the container and width follows from the aspect ratio below: 1 for
        // membership and 5/1.4, about 3.57, for achievement. So a 20px tall strip gives an icon
        // 20px or about 71px wide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = ViewUtil.dpToPx(getContext(), ICON_MARGIN);
        iconView.setLayoutParams(params);
        float aspectRatio = type == USER_TYPE_MEMBER ? 1 : 5.0f / 1.4f;
        iconView.setAspectRatio(aspectRatio);
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A custom listener replaces the default. The default achievement view opens only
                // when the user has an achievement and mUserId is non-zero, using the id from the
                // latest setUserInfo.
                if(type == USER_TYPE_ACHIEVE){
                    if (mClickListener != null) {
                        mClickListener.onAchieveClick();
                    } else if (user.achieve != null && mUserId != 0) {
                        new AchieveFlowHelper().showAchieveForUser(getContext(), user.achieve, user.headUrl, user.name, mUserId);
                    }
                } else if(type == USER_TYPE_MEMBER) {
                    if (mClickListener != null) {
                        mClickListener.onMemberClick();
                    }else{
                        //默认跳转
                        BrowserActivity.openUrl(StoragePaths.memberUrl,false,getContext());
                    }
                }
            }
        });
        // FIT_XY stretches the image to the icon bounds fixed by the aspect ratio.
        mImageLoader.loadWithScaleType(iconView,imgUrl,ScalingUtils.ScaleType.FIT_XY);
        mUserInfoContainer.addView(iconView);
    }

    public void setOnIconOnclickListener(OnIconOnclickListener listener) {
        mClickListener = listener;
    }

    public TextView getNameTextView() {
        return mUserInfoName;
    }

    public TextView getDesTextView() {
        return mUserInfoDes;
    }

    public void setJumpUID(int uid) {
        // Binds profile navigation to a given id without refilling the view.
        setOnClickListener(new ProfileJumpListener(uid));
    }

    public void resetHead() {
        // Clears head, badge and both texts; the icon strip, stored id and click listener stay as
        // they were.
        mUserInfoHead.resetHead();
        mUserInfoDes.setText("");
        mUserInfoName.setText("");
    }

    public static class ProfileJumpListener implements OnClickListener {
        private int userId;

        public ProfileJumpListener(int userId) {
            this.userId = userId;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Only positive ids navigate, so a listener built with 0 does nothing beyond the
            // VdsAgent call.
            if (userId > 0) {
                ProfileActicvity.viewUserProfile(view.getContext(), userId);
            }
        }
    }

}
