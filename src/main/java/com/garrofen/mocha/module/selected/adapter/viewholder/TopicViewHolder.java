/*
 * Builds a feed card for a topic: a title with inline image badges, and below it a horizontal list
 * of community items taken from the model's themeModel. The constructor wires the nested
 * RecyclerView and its adapter once, and each showViewContent call rebuilds the title, swaps the
 * adapter's list and replaces the click listeners. The static getSpecialTypeSSB helper appends
 * each badge to the same SpannableStringBuilder in call order, so badge order on screen follows
 * the order of the calls. Item clicks open a post or a video detail page by the item's dataType;
 * other taps are passed on as a click on the whole card.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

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
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.selected.TopicRecyclerView;
import com.garrofen.mocha.module.selected.adapter.TopicRecyclerAdapter;
import com.garrofen.mocha.module.video.details.VideoDetailsActivity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.CenteredImageSpan;

import java.util.ArrayList;

public class TopicViewHolder extends BaseSelectedItemVH<VideoListModel> {
    @BindView(R.id.topic_recycler_view)
    TopicRecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.none_txt)
    TextView mNoneTxt;

    /**
     * Created once per holder and reused across binds; each bind only replaces its list through
     * setList.
     */
    private TopicRecyclerAdapter mGroupAdapter;
    private Context mContext;

    /**
     * mRecyclerView is used straight after super, so the views must already be bound when the base
     * constructor returns.
     */
    public TopicViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.selected_item_list_topic);
        mContext = parent.getContext();
        mGroupAdapter = new TopicRecyclerAdapter(new ArrayList<CommunityNewModel>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // A transparent divider, so it only adds spacing between the horizontal cells.
        LinearItemDecoration itemDecoration = new LinearItemDecoration(mContext, R.color.transparent, R.dimen.selected_live_section_divider);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mGroupAdapter);
        mRecyclerView.setNestParent(parent);
    }

    @Override
    public void showViewContent(VideoListModel data) {
        super.showViewContent(data);
        TopicFeedModel model = data.themeModel;
        // With no theme, the method returns before anything below runs, so the title, list and
        // listeners keep whatever the last bind set.
        if (model == null) {
            return;
        }
        // Titles of 15 chars or fewer are kept whole plus a space. Longer titles are cut to 15 if
        // the topic is both new and hot, otherwise to at most 25. For example, a 30-char title
        // that is new and hot gives 15 chars plus "... ". A 30-char title that is not hot gives 25
        // chars plus "... ". A 20-char title that is not hot keeps all 20 chars with no postfix
        // and no trailing space.
        String title = model.tittle + " ";
        int repSize = 15;
        if (model.tittle.length() > repSize) {
            // True unless both badges will be drawn, so only the new-and-hot case keeps the
            // shorter 15-char limit.
            if (!model.isNew() || !model.isHot()) {
                if (model.tittle.length() > 25) {
                    repSize = 25;
                } else {
                    repSize = model.tittle.length();
                }
            }
            String postfix = "";
            if (model.tittle.length() > repSize) {
                postfix = "... ";
            }
            title = model.tittle.substring(0, repSize) + postfix;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The topic icon always leads; the conditional badges below all follow the title text.
        ssb = getSpecialTypeSSB(mContext, true, ssb, R.drawable.topic_icon);
        ssb.append(title);
        ssb = getSpecialTypeSSB(mContext, model.themeType == 1, ssb, R.drawable.topic_huodong);
        ssb = getSpecialTypeSSB(mContext, model.isNew(), ssb, R.drawable.topic_new);
        ssb = getSpecialTypeSSB(mContext, model.isHot(), ssb, R.drawable.topic_hot);
        ssb = getSpecialTypeSSB(mContext, model.isIncludeNew(), ssb, R.drawable.dot_new);
        mTitle.setText(ssb);
        // The empty-state label replaces the nested list when there are no community items.
        if (ListUtils.isEmpty(model.communityList)) {
            mNoneTxt.setVisibility(View.VISIBLE);
        } else {
            mNoneTxt.setVisibility(View.GONE);
        }
        // Tapping the empty-state label behaves like tapping the whole card.
        mNoneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                itemView.performClick();
            }
        });


        mGroupAdapter.setList(model.communityList);
        // The listener is replaced on every bind, so it always reads the current adapter list.
        mGroupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 列表之后的额外项：按整条点击处理
                if (position == mGroupAdapter.getList().size() + 1) {
                    itemView.performClick();
                    return;
                }
                TCAgent.onEvent(mContext, "首页头条-今日焦点内容点击");
                // Any other position is used directly as an index into mListData.
                CommunityNewModel model = mGroupAdapter.mListData.get(position);
                if (model == null) {
                    return;
                }

                // A dataType other than 1 or 2 opens nothing.
                switch (model.dataType) {
                    //内容
                    case 1:
                        PostDetailsActivity.start(mContext, model.dataPost.id);
                        break;
                    //视频
                    case 2:
                        VideoDetailsActivity.openVideoDetails(mContext, model.dataVideo.id);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    /**
     * Appends the 4-char placeholder "type" and covers exactly those chars with a
     * CenteredImageSpan, so the drawable is drawn in place of the text, then appends a separating
     * space. For example, a builder of length 3 grows to 7 with the span on [3,7), then to 8. The
     * builder passed in is changed and returned as is; when showImageSpan is false it is returned
     * untouched.
     */
    public static SpannableStringBuilder getSpecialTypeSSB(Context context, boolean showImageSpan, SpannableStringBuilder ssb, int resourceId) {

        if (showImageSpan) {
            ssb.append("type");
            int end = ssb.length();
            int start = end - 4;
            CenteredImageSpan imageSpan = new CenteredImageSpan(context, resourceId);
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over the space or text appended
            // right after it.
            ssb.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(" ");
        }

        return ssb;
    }
}
