/*
 * Opens the target of a tapped section banner after logging the ad click and an analytics event.
 * The banner is found by the Integer index stored in the view's tag. Its sourceType picks the
 * destination, while sourceData carries an id or, for web pages, the URL. After any case, unknown
 * types included, the fragment receives sendBannerClickEvent with the index and the banner.
 */
package com.garrofen.mocha.forum;

import android.content.Context;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.selfie.SelfieActivity;
import com.garrofen.mocha.youpin.newalbum.NewAlbum;
import com.garrofen.mocha.youpin.newalbum.OldAlbumActivity;

import java.util.List;

/**
 * banner的跳转
 */
final class ForumBannerClickListener implements View.OnClickListener {

    final ForumListFragment fragment;
    final List banners;

    ForumBannerClickListener(ForumListFragment fragment, List banners) {
        this.fragment = fragment;
        this.banners = banners;
    }

    @Override
    public final void onClick(View v) {
        TCAgent.onEvent(fragment.mContext, "茶社banner点击次数");
        // The tag must be an Integer within the size of banners, or the cast or the get throws.
        final int index = (Integer)v.getTag();
        final BannerListModel banner = (BannerListModel) banners.get(index);

        MochaApi.logAdClick(banner.getCpmURL(), "茶社Banner", fragment.mContext);

        final Context context = fragment.mContext;
        // The section name only labels the analytics events below.
        String name = fragment.mSectionModel.getName();
        final int sourceType = banner.getSourceType();
        final String sourceData = banner.getSourceData();
        // sourceData is parsed once for the id-based cases; a null or non-numeric value, such as a
        // web URL, leaves 0, and case 4 uses the raw string instead.
        int sourceDataInt = 0;
        try {
            sourceDataInt = Integer.valueOf(sourceData);
        } catch (NumberFormatException e) {
            //ignore
        }

        // Types 1 to 6 each open a different screen; any other type opens nothing but is still
        // reported below.
        switch (sourceType) {
            case 1: {
                TCAgent.onEvent(context, "茶社"+name+"banner点击次数","点击优品");
                DanPinVideoDetails.startVideo(context, sourceDataInt);
                break;
            }
            case 2: {
                TCAgent.onEvent(context, "茶社"+name+"banner点击次数","点击专辑");
                OldAlbumActivity.start10(context, sourceDataInt);
                break;
            }
            case 3: {
                TCAgent.onEvent(context, "茶社"+name+"banner点击次数","点击论坛帖子");
                PostDetailsActivity.startPostById(context, sourceDataInt);
                break;
            }
            case 4: {
                TCAgent.onEvent(context, "茶社"+name+"banner点击次数","点击web页");
                Browser.openUrl(sourceData, context);
                break;
            }
            case 5: {
                // 自拍主题
                TCAgent.onEvent(context, "茶社"+name+"banner点击次数","点击自拍主题");
                SelfieActivity.startByTargetId(context, sourceDataInt);
                break;
            }
            case 6: {
                TCAgent.onEvent(context, "茶社"+name+"banner点击次数","点击新专题");
                NewAlbum.startAlbum(context, sourceDataInt);
                break;
            }
        }

        fragment.sendBannerClickEvent(index, banner);
    }
}
