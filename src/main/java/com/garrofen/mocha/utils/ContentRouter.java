/*
 * Static helpers that translate integer codes: a follow state into a tag type, a tag type into a
 * follow-button string resource, and a content type into the detail screen that opens it.
 */
package com.garrofen.mocha.utils;

import android.content.Context;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.subject.SubjectDetailsActivity;
import com.garrofen.mocha.module.video.VideoNavigator;

/**
 * 内容路由操作
 */
public class ContentRouter {

    /**
     * 将关注状态转换为标签类型
     */
    public static int mapFollowState(int followState) {
        // Codes not listed, including 1, map to 0. For example, 0 becomes 1, 2 becomes 3, and 3
        // becomes 2.
        int mappedState = 0;
        switch (followState) {
            case 0:
                mappedState = 1;
                break;
            case 2:
                mappedState = 3;
                break;
            case 3:
                mappedState = 2;
                break;
        }
        return mappedState;
    }

    /**
     * 获取文字资源ID
     */
    public static int getFollowStringRes(int tag_type) {
        // Types 0 and 2 share the same string, and any other value returns 0. Chained with
        // mapFollowState, state 0 becomes tag 1 and so R.string.followed.
        int resId = 0;
        switch (tag_type) {
            case 1:
                resId = R.string.followed;
                break;
            case 0:
                resId = R.string.follow;
                break;
            case 2:
                resId = R.string.follow;
                break;
            case 3:
                resId = R.string.follow_mutual;
                break;
        }
        return resId;
    }

    //将内容转换到对应的详情页
    public static void openContent(Context context, int type, int id, int floor) {
        // Only types 1, 2, 3 and 5 open a screen; any other type does nothing. floor is passed on
        // only for videos.
        switch (type) {
            case 1:
                //帖子
                PostDetailsActivity.start(context, id);
                
                break;
            case 2:
                //视频
                VideoNavigator.open(context, floor, id);
                break;
            case 3:
                //图文
                PostPhotoDetailActivity.showPostPhotoDetails(context, id);
                break;
            case 5:
                //话题
                SubjectDetailsActivity.showSubjectDetailsActivity(context, id);
                break;
            default:
                break;
        }
        
        
    }


}
