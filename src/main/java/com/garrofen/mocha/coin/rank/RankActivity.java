/*
 * Shows two coin rankings on switchable tabs in one list, fetching each from MochaApi through
 * RankLoadTask. The new tab loads in onCreate. The old tab loads only on its first selection;
 * after that both lists stay cached in fields, and onClick swaps them into the single RankAdapter.
 * Each list holds the top entries, then a null separator, then the down entries. markCurrentUser
 * tags every row with the tab's type and flags the signed-in user's row. RankItemClickListener
 * reads the lists, the selected indexes and the adapter directly.
 */
package com.garrofen.mocha.coin.rank;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.model.UserMochaRankModel;
import com.garrofen.mocha.model.UserMochaValueModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.MyListView;

import java.lang.reflect.Type;
import java.util.List;

public class RankActivity extends BaseActivity implements View.OnClickListener {

	private TextView newRankTab;
	TextView oldRankTab;
	RankAdapter adapter;
	List<UserMochaValueModel> newRankList, oldRankList;
	private boolean oldRankLoaded = false;
	private MyListView listView;

	private UserMochaRankModel rankModel;

	/**
	 * Index of the signed-in user's row in each list, or -1 until markCurrentUser finds it;
	 * RankItemClickListener clears that row's flag on the first tap.
	 */
	int oldSelectedIndex = -1, newSelectedIndex = -1;
	ShareManager shareHelper;

	/**
	 * One loading dialog is created lazily and reused for every load, then handed to the task
	 * along with the application context.
	 */
	private void loadRankList() {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();

		RankLoadTask rankLoadTask = new RankLoadTask(
				getApplicationContext(), progressDialog);
		rankLoadTask.execute();
	}

	final class RankLoadTask extends JsonRequestTask {

		protected RankLoadTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected String fetchRawResponse(Object[] params) {
			int uId = prefs.getUid();
			String token = prefs.getString("accountId");
			// The flag picks the endpoint; it becomes true only in onClick, right before the old
			// tab's load is started.
			if (oldRankLoaded)
				return MochaApi.getMochaBillCurrentRank(token, uId);
			else
				return MochaApi.getMochaBillRank(token, uId);
		}

		@Override
		protected Type getResultType() {
			return UserMochaRankModel.class;
		}

		@Override
		protected void onSuccess2(Object data) {
			UserMochaRankModel rankInfo = (UserMochaRankModel) data;
			// The branch follows the same flag as the request, so the response fills the list that
			// was asked for.
			if (oldRankLoaded) {
				List<UserMochaValueModel> userBillList = rankInfo.getTopList();
				if (userBillList != null) {
					oldRankList = userBillList;
					if (rankInfo.getDownList() != null
							&& rankInfo.getDownList().size() != 0) {
						// A null entry separates the top and down lists; the adapter draws it as a
						// separator row, and markCurrentUser and the click listener skip it.
						// Example: 3 top and 2 down entries give 6 rows with null at index 3.
						oldRankList.add(null);
						oldRankList.addAll(rankInfo.getDownList());
					}
					RankActivity.this.markCurrentUser(oldRankList);
					listView.setOnItemClickListener(new RankItemClickListener(
							RankActivity.this));
					if (adapter == null) {
						adapter = new RankAdapter(oldRankList,
								getApplicationContext());
						listView.setAdapter(adapter);
					} else {
						adapter.setItems(oldRankList);
						adapter.notifyDataSetChanged();
					}
				}
			} else {
				List<UserMochaValueModel> userBillList = rankInfo.getTopList();
				if (userBillList != null) {
					newRankList = userBillList;
					if (rankInfo.getDownList() != null
							&& rankInfo.getDownList().size() != 0) {
						newRankList.add(null);
						newRankList.addAll(rankInfo.getDownList());
					}
					RankActivity.this.markCurrentUser(newRankList);
					// The item listener is attached only once a list exists, since it reads
					// rows from the lists by position.
					listView.setOnItemClickListener(new RankItemClickListener(
							RankActivity.this));
					if (adapter == null) {
						adapter = new RankAdapter(newRankList,
								getApplicationContext());
						listView.setAdapter(adapter);
					} else {
						adapter.setItems(newRankList);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}

		@Override
		protected void onErrorCode(int error) {

		}
	}

	/**
	 * Swaps a cached list into the shared adapter; a null list leaves the current rows shown.
	 */
	private void refreshList(List<UserMochaValueModel> list) {
		if (list != null) {
			adapter.setItems(list);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sets type 2 while the old tab is selected and 1 otherwise, which makes RankAdapter show
	 * either the total or a "+ " monthly value. A row whose id equals the stored uid is flagged
	 * selected, and its index is saved for the active tab. This runs from onSuccess2, so it relies
	 * on onClick having switched the tab selection before the load.
	 */
	private void markCurrentUser(List<UserMochaValueModel> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			UserMochaValueModel model = list.get(i);
			if (model != null) {
				if (oldRankTab.isSelected())
					model.setType(2);
				else
					model.setType(1);
				if (model.getId() == prefs.getUid()) {
					model.setSelected(true);
					if (oldRankTab.isSelected()) {
						oldSelectedIndex = i;
					} else {
						newSelectedIndex = i;
					}

				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_rank:
			// Tapping the tab that is already selected does nothing.
			if (!newRankTab.isSelected()) {
				newRankTab.setSelected(true);
				oldRankTab.setSelected(false);
				refreshList(newRankList);
			}
			break;
		case R.id.old_rank:
			if (!oldRankTab.isSelected()) {
				oldRankTab.setSelected(true);
				newRankTab.setSelected(false);
				// The first visit to the old tab triggers its load; the tab is selected beforehand
				// so that markCurrentUser and onSuccess2 treat the response as the old list.
				if (!oldRankLoaded) {
					oldRankLoaded = true;
					loadRankList();
				} else
					refreshList(oldRankList);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coin_rank);
		// prefs must be set before loadRankList, because the task reads the uid and account id
		// from it.
		prefs = AppPrefs.getInstance(getApplicationContext());
		newRankTab = (TextView) findViewById(R.id.new_rank);
		// The new tab starts selected, matching the first load below.
		newRankTab.setSelected(true);
		oldRankTab = (TextView) findViewById(R.id.old_rank);

		CloseClickListener l = new CloseClickListener(this);
		findViewById(R.id.title_back).setOnClickListener(l);
		findViewById(R.id.close).setOnClickListener(l);
		oldRankTab.setOnClickListener(this);
		newRankTab.setOnClickListener(this);
		listView = (MyListView) findViewById(R.id.list_view);

		findViewById(R.id.coin_rank_invite).setOnClickListener(
				new InviteClickListener(this));

		loadRankList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// shareHelper exists only after the invite button has been tapped.
		if (shareHelper != null)
			shareHelper.release();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (rankModel != null) {
			outState.putSerializable("model", rankModel);
		}
	}
}
