/*
 * Shows a list of recommended apps loaded from the server. onCreate sets up the title bar and
 * item-click listeners, makes sure the inherited loading dialog exists, and starts a
 * RecommendLoader. The loader posts an empty body to the apps endpoint. On success it turns the
 * result into an AppRecommendAdapter and puts it on the list view, so the fields below stay null
 * until that happens.
 */
package com.garrofen.mocha.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.model.AppRecommendModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 应用推荐页面
 */
public class AppRecommend extends BaseActivity {

	ListView listView;
	ListAdapter adapter;
	List<AppRecommendModel> appRecommends;
	TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apprecommend);
		listView = (ListView) findViewById(R.id.apprecommendlist);
		titleBar = (TitleBar) findViewById(R.id.recommend_title_bar);
		titleBar.setTitle(getResources().getString(R.string.apprecommend));
		titleBar.setOnBtnClickListener(new AppRecommendBackListener(this));
		listView.setOnItemClickListener(new AppRecommendItemListener(this));
		// The dialog belongs to BaseActivity and is created once. It is then handed to the loader
		// rather than shown here.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		RecommendLoader loader = new RecommendLoader(getApplicationContext(),
				progressDialog);
		loader.execute();
	}

	final class RecommendLoader extends JsonRequestTask {

		protected RecommendLoader(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] args) {
			AppPrefs prefs = AppPrefs.getInstance(getApplicationContext());
			String url = "http://api.example-app.example/front/apps";
			return MochaApi.postEncoded(url, "");
		}

		@Override
		protected final void onErrorCode(int errorCode) {

		}

		@Override
		protected final void onSuccess2(Object result) {
			// This unchecked cast holds only because getResultType describes a List of
			// AppRecommendModel.
			appRecommends = (List<AppRecommendModel>) result;
			// The adapter gets the activity itself, not the application context the loader uses.
			adapter = new AppRecommendAdapter(appRecommends, AppRecommend.this);
			listView.setAdapter(adapter);

		}

		@Override
		protected final Type getResultType() {
			return new AppRecommendTypeToken(this).getType();
		}
	}

}
