/*
 * Binder for a red packet row: the constructor looks up three required views in the inflated row
 * and assigns them to the holder's fields, and unbind sets those fields to null again.
 */
package com.garrofen.mocha.module.awards.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class RedPacketAdapter$RedPacketViewHolder_ViewBinding<T extends RedPacketAdapter.RedPacketViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RedPacketAdapter$RedPacketViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.leftDanmuTxt = Utils.findRequiredViewAsType(source, R.id.red_packet_txt_danmu, "field 'leftDanmuTxt'", TextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.red_packet_txt_money, "field 'moneyTxt'", TextView.class);
    target.selectedImg = Utils.findRequiredViewAsType(source, R.id.red_packet_img_selected, "field 'selectedImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftDanmuTxt = null;
    target.moneyTxt = null;
    target.selectedImg = null;

    this.target = null;
  }
}
