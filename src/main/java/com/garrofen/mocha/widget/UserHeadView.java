/*
 * Avatar widget, inflated from a layout, that pairs a head image with a smaller role badge; both
 * are Drawee views filled through the shared MyImageLoader. Sizes and a white border come from XML
 * attributes once at construction, or later through the two size setters. The data setters take
 * URLs, and setHeadInfo splits an AuthorUser into a head URL and a badge choice. resetHead returns
 * to a placeholder image with no badge.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.utils.ViewUtil;

/**
 * 用户头像视图，包含头像和头像上一角的用户角色
 */
public class UserHeadView extends RelativeLayout {

    public interface OnUserHeadClickListener {
        void onClick();
    }

    /**
     * the head image
     */
    private SimpleDraweeView mHeadImageView;

    /**
     * the role image
     */
    private SimpleDraweeView mUserRole;

    /**
     * the image loader used to load image to view.
     */
    private MyImageLoader mImageLoader;

    public UserHeadView(Context context) {
        super(context);
        init(context, null);
    }

    public UserHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflating with this view as root attaches the layout's children directly, so the
     * findViewById lookups below find them.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.view_user_head, this);

        mHeadImageView = (SimpleDraweeView) root.findViewById(R.id.user_head_image);
        mUserRole = (SimpleDraweeView) root.findViewById(R.id.user_role);
        mImageLoader = MyImageLoader.getInstance(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserHeadView);
        // Only when XML attributes exist are the first three styleable values read: head size,
        // badge size and border width. They fall back to 54dp, 18dp and 0 from UserInfoView.
        if (attrs != null) {
            float nameDimens = typedArray.getDimension(
                    0,
                    ViewUtil.dpToPx(context, UserInfoView.WIDTH_DEFAULT_NAME));
            float roleDimens = typedArray.getDimension(
                    1,
                    ViewUtil.dpToPx(context, UserInfoView.WIDTH_DEFAULT_ROLE));
            int padding = (int)typedArray.getDimension(2,
                    ViewUtil.dpToPx(context, UserInfoView.DEFAULT_HEAD_PADDING));
            setHeadImageParams((int) nameDimens, padding);
            setRoleImageParams((int) roleDimens);

            typedArray.recycle();
        }
    }

    /**
     * set the head image view height and width
     *
     * @param width
     *              the head image view height and width
     */
    public void setHeadImageParams(int width, int borderWidth) {
        // Makes the head image a square of width by width pixels. The cast expects the layout to
        // give it RelativeLayout params.
        RelativeLayout.LayoutParams params = (LayoutParams) mHeadImageView.getLayoutParams();
        params.height = width;
        params.width = width;
        mHeadImageView.setLayoutParams(params);
        // A zero border leaves rounding untouched. Otherwise the head's existing rounding params
        // get a white border of borderWidth pixels and are set back on the hierarchy.
        if (borderWidth != 0) {
            RoundingParams mRoundingParams = mHeadImageView.getHierarchy().getRoundingParams();
            mRoundingParams.setBorderColor(getResources().getColor(R.color.white));
            mRoundingParams.setBorderWidth(borderWidth);
            GenericDraweeHierarchy hierarchy = mHeadImageView.getHierarchy();
            mHeadImageView.getHierarchy().setRoundingParams(mRoundingParams);
        }
    }

    /**
     * set the role image view height and width
     *
     * @param width
     */
    public void setRoleImageParams(int width) {

        RelativeLayout.LayoutParams params = (LayoutParams) mUserRole.getLayoutParams();
        params.height = width;
        params.width = width;

        mUserRole.setLayoutParams(params);
    }

    /**
     * reset the head
     */
    public void resetHead() {
        // Shows the bundled placeholder and hides the badge; the badge comes back only when
        // setUserRole gets a non-empty URL.
        MyImageLoader.getInstance(getContext()).loadResource(mHeadImageView,R.drawable.touxiang_none);
        mUserRole.setVisibility(View.GONE);
    }

    public void setHeadViewBgTrans() {
    }

    public void setMatchedHeadImage(String bigHead) {
        // Requests a resized load at the head's layout width but never below 100, so a width of 54
        // loads at 100. Null leaves the current image.
        int width = 100;
        if (bigHead != null) {
            mHeadImageView.setImageDrawable(null);
            width = mHeadImageView.getLayoutParams().width;
            if(width < 100) width = 100;
            mImageLoader.loadResized(mHeadImageView,bigHead,width);
        }
    }

    /**
     * set head image which will be download from imgUrl.
     *
     * @param imgUrl
     */
    public void setHeadImage(String imgUrl) {
        if (imgUrl != null) {
            // Clearing first keeps the previous image from showing while the new one loads; null
            // leaves the old image in place.
            mHeadImageView.setImageDrawable(null);
            mImageLoader.loadMicro(mHeadImageView, imgUrl);
        }
    }

    /**
     * set user role img
     *
     * @param imgUrl the user role img url(real url)
     */
    public void setUserRole(String imgUrl) {
        // A null or empty URL hides the badge; any other URL is loaded and shown.
        mUserRole.setImageDrawable(null);
        if(imgUrl != null && !imgUrl.equals("")) {
            mImageLoader.loadDefault(mUserRole, imgUrl);
            mUserRole.setVisibility(View.VISIBLE);
        }else{
            mUserRole.setVisibility(View.GONE);
        }
    }

    /**
     * set user badge by member urlName or achieve urlName
     * @param memberId
     * @param achieveId
     */
    public void setUserBadge(String memberId, String achieveId) {
        // The member URL wins over the achievement URL; if both are empty the badge is hidden.
        if (!TextUtils.isEmpty(memberId)) {
            setUserRole(memberId);
        } else {
            setUserRole(achieveId);
        }
    }

    /**
     * set head info
     */
    public void setHeadInfo(AuthorUser user) {
        if (user != null) {
            setHeadImage(user.headUrl);
            // roleImg is passed as the member URL and levelPicURL as the fallback.
            setUserBadge(user.roleImg,user.levelPicURL);
        }
    }
}
