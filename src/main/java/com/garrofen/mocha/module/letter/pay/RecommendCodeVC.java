/*
 * Handles the discount-code panel. Tapping the root view expands or collapses the input, and Use
 * checks that the code is not empty, shows loading and asks the server about the code for the
 * current letter type. A success reply for the same type clears the input, stores the code and
 * price, shows the price as a deduction and notifies the listener with true. A failed reply resets
 * the discount and notifies with false. applyDiscount resends the stored code, and resetDiscount
 * clears it.
 */
package com.garrofen.mocha.module.letter.pay;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.letter.LetterCodeInfoModel;
import com.garrofen.mocha.utils.ParseUtils;
import com.garrofen.mocha.utils.PriceFormatter;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.BaseViewHolder;

public class RecommendCodeVC extends BaseViewHolder {
    @BindView(R.id.recommend_code_edt_code)
    EditText mCodeEdt;
    @BindView(R.id.recommend_code_btn_use)
    TextView mUseTxt;
    @BindView(R.id.recommend_code_txt_price)
    TextView mPriceTxt;
    @BindView(R.id.recommend_code_img_expand)
    ImageView mExpandImg;

    private ILoadingFlow loadingFlow;
    private OnDiscountUseListener discountListener;
    private ISubscribeTypeGetter subscribeTypeGetter;

    /**
     * Null means no discount is applied, and hasDiscountCode checks exactly this.
     */
    private String discountCode;
    /**
     * Stays 0.0 whenever no code is applied.
     */
    private double discountPrice;

    private Activity activity;

    public RecommendCodeVC(Activity activity, ILoadingFlow loadingFlow,
                           ISubscribeTypeGetter subscribeTypeGetter, View rootView) {
        super(rootView);
        this.activity = activity;
        this.loadingFlow = loadingFlow;
        this.subscribeTypeGetter = subscribeTypeGetter;

        // Tapping anywhere on the root view toggles the input, using the edit text's visibility as
        // the state.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (isCodeInputVisible()) {
                    hideCodeInput();
                } else {
                    showCodeInput();
                }
            }
        });
    }

    @OnClick(R.id.recommend_code_btn_use)
    public void onClickUse(View view) {
        String code = mCodeEdt.getText().toString();
        if (ParseUtils.isEmpty(code)) {// 无效的推荐码
            ToastUtils.show(view.getContext(), R.string.letter_pay_null_code);
        } else {
            // The loading layout shown here is hidden again in the request's onTaskFinish
            // callback.
            loadingFlow.showLoadingLayout();
            requestRecommendCode(view.getContext(), code);
        }
    }

    private boolean isCodeInputVisible() {
        return mCodeEdt.getVisibility() == View.VISIBLE;
    }

    private void showCodeInput() {
        mCodeEdt.setVisibility(View.VISIBLE);
        mUseTxt.setVisibility(View.VISIBLE);
        mExpandImg.setImageResource(R.drawable.pack_up_icon);
    }

    private void hideCodeInput() {
        mCodeEdt.setVisibility(View.GONE);
        mUseTxt.setVisibility(View.GONE);
        mExpandImg.setImageResource(R.drawable.expand_icon);
    }

    /**
     * Also called when a request fails, so a code that was applied before is dropped too.
     */
    public void resetDiscount() {
        discountCode = null;
        discountPrice = 0.0;

        mPriceTxt.setText(null);
        mPriceTxt.setVisibility(View.GONE);

        if (discountListener != null) {
            discountListener.onUseStatusChanged(false);
        }
    }

    /**
     * Checks the stored code again against the current letter type, and does nothing when no code
     * is stored.
     */
    public void applyDiscount() {
        if (hasDiscountCode()) {
            requestRecommendCode(activity, discountCode);
        }
    }

    private void requestRecommendCode(Context context, final String code) {
        // A null letter type is sent as type 0.
        int subscribeType = subscribeTypeGetter.getLetterType() == null ? 0 :
                subscribeTypeGetter.getLetterType().subscribeType;
        // The type used for the request is kept so the reply can be checked against the type at
        // that later time.
        final int requestedType = subscribeType;
        ApiManager.getInstance(context).letterAuthRecommendCode(code, subscribeType, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                int currentType = subscribeTypeGetter.getLetterType() == null ? 0 :
                        subscribeTypeGetter.getLetterType().subscribeType;
                // Example: the request is sent with type 1 and the user switches to type 2 before
                // the reply arrives. currentType 2 differs from 1, so the reply is ignored.
                if (currentType != requestedType) {
                    // 接口请求结束时问信类型已经改变，则丢弃
                    return;
                }

                LetterCodeInfoModel codeInfo = (LetterCodeInfoModel)data;
                // A null result changes nothing, so any discount already stored stays in place.
                if (codeInfo != null) {
                    mCodeEdt.setText(null);
                    mCodeEdt.clearFocus();
                    ViewUtil.hideKeyboard(activity);

                    discountCode = code;
                    discountPrice = codeInfo.discountPrice;
                    mPriceTxt.setVisibility(View.VISIBLE);
                    // The formatted price is prefixed with a minus sign to show it as a deduction.
                    mPriceTxt.setText("-" + PriceFormatter.format(getContext(), discountPrice));
                    hideCodeInput();

                    if (discountListener != null) {
                        discountListener.onUseStatusChanged(true);
                    }
                }
            }

            @Override
            public void onTaskFailed(GsonModel msg) {
                // Any failure clears the discount and tells the listener it is no longer used.
                resetDiscount();
            }

            @Override
            public void onTaskFinish() {
                // Hides the loading layout that onClickUse showed.
                loadingFlow.hideLoadingLayout();
            }
        });
    }

    /**
     * Only one listener is held, and a new call replaces the previous one.
     */
    public void setDiscountListener(OnDiscountUseListener listener) {
        this.discountListener = listener;
    }

    public boolean hasDiscountCode() {
        return ParseUtils.isNotEmpty(discountCode);
    }

    public double getDiscountPrice() {
        return discountPrice;
    }
}
