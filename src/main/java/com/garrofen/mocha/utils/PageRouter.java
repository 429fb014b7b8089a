/*
 * Turns a deep-link GoToPageInfo into a screen launch. dataType picks the destination, dataID
 * names the item, and the optional dataIDParam supplies extras such as floor, status and itemId.
 * Several account-related destinations check the stored login state first and open the login page
 * instead. The activity is used both as the launch context and for reading login state. A null
 * info or an unlisted dataType does nothing.
 */
package com.garrofen.mocha.utils;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.browser.GoToPageInfo;
import com.garrofen.mocha.module.coins.mall.DuibaMallActivity;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.publish.PublishPostActivity;
import com.garrofen.mocha.module.freetry.ProfileTryActivity;
import com.garrofen.mocha.module.freetry.ReportListActivity;
import com.garrofen.mocha.module.freetry.details.TryDetailActivity;
import com.garrofen.mocha.module.letter.LetterCommentActivity;
import com.garrofen.mocha.module.letter.LetterPayActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.product.ProductDetailsActivity;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.module.settings.AddressListActivity;
import com.garrofen.mocha.module.settings.ChooseAddressActivity;
import com.garrofen.mocha.module.shopping.ShoppingDetailActivity;
import com.garrofen.mocha.module.shopping.order.MyOrderActivity;
import com.garrofen.mocha.module.shopping.order.OrderDetailActivity;
import com.garrofen.mocha.module.subject.SubjectDetailsActivity;
import com.garrofen.mocha.module.video.VideoNavigator;

/**
 * 页面跳转控制器
 */

public class PageRouter {

    /**
     * 根据 DeepLink 将 App 指向对应的活动
     *
     * @param activity       原始活动
     * @param goToPageInfo 跳转参数
     */
    public static void navigateTo(final Activity activity, final GoToPageInfo goToPageInfo) {
        if (goToPageInfo != null) {
            // floor defaults to 0 when dataIDParam is absent. It is passed on only for posts,
            // videos and photo articles.
            int floor = 0;
            if (goToPageInfo.dataIDParam != null) {
                floor = goToPageInfo.dataIDParam.floor;
            }
            // Codes 4 to 7, 11, 13, 16, 19, 28 and 29 have no case and are ignored, like any other
            // unlisted value.
            switch (goToPageInfo.dataType) {
                case 1:
                    // 1.商品
                    ProductDetailsActivity.showProductDetails(activity, goToPageInfo.dataID);
                    break;
                case 2:
                    // 2.帖子
                    PostDetailsActivity.start(activity, goToPageInfo.dataID, floor);
                    break;
                case 3:
                    // 3.视频
                    VideoNavigator.open((Context) activity, goToPageInfo.isVertical, goToPageInfo.dataID, floor);
                    break;
                case 8:
                    // 8.个人中心
                    ProfileActicvity.viewUserProfile(activity, goToPageInfo.dataID);
                    break;
                case 9:
                    // 9.话题
                    SubjectDetailsActivity.showSubjectDetailsActivity(activity, goToPageInfo.dataID);
                    break;
                case 10:
                    // 10.订单详情
                    if (!PreferenceStore.getInstance(activity).isLoggedIn()) {
                        Login.startLoginPage(activity);
                    } else {
                        OrderDetailActivity.openOrderDetail(activity, goToPageInfo.dataID);
                    }
                    break;
                case 12:
                    // 12.订单列表
                    if (!PreferenceStore.getInstance(activity).isLoggedIn()) {
                        Login.startLoginPage(activity);
                    } else {
                        MyOrderActivity.start(activity);
                    }
                    break;
                case 14:
                    // 14.图文杂志
                    PostPhotoDetailActivity.showPostPhotoDetails(activity, goToPageInfo.dataID, floor);
                    break;
                case 15:
                    // 15.秒杀
                    if (goToPageInfo.dataIDParam != null && goToPageInfo.dataIDParam.status == 1) {
                        ShoppingDetailActivity.openDetail(activity, goToPageInfo.dataID);
                    } else {
                        ShoppingDetailActivity.openSeckill(activity, goToPageInfo.dataID);
                    }
                    break;
                case 17:
                    // 17.购物
                    MainActivity.openShopping(activity);
                    break;
                case 18:
                    // 18.发布
                    PublishPostActivity.start(activity);
                    break;
                case 20:
                    // 20.优品街
                    MainActivity.openYouPin(activity);
                    break;
                case 21:
                    // 21.我的试用页面
                    ProfileTryActivity.showActivity(activity);
                    // The analytics event is sent after the launch call, once for each navigation
                    // through this type. Type 23 does the same with its own event name.
                    TCAgent.onEvent(activity, "试用列表我的试用点击次数");
                    break;
                case 22:
                    // 22.某个试用详情页
                    TryDetailActivity.showTryDetailActivity(activity, goToPageInfo.dataID);
                    break;
                case 23:
                    // 23.精选的试用报告（每一期试用的报告列表页）
                    ReportListActivity.showReportListActivity(activity);
                    TCAgent.onEvent(activity, "试用列表精选报告点击次数");
                    break;
                case 24:
                    // 24.登录页面
                    Login.startLoginPage(activity);
                    break;
                case 25:
                    // 25.积分商城（兑吧）
                    if (!PreferenceStore.getInstance(activity).isLoggedIn()) {
                        Login.startLoginPage(activity);
                    } else {
                        DuibaMallActivity.startActivity(activity);
                    }
                    break;
                case 26:
                    // 26.收货地址列表
                    if (!PreferenceStore.getInstance(activity).isLoggedIn()) {
                        Login.startLoginPage(activity);
                    } else {
                        AddressListActivity.startActivity(activity);
                    }
                    break;
                case 27:
                    // 27.个人资料详情
                    if (!PreferenceStore.getInstance(activity).isLoggedIn()) {
                        Login.startLoginPage(activity);
                    } else {
                        // Opens a fixed URL from StoragePaths and does not use dataID.
                        BrowserActivity.openPersonalDetailUrl(StoragePaths.PERSONAL_DETAIL_URL, activity);
                    }
                    break;
                case 30:
                    //30.选择收货地址
                    ChooseAddressActivity.startActivity(activity, goToPageInfo.dataID, 1003);
                    break;
                case 31:
                    //31.情书购买页面
                    if(ViewUtil.ensureLoggedIn(activity)){
                        LetterPayActivity.start(activity);
                    }
                    break;
                case 32:
                    //32.情书点评
                    LetterCommentActivity.start(activity, goToPageInfo.dataID,
                            goToPageInfo.dataIDParam != null ? goToPageInfo.dataIDParam.itemId : 0);
                    break;
            }
        }
    }

}
