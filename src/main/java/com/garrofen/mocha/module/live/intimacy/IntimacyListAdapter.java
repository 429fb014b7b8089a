/*
 * Shows a list of IntimacyModel entries in one of two row styles, chosen once by the isFromLive
 * flag given at construction. With the flag set, every row is an IntimacyViewHolder showing an
 * avatar, a badge and a medal for ranks 1 to 3. Without it, every row is a
 * ProfileIntimacyViewHolder that shows an avatar for the first five positions and a more icon from
 * position 5 on. onNewBindViewHolder casts each holder by the same flag, so the two methods must
 * stay in step.
 */
package com.garrofen.mocha.module.live.intimacy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.live.IntimacyModel;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.List;

public class IntimacyListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, IntimacyModel>{

    private boolean mIsFromLive;

    public IntimacyListAdapter(List <IntimacyModel> data, boolean isFromLive) {
        super(data);
        mIsFromLive = isFromLive;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; the flag alone picks the holder class, and the cast in
        // onNewBindViewHolder relies on that choice.
        return mIsFromLive ? new IntimacyViewHolder(parent, mIsFromLive) : new ProfileIntimacyViewHolder(parent);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onNewBindViewHolder(holder, position);
        if(mIsFromLive)
            ((IntimacyViewHolder)holder).showViewContent(position, getItem(position));
        else
            ((ProfileIntimacyViewHolder)holder).showViewContent(position, getItem(position));
    }


    static class IntimacyViewHolder extends DataRecyclerViewHolder <IntimacyModel> {
        @BindView(R.id.live_intimacy_list_head)
        UserHeadView mHeadView;
        @BindView(R.id.rank_level)
        ImageView mRankLevel;

        private boolean mIsFromLive;

        public IntimacyViewHolder(ViewGroup parentView, boolean isFromLive) {
            super(parentView, R.layout.live_intimacy_list_head);
            mIsFromLive = isFromLive;
        }

        public void showViewContent(int position, IntimacyModel model) {
            super.showViewContent(model);
            if(mIsFromLive) {
                // Example: rank 2 shows live_second, while rank 0 or 4 hides the image, which also
                // clears a medal left on a recycled holder.
                switch (model.intimacyRank){
                    case 1:
                        mRankLevel.setVisibility(View.VISIBLE);
                        mRankLevel.setImageResource(R.drawable.live_the_first);
                        break;
                    case 2:
                        mRankLevel.setVisibility(View.VISIBLE);
                        mRankLevel.setImageResource(R.drawable.live_second);
                        break;
                    case 3:
                        mRankLevel.setVisibility(View.VISIBLE);
                        mRankLevel.setImageResource(R.drawable.live_third);
                        break;
                    default:
                        mRankLevel.setVisibility(View.GONE);
                        break;
                }
                // A null user leaves the avatar and badge as they were last bound.
                if (model.user != null) {
                    mHeadView.setHeadImage(model.user.headUrl);
                    mHeadView.setUserBadge(model.user.roleImg, model.user.levelPicURL);
                }
            }
        }
    }


    static class ProfileIntimacyViewHolder extends DataRecyclerViewHolder <IntimacyViewHolder> {
        @BindView(R.id.user_icon)
        UserHeadView mHeadView;
        @BindView(R.id.img_more)
        ImageView mImgMore;

        public ProfileIntimacyViewHolder(ViewGroup parentView) {
            super(parentView, R.layout.other_profile_intimacy_icon);
        }

        /**
         * Example: in a list of eight, positions 0 to 4 show avatars and positions 5, 6 and 7 each
         * show the more icon.
         */
        public void showViewContent(int position, IntimacyModel model) {
            // Head visibility is set to GONE here and restored in the other branch, so a
            // recycled holder moving below 5 shows its head again.
            if(position >= 5){
                mImgMore.setVisibility(View.VISIBLE);
                mHeadView.setVisibility(View.GONE);
            }else{
                mImgMore.setVisibility(View.GONE);
                mHeadView.setVisibility(View.VISIBLE);
                // Head data is loaded only for rows that show an avatar, so rows from position 5
                // on never read model.user.
                mHeadView.setHeadInfo(model.user);
            }
        }
    }
}
