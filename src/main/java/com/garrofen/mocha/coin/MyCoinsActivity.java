/*
 * Coin home screen. On setup it loads the balance, the prize list and the task list in one
 * request; the prizes go into a pager inside a list header, and the tasks the user can still do go
 * into the list below. Task clicks are routed through jumpToTask to the matching screen, with
 * login required for some types. Exchanging uses selectedPrize: managed dialog 10086 asks for
 * confirmation, ExchangePrizeTask calls the server, then dialog 10087 reports success or 10088
 * shows the server's message. coinStore, selectedPrize, exchangeResult and rewardAdapter are state
 * shared between the tasks, dialogs and listeners.
 */
package com.garrofen.mocha.coin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.Home;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinActivity;
import com.garrofen.mocha.danpin.freetry.FreeTryActivity;
import com.garrofen.mocha.model.coin.ExchangeListModel;
import com.garrofen.mocha.model.coin.ProductPrizeExchangeModel;
import com.garrofen.mocha.model.coin.ProductPrizeModel;
import com.garrofen.mocha.model.coin.TaskJumpModel;
import com.garrofen.mocha.model.coin.UserMochaValueTaskModel;
import com.garrofen.mocha.module.coins.TaskListAdapter;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.selfie.SelfieActivity;
import com.garrofen.mocha.selfie.rank.SelfieRankPage;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.WeChatLauncher;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.sign.SignActivity;
import com.garrofen.mocha.skintest.SkinTest;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.AppStoreUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.MyListView;
import com.garrofen.mocha.youpin.CourseActivity;
import com.garrofen.mocha.youpin.tao.YouPinVideoActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 抹茶币首页
 *
 */
public class MyCoinsActivity extends BaseCoinActivity {
  
  ExchangeListModel exchangeList;
  ShareManager shareHelper;
  PagerView pager;
  MyListView listView;
  RewardListAdapter rewardAdapter;
  TextView titleText;
  View headerView;
  
  ProductPrizeModel selectedPrize;
  ProductPrizeModel pendingPrize;
  
  AppPrefs coinStore;
  private TextView coinCountText;
  List<ProductPrizeModel> prizes;
  /**
   * -1 means no prize is selected.
   */
  int selectedIndex = -1;

  BaseCoinActivity.ShareListener coinCallback = new CoinUpdateCallback(this);
  private ProductPrizeExchangeModel exchangeResult;
  
  /**
   * Does nothing until setupContent has bound the view. The balance is saved to prefs only for
   * logged-in users, so guests never overwrite the stored value.
   */
  public final void setCoinCount(int count) {
    if (coinCountText == null) {
      return;
    }
    coinCountText.setText(String.valueOf(count));
    if (coinStore.hasAccount()) {
      coinStore.setMochaValue(count);
    }
  }

  // 根据任务类型跳转到对应页面
  final void jumpToTask(TaskJumpModel model) {
    // Types 1, 6, 7 and 8 send guests to Login instead of the task. Types 2, 6 and 9 also finish
    // this screen after navigating. Unknown types do nothing.
    switch (model.getType()) {
      case 1:
        if (!coinStore.hasAccount()) {
          Login.startLoginPage(this);
          break;
        }
        startActivity(new Intent(getApplicationContext(), SignActivity.class));
        break;
      case 2:
        Home.openForum(this);
        finish();
        break;
      case 3:
        startActivity(new Intent(getApplicationContext(), SelfieActivity.class));
        break;
      case 4:
        // The share manager is created lazily and reused; sharePrize shares the same instance and
        // onDestroy releases it.
        if (shareHelper == null) {
          shareHelper = new ShareManager(this);
        }
        shareHelper.shareInvite();
        break;
      case 5:
        WeChatLauncher.launchWeChat(this);
        break;
      case 6:
        if (!coinStore.hasAccount()) {
          Login.startLoginPage(this);
          break;
        }
        startActivity(new Intent(getApplicationContext(), SkinTest.class));
        finish();
        break;
      case 7:
        {
          if (!coinStore.hasAccount()) {
            Login.startLoginPage(this);
            break;
          }
          String packageName = getPackageName();
          AppStoreUtils.openAppStore(getApplicationContext(), packageName);
          // Opens this app's market page, then runs MarketTaskRunnable on a new background thread.
          new Thread(new MarketTaskRunnable(this)).start();
          break;
        }
      case 8:
        if (!coinStore.hasAccount()) {
          Login.startLoginPage(this);
          break;
        }
        SelfieRankPage.launchNewTask(getApplicationContext(), 0);
        break;
      case 9:
        Home.openYoupin(this);
        finish();
        break;
      case 10:
        YouPinVideoActivity.launch(getApplicationContext(), false);
        break;
      case 11:
        startActivity(new Intent(getApplicationContext(), FreeTryActivity.class));
        break;
      case 12:
        YouPinVideoActivity.launch(getApplicationContext(), true);
        break;
      case 13:
        startActivity(new Intent(getApplicationContext(), CourseActivity.class));
        break;
      default:
        break;
    }
  }

  final void sharePrize(int prizeId) {
    if (shareHelper == null) {
      shareHelper = new ShareManager(this);
    }
    // shareType and prizeId are set on the shared manager just before share, so they replace
    // whatever an earlier share left there.
    ShareManager manager = shareHelper;
    manager.shareType = 10;
    manager.prizeId = prizeId;
    manager.showShareDialog("分享奖品");
  }
  
  @Override
  protected final void setupContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_coin);
    // Hands coinCallback to the base class field so that share results reach this screen.
    this.shareListener = coinCallback;
    
    coinStore = AppPrefs.getInstance(getApplicationContext());
    findViewById(R.id.money_task).setOnClickListener(new CloseClickListener(this));
    findViewById(R.id.rank).setOnClickListener(new RankClickListener(this));
    titleText = ((TextView) findViewById(R.id.my_coin_title));
    coinCountText = ((TextView) findViewById(R.id.my_coin));
    // Inflated without a parent so LoadExchangeListTask can later add it as the list header; the
    // prize pager lives inside it.
    headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_coin_list_header, null);
    pager = (PagerView) headerView.findViewById(R.id.view_pager);
    // With child clipping off and two offscreen pages kept, neighbouring prize cards stay built
    // and can be drawn beside the current one within the page margin.
    pager.setClipChildren(false);
    pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.pager_margin));
	pager.setOffscreenPageLimit(2);
	
	progressDialog = DialogUtils.createLoadingDialog(this);
    
	// The load runs once per setup; everything below the title is filled in only when it succeeds.
	new LoadExchangeListTask(getApplicationContext(), progressDialog).execute();
  }
  protected final void exchangePrize() {
	 // Without a selected prize no request is made and the user is asked to choose again.
	 if(selectedPrize == null){
		 ToastUtil.showLongToast(this, "请重新选择要兑换的奖品");
	 }else{
		if(progressDialog == null){
	 	 progressDialog = DialogUtils.createLoadingDialog(this);
		}
	  progressDialog.show();	
	  new ExchangePrizeTask(getApplicationContext(),progressDialog).execute();
	 }
  }
  
  final class ExchangePrizeTask extends JsonRequestTask {
		protected ExchangePrizeTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}
		@Override
		protected final String fetchRawResponse(Object[] args) {
			// Sends the uid, the stored accountId and the selected prize id; selectedPrize must
			// stay set until the reply arrives.
			return MochaApi.exchangePrize(coinStore.getUid(),coinStore.getString("accountId"),selectedPrize.getId());
		}

		@Override
		protected final Type getResultType() {
			return ProductPrizeExchangeModel.class;
		}

		@Override
		protected final void onSuccess2(Object result) {
			// Stored before any dialog is shown, because dialog 10088 reads its message from this
			// result.
			exchangeResult = ((ProductPrizeExchangeModel)result);
			// A result status of 0 counts as success. The prize is marked with status 4, which the
			// adapter draws as exchanged and disabled. notifyDataSetChanged rebuilds every page
			// because the adapter reports POSITION_NONE.
			if(exchangeResult.getResultStatus() == 0){
				selectedPrize.setExchangeStatus(4);
				showDialog(10087);
				selectedPrize.setExchangeInfo(exchangeResult.getExchangeInfo());
				rewardAdapter.notifyDataSetChanged();
				// The balance is updated only when the reply carries a bill.
				if(exchangeResult.getMochaBill() != null){
				   setCoinCount(exchangeResult.getMochaBill().getCurrentValue());
				}
			}else{
			  showDialog(10088);
			}
		}
		@Override
		protected final void onErrorCode(int errorCode) {
		}
	}
  
  final class LoadExchangeListTask extends JsonRequestTask {
   
	protected LoadExchangeListTask(Context context, Dialog progressDialog) {
	 super(context, progressDialog);
	}
    
    @Override
    protected final String fetchRawResponse(Object[] args) {
      return MochaApi.getUserMochaValue(coinStore.getUid(),coinStore.getString("accountId"));
    }

    @Override
    protected final Type getResultType() {
      return ExchangeListModel.class;
    }

    @Override
    protected final void onSuccess2(Object result) {
      MyCoinsActivity activity = MyCoinsActivity.this;
      activity.exchangeList = (ExchangeListModel) result;
      // The title suffix tells guests that coins are granted after login.
      activity.setCoinCount(activity.exchangeList.getMochaValue());
      if (activity.coinStore.hasAccount()) {
        activity.titleText.setText("我的抹茶币");
      } else {
        activity.titleText.setText("我的抹茶币(登录后赠送)");
      }
      activity.prizes = activity.exchangeList.getPrizeList();
      // With no prize list, no adapter is created and the pager stays empty.
      if (activity.prizes == null) {
        ToastUtil.showLongToast(activity.getApplicationContext(), "奖品列表为空～请检查网络重试^ ^");
      } else {
        activity.rewardAdapter = new RewardListAdapter(activity.prizes, activity.getApplicationContext());
        activity.rewardAdapter.listener = new RewardActionHandler(activity);
        activity.pager.setAdapter(activity.rewardAdapter);
      }
      
      List<UserMochaValueTaskModel> taskList = activity.exchangeList.getTaskList();
      // With no task list, this returns before the header is added, so the prize pager is never
      // shown either.
      if (taskList == null) {
        ToastUtil.showLongToast(activity.getApplicationContext(), "任务列表为空～请检查网络重试^ ^");
        return;
      }
      activity.listView = (MyListView) activity.findViewById(R.id.list_view);
      activity.listView.addHeaderView(activity.headerView, null, true);
      activity.listView.addFooterView(LayoutInflater.from(activity.getApplicationContext())
          .inflate(R.layout.listview_footer_20dp, null));
      // Keeps only tasks not yet done to their limit. Example: done 3 with limit 3 is dropped,
      // done 2 with limit 3 is kept.
      List<UserMochaValueTaskModel> availableTasks = new ArrayList<UserMochaValueTaskModel>();
      for (UserMochaValueTaskModel t : taskList) {
        if (t.getDoneNum() < t.getLimitNum()) {
          availableTasks.add(t);
        }
      }
      TaskListAdapter adapter = new TaskListAdapter(availableTasks, activity.getApplicationContext());
      activity.listView.setAdapter(adapter);
      
      Intent i = activity.getIntent();
      boolean scrollToProfile = i.getBooleanExtra("profile", false);
      if(scrollToProfile){
        // When opened with the "profile" extra, scrolling waits 600 ms, after the list has had
        // time to lay out.
        activity.listView.postDelayed(new ProfileScrollRunnable(activity), 600);
      }
      // The click listener gets the filtered list, so item lookups use the same list the adapter
      // shows.
      activity.listView.setOnItemClickListener(new TaskItemClickListener(activity, availableTasks));
    }

    @Override
    protected final void onErrorCode(int errorCode) {
    }
  }
  
  /**
   * Builds the managed dialogs by id: 10086 asks to confirm an exchange, 10087 reports success,
   * and 10088 shows the failure message. Other ids go to the base class.
   */
  @SuppressWarnings("deprecation")
@Override
  protected final Dialog onCreateDialog(int id) {
    
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    Dialog dialog;
    if (id == 10086) {
      builder.setMessage(R.string.exchange_confirm)
          .setPositiveButton(android.R.string.ok, new ExchangeConfirmListener(this))
          .setNegativeButton(android.R.string.cancel, new ExchangeCancelListener(this));
      dialog = builder.create();
    } else if (id == 10087) {
        builder.setMessage(R.string.exchange_complete)
        .setPositiveButton(android.R.string.ok, new ExchangeCompleteListener(this));
        dialog = builder.create();
    } else if (id == 10088) {
    	// The fixed text is used when there is no result or the result has no message.
    	String msg = "兑换失败, 请重试";
    	if(exchangeResult != null && exchangeResult.getResultInfo() != null ){
    		msg = exchangeResult.getResultInfo();
    	}
        builder.setMessage(msg)
        .setPositiveButton(android.R.string.ok, new RemoveDialogClickListener(this));
        dialog = builder.create();
    }else {
      dialog = super.onCreateDialog(id);
    }
    return dialog;
  }
  
  @Override
  protected final void onPause() {
    super.onPause();
  }

  @Override
  protected final void onResume() {
    super.onResume();
  }

  @Override
  protected final void onDestroy() {
    // Releases the adapter's share helper and clears its listener, so the adapter no longer points
    // at this activity once it is destroyed.
    if (rewardAdapter != null) {
      RewardListAdapter adapter = rewardAdapter;
      if (adapter.shareHelper != null) {
        adapter.shareHelper.release();
      }
      adapter.listener = null;
    }
    if (shareHelper != null) {
      shareHelper.release();
    }
    
    super.onDestroy();
  }
}
