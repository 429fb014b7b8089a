/*
 * Shows a set's title row in the cart, with the set name and a selected-count line, and opens the
 * set's detail screen when the selection area is tapped. bind stores the item that the click
 * handler later reads.
 */
package com.garrofen.mocha.module.shopping.adapter.viewholder.cart;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartItemModel;
import com.garrofen.mocha.module.shopping.NewTopicDetailActivity;

public class SetTitleViewHolder {
  @BindView(R.id.set_txt_title) TextView mTxtTitle;
  @BindView(R.id.set_txt_selected) TextView mTxtSelected;

  private ShoppingCartItemModel item;
  private Context context;

  public SetTitleViewHolder(View view) {
    this.context = view.getContext();
    ButterKnife.bind(this, view);
  }

  @OnClick(R.id.set_layout_selected)
  public void onClickSelected(View v) {
    // Before the first bind the item is null, so a tap does nothing.
    if(item != null)
      NewTopicDetailActivity.start(context, item.topicId);
  }



  public void bind(ShoppingCartItemModel item) {
    this.item = item;
    mTxtTitle.setText(item.topicName);

    // The remainder tells whether the checked count fills whole groups of topicCommodityCount.
    // With a count of 3, 6 checked gives 0 and the full text with 6. With 4 checked it gives 1 and
    // the unfull text with 3 − 1 = 2.
    int tmp = item.topicCheckedCount % item.topicCommodityCount;
    if(tmp == 0) {
      mTxtSelected.setText(String.format(context.getString(R.string.cart_format_topic_piece_full), item.topicCheckedCount));

    }else {
      mTxtSelected.setText(String.format(context.getString(R.string.cart_format_topic_piece_unfull), item.topicCommodityCount - tmp));

    }

  }
}
