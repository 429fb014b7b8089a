/*
 * Shows the author block and title of a post detail: user info with signature, a follow button,
 * and the display title from getShowTitle. Tapping follow calls FollowView.followUser, writes the
 * returned follow type back to the article's userInfo, and records an analytics event when that
 * type is 1 or 3.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.community.PostArticleModel;
import com.garrofen.mocha.widget.FollowView;
import com.garrofen.mocha.widget.UserInfoView;

/**
 * 帖子详情-作者信息及标题
 */
public class PostDetailTitleViewHolder extends DataRecyclerViewHolder<PostArticleModel> {

  @BindView(R.id.post_detail_user)
  UserInfoView mUserInfoV;
  @BindView(R.id.post_detail_follow)
  FollowView mFollowView;
  @BindView(R.id.post_detail_txt_title)
  TextView mTitleTxt;

  public PostDetailTitleViewHolder(@NonNull ViewGroup viewGroup) {
    super(viewGroup, R.layout.community_item_list_post_title);
  }

  @Override
  public void showViewContent(final PostArticleModel article) {
    super.showViewContent(article);

    // With no userInfo, the author views and the follow listener are left untouched; only the
    // title is set.
    if (article.userInfo != null) {
      mUserInfoV.setUserInfo(article.userInfo);
      mUserInfoV.setUserDes(article.userInfo.signature);
      mFollowView.initFollowStatus(article.userInfo.followType);
      mFollowView.setOnFollowListener(new FollowView.OnFollowClickListener() {
        @Override
        public void onClick(boolean isChecked) {

          // followUser gets the currently stored type and returns the new one. Storing it back
          // means the next tap starts from the updated state.
          int type = mFollowView.followUser(itemView.getContext(), article.userInfo.uid,
            article.userInfo.followType, 2, article.id);
          article.userInfo.setFollowType(type);

          if (type == 1 || type == 3) {
            //单次事件统计 - 社区-帖子详情页-关注作者点击（次数）
            TCAgent.onEvent(getContext(),
                "\u793e\u533a-\u5e16\u5b50\u8be6\u60c5\u9875-\u5173\u6ce8\u4f5c\u8005\u70b9\u51fb\uff08\u6b21\u6570\uff09");
          }
        }
      });

    }

    mTitleTxt.setText(article.getShowTitle(getContext()));
  }

}
