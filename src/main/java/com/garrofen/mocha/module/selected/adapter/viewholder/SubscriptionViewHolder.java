/*
 * Binds one PublisherModel into a list row that shows an avatar, name, follower count, signature
 * and a follow toggle. showViewContent fills the views and attaches the avatar click. It then
 * hands off to showFollowContent, which wires the toggle. A tap flips the model and the button at
 * once through changeFollowStatus, sends the follow request through ApiManager, and flips both
 * back if the request fails. showFollowStatus is where the subscribed flag becomes the button's
 * text, colour and selected state.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.selected.PublisherModel;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.ParseUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.UserHeadView;

public class SubscriptionViewHolder extends DataRecyclerViewHolder<PublisherModel> {
    /**
     * Parent RecyclerView context, captured once in the constructor and used for resource lookups,
     * analytics and opening the profile screen.
     */
    private Context mContext;
    @BindView(R.id.subscription_head)
    UserHeadView mHeadView;
    @BindView(R.id.subscription_txt_name)
    TextView mNameTxt;
    @BindView(R.id.subscription_txt_fans_count)
    TextView mFansCountTxt;
    @BindView(R.id.subscription_txt_des)
    TextView mDesTxt;
    @BindView(R.id.subscription_txt_follow)
    TextView mFollowTxt;

    public SubscriptionViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.selected_item_list_subscription);
        mContext = parent.getContext();
    }

    @Override
    public void showViewContent(final PublisherModel model) {
        super.showViewContent(model);

        // A null model returns after the base bind, so the row's views keep whatever the previous
        // bind set.
        if (model == null) {
            return;
        }
        mHeadView.setMatchedHeadImage(model.photoURL);
        mHeadView.setUserBadge(model.roleImg, null);
        // The listener captures model, so a tap opens the profile of the publisher bound at that
        // moment, with publisherUserID converted by ParseUtils.parseInt.
        mHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                TCAgent.onEvent(v.getContext(), "\u9996\u9875\u63a8\u8350\u8fbe\u4eba_item");
                ProfileActicvity.viewUserProfile(mContext, ParseUtils.parseInt(model.publisherUserID));
            }
        });
        mNameTxt.setText(model.username);
        // followCount is substituted into the selected_format_fans_count format string.
        mFansCountTxt.setText(String.format(mContext.getString(R.string.selected_format_fans_count), model.followCount));
        mDesTxt.setText(model.signature);

        showFollowContent(model);
    }

    private void showFollowContent(final PublisherModel model) {
        // The button's look is set on every bind, before the listener, so a recycled row shows
        // this model's state.
        showFollowStatus(model.isSubscribed);
        mFollowTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                TCAgent.onEvent(mContext,
                        "\u9996\u9875\u63a8\u8350\u5173\u6ce8-\u5173\u6ce8\u6309\u94ae\u70b9\u51fb\u6b21\u6570",
                        model.publisherUserID + "");
                // When ensureLoggedIn returns false, only the analytics event above is sent.
                if (ViewUtil.ensureLoggedIn(v.getContext())) {
                    // The model and button flip before the request, so the isSubscribed value
                    // passed below is the new desired state. Example: isSubscribed is false, the
                    // tap flips it to true, the button shows followed and followUser gets true. If
                    // the request fails, onTaskFailed flips it back to false.
                    changeFollowStatus(model);
                    ApiManager.getInstance(mContext).followUser(new ApiManager.ResultCallBack() {
                        @Override
                        public void onTaskSuccess(Object result) {

                        }

                        @Override
                        public void onTaskFailed(GsonModel result) {
                            changeFollowStatus(model);//回退状态
                        }

                        @Override
                        public void onTaskFinish() {

                        }
                    }, Integer.parseInt(model.publisherUserID), model.isSubscribed);

                    // Read after the flip, so true here means this tap asked to follow rather than
                    // unfollow.
                    if (model.isSubscribed) {
                        TCAgent.onEvent(getContext(),
                                "\u9996\u9875\u5934\u6761-\u63a8\u8350\u8fbe\u4eba\u5173\u6ce8\u70b9\u51fb\uff08\u6b21\u6570\uff09");
                    }
                }
            }
        });
    }

    /**
     * 改变关注状态
     */
    private void changeFollowStatus(PublisherModel model) {
        // Changes the model object itself, so a later bind of the same object shows the new state.
        model.setSubscribed(!model.isSubscribed);
        showFollowStatus(model.isSubscribed);
    }

    /**
     * 显示是否关注
     */
    private void showFollowStatus(boolean follow) {
        // The selected flag is set opposite to follow: it is true only while the button offers to
        // follow.
        if (follow) {
            mFollowTxt.setSelected(false);
            mFollowTxt.setText(mContext.getResources().getString(R.string.followed));
            mFollowTxt.setTextColor(mContext.getResources().getColor(R.color.mocha_text_grey));
        } else {
            mFollowTxt.setSelected(true);
            mFollowTxt.setText(mContext.getResources().getString(R.string.follow_text));
            mFollowTxt.setTextColor(mContext.getResources().getColor(R.color.mocha));
        }
    }
}
