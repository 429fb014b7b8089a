/*
 * Binds a ViewHolderTitle's title text and its two photo-posting entrances, and routes a tap on
 * either entrance to the holder's matching handler along with the tapped view. Unlike the final
 * bindings, this class is generic and open for subclasses. Its target is protected and unbind is
 * marked CallSuper, so a subclass clears its own fields and then calls this unbind. Both entrance
 * views are kept here so their listeners can be removed.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class ShoppingDetailAdapter$ViewHolderTitle_ViewBinding<T extends ShoppingDetailAdapter.ViewHolderTitle> implements Unbinder {
  protected T target;

  private View haveContentView;

  private View noneContentView;

  @UiThread
  public ShoppingDetailAdapter$ViewHolderTitle_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.shopping_detail_title_txt_title, "field 'txtTitle'", TextView.class);
    // The description names both the field and the click method, so a missing view reports which
    // handler could not be wired.
    view = Utils.findRequiredView(source, R.id.postphoto_entrance_have_content, "field 'haveContent' and method 'ToPostPhotoHave'");
    target.haveContent = Utils.castView(view, R.id.postphoto_entrance_have_content, "field 'haveContent'", LinearLayout.class);
    haveContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ToPostPhotoHave(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.postphoto_entrance_none_content, "field 'noneContent' and method 'ToPostPhotoNone'");
    target.noneContent = Utils.castView(view, R.id.postphoto_entrance_none_content, "field 'noneContent'", RelativeLayout.class);
    noneContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ToPostPhotoNone(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.haveContent = null;
    target.noneContent = null;

    haveContentView.setOnClickListener(null);
    haveContentView = null;
    noneContentView.setOnClickListener(null);
    noneContentView = null;

    // The target is nulled last, after the listeners are detached, and the check at the top still
    // stops a second call.
    this.target = null;
  }
}
