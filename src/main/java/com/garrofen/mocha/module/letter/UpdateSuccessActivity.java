/*
 * Shows the result of an update, lists the receiver's address, and asks the user to confirm it
 * before moving on. The UpdateResultModel travels as a Serializable Intent extra: initData reads
 * it and initView renders it. The confirm checkbox decides whether the finish button is enabled.
 * Picking a new address opens AddressDetailActivity for a result, and its reply redraws the
 * address block and checks the box. Finishing calls the confirm-address API behind a loading
 * layout; on success it opens SkinTestMainActivity and closes this screen.
 */
package com.garrofen.mocha.module.letter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.model.letter.UpdateResultModel;
import com.garrofen.mocha.module.beautyletter.SkinTestMainActivity;
import com.garrofen.mocha.module.settings.AddressDetailActivity;
import com.garrofen.mocha.module.shopping.order.OrderTextHelper;
import com.garrofen.mocha.utils.HighlightUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;

/**
 * 手机、地址验证
 */
public class UpdateSuccessActivity extends BaseInitActivity {
    /**
     * Extra key shared by start and initData, so both read and write the same entry.
     */
    public static final String EXTRA_UPDATE_RESULT="extra_update_result";
    /**
     * Matched in onActivityResult so that only replies from the address editor are handled.
     */
    private static final int REQUEST_CODE_NEW_ADDRESS=542;
    @BindView(R.id.success_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.success_txt_des)
    TextView mDesTxt;
    @BindView(R.id.success_txt_info)
    TextView mInfoTxt;
    @BindView(R.id.order_detail_name)
    TextView nameTxt;
    @BindView(R.id.order_detail_number)
    TextView phoneTxt;
    @BindView(R.id.order_detail_address)
    TextView detailAddressTxt;
    @BindView(R.id.order_detail_auth)
    TextView authTxt;
    @BindView(R.id.receive_info_layout_address)
    ViewGroup mAddressLayout;
    @BindView(R.id.receive_info_check)
    CheckBox mConfirmCheckBox;
    @BindView(R.id.success_txt_finish)
    TextView mFinishTxt;

    /**
     * Set once in initData from the launching Intent and read by initView, so the screen must be
     * launched through start with a non-null model.
     */
    private UpdateResultModel mUpdateResult;

    /**
     * Builds the launching Intent; the model goes in as a Serializable extra under
     * EXTRA_UPDATE_RESULT.
     */
    public static void start(Context context,UpdateResultModel updateResult)
    {
        Intent intent=new Intent(context,UpdateSuccessActivity.class);
        intent.putExtra(EXTRA_UPDATE_RESULT,updateResult);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.letter_activity_update_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The cast relies on start having stored an UpdateResultModel under this key; a missing
        // extra leaves the field null.
        mUpdateResult=(UpdateResultModel)getIntent().getSerializableExtra(EXTRA_UPDATE_RESULT);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Reads mUpdateResult, so this must run after initData has filled it.
        mDesTxt.setText(mUpdateResult.title);
        // The content goes to HighlightUtils with the "<h>" marker and the mocha_light colour;
        // that helper decides how the marked parts are styled.
        HighlightUtils.setHighlightText(mInfoTxt,mUpdateResult.content,"<h>", ContextCompat.getColor(
            mInfoTxt.getContext(),R.color.mocha_light));
        // A null userLink hides the address block and unchecks the confirm box.
        showAddress(mUpdateResult.userLink);
        hideLoadingLayout();
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View rightBtn) {
            }
        });
        // Keeps the finish button enabled only while the confirm box is checked. Tapping the
        // address row and returning with a new address both change the box, so both reach this
        // listener.
        mConfirmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                mFinishTxt.setEnabled(isChecked);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks are needed: other request codes, a cancelled editor and a reply without
        // data are all ignored.
        if (requestCode == REQUEST_CODE_NEW_ADDRESS && resultCode == RESULT_OK && data != null) {
            // The address editor returns the chosen address under "extra_address".
            UserLinkModel newUserLink = (UserLinkModel) data.getSerializableExtra("extra_address");
            showAddress(newUserLink);
            // A newly chosen address counts as confirmed, and checking the box also enables the
            // finish button through the checkbox listener.
            mConfirmCheckBox.setChecked(true);
        }
    }

    @OnClick(R.id.receive_info_txt_new)
    public void onClickNewAddress(View v)
    {
        // The result comes back through onActivityResult tagged with REQUEST_CODE_NEW_ADDRESS.
        AddressDetailActivity.startActivityForResult(this,REQUEST_CODE_NEW_ADDRESS,true);
    }

    @OnClick(R.id.success_txt_finish)
    public void onClickFinish(View v)
    {
        // Guards the click even though the button is disabled while unchecked; if unchecked, it
        // shows a toast instead of calling the API.
        if(!mConfirmCheckBox.isChecked())
        {
            ToastUtils.showToast(v.getContext(),R.string.order_detail_confirm_address);
        }
        else {
            // Shown before the request and hidden again in onTaskFinish.
            showLoadingLayout();
            ApiManager.getInstance(v.getContext()).letterConfirmAddress(0,new ApiManager.ResultCallBack() {
                @Override
                public void onTaskSuccess(Object data) {
                    // On success the next screen opens and this one finishes, so Back does not
                    // return here.
                    Intent intent = new Intent(getContext(), SkinTestMainActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onTaskFailed(GsonModel gsonModel) {

                }

                @Override
                public void onTaskFinish() {
                    // Undoes the showLoadingLayout call made before the request.
                    hideLoadingLayout();
                }
            });
        }
    }

    @OnClick(R.id.receive_info_layout_address)
    public void onClickAddress(View v)
    {
        // Tapping anywhere on the address row toggles the box. For example, unchecked becomes
        // checked, and the listener then enables the finish button.
        mConfirmCheckBox.setChecked(!mConfirmCheckBox.isChecked());
    }

    /**
     * Fills the address block from userLink, or hides it when userLink is null. It is called from
     * initView with the launch result and from onActivityResult with a new address.
     */
    public void showAddress(UserLinkModel userLink)
    {
        if(userLink == null)
        {
            mConfirmCheckBox.setChecked(false);
            mAddressLayout.setVisibility(View.GONE);
        }
        else {
            mAddressLayout.setVisibility(View.VISIBLE);
            // Name and address text are formatted by OrderTextHelper; the phone number is shown as
            // is.
            nameTxt.setText(OrderTextHelper.getReceiverText(getContext(),userLink.name));
            phoneTxt.setText(userLink.phoneNo);
            detailAddressTxt.setText(OrderTextHelper.getAddressText(getContext(),userLink));
        }
    }
}
