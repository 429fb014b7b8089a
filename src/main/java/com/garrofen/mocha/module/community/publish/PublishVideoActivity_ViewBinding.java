/*
 * Looks up the publish-video screen's views under a given root view and stores them in the
 * activity's fields, then clears those fields again on unbind. The constructor must run before the
 * activity reads these fields. unbind works only once: a second call finds no target and throws.
 */
package com.garrofen.mocha.module.community.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class PublishVideoActivity_ViewBinding<T extends PublishVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishVideoActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind clears the fields of the same activity instance it bound.
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type, naming the
    // quoted field. A layout mismatch therefore fails at binding time rather than as a later null.
    target.mProgressTxt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'mProgressTxt'", TextView.class);
    target.mTitleEdt = Utils.findRequiredViewAsType(source, R.id.title_edt, "field 'mTitleEdt'", EditText.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, com.alibaba.mobileim.R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", RelativeLayout.class);
    target.mVContainer = Utils.findRequiredViewAsType(source, R.id.v_container, "field 'mVContainer'", RelativeLayout.class);
    // The progress container is stored as a plain View, so no type check is made for it.
    target.mProgressLayout = Utils.findRequiredView(source, R.id.progress_container, "field 'mProgressLayout'");
  }

  @CallSuper
  @Override
  public void unbind() {
    // A local copy lets the null check and the clearing use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressTxt = null;
    target.mTitleEdt = null;
    target.mTitleBar = null;
    target.mProgressBar = null;
    target.mVideoContainer = null;
    target.mVContainer = null;
    target.mProgressLayout = null;

    // Clearing the target marks the binding as spent, so a later unbind reaches the exception
    // above.
    this.target = null;
  }
}
