/*
 * Runs checkout for a letter subscription. loadData requests order-ready data, and onTaskSuccess
 * fills the sub-controllers for type, address, pay way, use-times, recommend code and coupon, then
 * picks a default subscribe type. The listeners set up in initListener tie the discounts to each
 * other and recompute the shown total and savings through syncTotalPrice on every change.
 * onClickPay builds a LetterPayModel from the controllers' state and posts it. The reply either
 * goes straight to the skin test screen or passes payment parameters to MCPay, whose success also
 * leads there.
 */
package com.garrofen.mocha.module.letter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.letter.LetterPayInfoModel;
import com.garrofen.mocha.model.letter.LetterPayModel;
import com.garrofen.mocha.model.letter.LetterTypeModel;
import com.garrofen.mocha.model.letter.OrderReadyModel;
import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.module.beautyletter.SkinTestMainActivity;
import com.garrofen.mocha.module.letter.pay.AddressVC;
import com.garrofen.mocha.module.letter.pay.OnDiscountUseListener;
import com.garrofen.mocha.module.letter.pay.PayWayVC;
import com.garrofen.mocha.module.letter.pay.RecommendCodeVC;
import com.garrofen.mocha.module.letter.pay.SelectTypeVC;
import com.garrofen.mocha.module.letter.pay.UseCouponVC;
import com.garrofen.mocha.module.letter.pay.UseTimesVC;
import com.garrofen.mocha.module.shopping.pay.mcpay.MCPay;
import com.garrofen.mocha.utils.PriceFormatter;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;

public class LetterPayActivity extends BaseInitActivity {

  @BindView(R.id.pay_title_bar) TitleBar mTitleBar;
  @BindView(R.id.pay_txt_total) TextView mTotalTxt;
  @BindView(R.id.pay_txt_save) TextView mSaveTxt;

  private SelectTypeVC mSelectTypeVC;
  private AddressVC mAddressVC;
  private PayWayVC mPayWayVC;
  private UseTimesVC mUseTimesVC;
  private RecommendCodeVC mRecommendCodeVC;
  private UseCouponVC mUseCouponVC;

  /**
   * Stays null until the first order-ready response arrives. The type-selection listener reads
   * isValidBoxVip from it.
   */
  private OrderReadyModel mOrderReady;
  /**
   * Created lazily by invokePay and reused for later payments. It receives activity results and is
   * destroyed in onDestroy.
   */
  private MCPay mMCPay;

  public static void start(Context context) {
    Intent intent = new Intent(context, LetterPayActivity.class);
    context.startActivity(intent);
  }

  @Override protected int getContentViewId() {
    return R.layout.letter_activity_pay;
  }

  @Override protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    loadData();
  }

  /**
   * Builds each sub-controller on its own part of the layout. RecommendCodeVC and UseCouponVC
   * receive mSelectTypeVC so they can read the selected type. initListener dereferences all of
   * these fields.
   */
  @Override public void initView(View view) {
    super.initView(view);
    mAddressVC = new AddressVC(this, ButterKnife.findById(this, R.id.pay_layout_address));
    mSelectTypeVC = new SelectTypeVC(ButterKnife.findById(this, R.id.pay_layout_select_type));
    mPayWayVC = new PayWayVC(ButterKnife.findById(this, R.id.pay_layout_pay_way));
    mUseTimesVC = new UseTimesVC(ButterKnife.findById(this, R.id.pay_layout_use_time));
    mRecommendCodeVC =
        new RecommendCodeVC(this, this, mSelectTypeVC,
            ButterKnife.findById(this, R.id.pay_layout_recommend_code));
    mUseCouponVC =
        new UseCouponVC(this, ButterKnife.findById(this, R.id.pay_layout_use_coupon), mSelectTypeVC);
  }

  @Override public void initListener() {
    super.initListener();
    mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
      @Override public void onLeftBtnClick() {
        finish();
      }

      @Override public void onRightBtnClick(View view) {

      }
    });

    // Runs when the subscription type changes. The use-times option appears only for subscribeType
    // 1 when the order data reports a valid box VIP. The recommend-code discount is then reapplied
    // to the new type, and any chosen coupons are cleared.
    mSelectTypeVC.setOnItemSelectedListener(new SelectTypeVC.OnItemSelectedListener() {
      @Override public void onItemSelected(LetterTypeModel typeModel) {
        syncTotalPrice();
        if (typeModel.subscribeType == 1 &&
            mOrderReady.isValidBoxVip()) {
          mUseTimesVC.showUseTimes(true);
        } else {
          mUseTimesVC.hideUseTimes();
        }
        mRecommendCodeVC.applyDiscount();
        mUseCouponVC.clearCoupons();
      }
    });
    // Using times replaces payment, so it removes the recommend-code discount, clears coupons and
    // disables the pay-way choice. Turning it off enables the pay way again.
    mUseTimesVC.setOnDiscountUseListener(new OnDiscountUseListener() {
      @Override public void onUseStatusChanged(boolean isUse) {
        syncTotalPrice();
        if (isUse) {
          mRecommendCodeVC.resetDiscount();
          mUseCouponVC.clearCoupons();
        }
        mPayWayVC.setPayWayEnabled(!isUse);
      }
    });
    // The recommend-code and coupon listeners each clear the other when they become used, so these
    // listeners never leave both discounts active together.
    mRecommendCodeVC.setDiscountListener(new OnDiscountUseListener() {
      @Override public void onUseStatusChanged(boolean isUse) {
        syncTotalPrice();
        if (isUse) {
          mUseCouponVC.clearCoupons();
        }
      }
    });
    mUseCouponVC.setOnDiscountUseListener(new OnDiscountUseListener() {
      @Override public void onUseStatusChanged(boolean isUse) {
        syncTotalPrice();
        if (isUse) {
          mRecommendCodeVC.resetDiscount();
        }
      }
    });
  }

  /**
   * MCPay sees every result first. The coupon controller gets the result only when the address
   * controller reports it did not handle it.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (mMCPay != null) {
      mMCPay.handleActivityResult(requestCode, resultCode, data);
    }
    if (!mAddressVC.handleActivityResult(requestCode, resultCode, data)) {
      mUseCouponVC.handleCouponResult(requestCode, resultCode, data);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (mMCPay != null) {
      mMCPay.destroy();
      mMCPay = null;
    }
  }

  @Override protected void loadData() {
    super.loadData();
    ApiManager.getInstance(getContext()).letterOrderReady(this);
  }

  /**
   * Feeds the response into the controllers and enables the pay way. It then calls initSelectType
   * last, so the selection runs against the type list that was just set.
   */
  @Override public void onTaskSuccess(Object _ret) {
    super.onTaskSuccess(_ret);

    mOrderReady = (OrderReadyModel) _ret;
    mSelectTypeVC.setLetterTypes(mOrderReady.beautyLetterList);
    mPayWayVC.setPayWayEnabled(true);

    mUseTimesVC.showRemainTimes(mOrderReady.boxCard);

    mAddressVC.setAddress(mOrderReady.userLink);

    initSelectType(mOrderReady);
  }

  /**
   * Recomputes the amount to pay and the amount saved for the selected type. If no type is
   * selected it returns early and leaves the previous text shown. Example: origin 100, sale 80,
   * code discount 10, coupons 30 gives total 80-10-30=40 and saved 20+10+30=60. When times are
   * used, total stays 0 and saved equals the origin price.
   */
  private void syncTotalPrice() {
    double total = 0;
    double sale = 0;

    LetterTypeModel selectedType = mSelectTypeVC.getLetterType();
    if (selectedType == null) {
      return;
    }

    if (mUseTimesVC.isUseTimes()) {
      sale += selectedType.originPrice;
    } else {
      total += selectedType.salePrice;
      sale += selectedType.originPrice - selectedType.salePrice;

      if (mRecommendCodeVC.hasDiscountCode()) {
        total -= mRecommendCodeVC.getDiscountPrice();
        sale += mRecommendCodeVC.getDiscountPrice();
      }

      if (mUseCouponVC.hasCoupons()) {
        double couponPrice = mUseCouponVC.getTotalCouponPrice();
        sale += couponPrice;
        total -= couponPrice;
      }
    }

    // Discounts can exceed the sale price. For example, sale 80 with coupons 90 gives -10, which
    // is clamped to 0 here.
    if (total < 0) {
      total = 0;
    }

    // Caps savings at the full origin price. For example, origin 100, sale 80 and coupons 90 would
    // give 20+90=110, which is capped to 100.
    if (sale > selectedType.originPrice) {
      sale = selectedType.originPrice;
    }

    showPrice(total, sale);
  }

  private void showPrice(double total, double save) {
    mTotalTxt.setText(PriceFormatter.getPriceString(getContext(), total));
    mSaveTxt.setText(PriceFormatter.getPriceString(getContext(), save));
  }

  /**
   * Preselects subscribeType 1 for a valid box VIP and 12 otherwise. This selection is expected to
   * fire the type listener, which updates prices and options.
   */
  private void initSelectType(OrderReadyModel entity) {
    if (entity.isValidBoxVip()) {
      mSelectTypeVC.selectBySubscribeType(1);
    } else {
      mSelectTypeVC.selectBySubscribeType(12);
    }
  }

  @OnClick(R.id.pay_btn_pay)
  public void onClickPay(View view) {
    // Payment is blocked until the address controller reports a confirmed address.
    if (!mAddressVC.isConfirmed()) {
      ToastUtils.showToast(view.getContext(), R.string.order_detail_confirm_address);
    } else {
      // pay
      LetterPayModel payModel = new LetterPayModel();
      // Sends action type 2 when times are used and 1 otherwise.
      payModel.setActionType(mUseTimesVC.isUseTimes() ? 2 : 1);
      payModel.setAddressID(mAddressVC.getAddress().id);
      // Only the first coupon's id goes into the request.
      if (mUseCouponVC.hasCoupons()) {
        payModel.setCouponID(mUseCouponVC.getFirstCoupon().id);
      }
      payModel.setPayType(mPayWayVC.getSelectedPayWay());
      // Reads getLetterType() without a null check, so a type must already be selected here.
      payModel.setSubscribeType(mSelectTypeVC.getLetterType().subscribeType);

      showLoadingLayout();
      ApiManager.getInstance(view.getContext()).letterPay(payModel, new ApiManager.ResultCallBack() {
        @Override public void onTaskSuccess(Object _ret) {
          LetterPayInfoModel info = (LetterPayInfoModel) _ret;
          // A pay type of 0 needs no payment step and goes straight to the skin test. Any other
          // value is handed to MCPay.
          switch (info.payment.getPayType()) {
            case 0:
              // 测肤
              toSkinTest();
              break;
            default:
              invokePay(info.payment);
              break;
          }
        }

        @Override public void onTaskFailed(GsonModel error) {
          ToastUtils.showToast(getContext(), R.string.pay_failed);
        }

        // Hides the loading layout after both success and failure.
        @Override public void onTaskFinish() {
          hideLoadingLayout();
        }
      });
    }
  }

  /**
   * Reuses one MCPay per activity so onActivityResult and onDestroy can reach it.
   */
  private void invokePay(PayParamsModel payParam) {
    if (mMCPay == null) {
      mMCPay = new MCPay(this);
    }
    mMCPay.pay(payParam, new MCPay.Callback() {
      @Override public void onSuccess() {
        toSkinTest();
      }

      // The error code is not shown to the user. Any failure produces the same toast.
      @Override public void onError(int error) {
        ToastUtils.showToast(getContext(), R.string.pay_failed);
      }
    });
  }

  /**
   * Finishing here keeps Back from returning the user to the pay screen after purchase.
   */
  private void toSkinTest() {
    startActivity(new Intent(getContext(), SkinTestMainActivity.class));
    finish();
  }
}
