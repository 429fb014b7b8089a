/*
 * Wires PublishLiveActivity to its layout. The constructor finds each required view under the
 * given root, stores it in the activity's field, and attaches listeners that call the matching
 * activity handler. unbind clears those fields and listeners and can run only once per binding.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class PublishLiveActivity_ViewBinding<T extends PublishLiveActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as already cleared.
   */
  protected T target;

  /**
   * The views that received listeners are kept so unbind can detach them.
   */
  private View publishPhotoView;
  private View qqButtonView;
  private View weiboTouchView;
  private View closeView;
  private View publishButtonView;
  private View friendButtonView;
  private View spaceButtonView;
  private View wechatButtonView;

  @UiThread
  public PublishLiveActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View view2;
    // Throws if the id is missing from the layout. The description string names the field and
    // method in the error message.
    view2 = Utils.findRequiredView(view, R.id.live_publish_iv_publish_front_cover, "field 'mPublishPhoto' and method 'onPublishPhotoClick'");
    target.mPublishPhoto = Utils.castView(view2, R.id.live_publish_iv_publish_front_cover, "field 'mPublishPhoto'", SimpleDraweeView.class);
    publishPhotoView = view2;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession before
    // calling doClick.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishPhotoClick(p0);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(view, R.id.live_publish_sv_preview, "field 'mLayout'", RelativeLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(view, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    view2 = Utils.findRequiredView(view, R.id.radio_button_qq, "field 'mButton' and method 'onQQClick'");
    target.mButton = Utils.castView(view2, R.id.radio_button_qq, "field 'mButton'", RadioButton.class);
    qqButtonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a RadioButton and throws, naming onQQClick, if
        // it isn't.
        target.onQQClick(Utils.<RadioButton>castParam(p0, "doClick", 0, "onQQClick", 0, RadioButton.class));
      }
    });
    target.mTitleEdt = Utils.findRequiredViewAsType(view, R.id.live_publish_edt_title_name, "field 'mTitleEdt'", EditText.class);
    view2 = Utils.findRequiredView(view, R.id.radio_button_weibo, "field 'mWeibo' and method 'onWeiboClick'");
    target.mWeibo = Utils.castView(view2, R.id.radio_button_weibo, "field 'mWeibo'", RadioButton.class);
    weiboTouchView = view2;
    // Weibo gets a plain touch listener with no debouncing. Its return value is the activity's, so
    // the touch stays consumed.
    view2.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onWeiboClick(Utils.<RadioButton>castParam(p0, "onTouch", 0, "onWeiboClick", 0, RadioButton.class), p1);
      }
    });
    target.mUpPhotoTxt = Utils.findRequiredViewAsType(view, R.id.live_publish_txt_up_photo, "field 'mUpPhotoTxt'", TextView.class);
    // Close and publish only get click handlers; no field is assigned for them.
    view2 = Utils.findRequiredView(view, R.id.close, "method 'onClose'");
    closeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.live_publish_btn, "method 'onPublishLive'");
    publishButtonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishLive(p0);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.radio_button_friend, "method 'onFriendClick'");
    friendButtonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendClick(Utils.<RadioButton>castParam(p0, "doClick", 0, "onFriendClick", 0, RadioButton.class));
      }
    });
    view2 = Utils.findRequiredView(view, R.id.radio_button_space, "method 'onSpaceClick'");
    spaceButtonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpaceClick(Utils.<RadioButton>castParam(p0, "doClick", 0, "onSpaceClick", 0, RadioButton.class));
      }
    });
    view2 = Utils.findRequiredView(view, R.id.radio_button_wechat, "method 'onWeChatClick'");
    wechatButtonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChatClick(Utils.<RadioButton>castParam(p0, "doClick", 0, "onWeChatClick", 0, RadioButton.class));
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      // A second unbind call fails here instead of dereferencing views that were already cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mPublishPhoto = null;
    target.mLayout = null;
    target.mRadioGroup = null;
    target.mButton = null;
    target.mTitleEdt = null;
    target.mWeibo = null;
    target.mUpPhotoTxt = null;

    // Removing each listener drops the anonymous classes that hold target, so the views no longer
    // keep the activity alive.
    publishPhotoView.setOnClickListener(null);
    publishPhotoView = null;
    qqButtonView.setOnClickListener(null);
    qqButtonView = null;
    weiboTouchView.setOnTouchListener(null);
    weiboTouchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    publishButtonView.setOnClickListener(null);
    publishButtonView = null;
    friendButtonView.setOnClickListener(null);
    friendButtonView = null;
    spaceButtonView.setOnClickListener(null);
    spaceButtonView = null;
    wechatButtonView.setOnClickListener(null);
    wechatButtonView = null;

    this.target = null;
  }
}
