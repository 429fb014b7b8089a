/*
 * Shows a paged list of the user's orders of one type, with pull-to-refresh, load-more and a
 * back-to-top button. mBeginIndex is the paging offset that refresh, loadData, onTaskSuccess and
 * deleteOrder all read or change. A refresh resets it to 0, so the next result replaces the list,
 * while later pages are appended and the offset grows by each page's size. Tapping a row opens the
 * order detail screen for a result, and a reported change there triggers a refresh.
 */
package com.garrofen.mocha.module.shopping.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.shopping.order.MyOrderItemModel;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends FragmentInPager implements RecyclerOrderAdapter.OperationClickListener {
   /**
    * newInstance and initData use the literal "extra_type", which must stay equal to this key.
    */
   private static final String EXTRA_TYPE = "extra_type";
   /**
    * onItemClick and onActivityResult both pass the literal 10101, which must match this code so
    * that detail results are recognised.
    */
   private static final int REQUEST_CODE_ORDER_DETAIL = 10101;
   @BindView(R.id.order_list_back_top)
   RecyclerViewBackTop mBackTop;
   /**
    * Offset of the next page to request. refresh resets it to 0, onTaskSuccess adds each page's
    * size to it, and deleteOrder lowers it by one for each removed order.
    */
   private int mBeginIndex = 0;
   @BindView(R.id.order_list_recycler)
   CZRefreshRecyclerView mRecyclerView;
   private RecyclerOrderAdapter mAdapter;
   private int mType;

   public static OrderListFragment newInstance(int type) {
      Bundle bundle = new Bundle();
      bundle.putInt("extra_type", type);
      OrderListFragment fragment = new OrderListFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   protected int getContentViewLayoutId() {
      return R.layout.order_fragment_order_list;
   }

   @Override
   protected void init(LayoutInflater inflater, View view, Bundle savedInstanceState) {
      super.init(inflater, view, savedInstanceState);
      // When reserved data is kept, the adapter built earlier is reused and no request is sent.
      // Only the empty view is restored if that adapter has no items.
      if(this.isReservedData()) {
         this.hideLoadingLayout();
         if(this.mAdapter.getAdapterItemCount() == 0) {
            this.showNoDataView(true);
         }
      } else {
         this.refresh();
      }

   }

   @Override
   public void initData(Bundle savedInstanceState) {
      super.initData(savedInstanceState);
      // With reserved data, mType and mAdapter keep their earlier values, so the arguments are
      // read and the adapter is built only on a fresh start.
      if(!this.isReservedData()) {
         this.mType = this.getArguments().getInt("extra_type");
         this.mAdapter = new RecyclerOrderAdapter(this.getContext(), new ArrayList());
      }

   }

   @Override
   public void initListener() {
      super.initListener();
      // Pull-to-refresh reloads from offset 0. Load-more requests the next page from the current
      // offset.
      this.mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
         @Override
         public void onRefreshBegin(PtrFrameLayout layout) {
            OrderListFragment.this.refresh();
         }
      });
      this.mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
         @Override
         public void onLoadMore() {
            OrderListFragment.this.loadData();
         }
      });
      this.mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(View view, int position) {
            // Opens the detail screen for the tapped order's id. Its result comes back through
            // onActivityResult with this request code.
            OrderDetailActivity.startForResult(OrderListFragment.this, 10101, OrderListFragment.this.mAdapter.getItem(position).id);
         }

         @Override
         public void onItemLongClick(View view, int position) {
         }
      });
      this.mAdapter.setOperationClickListener(this);
   }

   @Override
   public void initView(View view) {
      super.initView(view);
      // Orientation 1 is vertical and reverse layout is off, so orders run top to bottom.
      this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), 1, false));
      this.mRecyclerView.setAdapter(this.mAdapter);
      this.mBackTop.setView(this.mRecyclerView.getRecyclerView());
   }

   @Override
   protected void loadData() {
      super.loadData();
      // This fragment is passed as the callback, so the reply arrives in onTaskSuccess and the
      // request always ends in onTaskFinish.
      ApiManager.getInstance(this.getActivity()).getMyOrderList(this, this.mBeginIndex, this.mType);
   }

   private void refresh() {
      this.mBeginIndex = 0;
      this.loadData();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The list reloads only when the detail screen returns OK and sets the "order_changed" extra
      // to true. A cancelled or unchanged return keeps the current rows and offset.
      if(requestCode == 10101 && resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("order_changed", false)) {
         this.refresh();
      }

   }

   @Override
   public void onClickComment(View view, int position, MyOrderItemModel model) {
      BrowserActivity.openUrl("http://review.example/user/evaluationLists?beautyLetterID=" + model.beautyLetterID, false, view.getContext());
   }

   @Override
   public void onClickDelete(View view, final int position, final MyOrderItemModel model) {
      // The delete request is sent only after the user confirms, and the dialog is dismissed
      // first.
      DecideDialogFragment dialogFragment = (new DialogFactory(this.getContext())).newDecideDialog(this.getString(R.string.hint), this.getString(R.string.delete_order_alert), new OnDialogClickListener() {
         @Override
         public void onClick(DialogFragment dialog) {
            dialog.dismiss();
            OrderListFragment.this.deleteOrder(position, model.id);
         }
      });
      FragmentManager fragmentManager = this.getChildFragmentManager();
      if(dialogFragment instanceof DialogFragment) {
         // The dialog is shown on the child fragment manager under a fixed tag, through the
         // analytics agent's show wrapper.
         VdsAgent.showDialogFragment((DialogFragment)dialogFragment, fragmentManager, "Confirm_Delete_Order");
      } else {
         dialogFragment.show(fragmentManager, "Confirm_Delete_Order");
      }
   }

   @Override
   public void onTaskFinish() {
      super.onTaskFinish();
      // Both indicators are stopped on every finish, because either a refresh or a load-more could
      // have started the request.
      this.mRecyclerView.refreshComplete();
      this.mRecyclerView.stopLoadMore();
   }

   @Override
   public void onTaskSuccess(Object result) {
      super.onTaskSuccess(result);
      List list = (List)result;
      // For example, a refresh returning 10 orders replaces the list and sets the offset to 10.
      // The next load-more asks from 10, appends, say, 8 more and moves the offset to 18. An empty
      // first page shows the no-data view.
      if(this.mBeginIndex == 0) {
         this.mAdapter.setList(list);
         if(ListUtils.isEmpty(list)) {
            this.showNoDataView(true);
         } else {
            this.showNoDataView(false);
         }
      } else {
         this.mAdapter.addList(list);
      }

      this.mBeginIndex += ListUtils.sizeOf(list);
   }

   public void deleteOrder(final int position, int orderId) {
      // The loading layout stays up until the request ends in onTaskFinish, whether it succeeded
      // or failed.
      this.showLoadingLayout();
      ApiManager.getInstance(this.mContext).deleteOrder(orderId, new ApiManager.ResultCallBack() {
         @Override
         public void onTaskFailed(GsonModel model) {
         }

         @Override
         public void onTaskFinish() {
            OrderListFragment.this.hideLoadingLayout();
         }

         @Override
         public void onTaskSuccess(Object result) {
            // After removing the row, the offset drops by one to match the list's new length. With
            // 20 orders loaded, one deletion makes the next load-more start at 19.
            OrderListFragment.this.mAdapter.deleteItem(position);
            OrderListFragment.this.mBeginIndex--;
         }
      });
   }
}
