/*
 * Shows a post's title as one row of a detail list, styled by TextStyleUtil.setTopicText with the
 * "#" marker. Tapping the title opens that post's detail screen. DetailPostViewHolder_ViewBinding
 * fills the title view field.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.postphoto.data.PostDataModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.utils.TextStyleUtil;

/**
 * 详情页帖子查看holder
 */
public class DetailPostViewHolder extends DataRecyclerViewHolder<PostDataModel> {

    @BindView(R.id.detail_txt_product_title)
    TextView mTitleTxt;

    public DetailPostViewHolder(@NonNull ViewGroup viewGroup) {
        super(viewGroup, R.layout.community_item_list_detail_post);
    }

    @Override
    public void showViewContent(final PostDataModel model) {
        super.showViewContent(model);
        TextStyleUtil.setTopicText(mTitleTxt, model.title, "#");
        // The listener is set again on every bind and captures the final model parameter, so a
        // recycled holder always opens the post it now shows, not an earlier one.
        mTitleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                PostDetailsActivity.start(v.getContext(), model.id);
            }
        });
    }
}
