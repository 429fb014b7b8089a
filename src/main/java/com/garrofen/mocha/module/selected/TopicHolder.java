/*
 * Shows one topic card in the selected feed: a title line built from icons and text, and a
 * horizontal list of the topic's community items. The constructors set up that list with its
 * divider and an initially empty adapter. showViewContent then fills the title, the list and the
 * empty-state text, and replaces the click listeners so they use the current feed. Taps on the
 * card, on the empty text, or on a list position equal to its size plus one open the topic page.
 * Taps on an item open its post, video or photo post, and TCAgent events are recorded along the
 * way.
 */
package com.garrofen.mocha.module.selected;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.community.CommunityNewModel;
import com.garrofen.mocha.model.selected.TopicFeedModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.topic.TopicDetailActivity;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.selected.adapter.TopicRecyclerAdapter;
import com.garrofen.mocha.module.selected.adapter.viewholder.BaseSelectedItemVH;
import com.garrofen.mocha.module.video.details.VideoDetailsActivity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.CenteredImageSpan;

import java.util.ArrayList;

/**
 * "话题"布局
 */

public class TopicHolder extends BaseSelectedItemVH<TopicFeedModel> {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.topic_recycler_view)
    TopicRecyclerView mRecyclerView;

    @BindView(R.id.none_txt)
    TextView mNoneTxt;
    private Context mContext;
    private TopicRecyclerAdapter mGroupAdapter;
    private TopicHolder mTopHolder;

    /**
     * This constructor also links the horizontal list to nestParent. Both keep this holder for
     * position lookups in item clicks.
     */
    public TopicHolder(@NonNull ViewGroup parent, ViewGroup nestParent) {
        super(parent, R.layout.selected_item_list_topic);
        mContext = parent.getContext();
        mTopHolder = this;

        mGroupAdapter = new TopicRecyclerAdapter(new ArrayList<CommunityNewModel>());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        LinearItemDecoration itemDecoration = new LinearItemDecoration(mContext, R.color.transparent, R.dimen.selected_live_section_divider);
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setAdapter(mGroupAdapter);

        // Only this constructor hands nestParent to the recycler view; the one-argument
        // constructor leaves it unset.
        mRecyclerView.setNestParent(nestParent);
    }

    /**
     * Same setup as the two-argument constructor, without a nest parent.
     */
    public TopicHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.selected_item_list_topic);

        mContext = parent.getContext();
        mTopHolder = this;
        mGroupAdapter = new TopicRecyclerAdapter(new ArrayList<CommunityNewModel>());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        LinearItemDecoration itemDecoration = new LinearItemDecoration(mContext, R.color.transparent, R.dimen.selected_live_section_divider);
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setAdapter(mGroupAdapter);
    }

    @Override
    public void showViewContent(final TopicFeedModel feed) {
        super.showViewContent(feed);
        // The base class still receives a null feed; this method then leaves every view as it was.
        if (feed == null) {
            return;
        }

        // Titles of 15 characters or fewer are used whole. Longer ones are cut to 15 when the
        // topic is both new and hot, otherwise to at most 25, and "... " is added only when
        // characters were dropped. A 20-character new and hot title gives 15 chars + "... ", a
        // 20-character other title keeps all 20, and a 30-character other title gives 25 + "... ".
        String content = feed.tittle + " ";

        // 标题过长时截断并加省略号
        if (feed.tittle.length() > 15) {
            int maxLength = 15;

            if (feed.isNew() && feed.isHot()) {
                maxLength = 15;
            } else {
                if (feed.tittle.length() > 25) {
                    maxLength = 25;
                } else {
                    maxLength = feed.tittle.length();
                }
            }

            String point = "";
            if (feed.tittle.length() > maxLength) {
                point = "... ";
            }

            content = feed.tittle.substring(0, maxLength) + point;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        final int resId = R.drawable.topic_icon;
        // Span order fixes what is shown: the topic icon always first, then the title, then badges
        // for activity (themeType 1), new, hot and the includes-new dot, each only when its
        // condition holds.
        builder = getSpecialTypeSSB(mContext, true, builder, resId);
        builder.append(content);
        builder = getSpecialTypeSSB(mContext, feed.themeType == 1, builder, R.drawable.topic_huodong);
        builder = getSpecialTypeSSB(mContext, feed.isNew(), builder, R.drawable.topic_new);
        builder = getSpecialTypeSSB(mContext, feed.isHot(), builder, R.drawable.topic_hot);
        builder = getSpecialTypeSSB(mContext, feed.isIncludeNew(), builder, R.drawable.dot_new);

        mTitle.setText(builder);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // Adapter positions 1 and 3 each log their own event as well; every tap also logs
                // the all-topics event before the topic detail opens with feed.id.
                if (getAdapterPosition() == 1){
                    TCAgent.onEvent(mContext, "社区推荐-第一条话题标题点击");
                }

                if (getAdapterPosition() == 3){
                    TCAgent.onEvent(mContext, "社区推荐-第二条话题标题点击");
                }

                TCAgent.onEvent(mContext, "社区推荐-所有话题标题点击");

                TopicDetailActivity.Companion.start(mContext, feed.id);
            }
        });

        // The empty-state text follows ListUtils.isEmpty; the list is handed to the adapter below
        // either way.
        if (ListUtils.isEmpty(feed.communityList)) {
            mNoneTxt.setVisibility(View.VISIBLE);
        } else {
            mNoneTxt.setVisibility(View.GONE);
        }

        mNoneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Forwards to the card's own listener, so the empty text logs the same events and
                // opens the same topic.
                itemView.performClick();
            }
        });



        mGroupAdapter.setList(feed.communityList);
        mGroupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A position equal to the list size plus one, for example 4 when there are three
                // items, opens the topic page with no events; other positions log events and then
                // index mGroupAdapter.mListData.
                if (position == mGroupAdapter.getList().size() + 1) {
                    TopicDetailActivity.Companion.start(mContext, feed.id);
                } else {
                    // mTopHolder.getAdapterPosition is this card's position in the outer list, not
                    // the item's position inside the horizontal list.
                    if (mTopHolder.getAdapterPosition() == 1){
                        TCAgent.onEvent(mContext, "社区推荐-第一条话题内容点击");
                    }

                    if (mTopHolder.getAdapterPosition() == 3){
                        TCAgent.onEvent(mContext, "社区推荐-第二条话题内容点击");
                    }

                    TCAgent.onEvent(mContext, "社区推荐-所有话题点击");

                    CommunityNewModel bean = mGroupAdapter.mListData.get(position);
                    // A null item returns only after the events have already been logged.
                    if (bean == null) {
                        return;
                    }
                    // dataType picks which nested object holds the id: 1 dataPost, 2 dataVideo, 3
                    // dataPostPhoto; any other value opens nothing.
                    switch (bean.dataType) {
                        case 1:
                            PostDetailsActivity.start(mContext, bean.dataPost.id);
                            break;

                        case 2:
                            VideoDetailsActivity.openVideoDetails(mContext, bean.dataVideo.id);
                            break;

                        case 3:
                            PostPhotoDetailActivity.showPostPhotoDetails(mContext, bean.dataPostPhoto.id);
                            break;
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }



    /**
     * When isDisplay is true, appends a four-character placeholder covered by a centred image of
     * resId, followed by a space; otherwise ssb is returned untouched. The returned builder is the
     * same instance that was passed in.
     */
    public static SpannableStringBuilder getSpecialTypeSSB(Context context, boolean isDisplay, SpannableStringBuilder ssb, int resId) {
        if (isDisplay) {
            ssb.append("type");
            CenteredImageSpan span = new CenteredImageSpan(context, resId);
            // The span starts at length - 4 because "type" is four characters; changing the
            // placeholder text needs this offset changed too.
            ssb.setSpan(span, ssb.length() - 4, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ssb.append(" ");
        }

        return ssb;
    }

}
