/*
 * Fills and drives the author row shown over a vertical video: avatar with badges, name, viewer
 * count and a follow button. bindData fills the row from an AuthorUser and sends avatar taps to
 * that user's profile. updateFollowState decides whether the follow button shows. When it does, it
 * installs a listener that changes the follow state locally, redraws, and then sends the follow
 * request. The AuthorUser passed in is changed in place, so any caller sharing it sees the new
 * follow type.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.profile.FollowType;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.module.settings.FollowButtonHelper;
import com.garrofen.mocha.utils.ContentRouter;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.UserHeadView;

/**
 * 视频播放界面的作者布局
 */
public class VerticalVideoAuthorLayout {
  private Context mContext;
  @BindView(R.id.host_head)
  UserHeadView mHeadView;
  @BindView(R.id.host_txt_name)
  TextView mNameTxt;
  @BindView(R.id.host_txt_viewer_count)
  TextView mViewerCountTxt;
  @BindView(R.id.host_txt_follow)
  TextView mFollowTxt;

  /**
   * The annotated fields are bound from convertView first, so they are set before bindData runs;
   * the context is taken from the same view.
   */
  public VerticalVideoAuthorLayout(View convertView) {
    ButterKnife.bind(this, convertView);
    mContext = convertView.getContext();
    convertView.setBackgroundColor(Color.TRANSPARENT);
  }

  public void bindData(final AuthorUser author, int viewerCount, final int sourceType) {
    mHeadView.setHeadImage(author.headUrl);
    mHeadView.setUserBadge(author.roleImg, author.levelPicURL);
    mNameTxt.setText(author.name);
    // The viewer_count string resource is used as a format pattern, with viewerCount as its only
    // argument.
    mViewerCountTxt.setText(String.format(mContext.getString(R.string.viewer_count), viewerCount));
    updateFollowState(author, sourceType);
    mHeadView.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        ProfileActicvity.viewUserProfile(mContext, author.uid);
      }
    });
  }

  /**
   * 更新关注状态
   */
  public void updateFollowState(AuthorUser author, int sourceType) {
    // follow types 1 and 3 are already-followed states; the own profile gets no button either
    if (author.uid != PreferenceStore.getInstance(mContext).getUid() &&
        author.followType != FollowType.FOLLOWED && author.followType != FollowType.BOTH) {
      mFollowTxt.setVisibility(View.VISIBLE);
      FollowButtonHelper.setFollowState(mFollowTxt, author.followType);
      setFollowListener(author, sourceType);
    } else {
      mFollowTxt.setVisibility(View.GONE);
    }
  }

  private void setFollowListener(final AuthorUser author, final int sourceType) {
    mFollowTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The state change is applied before the request, so the button reacts at once; if the
        // user is not logged in, nothing changes.
        if (ViewUtil.ensureLoggedIn(mContext)) {
          author.setFollowType(FollowButtonHelper.mapFollowState(author.followType));
          updateFollowState(author, sourceType);
          // This is read after the local change, so isFollowed describes the state being
          // requested, not the state before the tap.
          boolean isFollowed = FollowButtonHelper.isFollowedState(author.followType);
          ApiManager.ResultCallBack callback = new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {

            }

            @Override
            public void onTaskFailed(GsonModel msg) {
              // On failure the follow type is mapped again through ContentRouter and the row is
              // redrawn from it; success and finish leave the local state as it is.
              author.setFollowType(ContentRouter.mapFollowState(author.followType));
              updateFollowState(author, sourceType);
            }

            @Override
            public void onTaskFinish() {

            }
          };
          ApiManager.getInstance(mContext).followUser(callback, author.uid, isFollowed, 3, sourceType);
        }
      }
    });
  }
}
