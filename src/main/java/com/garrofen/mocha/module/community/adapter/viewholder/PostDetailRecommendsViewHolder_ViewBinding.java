/*
 * Assigns the seven views of the post detail footer to the holder by id and type, and nulls them
 * again in unbind. findRequiredViewAsType stops with an error if any id is missing or has the
 * wrong type. So the collect and like ids must be PresetCheckBox views and the recommend id a
 * LinearLayout.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.PresetCheckBox;

public class PostDetailRecommendsViewHolder_ViewBinding<T extends PostDetailRecommendsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PostDetailRecommendsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.post_detail_txt_time, "field 'mTimeTxt'", TextView.class);
    target.mFromTxt = Utils.findRequiredViewAsType(source, R.id.post_detail_txt_from, "field 'mFromTxt'", TextView.class);
    target.mGroupTxt = Utils.findRequiredViewAsType(source, R.id.post_detail_txt_group, "field 'mGroupTxt'", TextView.class);
    target.mCollectTxt = Utils.findRequiredViewAsType(source, R.id.post_detail_txt_collect, "field 'mCollectTxt'", PresetCheckBox.class);
    target.mSupportTxt = Utils.findRequiredViewAsType(source, R.id.post_detail_txt_support, "field 'mSupportTxt'", PresetCheckBox.class);
    target.mShareTxt = Utils.findRequiredViewAsType(source, R.id.post_detail_txt_share, "field 'mShareTxt'", TextView.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.post_detail_layout_recommend, "field 'mRecommendLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is copied to a local and checked first, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTimeTxt = null;
    target.mFromTxt = null;
    target.mGroupTxt = null;
    target.mCollectTxt = null;
    target.mSupportTxt = null;
    target.mShareTxt = null;
    target.mRecommendLayout = null;

    // Clearing target last marks this binding as spent, after every view field has been released
    // from the holder.
    this.target = null;
  }
}
