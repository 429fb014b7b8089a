/*
 * Shows a followed-users card in a profile activity list, made of a title and either one large
 * entry or a grid of avatars. showViewContent picks the layout by list size. Exactly one follow
 * shows the name, fan count and avatar in a single row, while two or more rebuild the GridLayout
 * from scratch with one inflated avatar cell per user. Every avatar tap goes to the
 * OtherProfileListener with that user's uid. An empty or missing list returns before anything is
 * touched, so a recycled view keeps what it showed last.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.profile.ActiveModel;
import com.garrofen.mocha.model.profile.FollowModel;
import com.garrofen.mocha.module.profile.adapter.OtherProfileAdapter;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.List;

/**
 * 关注
 */

public class FollowHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.other_profile_item_follow_txt)
    TextView mFollowTitle;
    @BindView(R.id.other_profile_item_follow_ll_only_follower)
    RelativeLayout mOnlyFollower;
    @BindView(R.id.other_profile_item_follow_cimg_head_view)
    UserHeadView mHeaderImage;
    @BindView(R.id.other_profile_item_follow_txt_name)
    TextView mFollowerName;
    @BindView(R.id.other_profile_item_follow_fans)
    TextView mFans;
    @BindView(R.id.other_profile_item_follow_list_recycler)
    GridLayout mRecycler;
    @BindView(R.id.divider)
    View mDividerRecycler;
    @BindView(R.id.divider_ll)
    View mDividerLl;
    private OtherProfileAdapter.OtherProfileListener mListener;
    private List<View> mFollowViewList;

    private int mPosition;
    private Context mContext;
    private MyImageLoader mImageLoader;

    public FollowHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item_other_info_follow, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mImageLoader = MyImageLoader.getInstance(mContext);
    }

    public void showViewContent(int position, ActiveModel model, final OtherProfileAdapter.OtherProfileListener listener) {
        mPosition = position;
        mListener = listener;
        // Declared final so the click listeners created below can read it.
        final List<FollowModel> list = model.dataFollowList;

        if (list == null || list.size() == 0) {
            return;
        }

        // Joins label and subLabel with one space; for example "Following" and "12" give
        // "Following 12".
        mFollowTitle.setText(model.label + " " + model.subLabel);

        // The single-user row and the grid are toggled together with their dividers, so exactly
        // one layout and its matching divider are visible.
        if (list.size() == 1) {

            mRecycler.setVisibility(View.GONE);
            mOnlyFollower.setVisibility(View.VISIBLE);

            mDividerRecycler.setVisibility(View.GONE);
            mDividerLl.setVisibility(View.VISIBLE);

            // With a size of 1 this is simply the only element.
            final FollowModel followModel = list.get(list.size() - 1);

            // Appends the suffix to the count as given; for example 35 shows as "35茶粉".
            mFans.setText(followModel.fansCount + "茶粉");
            mFollowerName.setText(followModel.name);
            mHeaderImage.setHeadImage(followModel.headUrl);

            //显示角色图标
            if(!TextUtils.isEmpty(followModel.roleImg)){
                // Reached only when roleImg is non-empty; otherwise the level picture fills the
                // role slot.
                mHeaderImage.setUserRole(followModel.roleImg);
            }else {
                mHeaderImage.setUserRole(followModel.levelPicURL);
            }

            // Captures this call's listener and the chosen user, so a recycled row reports the
            // current uid.
            mOnlyFollower.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    listener.itemFollowHeaderView(followModel.uid);
                }
            });

        } else {
            mRecycler.setVisibility(View.VISIBLE);
            mDividerRecycler.setVisibility(View.VISIBLE);

            mOnlyFollower.setVisibility(View.GONE);
            mDividerLl.setVisibility(View.GONE);
            // Old cells are removed before new ones are added, so rebinding a recycled row does
            // not add a second set of avatars.
            mRecycler.removeAllViews();

            if (list.equals(mRecycler.getTag())) {
                mFollowViewList = (List<View>) mRecycler.getTag();
            }

            for (int i = 0; i < list.size(); i++) {
                // Inflated without a parent, so the cell's root layout attributes are not applied
                // and addView gives it the grid's default params.
                View view = LayoutInflater.from(mContext).inflate(R.layout.profile_item_other_info_follow_item, null, false);

                // Copies i into a final local, because the anonymous listener can only capture
                // effectively final locals.
                final int index = i;
                UserHeadView headerImage = (UserHeadView) view.findViewById(R.id.other_profile_item_follow_cimg_item_head_view);
                headerImage.setHeadImage(list.get(i).headUrl);

                //显示角色图标
                if(!TextUtils.isEmpty(list.get(i).roleImg)){
                    headerImage.setUserRole(list.get(i).roleImg);
                }else {
                    headerImage.setUserRole(list.get(i).levelPicURL);
                }

                headerImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Looks up the user at click time through the captured index into the
                        // final list.
                        listener.itemFollowHeaderView(list.get(index).uid);
                    }
                });
                mRecycler.addView(view);
            }
        }

    }

}
