/*
 * Opens the screen that fits a tapped feed item and logs click events. The three route methods
 * share one split: sourceType 1, 2 and 24 open the video player, and every other value goes to
 * openByType, which maps each known value to one screen and ignores the rest. They differ by
 * caller: routeFromActivity and routeFromFragment start the player for a result with the inline
 * player's current position, and only routeFromActivity also marks the item as seen and refreshes
 * that mark on its row. trackItemClick is not called by any route method, so callers must call it
 * themselves when they want the events.
 */
package com.garrofen.mocha.module.selected;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.bd.vote.VotePageActivity;
import com.garrofen.mocha.model.live.LiveItemModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.already.AlreadyManager;
import com.garrofen.mocha.module.awards.NewAwardsActivity;
import com.garrofen.mocha.module.awards.detail.AwardsDetailActivity;
import com.garrofen.mocha.module.coins.mall.DuibaMallActivity;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.topic.TopicDetailActivity;
import com.garrofen.mocha.module.freetry.FreeTryHomeActivity;
import com.garrofen.mocha.module.live.LiveListActivity;
import com.garrofen.mocha.module.main.followcontent.SubscribeMoreActivity;
import com.garrofen.mocha.module.selected.adapter.viewholder.BaseSelectedItemVH;
import com.garrofen.mocha.module.shopping.ShoppingDetailActivity;
import com.garrofen.mocha.module.subject.OldAlbumActivity;
import com.garrofen.mocha.module.subject.SubjectDetailsActivity;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.utils.NavigationHelper;

public class VideoClickRouter {

    /**
     * Activity中点击跳转
     */
    public static void routeFromActivity(@NonNull View view, @NonNull Activity activity, @NonNull VideoListModel model,
                                         @Nullable FragmentManager fragmentManager) {
        switch (model.sourceType) {
            case 1:
            case 2:
            case 24:
                // The clicked view is searched for an inline player so the full player can start
                // at that player's position.
                openVideoPlayer(activity, view, model.id, model.isVertical);
                break;
            default:
                openByType(activity, model, fragmentManager);
                break;
        }
        // Marking runs after navigation starts and for every sourceType, including values
        // openByType ignores.
        AlreadyManager.getInstance(view.getContext()).markAlready(model);
        // The holder is found only when the clicked view is a direct child of a RecyclerView; a
        // view nested deeper in the row gets no seen-state update here.
        if (view.getParent() instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) view.getParent()).findContainingViewHolder(view);
            if (holder instanceof BaseSelectedItemVH) {
                ((BaseSelectedItemVH) holder).setAlreadyShow(model.isAlready());
            }
        }
    }

    /**
     * Fragment中点击跳转
     */
    public static void routeFromFragment(@NonNull View view, @NonNull Fragment fragment, @NonNull VideoListModel model,
                                         @Nullable FragmentManager fragmentManager) {
        // Unlike routeFromActivity, this path neither marks the item as seen nor updates the row.
        switch (model.sourceType) {
            case 1:
            case 2:
            case 24:
                openVideoPlayerFromFragment(fragment, view, model.id, model.isVertical);
                break;
            default:
                // The fragment's context is used to open every screen other than the video player.
                openByType(fragment.getContext(), model, fragmentManager);
                break;
        }
    }

    /**
     * Context中点击跳转
     */
    public static void routeFromContext(@NonNull Context context, @NonNull VideoListModel model,
                                        @Nullable FragmentManager fragmentManager) {
        switch (model.sourceType) {
            case 1:
            case 2:
            case 24:
                // No view is at hand here, so the player opens with no start position and no
                // result request.
                VideoNavigator.open(context, model.isVertical, model.id);
                break;
            default:
                openByType(context, model, fragmentManager);
                break;
        }
    }


    /**
     * Each case reads only what its screen needs: item.id for most, adInfo for 5 and themeModel.id
     * for 27, while 9, 14, 19, 20, 21 and 23 open screens with no item data.
     */
    private static void openByType(@NonNull Context context, @NonNull VideoListModel item,
                                   @Nullable FragmentManager fragmentManager) {
        switch (item.sourceType) {
            case 3:
                OldAlbumActivity.openOldAlbumActivity(context, item.id);
                break;
            case 4:
                PostDetailsActivity.start(context, item.id);
                break;
            case 5://广告
                // An ad item without adInfo opens nothing, because the target type and data come
                // from adInfo rather than from the item.
                if (item.adInfo != null) {
                    NavigationHelper.openByTypeAndData(context, item.adInfo.sourceType, item.adInfo.sourceData,
                            "\u5934\u6761\u5e7f\u544a\u70b9\u51fb\u6b21\u6570", item.adInfo.isVertical);
                }
                break;
            case 6://专题
                SubjectDetailsActivity.showSubjectDetailsActivity(context, item.id);
                break;
            case 13://投票
                VotePageActivity.showVotePageActivity(context, item.id, item.isTerminated);
                break;
            case 14://兑吧
                DuibaMallActivity.startActivity(context);
                break;
            case 15://大奖
                AwardsDetailActivity.showAwardsDetailActivity(context, item.id);
                break;
            case 9://精选达人列表
                SubscribeMoreActivity.show(context);
                break;
            case 16://直播
                // A live item opens nothing when the caller passes a null FragmentManager.
                if (fragmentManager != null) {
                    // A LiveItemModel is built from the feed item, since openLiveByStatus takes
                    // that model rather than a VideoListModel.
                    NavigationHelper.openLiveByStatus(context, new LiveItemModel(item), fragmentManager);
                }
                break;
            case 12://商品详情
                ShoppingDetailActivity.openDetail(context, item.id, "\u5934\u6761Feed\u6d41");
                break;
            case 21://穿衣搭配
                // This opens WearActivity, the feed screen that also routes its own taps through
                // this class.
                WearActivity.startActivity(context);
                break;
            case 19://直播列表
                LiveListActivity.startActivity(context);
                break;
            case 20://大奖列表
                NewAwardsActivity.start(context);
                break;
            case 23://免费试用
                FreeTryHomeActivity.start(context);
                break;
            case 27://话题，跳转到话题详情
                // Only this case logs an event while routing, so a topic open is counted even when
                // trackItemClick is not called.
                TopicDetailActivity.Companion.start(context, item.themeModel.id);
                TCAgent.onEvent(context, "\u9996\u9875\u5934\u6761-\u4eca\u65e5\u7126\u70b9\u6807\u9898\u70b9\u51fb");
                break;
            // Unknown values open nothing and raise no error.
            default:
                break;
        }
    }

    /**
     * Reads the playback position of the inline player inside the clicked view, using 0 when the
     * view holds none, and starts the player for a result with request code 10111, the code
     * WearActivity.onActivityResult checks before restarting auto play.
     */
    private static void openVideoPlayer(Activity activity, View cover, int videoId, int isVertical) {
        YVideoView yVideoView = (YVideoView) cover.findViewById(R.id.temp_video);
        int currentPosition = 0;
        if (yVideoView != null) {
            currentPosition = yVideoView.getCurrentPosition();
        }
        VideoNavigator.openForResult(activity, isVertical, videoId, currentPosition, 10111);
    }

    /**
     * Same steps as openVideoPlayer, but the request is started from the fragment rather than from
     * an activity.
     */
    private static void openVideoPlayerFromFragment(Fragment f, View cover, int videoId, int isVertical) {
        YVideoView yVideoView = (YVideoView) cover.findViewById(R.id.temp_video);
        int currentPosition = 0;
        if (yVideoView != null) {
            currentPosition = yVideoView.getCurrentPosition();
        }
        // The current playback position is passed on so the player continues from it.
        VideoNavigator.openForResult(f, isVertical, videoId, currentPosition, 10111);
    }


    /**
     * Logs one general click event labelled with the item id, then type-specific events: 1 and 24
     * log two extra events, 2 logs two others, and 9 and 19 to 23 log a fixed event name with no
     * id.
     */
    public static void trackItemClick(Context context, VideoListModel item) {
        TCAgent.onEvent(context, "\u5934\u6761\u5217\u8868\u9879\u70b9\u51fb\u6b21\u6570", "" + item.id);
        switch (item.sourceType) {
            case 1:
            case 24:
                TCAgent.onEvent(context, "\u5934\u6761\u4f18\u54c1\u70b9\u51fb\u6b21\u6570", "" + item.id);
                TCAgent.onEvent(context, "\u5934\u6761\u89c6\u9891\u8df3\u8f6c\u8be6\u60c5\u6b21\u6570", "" + item.id);
                break;
            case 2:
                TCAgent.onEvent(context, "\u5934\u6761\u89c6\u9891\u8df3\u8f6c\u8be6\u60c5\u6b21\u6570", "" + item.id);
                TCAgent.onEvent(context, "\u5934\u6761\u6559\u7a0b\u70b9\u51fb\u6b21\u6570", "" + item.id);
                break;
            case 4:
                TCAgent.onEvent(context, "\u5934\u6761\u5e16\u5b50\u70b9\u51fb\u6b21\u6570", "" + item.id);
                break;
            case 5:
                TCAgent.onEvent(context, "\u5934\u6761\u5e7f\u544a\u70b9\u51fb\u6b21\u6570", "" + item.id);
                break;
            case 6:
                TCAgent.onEvent(context, "\u5934\u6761\u4e13\u9898\u70b9\u51fb\u6b21\u6570", "" + item.id);
                break;
            case 9:
                TCAgent.onEvent(context, "\u9996\u9875\u63a8\u8350\u8fbe\u4eba_list");
                break;
            case 12://商品
                TCAgent.onEvent(context, "\u5934\u6761\u5546\u54c1\u70b9\u51fb\u6b21\u6570", "" + item.id);
                break;
            case 13:
                // Here the id is appended to the event name instead of passed as a label, so each
                // id yields its own event name; case 14 does the same.
                TCAgent.onEvent(context, "\u6295\u7968\u9875\u9762\u70b9\u51fb\u6b21\u6570" + item.id);
                break;
            case 14:
                TCAgent.onEvent(context, "\u8336\u5996\u5e01\u5546\u57ce\u9875\u9762\u70b9\u51fb\u6b21\u6570" + item.id);
                break;
            case 19:
                TCAgent.onEvent(context, "\u9996\u9875\u76f4\u64ad_list");
                break;
            case 20:
                TCAgent.onEvent(context, "\u9996\u9875\u5986\u54c1\u8bc4\u6d4b_list");
                break;
            case 21:
                TCAgent.onEvent(context, "\u9996\u9875\u7a7f\u8863\u642d\u914d_list");
                break;
            case 22:
                TCAgent.onEvent(context, "\u9996\u9875\u7f8e\u5986\u8bfe\u5802_list");
                break;
            case 23:
                TCAgent.onEvent(context, "\u9996\u9875\u514d\u8d39\u8bd5\u7528_list");
                break;
            default:
                break;
        }
    }

}
