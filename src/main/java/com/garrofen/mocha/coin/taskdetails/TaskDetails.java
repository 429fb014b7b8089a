/*
 * Shows the detail screen for one coin task. The task id from the launching intent picks the main
 * button's label and click handler, and for one id it also labels a second button. After the
 * buttons are set up, TaskInfoTask loads the task's tip text and picture URLs and fills a
 * swipeable pager whose indicator dots onPageSelected keeps in step. The invite-code path is split
 * across helper listeners in this package. They store the reward views, animations, session and
 * input field on this activity's package-visible fields, and ExchangeTask reads those fields when
 * the code is submitted.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.coin.CoinView;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.coin.MochaBillTaskInfoModel;
import com.garrofen.mocha.model.coin.UserWeixinInvitedModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.ImagePagerAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 金币详细页面
 */
public class TaskDetails extends BaseActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Read from the "id" extra with a default of 0, which falls to the default branch of the
	 * switch below; TaskInfoTask also sends it with the info request.
	 */
	public int taskId;
	private ViewPager pager;// 滑动图片控件
	private ArrayList<View> pageViews;
	/**
	 * One dot per picture; the dot for the page on screen is disabled and all the others are
	 * enabled.
	 */
	private ImageView[] indicators;
	/**
	 * Number of pictures received, used as the upper bound check in onPageSelected.
	 */
	private int pageCount;
	/**
	 * Index of the page whose indicator is currently disabled.
	 */
	private int currentPage;
	private MochaBillTaskInfoModel taskInfo;
	private MochaBillModel mochaBill;
	private UserWeixinInvitedModel invitedModel;
	/**
	 * rewardLayout through codeInput stay null until ImportCodeClickListener assigns them, and
	 * ExchangeTask and the animation listeners depend on that having happened first.
	 */
	View rewardLayout;
	TextView coinNumber;
	AlphaAnimation fadeOutAnimation;
	Animation slideInAnimation;
	/**
	 * Created on the first share click by ShareClickListener and released in onDestroy.
	 */
	ShareManager shareHelper;
	AppPrefs userSession;
	EditText codeInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coin_taskdetails);
		taskId = getIntent().getIntExtra("id",0);

		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));

		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

		Button btnTask = ((Button) findViewById(R.id.do_task));
		RelativeLayout otherTaskLayout = (RelativeLayout) findViewById(R.id.do_task_other_layout);
		Button btnOtherTask = (Button) findViewById(R.id.do_task_other);
		// Clearing the second button's text lets the check after the switch tell whether any case
		// gave it a label.
		btnOtherTask.setText("");
		// Each task id sets the main button's label and where a click leads; only id 8 also labels
		// the second button, which calls WeChatLauncher.
		switch (taskId) {
		case 5:
			btnTask.setText(getString(R.string.task_share_button));
			btnTask.setOnClickListener(new ProfileClickListener(this));
			break;
		case 4:
			// 邀请好友
			btnTask.setText(getString(R.string.task_invite_friend_title));
			btnTask.setOnClickListener(new ShareClickListener(this));
			break;
		case 2:
			btnTask.setText(getString(R.string.task_comment_bottom));
			btnTask.setOnClickListener(new ProductLibClickListener(this));
			break;
		case 8:
			// 导入邀请码
			btnTask.setText(getString(R.string.task_import_code));
			btnOtherTask.setText(getString(R.string.task_open_weixin));
			btnTask.setOnClickListener(new ImportCodeClickListener(this));
			btnOtherTask.setOnClickListener(new OpenWeixinClickListener(this));
			break;
		case 13:
			// 回复帖子
			btnTask.setText("回复帖子");
			btnTask.setOnClickListener(new ForumHomeClickListener(this));
			break;
		case 14:
			// 分享帖子
			btnTask.setText("去社区分享帖子");
			btnTask.setOnClickListener(new ForumPageClickListener(this));
			break;
		// Any other id, including the default 0, reuses the page title as the label, and a click
		// just closes the page.
		default:
			btnTask.setText(getIntent().getStringExtra("title"));
			btnTask.setOnClickListener(new CloseClickListener(this));
			break;
		}

		// A non-empty second label means two buttons share the row, so the second layout is shown.
		// Otherwise the single button gets the fixed coin_task_button width, keeps its current
		// height and is centred.
		if (!btnOtherTask.getText().equals("")) {
			otherTaskLayout.setVisibility(View.VISIBLE);
			btnTask.setVisibility(View.VISIBLE);
		} else {
			int width = getResources().getDimensionPixelSize(R.dimen.coin_task_button);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, btnTask.getLayoutParams().height);
			btnTask.setLayoutParams(params);
			btnTask.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

			btnTask.setVisibility(View.VISIBLE);
		}

		// The loading dialog is created once and reused by later requests, including the
		// ExchangeTask started from the invite-code dialog.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}

		// The info request starts only after the buttons are set up; its success callback fills
		// the tips and the image pager.
		new TaskInfoTask(getApplicationContext(), progressDialog).execute();
	}

	@Override
	protected void onDestroy() {
		// shareHelper exists only if the share button was clicked, so it is released only in that
		// case.
		if (shareHelper != null) {
			shareHelper.release();
		}
		super.onDestroy();
	}

	/**
	 * Fetches the task's description and pictures using the user's uid, the stored accountId and
	 * this taskId; getResultType names the class the response is turned into before onSuccess2
	 * receives it.
	 */
	private final class TaskInfoTask extends JsonRequestTask {
		protected TaskInfoTask(Context ctx, Dialog progress) {
			super(ctx, progress);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			AppPrefs appSession = AppPrefs.getInstance(context);
			return MochaApi.getTaskInfo(appSession.getUid(),
					appSession.getString("accountId"),
					taskId);
		}

		@Override
		protected final Type getResultType() {
			return MochaBillTaskInfoModel.class;
		}

		@Override
		protected final void onErrorCode(int errorCode) {

		}

		@Override
		protected final void onSuccess2(Object result) {
			taskInfo = (MochaBillTaskInfoModel) result;
			((TextView) findViewById(R.id.tips)).setText(taskInfo.getContent());

			pager = (ViewPager) findViewById(R.id.pager);
			List<String> pics = taskInfo.getPicUrls();
			// Pages and indicators are built only when the result has a picture list; without one
			// the pager is left without an adapter.
			if (pics != null) {
				pageCount = pics.size();
				int pageNum = pageCount;

				// 添加指示器
				LinearLayout indLayout = (LinearLayout) findViewById(R.id.indicators);
				// Each dot gets 5 dp of side padding converted to pixels, and its index as its
				// tag. For three pictures, three dots are added and dot 0 is then disabled to mark
				// the first page.
				int width = CommonUtils2.dipToPx(getApplicationContext(),5.0f);

				indicators = new ImageView[pageNum];
				LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
				for (int i=0; i<pageNum; i++) {
					View layout = inflater.inflate(R.layout.view_indicator, null);
					ImageView imgView = (ImageView)layout;
					indicators[i] = imgView;
					indicators[i].setEnabled(true);
					indicators[i].setTag(i);
					imgView.setPadding(width, 0, width, 0);
					indLayout.addView(imgView);
				}
				currentPage = 0;
				if (pageNum > 0) {
					indicators[currentPage].setEnabled(false);
				}

				// 添加图片
				pageViews = new ArrayList<View>();
				LayoutInflater pageInflater = LayoutInflater.from(getApplicationContext());
				ProductImageLoader loader = ProductImageLoader.getInstance(getApplicationContext());
				for (int i = 0; i < pics.size(); i++) {
					View view = pageInflater.inflate(R.layout.task_viewimage, null);
					ImageView imageView = (ImageView) view.findViewById(R.id.image);

					String url = pics.get(i);
					loader.displayImage(imageView, url);
					pageViews.add(view);
				}
				ImagePagerAdapter adapter = new ImagePagerAdapter(pageViews);
				pager.setAdapter(adapter);
				// Registering the activity as the listener routes page changes to onPageSelected,
				// which moves the disabled dot.
				pager.setOnPageChangeListener(TaskDetails.this);
			}
		}
	}

	// 当滑动状态改变时调用
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	// 当当前页面被滑动时调用
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	// 滑动结束后调用
	@Override
	public void onPageSelected(int position) {
		// The dots are left alone when the selected page is already the current one. Moving from
		// page 0 to page 2 disables indicators[2], re-enables indicators[0] and sets currentPage
		// to 2.
		if (position < 0 || position > pageCount || currentPage == position) {
			return;
		}

		indicators[position].setEnabled(false);
		indicators[currentPage].setEnabled(true);
		currentPage = position;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Submits the code typed into codeInput together with the stored accountId and uid. It is
	 * started only from ExchangeConfirmListener, after ImportCodeClickListener has set codeInput
	 * and the reward views, and ExchangeConfirmListener has set userSession.
	 */
	final class ExchangeTask extends JsonRequestTask {

		protected ExchangeTask(Context ctx, Dialog progress) {
			super(ctx, progress);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			return MochaApi.sendWeixinInvite(userSession.getString("accountId"),
					userSession.getUid(),
					codeInput.getText().toString());
		}

		@Override
		protected final Type getResultType() {
			return UserWeixinInvitedModel.class;
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			// A server error code and a reply without an invitation both show the same
			// exchange-failed toast.
			ToastUtil.showLongToast(getApplicationContext(), R.string.exchange_fail);
		}

		@Override
		protected final void onSuccess2(Object result) {
			invitedModel = (UserWeixinInvitedModel)result;
			// An accepted invite that carries a bill shows the reward row with the bill's action
			// value and slides it in, which in turn schedules its fade-out. It also plays the coin
			// sound when a player could be created. An accepted invite with no bill shows nothing.
			if (invitedModel.isInvited()) {
				mochaBill = invitedModel.getMochaBill();
				if (mochaBill != null) {
					rewardLayout.setVisibility(View.VISIBLE);
					coinNumber.setText(String.valueOf(mochaBill.getActionValue()));
					rewardLayout.startAnimation(slideInAnimation);
					MediaPlayer player = CoinView.createCoinSound(TaskDetails.this);
					if (player != null) {
						player.start();
					}
				}
			} else {
				ToastUtil.showLongToast(getApplicationContext(), R.string.exchange_fail);
			}
		}
	}

}
