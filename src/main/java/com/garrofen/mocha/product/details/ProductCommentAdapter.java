/*
 * Binds a list of product comments to list rows, reusing inflated rows through a CommentViewHolder
 * stored in each row's tag. For every row it fills in the avatar, the name with relative publish
 * time, the star count, the text and the like count. It wires two click paths: the block view goes
 * through ReplyClickListener to the OnReplyClickListener passed in, and the like count goes
 * through TopClickListener, which updates the comment in place and sends the like on a background
 * thread. The context and accountManager fields are read by those listeners, so they stay
 * package-visible.
 */
package com.garrofen.mocha.product.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.product.details.ProductCommentModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DateUtil;
import com.garrofen.mocha.view.UserHeadView;

import java.util.List;

/**
 * Adapter for product comments
 */
public final class ProductCommentAdapter extends BaseAdapter {
    private ProductImageLoader dataManager;
    private LayoutInflater inflater;

    Context context;
    List<ProductCommentModel> comments;

    OnReplyClickListener replyListener;
    AppPrefs accountManager;

    /**
     * The list is kept by reference, so changes the caller makes to it appear after the next
     * notifyDataSetChanged; a null list gives an empty adapter.
     */
    public ProductCommentAdapter(Context context, List<ProductCommentModel> array, OnReplyClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        dataManager = ProductImageLoader.getInstance(this.context);
        comments = array;

        accountManager = AppPrefs.getInstance(this.context);
        replyListener = listener;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is no view to recycle, so the holder lookup below runs
        // once per new row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_new_product_details_item_legacy, parent, false);
        }

        CommentViewHolder holder = (CommentViewHolder)convertView.getTag();
        if (holder == null) {
            holder = new CommentViewHolder();
            holder.headView = (UserHeadView)convertView.findViewById(R.id.user_head);
            holder.nameView = (TextView)convertView.findViewById(R.id.name);
            holder.starView = (StarView)convertView.findViewById(R.id.product_star);
            holder.topView = (TextView)convertView.findViewById(R.id.top);
            holder.contentView = (TextView)convertView.findViewById(R.id.content);
            holder.dividerView = convertView.findViewById(R.id.line);
            holder.blockView = convertView.findViewById(R.id.block);

            convertView.setTag(holder);
        }

        ProductCommentModel comment = comments.get(position);
        // A null entry skips all binding, so the row keeps whatever the reused view last showed.
        if (comment != null) {
            int top = comment.getTopCount();
            // A count of zero or less shows empty text rather than "0".
            if (top > 0) {
                holder.topView.setText(String.valueOf(top));
            } else {
                holder.topView.setText("");
            }

            // The block view is offered only to signed-in users who also have the privilege flag;
            // for everyone else it is removed from layout.
            if (accountManager.hasAccount() && accountManager.hasPrivilege()) {
                holder.blockView.setVisibility(View.VISIBLE);
                holder.blockView.setOnClickListener(new ReplyClickListener(this, comment));
            } else {
                holder.blockView.setVisibility(View.GONE);
            }

            holder.headView.setHeadImage(comment.getUserHeadUrl());

            holder.nameView.setText(comment.getUserName() + "  " + DateUtil.formatRelativeTime(comment.getPublishTime()));
            holder.contentView.setText(comment.getTextContent());

            holder.starView.setChanged(false);
            holder.starView.setStarNumber(comment.getStar());

            // The divider is hidden only under the last row; with 5 comments, position 4 hides it
            // and positions 0 to 3 show it.
            if (position == comments.size() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }

            // A comment this user already liked gets the selected icon and a disabled view. A
            // disabled view delivers no clicks, so a listener left over from recycling does not
            // fire.
            if (comment.isIToped()) {
                holder.topView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_selected, 0, 0, 0);
                holder.topView.setEnabled(false);
            } else {
                holder.topView.setEnabled(true);
                holder.topView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan, 0, 0, 0);
                holder.topView.setOnClickListener(new TopClickListener(this, comment));
            }
        }

        return convertView;
    }

    final class CommentViewHolder {
         UserHeadView headView;
         TextView nameView;
         StarView starView;
         TextView topView;
         TextView contentView;
         View dividerView;
         View blockView;
    }

    public interface OnReplyClickListener {
        void onReplyClick(int cid);
    }
}
