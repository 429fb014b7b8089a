/*
 * Edits the user's postal contact: recipient name, address, zip code and phone. onCreate binds the
 * four fields and runs LoadLinkTask, which fetches the saved contact by the uid and accountId in
 * AppPrefs and fills the fields. save() validates the input, builds a fresh UserLinkModel in the
 * shared userLink field, and runs SaveLinkTask. That task sends the field and closes the page on
 * success. Both tasks share the activity's progressDialog.
 */
package com.garrofen.mocha.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;

/**
 * 通讯快递页面
 */
public class ContactWay extends BaseActivity {
	private EditText nameEdit, addressEdit, zipEdit, phoneEdit;
	/**
	 * These hold the raw field text and are read only by the validation in save().
	 */
	private String name, address, zipCode, phone;
	private UserLinkModel userLink;

	protected final void save() {
		name = nameEdit.getText().toString();
		address = addressEdit.getText().toString();
		phone = phoneEdit.getText().toString();
		zipCode = zipEdit.getText().toString();
		// trim only strips the ends, so inner spaces still count. For example, a phone of "138
		// 0000" has length 8 and fails the 11-character minimum, as does any zip code under 6
		// characters. A blank name fails too.
		if(name.trim().length()>0 && phone.trim().length()>=11 && zipCode.trim().length()>=6){
			// The address is checked only after the other three pass. Under 5 trimmed characters
			// it shows its own toast and returns without saving.
			if(address.trim().length()<5){
				ToastUtil.showLongToast(getApplicationContext(), "邮寄地址也要填完整喔 :)");
				return;
			}
			if (progressDialog == null) {
				progressDialog = DialogUtils.createLoadingDialog(ContactWay.this);
			}
			progressDialog.show();
			AppPrefs prefs = AppPrefs.getInstance(getApplicationContext());
			int uid = prefs.getUid();
			String accountId = prefs.getString("accountId");
			userLink = new UserLinkModel();
			userLink.setAccountId(accountId);
			// The model gets the untrimmed text, read again from the fields.
			userLink.setAddress(addressEdit.getText().toString());
			userLink.setName(nameEdit.getText().toString());
			userLink.setPhoneNo(phoneEdit.getText().toString());
			userLink.setUserID(uid);
			userLink.setZipCode(zipEdit.getText().toString());
			// SaveLinkTask reads userLink when it runs, so the field must be assigned before
			// execute.
			new SaveLinkTask(getApplicationContext(), progressDialog).execute();
		}else{
			ToastUtil.showLongToast(getApplicationContext(), "每一个都要填完整喔 :)");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_legacy);
		nameEdit = (EditText) findViewById(R.id.contact_shoujianren);
		addressEdit = (EditText) findViewById(R.id.contact_emailaddress);
		zipEdit = (EditText) findViewById(R.id.contact_youbian);
		phoneEdit = (EditText) findViewById(R.id.contact_phone);
		phoneEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		TitleBar titleBar = (TitleBar) findViewById(R.id.contact_title_bar);
		titleBar.setOnBtnClickListener(new ContactWayBackListener(this));
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(ContactWay.this);
		}
		// The saved contact is fetched only on a fresh creation, so a recreated page keeps its restored text.
		if (savedInstanceState == null) {
			new LoadLinkTask(getApplicationContext(), progressDialog).execute();
		}
	}

	final class SaveLinkTask extends JsonRequestTask {

		protected SaveLinkTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] args) {
			return MochaApi.addUserLink(userLink);
		}

		@Override
		protected final void onErrorCode(int errorCode) {

		}

		@Override
		protected final void onSuccess2(Object result) {
			// Any success closes the page. The result is ignored because getResultType gives no
			// type to parse into.
			finish();
		}

		@Override
		protected final Type getResultType() {
			return null;
		}
	}

	final class LoadLinkTask extends JsonRequestTask {
		protected LoadLinkTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] args) {
			AppPrefs prefs = AppPrefs.getInstance(context);
			// These are the same uid and accountId keys that save() stores in the model.
			return MochaApi.getUserLink(prefs.getUid(), prefs.getString("accountId"));
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			Log.e("problem", userLink + "--------------");
		}

		@Override
		protected final void onSuccess2(Object result) {
			// A null result leaves the fields as the user left them and keeps userLink null.
			userLink = (UserLinkModel) result;
			if(userLink!=null){
				nameEdit.setText(userLink.getName());
				addressEdit.setText(userLink.getAddress());
				zipEdit.setText(userLink.getZipCode());
				phoneEdit.setText(userLink.getPhoneNo());
			}
		}

		@Override
		protected final Type getResultType() {
			return UserLinkModel.class;
		}
	}

}
