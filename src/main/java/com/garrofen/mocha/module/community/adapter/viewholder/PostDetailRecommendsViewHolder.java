/*
 * Renders the footer of a post detail list: publish time, source group, collect and like toggles
 * with counts, a share action and related posts. showViewContent fills every view and keeps the
 * model in mPostDetailModel. The toggle listeners later read that model, update its counts in
 * place and send the change through ApiManager. Each bind resets visibility, text, listeners and
 * the time row's margin, and rebuilds the related-post list, so a reused holder carries nothing
 * over.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.community.PostArticleModel;
import com.garrofen.mocha.model.community.PostDetailModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.group.GroupDetailActivity;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.PresetCheckBox;

import java.util.List;

/**
 * 帖子详情-收藏,点赞、相关推荐
 */
public class PostDetailRecommendsViewHolder extends DataRecyclerViewHolder<PostDetailModel> {

  /**
   * 发布/浏览时间
   */
  @BindView(R.id.post_detail_txt_time)
  TextView mTimeTxt;

  /**
   * 来源
   */
  @BindView(R.id.post_detail_txt_from)
  TextView mFromTxt;

  /**
   * 小组名称
   */
  @BindView(R.id.post_detail_txt_group)
  TextView mGroupTxt;

  /**
   * 收藏
   */
  @BindView(R.id.post_detail_txt_collect)
  PresetCheckBox mCollectTxt;

  /**
   * 点赞
   */
  @BindView(R.id.post_detail_txt_support)
  PresetCheckBox mSupportTxt;

  /**
   * 分享
   */
  @BindView(R.id.post_detail_txt_share)
  TextView mShareTxt;

  /**
   * 相关推荐
   */
  @BindView(R.id.post_detail_layout_recommend)
  LinearLayout mRecommendLayout;

  /**
   * Context of the parent view, used for strings, the inflater and ApiManager.
   */
  private Context mContext;
  /**
   * Activity passed to ShareManager on each share tap.
   */
  private FragmentActivity mFragmentActivity;
  /**
   * Model of the latest bind; it is null until showViewContent first runs.
   */
  private PostDetailModel mPostDetailModel;

  public PostDetailRecommendsViewHolder(FragmentActivity fragmentActivity, @NonNull
      ViewGroup viewGroup) {
    super(viewGroup, R.layout.community_item_list_recommends);
    mFragmentActivity = fragmentActivity;

    mContext = viewGroup.getContext();
  }

  @Override
  public void showViewContent(PostDetailModel postDetailModel) {
    super.showViewContent(postDetailModel);

    mPostDetailModel = postDetailModel;
    // Every header value is read from articleInfo, so the bound model needs a non-null article.
    final PostArticleModel article = postDetailModel.articleInfo;

    mTimeTxt.setText(TimeUtils.formatTime(article.createTime));

    // 来自小组 显示小组名称
    if (article.groupInfo != null) {
      // The label and the group name are shown or hidden together in both branches, so a recycled
      // holder never keeps the previous post's state.
      mFromTxt.setVisibility(View.VISIBLE);
      mGroupTxt.setVisibility(View.VISIBLE);
      mGroupTxt.setText(article.groupInfo.groupName);
      mGroupTxt.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          GroupDetailActivity.startActivity(v.getContext(), article.groupInfo.id);
        }
      });

    } else {
      mFromTxt.setVisibility(View.GONE);
      mGroupTxt.setVisibility(View.GONE);
    }

    // 显示收藏按钮
    mCollectTxt.setText(String.format(mContext.getString(R.string.community_format_collect_count),
        article.collectCount));
    // PresetCheckBox receives the stored collected state together with the listener, which then
    // adjusts the count on later toggles.
    mCollectTxt.setOnCheckedChangeListener(article.isCollected, mCollectChangeListener);

    // 点赞
    mSupportTxt.setText(String.format(mContext.getString(R.string.community_format_support_count),
        article.likeCount));
    mSupportTxt.setOnCheckedChangeListener(article.isLiked, mSupportChangeListener);

    // 分享
    mShareTxt.setText(String.format(mContext.getString(R.string.community_format_share_count),
        article.shareCount));
    mShareTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each tap makes a new ShareManager from the stored activity and also records an analytics
        // event.
        new ShareManager(mFragmentActivity).sharePost(article.id);
        //单次事件统计 - 社区-帖子详情页-分享点击（次数）
        TCAgent.onEvent(getContext(),
            "\u793e\u533a-\u5e16\u5b50\u8be6\u60c5\u9875-\u5206\u4eab\u70b9\u51fb\uff08\u6b21\u6570\uff09");
      }
    });

    // The related list is rebuilt from relatedPostList on every bind; an empty list hides the
    // section.
    showRecommendViews(postDetailModel.relatedPostList);

    /**
     * 相关推荐与Post标签的距离
     */
    List<ReplyDataModel> dataList = mPostDetailModel.getDataList();
    // The time row's top margin depends on the size of getDataList. It is first reset to
    // margin_padding_16, then replaced by post_detail_content_magin only for one or two entries.
    // For example, 2 entries get the content margin, while an empty list, null or 3 entries keep
    // margin_padding_16. The reset stops a recycled holder from keeping the other value.
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) mTimeTxt.getLayoutParams();
    int dimensionPixelOffset =
        itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_padding_16);
    layoutParams.topMargin = dimensionPixelOffset;
    if (!ListUtils.isEmpty(dataList) && dataList.size() <= 2) {
      dimensionPixelOffset = itemView.getContext()
          .getResources()
          .getDimensionPixelOffset(R.dimen.post_detail_content_magin);
      layoutParams.topMargin = dimensionPixelOffset;
    }
  }

  /**
   * Fills mRecommendLayout with a header line, then a divider and a tappable title for each
   * related post. With three posts the layout ends up with seven children.
   */
  private void showRecommendViews(List<PostArticleModel> recommends) {
    // Old rows must be removed first, or each rebind would append another copy of the list.
    mRecommendLayout.removeAllViews();
    if (ListUtils.isEmpty(recommends)) {
      mRecommendLayout.setVisibility(View.GONE);
      return;
    } else {
      mRecommendLayout.setVisibility(View.VISIBLE);
    }

    // The header reuses the item layout and is styled in code: about_post text, mocha color, 12sp
    // and a 38dp minimum height.
    final LayoutInflater inflater = LayoutInflater.from(mContext);
    // 帖子的相关推荐
    TextView recommendTextView =
        (TextView) inflater.inflate(R.layout.community_item_post_detail_recommend,
            mRecommendLayout, false);

    recommendTextView.setText(R.string.about_post);
    recommendTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha));
    recommendTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    recommendTextView.setMinHeight(ViewUtil.dpToPx(getContext(), 38f));
    mRecommendLayout.addView(recommendTextView);

    for (int i = 0, count = ListUtils.sizeOf(recommends); i < count; i++) {
      final PostArticleModel recommendItem = recommends.get(i);

      mRecommendLayout.addView(
          inflater.inflate(R.layout.community_divider_post_recommend, mRecommendLayout, false));
      TextView textView = (TextView) inflater.inflate(R.layout.community_item_post_detail_recommend,
          mRecommendLayout, false);

      textView.setText(recommendItem.title);
      // recommendItem is final for each loop pass, so each title opens its own post id.
      textView.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          PostDetailsActivity.start(v.getContext(), recommendItem.id);
        }
      });
      mRecommendLayout.addView(textView);
    }
  }

  /**
   * 收藏按钮按下
   */
  private CompoundButton.OnCheckedChangeListener mCollectChangeListener =
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
          VdsAgent.onCheckedChanged(this, buttonView, isChecked);
          // mPostDetailModel is assigned before this listener is attached in showViewContent, so
          // the guard only stops a toggle when nothing has been bound.
          if (mPostDetailModel == null) {
            return;
          }

          // 显示数字增减
          mPostDetailModel.articleInfo.setCollected(isChecked);
          // The count moves by one with the new state: collectCount 5 becomes 6 on check and 5
          // again on uncheck. The model and text change before the request is sent.
          int count = isChecked ? mPostDetailModel.articleInfo.collectCount + 1 :
              mPostDetailModel.articleInfo.collectCount - 1;
          mPostDetailModel.articleInfo.setCollectCount(count);
          mCollectTxt.setText(String.format(mContext.getString(R.string.community_format_collect_count),
              mPostDetailModel.articleInfo.collectCount));

          // The request goes out on every toggle, but the analytics event below is recorded only
          // when the post becomes collected.
          ApiManager.getInstance(mContext).collectPost(null, mPostDetailModel.articleInfo.id, isChecked);
          if (isChecked) {
            //单次事件统计 - 社区-帖子详情页-收藏点击（次数）
            TCAgent.onEvent(getContext(),
                "\u793e\u533a-\u5e16\u5b50\u8be6\u60c5\u9875-\u6536\u85cf\u70b9\u51fb\uff08\u6b21\u6570\uff09");
          }
        }
      };

  /**
   * 点赞按钮按下
   */
  private CompoundButton.OnCheckedChangeListener mSupportChangeListener =
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
          VdsAgent.onCheckedChanged(this, buttonView, isChecked);
          if (mPostDetailModel == null) {
            return;
          }

          // 显示数字增减
          mPostDetailModel.articleInfo.setLiked(isChecked);
          // Same rule as collecting: likeCount 10 becomes 11 when checked and 10 again when
          // unchecked, and the label is rewritten from the updated model.
          int count = isChecked ? mPostDetailModel.articleInfo.likeCount + 1 :
              mPostDetailModel.articleInfo.likeCount - 1;
          mPostDetailModel.articleInfo.setLikeCount(count);
          mSupportTxt.setText(String.format(mContext.getString(R.string.community_format_support_count),
              mPostDetailModel.articleInfo.likeCount));

          // API
          ApiManager.getInstance(mContext).likePost(null, mPostDetailModel.articleInfo.id,
              isChecked);
          // Only a like is recorded as an event, while likePost above runs for both states.
          if (isChecked) {
            //单次事件统计 - 社区-帖子详情页-点赞点击（次数）
            TCAgent.onEvent(getContext(),
                "\u793e\u533a-\u5e16\u5b50\u8be6\u60c5\u9875-\u70b9\u8d5e\u70b9\u51fb\uff08\u6b21\u6570\uff09");
          }
        }
      };
}
