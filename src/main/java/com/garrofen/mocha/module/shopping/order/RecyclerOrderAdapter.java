/*
 * Renders the user's order list. Each row shows the order number labelled by order type, a status
 * text, thumbnails, the creation time, the amount due with shipping, and up to two action buttons.
 * onNewBindViewHolder fills a row through the show helpers and then wires both buttons. The
 * primary button passes deletable orders to the OperationClickListener and otherwise acts like a
 * row tap, and the secondary button reports a comment click. If no OperationClickListener is set,
 * both buttons do nothing.
 */
package com.garrofen.mocha.module.shopping.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.shopping.order.MyOrderItemModel;
import com.garrofen.mocha.model.shopping.order.OrderStatusModel;
import com.garrofen.mocha.utils.PriceMath;
import com.garrofen.mocha.utils.ViewUtil;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

public class RecyclerOrderAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, MyOrderItemModel> {
   private Context mContext;
   /**
    * Set by the hosting screen. While it is null, taps on either action button are ignored.
    */
   private OperationClickListener mOperationClickListener;

   public RecyclerOrderAdapter(Context context, List<MyOrderItemModel> list) {
      super(list);
      this.mContext = context;
   }

   // Only orders with status 99 or 100 can be deleted.
   private boolean isAllowDelete(int orderStatus) {
      boolean allowed;
      // This set must match the statuses that showOrderOp labels as delete, or a button could say
      // delete and open the detail screen, or the reverse.
      if(orderStatus != 99 && orderStatus != 100) {
         allowed = false;
      } else {
         allowed = true;
      }

      return allowed;
   }

   public void setOperationClickListener(OperationClickListener listener) {
      this.mOperationClickListener = listener;
   }

   /**
    * The secondary button appears only for orders with a non-zero beautyLetterID in status 4 or 5,
    * where 4 offers commenting and 5 shows that a comment was made. For example, beautyLetterID 7
    * with status 3 hides it. The primary button reads pay for status 0, detail for statuses 1 to
    * 5, and delete for 99 and 100.
    */
   private void showOrderOp(RecyclerOrderAdapter.OrderViewHolder holder, MyOrderItemModel model) {
      if(model.beautyLetterID != 0) {
         holder.orderOp2.setVisibility(View.VISIBLE);
         if(model.orderStatus == 4) {
            holder.orderOp2.setText(R.string.order_list_comment);
         } else if(model.orderStatus == 5) {
            holder.orderOp2.setText(R.string.order_list_commented);
         } else {
            holder.orderOp2.setVisibility(View.GONE);
         }
      } else {
         holder.orderOp2.setVisibility(View.GONE);
      }

      holder.orderOp.setVisibility(View.VISIBLE);
      switch(model.orderStatus) {
      case 0:
         holder.orderOp.setText(this.mContext.getString(R.string.go_pay));
         return;
      case 1:
         holder.orderOp.setText(this.mContext.getString(R.string.go_order_detail));
         return;
      case 2:
         holder.orderOp.setText(this.mContext.getString(R.string.go_order_detail));
         return;
      case 3:
         holder.orderOp.setText(this.mContext.getString(R.string.go_order_detail));
         return;
      case 4:
         holder.orderOp.setText(this.mContext.getString(R.string.go_order_detail));
         return;
      case 5:
         holder.orderOp.setText(this.mContext.getString(R.string.go_order_detail));
         return;
      case 99:
         holder.orderOp.setText(this.mContext.getString(R.string.delete_roder));
         return;
      case 100:
         holder.orderOp.setText(this.mContext.getString(R.string.delete_roder));
         return;
      default:
         // Only the unknown-status branch hides orderOp; it is made visible again before the
         // switch on every bind.
         holder.orderOp.setVisibility(View.GONE);
      }
   }

   /**
    * Types 1 to 4 put the order number into a type-specific template. Any other type, for example
    * 7, shows the bare order number.
    */
   private void showOrderType(RecyclerOrderAdapter.OrderViewHolder holder, MyOrderItemModel model) {
      switch(model.orderType) {
      case 1:
         holder.orderId.setText(String.format(this.mContext.getString(R.string.order_type_buy), new Object[]{model.orderNO}));
         return;
      case 2:
         holder.orderId.setText(String.format(this.mContext.getString(R.string.order_type_free), new Object[]{model.orderNO}));
         return;
      case 3:
         holder.orderId.setText(String.format(this.mContext.getString(R.string.order_type_coin), new Object[]{model.orderNO}));
         return;
      case 4:
         holder.orderId.setText(String.format(this.mContext.getString(R.string.order_type_prize), new Object[]{model.orderNO}));
         return;
      default:
         holder.orderId.setText(model.orderNO);
      }
   }

   /**
    * Old thumbnails are removed first because holders are recycled. Each URL then adds a
    * center-cropped 40dp square image with a 5dp right gap. A null or empty list leaves the
    * container empty.
    */
   private void showProductImg(RecyclerOrderAdapter.OrderViewHolder holder, MyOrderItemModel model) {
      List picURLList = model.picURLList;
      holder.productImg.removeAllViews();
      if(picURLList != null && picURLList.size() > 0) {
         Iterator iterator = picURLList.iterator();

         while(iterator.hasNext()) {
            String url = (String)iterator.next();
            SimpleDraweeView imageView = new SimpleDraweeView(this.mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtil.dpToPx(this.mContext, 40.0F), ViewUtil.dpToPx(this.mContext, 40.0F));
            params.rightMargin = ViewUtil.dpToPx(this.mContext, 5.0F);
            imageView.setLayoutParams(params);
            imageView.setHierarchy((new GenericDraweeHierarchyBuilder(this.mContext.getResources())).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).build());
            MyImageLoader.getInstance(this.mContext).loadSmall(imageView, url);
            holder.productImg.addView(imageView);
         }
      }

   }

   private void showShippingPrice(RecyclerOrderAdapter.OrderViewHolder holder, MyOrderItemModel model) {
      // The amount shown is price plus shipping minus discount, computed with PriceMath. For
      // example, 100 + 10 - 5 gives 105, which "0.##" shows as "105", while 99.5 shows as "99.5".
      double totalPrice = PriceMath.subtract(PriceMath.add(model.orderPrice, model.orderShipping), model.discountPrice);
      holder.orderPrice.setText(String.format(this.mContext.getString(R.string.yuan_s), new Object[]{(new DecimalFormat("0.##")).format(totalPrice)}));
      // The shipping note appears only for a positive fee and uses two fixed decimals, so a fee of
      // 10 reads as "10.00".
      if(model.orderShipping > 0.0D) {
         holder.shippingPrice.setVisibility(View.VISIBLE);
         holder.shippingPrice.setText(String.format(this.mContext.getString(R.string.include_shipping), new Object[]{(new DecimalFormat("0.00")).format(model.orderShipping)}));
      } else {
         holder.shippingPrice.setVisibility(View.GONE);
      }

   }

   @Override
   public RecyclerOrderAdapter.OrderViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
      return new RecyclerOrderAdapter.OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_item, (ViewGroup)null));
   }

   @Override
   public void onNewBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
      super.onNewBindViewHolder(viewHolder, position);
      // Only order rows are filled here. Any other holder kind is left to the base adapter's own
      // binding.
      if(viewHolder instanceof RecyclerOrderAdapter.OrderViewHolder) {
         OrderViewHolder holder = (OrderViewHolder)viewHolder;
         final MyOrderItemModel model = this.getItem(position);
         OrderStatusModel statusDetail = model.orderStatusDetail;
         // A null status detail clears the status text, so a recycled row does not show the
         // previous order's status.
         if(statusDetail != null) {
            holder.orderStatus.setText(statusDetail.des);
         } else {
            holder.orderStatus.setText("");
         }

         this.showOrderOp(holder, model);
         this.showOrderType(holder, model);
         this.showProductImg(holder, model);
         holder.orderTime.setText(String.format(this.mContext.getString(R.string.order_time), new Object[]{model.createTime}));
         this.showShippingPrice(holder, model);
         // The listeners are set again on every bind and capture this bind's position and model,
         // so a recycled row acts on the order it now shows.
         holder.orderOp.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
               // The click is reported to the analytics agent before it is handled.
               VdsAgent.onClick(this, view);
               if(RecyclerOrderAdapter.this.mOperationClickListener != null) {
                  // A deletable status goes to onClickDelete, where the host confirms the
                  // deletion. Any other status is treated as a row tap, which needs the base
                  // adapter's item click listener to be set.
                  if(RecyclerOrderAdapter.this.isAllowDelete(model.orderStatus)) {
                     RecyclerOrderAdapter.this.mOperationClickListener.onClickDelete(view, position, model);
                  } else {
                     RecyclerOrderAdapter.this.getOnItemClickListener().onItemClick(viewHolder.itemView, position);
                  }
               }

            }
         });
         holder.orderOp2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
               VdsAgent.onClick(this, view);
               if(RecyclerOrderAdapter.this.mOperationClickListener != null) {
                  // Reports the comment tap with the row's model, which carries the beautyLetterID
                  // that the host uses.
                  RecyclerOrderAdapter.this.mOperationClickListener.onClickComment(view, position, model);
               }

            }
         });
      }

   }

   /**
    * Holds one order row's views. Its fields are filled by ButterKnife.bind in the constructor and
    * are read by the adapter's show helpers on each bind.
    */
   class OrderViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.order_id)
      TextView orderId;
      @BindView(R.id.order_op)
      TextView orderOp;
      @BindView(R.id.order_op2)
      TextView orderOp2;
      @BindView(R.id.order_price)
      TextView orderPrice;
      @BindView(R.id.order_status_t)
      TextView orderStatus;
      @BindView(R.id.order_time)
      TextView orderTime;
      @BindView(R.id.product_img)
      LinearLayout productImg;
      @BindView(R.id.shipping_price)
      TextView shippingPrice;

      public OrderViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   /**
    * Implemented by the hosting screen. Each call gets the tapped view together with the position
    * and model captured when the row was last bound.
    */
   public interface OperationClickListener {
      void onClickComment(View view, int position, MyOrderItemModel model);

      void onClickDelete(View view, int position, MyOrderItemModel model);
   }

   public interface OnItemClickListener<T> {
      void onItemClick(View view, int position);
   }
}
