/*
 * Opens the target of a tapped review row, chosen by its source type, after logging an analytics
 * event through TCAgent. The row position is shifted by the header count to index into the
 * activity's reviews list.
 */
package com.garrofen.mocha.selfie.review;

import android.view.View;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.model.selfie.review.SelfieReviewModel;
import com.garrofen.mocha.selfie.SelfieActivity;
import com.garrofen.mocha.youpin.newalbum.OldAlbumActivity;

final class ReviewItemClickListener implements AdapterView.OnItemClickListener {
    final SelfieReviewActivity activity;

    ReviewItemClickListener (SelfieReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // With one header, position 1 maps to index 0; footer rows land outside the list and are
        // skipped by the range check.
        final int index = position - activity.listView.getHeaderViewsCount();
        if (index < activity.reviews.size() && index >= 0) {
            SelfieReviewModel review = activity.reviews.get(index);
            if (review != null) {

                // For types 1, 2, 3 and 5, sourceData holds a numeric id parsed with
                // Integer.parseInt, which throws NumberFormatException on non-numeric text. Type 4
                // treats it as a URL to open, and unknown types do nothing.
                switch (review.getSourceType()) {

                    case 1:// 优品

                        TCAgent.onEvent(activity.context, "精彩回顾点击次数", "点击优品");
                        DanPinVideoDetails.startVideo(activity.context, Integer.parseInt(review.getSourceData()));

                        break;
                    case 2:// 专辑
                        TCAgent.onEvent(activity.context, "精彩回顾点击次数", "点击专辑");
                        OldAlbumActivity.start10(activity.context, Integer.parseInt(review.getSourceData()));

                        break;
                    case 3:// 论坛帖子

                        TCAgent.onEvent(activity.context, "精彩回顾点击次数", "点击论坛帖子");
                        PostDetailsActivity.startPostById(activity.context, Integer.parseInt(review.getSourceData()));
                        break;
                    case 4:// web页

                        TCAgent.onEvent(activity.context, "精彩回顾点击次数", "点击web页");
                        Browser.openUrl(review.getSourceData(), activity.context);
                        break;
                    case 5: // 自拍主题

                        TCAgent.onEvent(activity.context, "精彩回顾点击次数", "点击自拍主题");
                        // Without a break this falls into default, which only breaks, so nothing
                        // more runs.
                        SelfieActivity.startByTargetId(activity.context, Integer.parseInt(review.getSourceData()));

                    default:
                        break;
                }
            }
        }
    }
}
