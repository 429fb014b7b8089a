/*
 * Binds the user_name text view into an OtherAchieveFragment and routes clicks on
 * achieve_txt_score_explain to onClickExplain, after the base class bindings; unbind clears both.
 */
package com.garrofen.mocha.module.profile.achieve;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class OtherAchieveFragment_ViewBinding<T extends OtherAchieveFragment> extends BaseAchieveFragment_ViewBinding<T> {
  private View viewScoreExplain;

  @UiThread
  public OtherAchieveFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The lookup fails if the view is missing or is not a TextView, and the error names the field.
    target.mUserNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.achieve_txt_score_explain, "method 'onClickExplain'");
    viewScoreExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExplain(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the field cleared below belongs to the same
    // fragment whatever the base unbind does to this.target.
    T target = this.target;

    super.unbind();
    target.mUserNameTxt = null;
    viewScoreExplain.setOnClickListener(null);
    viewScoreExplain = null;
  }
}
