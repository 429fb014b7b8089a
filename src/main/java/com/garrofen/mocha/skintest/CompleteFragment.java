/*
 * Shows the final results screen of the skin test, with data fetched from the server. The fragment
 * hides itself as soon as it is created. Each time it becomes visible, onHiddenChanged starts a
 * SkinTestOutLoader, which requests skin problems for the saved user and fills the view through
 * initUI when the request succeeds. onCreateView wires the screen's buttons. Problem names placed
 * by getRow and setString open a result list when tapped. openSkinTestResultPage hands over to the
 * result activity and closes the test.
 */
package com.garrofen.mocha.skintest;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.SkinProblemModel;
import com.garrofen.mocha.model.SkinTestItem;
import com.garrofen.mocha.model.SkinTestOutModel;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.skintest.result.SkinResultActivity;
import com.garrofen.mocha.skintest.result.SkinResultList;
import com.garrofen.mocha.util.DialogUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 完成
 * 
 * 
 */
public class CompleteFragment extends SkinTestBaseFragment implements View.OnClickListener {
	/**
	 * This stays null until a loader succeeds, and initUI reads it without a check, so initUI must
	 * run only from onSuccess2.
	 */
	private SkinTestOutModel mSkinTestOutModel;
	private FragmentManager mFragmentManager;
	private boolean mIshidde;

	/**
	 * Left empty because the test has no step after this one.
	 */
	@Override
	protected void onNextClick() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mFragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = mFragmentManager
				.beginTransaction();
		// The fragment hides itself right after creation so it stays out of view until the flow
		// shows it. commitAllowingStateLoss lets the commit go ahead even if the activity's state
		// was already saved.
		fragmentTransaction.hide(this);
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.skintest_complete, container, false);
		v.findViewById(R.id.btn_private).setOnClickListener(new ToHomeClickListener(this));		
		v.findViewById(R.id.btn_chashe).setOnClickListener(new MakePostClickListener(this));
		v.findViewById(R.id.reskin_test).setOnClickListener(new AgeFragmentClickListener(this));
		// This calls the base class's onHiddenChanged directly, which skips this class's override,
		// so creating the view never starts a loader.
		super.onHiddenChanged(((SkinTest) getActivity()).skinFlag);
		return v;
	}

	/**
	 * The base layout setup is replaced here. getBasicSkin must hold at least three entries, and
	 * the advisor count is wrapped in a green font tag that Html.fromHtml renders.
	 */
	@Override
	protected void initUI(View view) {
		((TextView) view.findViewById(R.id.base_text1)).setText(mSkinTestOutModel
				.getBasicSkin().get(0).getName());
		((TextView) view.findViewById(R.id.base_text2)).setText(mSkinTestOutModel
				.getBasicSkin().get(1).getName());
		((TextView) view.findViewById(R.id.base_text3)).setText(mSkinTestOutModel
				.getBasicSkin().get(2).getName());
		((TextView) view.findViewById(R.id.common_friend_num)).setText(Html.fromHtml("找到 <font color=\"#91cc2a\">"
				+ mSkinTestOutModel.getAdvisorCount() + "</font> 位肤质相似的茶友"));
	}

	/**
	 * Builds one row of up to three problem names, starting at index. Filling stops at the first
	 * index past the list end; for example, a list of 4 with index 3 fills only text_1.
	 */
	private View getRow(int index, List<SkinProblemModel> list) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View row = inflater.inflate(R.layout.skintest_result_row, null);
		if (setString(index, R.id.text_1, list, row)) {
			if (setString(index + 1, R.id.text_2, list, row)) {
				setString(index + 2, R.id.text_3, list, row);
			}
		}
		return row;
	}

	/**
	 * Returns false once index is past the list, which tells getRow to stop. The problem id goes
	 * into the view's tag so that onClick can read it back.
	 */
	private boolean setString(int index, int id, List<SkinProblemModel> list,
			View row) {
		if (index < list.size()) {
			TextView text = (TextView) row.findViewById(id);
			text.setText(list.get(index).getName());
			text.setTag(list.get(index).getId());
			text.setVisibility(View.VISIBLE);
			text.setOnClickListener(this);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		// Only views set up by setString have this fragment as their listener, so the tag is
		// always the Integer problem id.
		int id = (Integer) v.getTag();
		String name = ((TextView) v).getText().toString();
		Intent intent = new Intent(getActivity().getApplicationContext(),
				SkinResultList.class);
		intent.putExtra("id", id);
		intent.putExtra("name", name);
		startActivity(intent);

	}

	// 返回
	protected void finish() {
		((SkinTest) this.getActivity()).finish();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// skinFlag from the host decides whether the left title view is hidden or shown.
		if (((SkinTest) this.getActivity()).skinFlag) {
			getActivity().findViewById(R.id.title_bar_left).setVisibility(View.INVISIBLE);
		} else {
			getActivity().findViewById(R.id.title_bar_left).setVisibility(View.VISIBLE);
		}
		// Each time the screen becomes visible, a new loading dialog and a new request are
		// created, so showing it again fetches the results again.
		if (!hidden) {
			ProgressDialog loadingDialog = DialogUtils.createLoadingDialog(this.getActivity());
			SkinTestOutLoader skinTestOutLoader = new SkinTestOutLoader(this.getActivity(), loadingDialog);
			skinTestOutLoader.execute();
		}
	}

	final class SkinTestOutLoader extends JsonRequestTask {

		protected SkinTestOutLoader(Context context, Dialog loadingDialog) {
			super(context, loadingDialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			AppPrefs prefs = AppPrefs.getInstance(CompleteFragment.this.getActivity());
			// The request uses the uid and the "accountId" string kept in AppPrefs.
			return MochaApi.getSkinProblems(prefs.getUid(), prefs.getString("accountId"));
		}

		/**
		 * Error codes are ignored, so after a failure the screen stays unfilled.
		 */
		@Override
		protected final void onErrorCode(int errorCode) {
			
		}

		@Override
		protected final void onSuccess2(Object result) {
			mSkinTestOutModel = (SkinTestOutModel)result;
			// getView is the view built in onCreateView, so initUI fills the screen that is
			// already showing.
			initUI(getView());
		}

		@Override
		protected final Type getResultType() {
			// onSuccess2 casts its result to this same type.
			return SkinTestOutModel.class;
		}
	}
	
	@Override
	protected SkinTestItem getResultItem(int resId) {
		// This screen records no answer, so there is no item to return.
		return null;
	}
	
	@Override
	protected void updateSelelctedBg() {
		
	}
	 /**
     * 跳转结果
     */
	protected void openSkinTestResultPage() {
		// The host must be SkinTest. Its mochaBill is passed on only when present.
		SkinTest skinTest = (SkinTest)getActivity();
		Intent i = new Intent(getActivity().getApplicationContext(), SkinResultActivity.class);
		MochaBillModel mochaBillModel = skinTest.mochaBill;
		if (mochaBillModel != null) {
			i.putExtra("extra_mocha_bill", mochaBillModel);
		}
		startActivity(i);
		// Finishing the test activity means going back does not return to the test.
		skinTest.finish();
	}
}
