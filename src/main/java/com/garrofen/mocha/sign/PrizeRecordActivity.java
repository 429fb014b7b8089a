/*
 * Loads the current user's prize draw records page by page from MochaApi and shows them in a
 * pull-to-refresh list. loadRecords starts a PrizeRecordTask; start 0 replaces prizeRecord and
 * redraws through showRecords, while any other start appends the new page to the existing list.
 * prizeRecord is shared by the task callbacks and showRecords, and is saved across recreation so a
 * restored screen skips the request. hasMorePages decides after every page whether load-more stays
 * enabled.
 */
package com.garrofen.mocha.sign;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.sign.PrizeRecordListModel;
import com.garrofen.mocha.model.sign.PrizeRecordModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @ClassName: PrizeRecordActivity
 * @Description:抽奖记录
 */
public class PrizeRecordActivity extends BaseActivity {

	RefreshListView listView;

	private PrizeRecordAdapter adapter;

	/**
	 * The loaded records; null until the first page arrives or a saved copy is restored.
	 */
	PrizeRecordModel prizeRecord;

	private View badNetworkLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prize_record_layout_legacy);

		prefs = AppPrefs.getInstance(this);

		badNetworkLayout = findViewById(R.id.bad_network_layout);
		findViewById(R.id.retry).setOnClickListener(new PrizeRecordClickListener(this));

		TitleBar bar = (TitleBar) findViewById(R.id.prize_record_title_bar);
		bar.setOnBtnClickListener(new PrizeRecordTitleBarListener(this));

		listView = (RefreshListView) findViewById(R.id.prize_record_list);
		BackTop backTop = (BackTop) findViewById(R.id.back_to_top);
		backTop.setListView(listView);
		LayoutInflater inflater = LayoutInflater.from(this);
		View footerView = inflater.inflate(R.layout.listview_big_footer, null);
		View moreView = inflater.inflate(R.layout.listview_load_more, null);
		listView.addFooterView(footerView);
		listView.setLoadMoreView(moreView);

		listView.setListViewListener(new PrizeRecordCallbackListener(this));
		listView.setOnItemClickListener(new PrizeRecordItemClickListener(this));

		// A restored record set is shown at once instead of fetching page 0 again.
		if (savedInstanceState != null) {
			prizeRecord = (PrizeRecordModel)savedInstanceState.getSerializable("prize_record");
		}

		if (prizeRecord != null) {
			showRecords();
		} else {
			loadRecords(0);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("prize_record", prizeRecord);
	}

	/**
	 * 显示数据
	 */
	private void showRecords() {
		// A null or empty order list shows the no-prize view and hides the list entirely.
		if (prizeRecord.getOrderList() == null || prizeRecord.getOrderList().size() == 0) {
			findViewById(R.id.no_prize).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.VISIBLE);
			// The adapter is built once; later first-page reloads swap its list and notify rather
			// than resetting the adapter.
			if (adapter == null) {
				adapter = new PrizeRecordAdapter(this, prizeRecord.getOrderList());
				listView.setAdapter(adapter);
			} else {
				adapter.prizeRecords = prizeRecord.getOrderList();
				adapter.notifyDataSetChanged();
			}

			listView.setCanLoadMore(hasMorePages(prizeRecord.getOrderList()));
		}
	}

	/**
	 * start 0 shows the loading dialog (created on first use, reshown afterwards); any later page
	 * only makes sure a dialog exists and dismisses it, so paging shows no dialog.
	 */
	final void loadRecords(int start) {
		if (start == 0) {
			if (progressDialog == null) {
				progressDialog = DialogUtils.createLoadingDialog(this);
			} else {
				progressDialog.show();
			}
		} else {
			if (progressDialog == null) {
				progressDialog = DialogUtils.createLoadingDialog(this);
				progressDialog.dismiss();
			}
		}

		PrizeRecordTask task = new PrizeRecordTask(this, progressDialog);
		task.execute(start);
	}

	/**
	 * Reloads the first page with a throwaway dialog.
	 */
	static void refreshRecords(PrizeRecordActivity activity) {
		// The new Dialog is never shown here; it only satisfies the task constructor.
		activity.new PrizeRecordTask(activity, new Dialog(activity)).execute(0);
	}

	@SuppressWarnings("rawtypes")
	private final class PrizeRecordTask extends JsonRequestTask {

		private boolean loadingMore;

		protected PrizeRecordTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			Integer start = (Integer)params[0];
			// Remembered so the callbacks can tell a first-page load (start 0) from a load-more.
			loadingMore = start.intValue() != 0;
			return MochaApi.getPrizeRecordList(prefs.getUserToken(), prefs.getString("accountId"), start.intValue());
		}

		@Override
		protected final Type getResultType() {
			return PrizeRecordModel.class;
		}

		@Override
		protected final void onErrorCode(int code) {
			// A failed load-more leaves the existing list as is; only a failed first page shows
			// the bad-network layout.
			if (!loadingMore) {
				badNetworkLayout.setVisibility(View.VISIBLE);
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		protected final void onSuccess2(Object result) {
			// Appending relies on a first page already shown, since it adds into prizeRecord's
			// list and notifies the existing adapter.
			if (loadingMore) {
				PrizeRecordModel morePage = (PrizeRecordModel)result;
				if (morePage.getOrderList() != null) {
					prizeRecord.getOrderList().addAll(morePage.getOrderList());
				}
				adapter.notifyDataSetChanged();
				listView.setCanLoadMore(hasMorePages(morePage.getOrderList()));
			} else {
				badNetworkLayout.setVisibility(View.GONE);
				prizeRecord = (PrizeRecordModel)result;
				showRecords();
			}
		}

		@Override
		protected final void onPreUpdate() {
			super.onPreUpdate();
			// Both spinners are stopped whichever gesture started the request.
			listView.stopLoadMore();
			listView.stopRefresh();
		}
	}

	/**
	 * A page of at least 20 entries is taken to mean more may follow; e.g. 20 keeps load-more on,
	 * 19 or a null page turns it off.
	 */
	private static boolean hasMorePages(List<PrizeRecordListModel> prizes) {
		return prizes != null && prizes.size() >= 20;
	}
}
