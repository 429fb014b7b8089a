/*
 * Shows and edits the user's contact details: name, address, zip code and phone. On first creation
 * LoadContactTask fetches the saved details and fills the fields. The title bar's right button
 * validates the inputs, copies them into a new UserLinkModel and sends it with SaveContactTask,
 * which closes the screen on success. Both tasks are inner classes that read and write the
 * activity's mUserLinkModel and share the mLoadingDialog held by the base class.
 */
package com.garrofen.mocha.module.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.TitleBar;

import java.lang.reflect.Type;

/**
 * 配置联系方式
 */
public class ContactWayActivity extends BaseActivity{

	private EditText mName;
	private EditText mEmailAdress;
	private EditText mYouBian;
	private EditText mPhone;
	
	/**
	 * Holds the loaded details, then the details being saved; SaveContactTask reads it when its
	 * request runs.
	 */
	private UserLinkModel mUserLinkModel;
	
	private String mNameText;
	private String mAddressText;
	private String mPhoneText;
	private String mZipCodeText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        init();
        // When the activity is recreated from saved state, no request is made and the fields are
        // not refilled from the server.
        if (savedInstanceState == null) {
            loadData();
        }
    }
    
    /**
     * 加载联系方式
     */
    private void loadData() {
		// The dialog is created once and reused by both tasks.
		if(null == mLoadingDialog){
			mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
		}
    	new LoadContactTask(getApplicationContext(), mLoadingDialog).execute();
    }

	private void init(){
    	mName = (EditText) findViewById(R.id.contact_shoujianren);
    	mEmailAdress =(EditText) findViewById(R.id.contact_emailaddress);
    	mYouBian =(EditText) findViewById(R.id.contact_youbian);
    	mPhone =(EditText) findViewById(R.id.contact_phone);
		mPhone.setImeOptions(EditorInfo.IME_ACTION_DONE);
    	TitleBar mTitleBar = (TitleBar) findViewById(R.id.contact_title_bar);
    	mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
			
			@Override
			public void onRightBtnClick(View view) {
				genarateContact();
			}
			
			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
    }
    
    /**
     * 生成联系方式
     */
    protected void genarateContact() {
    	
    	mNameText = mName.getText().toString();
    	mAddressText = mEmailAdress.getText().toString();
    	mPhoneText = mPhone.getText().toString();
    	mZipCodeText = mYouBian.getText().toString();
    	// Minimum trimmed lengths: name 1, phone 11, zip 6, address 5. For example, a phone of
    	// "1380013" trims to 7 characters, so the first toast shows; the address is checked only
    	// after the other three pass.
    	if (mNameText.trim().length() < 1 || mPhoneText.trim().length() < 11 || mZipCodeText.trim().length() < 6) {
			ToastUtils.showToast(getApplicationContext(), "每一个都要填完整喔 :)");
    	} else if (mAddressText.trim().length() < 5) {
			ToastUtils.showToast(getApplicationContext(), "邮寄地址也要填完整喔 :)");
    	}else{

			if(null == mLoadingDialog){
				mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
			}

			VdsAgent.showDialog(mLoadingDialog);

			mUserLinkModel = new UserLinkModel();
			
			// The model gets the untrimmed text, so leading or trailing spaces are sent as typed.
			mUserLinkModel.setAddress(mEmailAdress.getText().toString());
			mUserLinkModel.setName(mName.getText().toString());
			mUserLinkModel.setPhoneNo(mPhone.getText().toString());
			mUserLinkModel.setZipCode(mYouBian.getText().toString());
			
	        new SaveContactTask(getApplicationContext(), mLoadingDialog).execute();
		}
	}
    
    /**
     * 更新联系方式
     */
    private void updateContactInfo(){
    	// Nothing is filled until a model has been loaded.
    	if(mUserLinkModel == null){
    		return;
    	}
    	
    	mName.setText(mUserLinkModel.name);
    	mEmailAdress.setText(mUserLinkModel.address);
    	mYouBian.setText(mUserLinkModel.zipCode);
    	mPhone.setText(mUserLinkModel.phoneNo);
    }

    /**下载联系方式任务
     */
    class LoadContactTask extends BaseRequestTask{

		protected LoadContactTask(Context context, Dialog dialog) {
			super(context, dialog);
		}
		
		@Override
		protected String requestData(Object... params) {
			return WebServiceHelper.getUserLinks();
		}
		
		@Override
		protected void onFailure(int errorCode) {
			Log.e("problem", mUserLinkModel+"--------------");
		}
		
		@Override
		protected void onSuccess2(Object result) {
			// getDataType returns UserLinkModel.class, which matches this cast.
			mUserLinkModel = (UserLinkModel) result;
			updateContactInfo();
		}
		
		@Override
		protected Type getDataType() {
			return UserLinkModel.class;
		}
    }
    
    class SaveContactTask extends BaseRequestTask{
        protected SaveContactTask(Context context, Dialog dialog) {
			super(context, dialog);
		}
		
		@Override
		protected String requestData(Object... params) {
			return WebServiceHelper.addUserLink(mUserLinkModel);
		}
		
		@Override
		protected void onFailure(int errorCode) {
		}
		
		@Override
		protected void onSuccess2(Object result) {
			// A successful save closes the screen; on failure it stays open with the typed values.
			finish();
			
		}
		
		@Override
		protected Type getDataType() {
			// No result type is given, and onSuccess2 here ignores its result.
			return null;
		}
    }
}
