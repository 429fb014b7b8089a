/*
 * Shows product comments as list rows: the author's avatar and badges, the name with a formatted
 * time, a star rating, a like count and an optional block control. Rows are recycled through a
 * holder kept in the view's tag. Every bind attaches new click listeners that capture that row's
 * comment. A like updates the comment model and the row at once, then sends the request on a new
 * thread and does not read its outcome. A block tap is passed to the onCommentBlockListener given
 * to the constructor, and only logged-in users with VIP privilege see the block control.
 */
package com.garrofen.mocha.module.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.product.details.ProductCommentModel;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.StarView;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.List;

public class ProductDetailsAdapter extends BaseAdapter {

    private Context mContext;

    private List<ProductCommentModel> mCommentList;

    private LayoutInflater mInflater;

    private MyImageLoader mImageLoader;

    private PreferenceStore mAuthManager;
    /**
     * May be null, in which case block taps do nothing.
     */
    private onCommentBlockListener mListener;

    public ProductDetailsAdapter(Context context, List<ProductCommentModel> list, onCommentBlockListener
            listener) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImageLoader = MyImageLoader.getInstance(context);
        mCommentList = list;
        mAuthManager = PreferenceStore.getInstance(context);
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mCommentList == null ? 0 : mCommentList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCommentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_new_product_details_item, viewGroup, false);
        }
        // The holder is looked up separately from inflation, so a reused view that has no tag also
        // gets a holder built here.
        ProductCommentHolder holder = (ProductCommentHolder) convertView.getTag();
        if (holder == null) {
            holder = new ProductCommentHolder();
            holder.headView = (UserHeadView) convertView.findViewById(R.id.user_head);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.starView = (StarView) convertView.findViewById(R.id.product_star);
            holder.topView = (TextView) convertView.findViewById(R.id.top);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.lineView = convertView.findViewById(R.id.line);
            holder.blockView = convertView.findViewById(R.id.block);
            convertView.setTag(holder);
        }
        final ProductCommentModel comment = mCommentList.get(position);
        if (comment != null) {
            int topCount = comment.topCount;
            // A count of 0 or less shows empty text rather than "0".
            if (topCount > 0) {
                holder.topView.setText(String.valueOf(topCount));
            } else {
                holder.topView.setText("");
            }
            // Login and VIP are checked on every bind, so the block control follows the current
            // account state as rows redraw.
            if (mAuthManager.isLoggedIn() && mAuthManager.isVipPrivilege()) {
                holder.blockView.setVisibility(View.VISIBLE);
                holder.blockView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (mListener != null) {
                            // The adapter changes nothing itself on a block; it only reports the
                            // comment id.
                            mListener.onBlock(comment.cid);
                        }
                    }
                });
            } else {
                holder.blockView.setVisibility(View.GONE);
            }
            holder.headView.setHeadImage(comment.userHeadUrl);
            holder.headView.setUserBadge(comment.roleImg, comment.levelPicURL);
            holder.headView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    ProfileActicvity.viewUserProfile(view.getContext(), comment.uid);
                }
            });
            // Two spaces separate the user name from the time text given by TimeUtils.formatTime.
            holder.nameView.setText(comment.userName + "  " + TimeUtils.formatTime
                    (comment.publishTime));
            holder.contentView.setText(comment.textContent);
            holder.starView.setChanged(false);
            holder.starView.setStarNumber(comment.star);
            // Only the last row hides its divider; with 5 comments, only position 4 has none. Both
            // branches set visibility because rows are recycled.
            if (position == mCommentList.size() - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            // A comment the user already liked shows the selected icon on a disabled view, and a
            // disabled view does not deliver clicks, so any old listener from recycling stays
            // inert.
            if (comment.isIToped) {
                holder.topView.setCompoundDrawablesWithIntrinsicBounds(R
                        .drawable.post_zan_select_icon, 0, 0, 0);
                holder.topView.setEnabled(false);
            } else {
                holder.topView.setEnabled(true);
                holder.topView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_zan_icon, 0, 0, 0);
                holder.topView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // A logged-out user is sent to the login page, and the comment is left
                        // unchanged.
                        if (mAuthManager.isLoggedIn()) {
                            TextView topView = (TextView) view;
                            // The row changes before the request is sent. Disabling the view
                            // blocks a second like, and the count rises by one, so 7 becomes 8.
                            // The model is updated as well, so a later rebind shows the same
                            // state.
                            topView.setEnabled(false);
                            topView.setCompoundDrawablesWithIntrinsicBounds(R
                                    .drawable.post_zan_select_icon, 0, 0, 0);
                            int top = comment.topCount + 1;
                            topView.setText(String.valueOf(top));
                            comment.setTopCount(top);
                            comment.setIToped(true);
                            // 这里调用网络请求，赞评论
                            likeFloor(comment.cid);
                        } else {
                            Login.startLoginPage(mContext);
                        }
                    }
                });
            }
        }
        return convertView;
    }

    public void setData(List<ProductCommentModel> commentList) {
        this.mCommentList = commentList;
    }

    class ProductCommentHolder {
        UserHeadView headView;
        TextView nameView;
        StarView starView;
        TextView topView;
        TextView contentView;
        View lineView;
        View blockView;
    }

    private void likeFloor(final int cid) {
        // The network call runs off the UI thread, and its result is not read here.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                WebServiceHelper.setCommentTop(cid);
            }
        });
        thread.start();
    }

    /**
     * Receives the id of a comment whose block control was tapped.
     */
    public interface onCommentBlockListener {
        void onBlock(int cid);
    }
}
