/*
 * Fills the fragment's refreshable recycler field and its back-to-top field from the content view,
 * and nulls both on unbind. The fragment's initView needs these fields bound before it runs.
 * unbind may run only once.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class OrderListFragment_ViewBinding<T extends OrderListFragment> implements Unbinder {
   protected T target;

   @UiThread
   public OrderListFragment_ViewBinding(T target, View source) {
      this.target = target;
      // Each lookup is cast to its widget class and throws, naming the field, if the id is absent
      // or the view has another type.
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_list_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
      target.mBackTop = Utils.findRequiredViewAsType(source, R.id.order_list_back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A repeated unbind throws because target was already cleared.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.mRecyclerView = null;
         target.mBackTop = null;
         this.target = null;
      }
   }
}
