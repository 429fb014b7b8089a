/*
 * Wires the lottery screen's views into an activity's fields and routes three click targets to the
 * activity's handlers. The constructor finds each view by id in the source view and stores it on
 * the target. Views with a click handler are also kept in private fields, so unbind can detach
 * their listeners. The constructor must run before unbind, and unbind may run only once: it clears
 * target, so a second call throws.
 */
package com.garrofen.mocha.module.freetry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class LotteryActivity_ViewBinding<T extends LotteryActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's listener; the target's own field for the view is
   * nulled separately.
   */
  private View wonAlreadyView;

  private View lotteryButtonView;

  private View backView;

  @UiThread
  public LotteryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.mChance = Utils.findRequiredViewAsType(source, R.id.lottery_txt_chance, "field 'mChance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lottery_txt_won, "field 'mWonAlready' and method 'wonAlreadyClick'");
    target.mWonAlready = Utils.castView(view, R.id.lottery_txt_won, "field 'mWonAlready'", TextView.class);
    wonAlreadyView = view;
    // The debouncing listener filters rapid repeat taps before passing the view on to
    // wonAlreadyClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wonAlreadyClick(v);
      }
    });
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.lottery_txt_like, "field 'mLikeCount'", TextView.class);
    target.mTurnTable = Utils.findRequiredViewAsType(source, R.id.sign_turn_table, "field 'mTurnTable'", ImageView.class);
    target.mTurnPointer = Utils.findRequiredViewAsType(source, R.id.sign_turn_pointer, "field 'mTurnPointer'", ImageView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_button, "field 'mLotteryButton' and method 'lotteryButtonClick'");
    target.mLotteryButton = Utils.castView(view, R.id.sign_button, "field 'mLotteryButton'", TextView.class);
    lotteryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lotteryButtonClick(v);
      }
    });
    target.mNoPraise = Utils.findRequiredViewAsType(source, R.id.lottery_txt_no_praise, "field 'mNoPraise'", TextView.class);
    target.mWinHistory = Utils.findRequiredViewAsType(source, R.id.lottery_txt_history, "field 'mWinHistory'", TextView.class);
    target.mPraiseImg = Utils.findRequiredViewAsType(source, R.id.lottery_img_praise, "field 'mPraiseImg'", ImageView.class);
    // The back image has no field on the activity and is bound only for its click, so backView is
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.lottery_img_back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and throwing makes a double unbind visible
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChance = null;
    target.mWonAlready = null;
    target.mLikeCount = null;
    target.mTurnTable = null;
    target.mTurnPointer = null;
    target.mContainer = null;
    target.mLotteryButton = null;
    target.mNoPraise = null;
    target.mWinHistory = null;
    target.mPraiseImg = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable after unbind.
    wonAlreadyView.setOnClickListener(null);
    wonAlreadyView = null;
    lotteryButtonView.setOnClickListener(null);
    lotteryButtonView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
