/*
 * Renders one supporter: a circular head image with a colored border, the name, and a rank badge.
 * The zero-based index passed in picks the badge background and border color. Indexes 0, 1 and 2
 * each have their own style, and every later index shares one. The badge text is the index plus
 * one.
 */
package com.garrofen.mocha.module.live.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.awards.PraiseModel;

public class SupportUserViewHolder extends DataRecyclerViewHolder<PraiseModel> {

    @BindView(R.id.support_head)
    SimpleDraweeView mHeadView;
    @BindView(R.id.support_txt_name)
    TextView mNameTxt;
    @BindView(R.id.support_txt_rank)
    TextView mRankTxt;

    public SupportUserViewHolder(ViewGroup parent) {
        super(parent, R.layout.live_item_recycler_support_user);
    }

    /**
     * pos is the zero-based data index, not the adapter position; SupportRecyclerAdapter passes
     * position - 1.
     */
    public void showViewContent(int pos,PraiseModel model) {
        super.showViewContent(model);
        // A new RoundingParams is built on each bind, so a border color cannot carry over from the
        // row's previous item.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5.0f);
        roundingParams.setRoundAsCircle(true);
       // Example: pos 5 falls to default, gets the level_other background and rank_4 border color,
       // and shows rank "6".
       switch (pos){
           case 0:
               mRankTxt.setBackgroundResource(R.drawable.zansahng_level_1);
               roundingParams.setBorder(itemView.getResources().getColor(R.color.live_supporter_rank_1),0.5f);
               break;
           case 1:
               mRankTxt.setBackgroundResource(R.drawable.zansahng_level_2);
               roundingParams.setBorder(itemView.getResources().getColor(R.color.live_supporter_rank_2),0.5f);
               break;
           case 2:
               mRankTxt.setBackgroundResource(R.drawable.zansahng_level_3);
               roundingParams.setBorder(itemView.getResources().getColor(R.color.live_supporter_rank_3),0.5f);
               break;
           default:
               mRankTxt.setBackgroundResource(R.drawable.zansahng_level_other);
               roundingParams.setBorder(itemView.getResources().getColor(R.color.live_supporter_rank_4),0.5f);
               break;
       }

       // The head image is requested at the live_list_top_supporter_head_size dimension, in
       // pixels.
       int size = itemView.getResources().getDimensionPixelSize(R.dimen.live_list_top_supporter_head_size);
       mHeadView.getHierarchy().setRoundingParams(roundingParams);
       MyImageLoader.getInstance(itemView.getContext()).loadResized(mHeadView,model.headUrl,size);
       mNameTxt.setText(model.name);
        // Rank text is one-based: pos 0 shows "1".
        mRankTxt.setText(String.valueOf(pos + 1));
    }
}
