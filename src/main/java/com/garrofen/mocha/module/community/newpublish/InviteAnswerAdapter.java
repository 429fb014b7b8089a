/*
 * Renders each InviteAnswerModel as a user row with an invite button whose label follows
 * isInvited. Tapping a row that is not yet invited marks it invited at once, then calls
 * inviteUserAnswer with the question ID set through setQuestionID. The reply sets the flag for
 * good or resets it, and redraws all rows.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.question.InviteAnswerModel;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.FollowView;
import com.garrofen.mocha.widget.UserInfoView;

import java.util.List;

public class InviteAnswerAdapter extends BaseRecyclerAdapter<InviteAnswerAdapter.UserViewHolder, InviteAnswerModel> {

    /**
     * Zero until setQuestionID is called; the activity sets it right after building the adapter.
     */
    private int mQuestionID;

    public InviteAnswerAdapter(List<InviteAnswerModel> list) {
        super(list);
    }

    @Override
    public void onNewBindViewHolder(final UserViewHolder holder, final int position) {
        super.onNewBindViewHolder(holder, position);
        final InviteAnswerModel model = mListData.get(position);
        if (model != null) {
            final AuthorUser author = model.userInfo;
            holder.mUserHead.setUserInfo(author);
            holder.mUserHead.setUserDes(author.signature);
            // The label is invited_text when isInvited is true and invite_text otherwise; the
            // second argument is the inverse of isInvited.
            holder.mFollowBtn.setSelected(model.isInvited ?
                    holder.itemView.getContext().getResources().getString(R.string.invited_text)
                    : holder.itemView.getContext().getResources().getString(R.string.invite_text), !model.isInvited);

            holder.mFollowBtn.setOnFollowListener(new FollowView.OnFollowClickListener() {
                @Override
                public void onClick(boolean select) {
                    // Taps on a row already marked invited do nothing.
                    if (!model.isInvited) {
                        // isInvited is false here, so this always picks invited_text and passes
                        // false, the same state a redraw with isInvited true produces.
                        holder.mFollowBtn.setSelected(model.isInvited ?
                                holder.itemView.getContext().getResources().getString(R.string.invite_text)
                                : holder.itemView.getContext().getResources().getString(R.string.invited_text), model.isInvited);
                        // Set before the request, so a second tap while it is pending cannot send
                        // another invite.
                        model.isInvited = true;

                        ApiManager.getInstance(holder.itemView.getContext()).inviteUserAnswer(mQuestionID, author.uid, new ApiManager.ResultCallBack() {
                            @Override
                            public void onTaskSuccess(Object result) {
                                // On success the row stays marked invited.
                                model.isInvited = true;
                                // notifyDataSetChanged redraws every row, not only this one.
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onTaskFailed(GsonModel result) {
                                // On failure the flag goes back to false and the redraw brings
                                // the button back to "invite".
                                model.isInvited = false;
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onTaskFinish() {

                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public UserViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the profile_follow_user_item layout, which must hold the user_head and follow_btn
        // views the holder binds.
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_follow_user_item, parent, false));
    }

    public void setQuestionID(int qid) {
        mQuestionID = qid;
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_head)
        UserInfoView mUserHead;
        @BindView(R.id.follow_btn)
        FollowView mFollowBtn;

        public UserViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills both fields before any onNewBindViewHolder call
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }

}
