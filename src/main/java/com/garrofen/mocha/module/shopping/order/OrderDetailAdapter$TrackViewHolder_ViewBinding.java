/*
 * Fills the tracking row holder's countdown, description, time and icon views from the row view,
 * and clears them on unbind. The fields are valid only between the constructor and unbind, which
 * may run once.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class OrderDetailAdapter$TrackViewHolder_ViewBinding<T extends OrderDetailAdapter.TrackViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public OrderDetailAdapter$TrackViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Three lookups are cast to TextView and the icon to ImageView. A missing id or a mismatched
      // type throws with the field name.
      target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
      target.desc = Utils.findRequiredViewAsType(source, R.id.track_desc, "field 'desc'", TextView.class);
      target.time = Utils.findRequiredViewAsType(source, R.id.track_time, "field 'time'", TextView.class);
      target.icon = Utils.findRequiredViewAsType(source, R.id.track_icon, "field 'icon'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // Only the first unbind clears anything. Any later call throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.countDown = null;
         target.desc = null;
         target.time = null;
         target.icon = null;
         this.target = null;
      }
   }
}
