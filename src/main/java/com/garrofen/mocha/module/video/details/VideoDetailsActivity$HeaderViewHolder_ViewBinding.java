/*
 * Connects each header field of VideoDetailsActivity.HeaderViewHolder to its view in an inflated
 * header layout, and later disconnects them. The constructor runs when the holder binds to its
 * header view: it looks up every id under the given source view, checks its type and stores it in
 * the matching holder field. unbind() reverses this by nulling the same fields and then dropping
 * the target reference, so a binding can be released once. Calling unbind() a second time is
 * rejected.
 */
package com.garrofen.mocha.module.video.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserInfoView;

/**
 * Keeps the holder it filled so that unbind() can clear the same fields later; the generic bound
 * lets subclasses of the holder reuse this binding.
 */
public class VideoDetailsActivity$HeaderViewHolder_ViewBinding<T extends VideoDetailsActivity.HeaderViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so the header layout must contain each of these ids, and the ones
   * with a class must hold a view of that type. The string argument names the field, so a failed
   * lookup can report which field was missing.
   */
  @UiThread
  public VideoDetailsActivity$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", UserInfoView.class);
    target.videoImgToWeibo = Utils.findRequiredViewAsType(source, R.id.video_img_to_weibo, "field 'videoImgToWeibo'", ImageView.class);
    target.followText = Utils.findRequiredViewAsType(source, R.id.follow_text, "field 'followText'", TextView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.v_content, "field 'vContent'", EmojiconTextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
    target.weiguan = Utils.findRequiredViewAsType(source, R.id.weiguan, "field 'weiguan'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.likeText = Utils.findRequiredViewAsType(source, R.id.like_text, "field 'likeText'", TextView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.share_text, "field 'shareText'", TextView.class);
    target.collectText = Utils.findRequiredViewAsType(source, R.id.collect_text, "field 'collectText'", TextView.class);
    target.videoReport = Utils.findRequiredViewAsType(source, R.id.video_report, "field 'videoReport'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // These lookups pass no class, so the field receives the view as a plain View without any
    // cast.
    target.li1 = Utils.findRequiredView(source, R.id.li1, "field 'li1'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.moreShopText = Utils.findRequiredViewAsType(source, R.id.more_shop_text, "field 'moreShopText'", TextView.class);
    target.hideLayout = Utils.findRequiredViewAsType(source, R.id.hide_layout, "field 'hideLayout'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.recommendRelated = Utils.findRequiredViewAsType(source, R.id.recommend_related, "field 'recommendRelated'", LinearLayout.class);
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
    target.flRecommend = Utils.findRequiredViewAsType(source, R.id.fl_recommend, "field 'flRecommend'", FrameLayout.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.postComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'postComment'", TextView.class);
    target.commentPostLayout = Utils.findRequiredViewAsType(source, R.id.comment_post_layout, "field 'commentPostLayout'", LinearLayout.class);
    target.noData = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noData'");
    target.noDataTxtl = Utils.findRequiredView(source, R.id.no_data, "field 'noDataTxtl'");
  }

  /**
   * Annotated CallSuper, so a subclass that overrides unbind must call this version, which clears
   * the fields declared here.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a repeated call fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHead = null;
    target.videoImgToWeibo = null;
    target.followText = null;
    target.userLayout = null;
    target.vContent = null;
    target.commentCount = null;
    target.weiguan = null;
    target.edit = null;
    target.likeText = null;
    target.shareText = null;
    target.collectText = null;
    target.videoReport = null;
    target.layout = null;
    target.li1 = null;
    target.tabLayout = null;
    target.container = null;
    target.moreShopText = null;
    target.hideLayout = null;
    target.viewLine = null;
    target.recommendRelated = null;
    target.recommendRv = null;
    target.flRecommend = null;
    target.viewLine2 = null;
    target.postComment = null;
    target.commentPostLayout = null;
    target.noData = null;
    target.noDataTxtl = null;

    // Dropping the reference last lets the null check above detect a second unbind.
    this.target = null;
  }
}
