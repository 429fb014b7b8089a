/*
 * Builds the views that show a subject's attached content: an aspect-ratio image, linked posts,
 * internal videos and external videos. Each create method inflates a layout, fills it from a model
 * and sizes the cover through one of the bind methods. It then attaches a click handler that first
 * logs a TCAgent event keyed by the item id and list position, then opens the target screen or
 * forwards to a caller-supplied listener. Cover sizes start from the screen width minus 26 dp, and
 * each bind method does nothing unless the URL contains "http". The class holds no state; all its
 * members are static.
 */
package com.garrofen.mocha.module.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.subject.data.SubjectDataListModel;
import com.garrofen.mocha.model.subject.data.SubjectDataPostModel;
import com.garrofen.mocha.model.subject.data.SubjectDataVideoModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.ImageUrlUtils;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.HashMap;
import java.util.Map;

/**
 * 专题附加数据视图
 */
public class SubjectAttachViews {
    public static final String TAG = SubjectAttachViews.class.getSimpleName();

    /**
     * 总图
     */
    public static boolean bindAspectImage(String imageUrl, SimpleDraweeView imageView) {
        boolean ret;
        // Only URLs containing "http" are bound; a null or other URL leaves the view untouched and
        // returns false.
        if (imageUrl != null && imageUrl.contains("http")) {
            Context context = imageView.getContext();
            int dynamicWidth = ViewUtil.getScreenWidth(context) - ViewUtil.dpToPx(context, 26);
            double defaultRatio = 1.0;
            double calculatedRatio = ImageUrlUtils.getImageRatio(imageUrl, defaultRatio);
            // setAspectRatio takes width over height, so the ratio from ImageUrlUtils is treated
            // as height over width and inverted: a ratio of 0.5 gives 2.0, a view twice as wide as
            // tall, and 1.0 is passed as the default.
            imageView.setAspectRatio(1.0F / (float) calculatedRatio);
            // Requested at a size of 720 and drawn with FIT_XY, which stretches the image to fill
            // the aspect-ratio box exactly.
            MyImageLoader.getInstance(context).loadResizedWithScaleType(imageView, imageUrl, 720, ScalingUtils.ScaleType.FIT_XY);
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * 关联帖子
     */
    public static View createPostView(final SubjectDataListModel postModel, final Context context, final int position) {
        // Stays null when the model or its post is missing, so callers must check the result
        // before adding it.
        View view = null;
        if (postModel != null && postModel.dataPost != null) {
            // Inflated without a parent, so the root layout parameters from the XML are not
            // applied; the caller supplies them when adding the view.
            view = LayoutInflater.from(context).inflate(R.layout.activity_album_attach_post, null);
            final SubjectDataPostModel post = postModel.dataPost;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The event carries a map holding the post id and uses the list position as
                    // its label, and it is sent before navigation starts.
                    Map<String, String> eventParams = new HashMap<String, String>();
                    eventParams.put("\u4e13\u9898\u8be6\u60c5\u9875", "" + post.id);
                    TCAgent.onEvent(context, "\u4e13\u9898\u8be6\u60c5\u5e16\u5b50\u70b9\u51fb\u6b21\u6570", "" + position, eventParams);

                    openPostDetails(post.id, context);

                }
            });

            // User
            TextView name = (TextView) view.findViewById(R.id.name);
            UserHeadView headImage = (UserHeadView) view.findViewById(R.id.photo);
            // Without an author the name and avatar keep whatever the layout defines.
            if (post.authorUser != null) {
                name.setText(post.authorUser.userName);
                headImage.setHeadImage(post.authorUser.photoURL);
            }

            TextView visitCount = (TextView) view.findViewById(R.id.post_read_num);
            // Concatenating with an empty string turns the count into text; passing a bare int to
            // setText would instead look up a string resource.
            visitCount.setText(post.visitCount + "");
            TextView replyCount = (TextView) view.findViewById(R.id.post_reply_num);
            replyCount.setText(post.replyCount + "");
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(post.title);
        }
        return view;
    }

    /**
     * 打开帖子详情
     */
    public static void openPostDetails(int id, Context context) {
        PostDetailsActivity.start(context, id);
    }

    /**
     * 关联视频
     */
    public static View createVideoView(final SubjectDataVideoModel videoModel, final Context context, final int position, final View.OnClickListener clickListener) {
        View view = null;
        // A null model yields a null view, which the caller must handle.
        if (videoModel != null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_album_attach_video, null);
            final RelativeLayout videoContainer = (RelativeLayout) view.findViewById(R.id.video_container);
            // 视频封面
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.image);
            double defaultRatio =  9.0 / 16;
            // Height over width, falling back to 9/16 when either dimension is zero: 1920 by 1080
            // gives 0.5625, and 0 by 1080 also gives 0.5625.
            double calculatedRatio = videoModel.width == 0 || videoModel.height == 0 ? defaultRatio : (double) videoModel.height / videoModel.width;
            // The computed ratio is passed in place of a default, and the image's parent must be a
            // RelativeLayout or the cast throws.
            bindVideoCover(videoModel.picURL, imageView, (RelativeLayout)imageView.getParent(), calculatedRatio);

            float dynamicWidth = ViewUtil.getScreenWidth(context) - ViewUtil.dpToPxFloat(context, 26.0F);
            // Example: a 1080 px screen with 26 dp equal to 78 px leaves 1002, and 1002 times
            // 0.5625 rounds to 564.
            int dynamicVideoHeight = (int) Math.round(dynamicWidth * calculatedRatio);
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtil.floatToPx(context, dynamicVideoHeight));
            videoContainer.setLayoutParams(videoParams);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    Map<String, String> eventParams = new HashMap<String, String>();
                    eventParams.put("\u4e13\u9898\u8be6\u60c5\u9875", "" + videoModel.id);
                    TCAgent.onEvent(context, "\u4e13\u9898\u8be6\u60c5\u4f18\u54c1\u89c6\u9891\u70b9\u51fb\u6b21\u6570", "" + position, eventParams);

                    if (null != clickListener) {
                        // The listener receives the video container rather than the clicked root
                        // view; with no listener the click is only logged.
                        clickListener.onClick(videoContainer);
                    }

                }
            });
        }
        return view;
    }

    /**
     * 外部视频
     */
    public static View createExternalVideoView(final SubjectDataVideoModel extVideoModel, final Context context, final int position) {
        View view = null;
        if (extVideoModel != null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_album_attach_video, null);

                    // The handler sits on the cover image rather than the root view, so only taps
                    // on the cover are handled here.
                    SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.image);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);

                            Map<String, String> eventParams = new HashMap<String, String>();
                            eventParams.put("\u4e13\u9898\u8be6\u60c5\u9875", "" + extVideoModel.id);
                            TCAgent.onEvent(context, "\u4e13\u9898\u8be6\u60c5\u5916\u90e8\u89c6\u9891\u70b9\u51fb\u6b21\u6570", "" + position, eventParams);


                            // Passes the model's isVertical flag along with its id.
                            VideoNavigator.open(context, extVideoModel.isVertical, extVideoModel.id);
                        }
                    });

            double defaultRatio =  9.0 / 16;
            // Unlike internal videos, the height comes from the cover URL through
            // scaleForVideoSize, with 9/16 as the default ratio; the boolean result is ignored.
            bindAdaptiveVideoCover(extVideoModel.picURL, imageView, (RelativeLayout)imageView.getParent(), defaultRatio);
        }
        return view;
    }

    /**
     * 外部视频
     */
    public static boolean bindAdaptiveVideoCover(String imageUrl, SimpleDraweeView imageView, RelativeLayout rlImageContainer, double defaultRatio) {
        boolean ret;
        // Returns true only when the URL contains "http" and the container was sized and the load
        // requested.
        if (imageUrl != null && imageUrl.contains("http")) {
            Context context = imageView.getContext();
            // 屏幕宽度减去左右边距
            int dynamicWidth = ViewUtil.getScreenWidth(context) - ViewUtil.dpToPx(context, 26);
            //不超过1.25屏高
            int max2dynamicWidth = ViewUtil.getScreenHeight(context) * 5 / 4;
            // The height for the available width comes from scaleForVideoSize using the URL and
            // the default ratio.
            int maxHeight = ViewUtil.scaleForVideoSize(imageUrl, dynamicWidth, defaultRatio);
            LogUtils2.log("dev", "-------------video maxHeight = " + maxHeight);
            LogUtils2.log("dev", "-------------video height = " + maxHeight);

            // On a 1920 px tall screen the cap is 2400, so a computed 3000 becomes 2400 while 1200
            // stays 1200.
            int fixedHeight = maxHeight > max2dynamicWidth ? max2dynamicWidth : maxHeight;

            //固定最佳尺寸
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.floatToPx(context, fixedHeight));
            imageParams.topMargin = ViewUtil.dpToPxFloat(context, 18.0F);
            // LinearLayout parameters are set on the container, so it must sit directly inside a
            // LinearLayout for the height and 18 dp top margin to take effect.
            rlImageContainer.setLayoutParams(imageParams);
            // Loaded at the available width with FIT_CENTER, so the whole cover shows inside the
            // fixed box, with empty bands when the ratios differ.
            MyImageLoader.getInstance(context).loadResizedWithScaleType(imageView, imageUrl, dynamicWidth, ScalingUtils.ScaleType.FIT_CENTER);
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * 内部视频
     */
    public static void bindVideoCover(String imageUrl, SimpleDraweeView imageView, RelativeLayout rlImageContainer, double defaultRatio) {
        if (imageUrl != null && imageUrl.contains("http")) {
            Context context = imageView.getContext();
            // 屏幕宽度减去左右边距
            int dynamicWidth = ViewUtil.getScreenWidth(context) - ViewUtil.dpToPx(context, 26);
            // The height is the available width times the given ratio, with no screen-height cap:
            // 1002 px at 9/16 gives 564.
            int maxHeight = (int) Math.round(dynamicWidth * defaultRatio);
            LogUtils2.log("dev", "-------------video maxHeight = " + maxHeight);

            int fixedHeight = maxHeight;

            LogUtils2.log("dev", "-------------video height = " + fixedHeight);
            //固定最佳尺寸
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.floatToPx(context, fixedHeight));
            imageParams.topMargin = ViewUtil.dpToPxFloat(context, 18.0F);
            rlImageContainer.setLayoutParams(imageParams);
            MyImageLoader.getInstance(context).loadResizedWithScaleType(imageView, imageUrl, dynamicWidth, ScalingUtils.ScaleType.FIT_CENTER);
        }
    }
}
