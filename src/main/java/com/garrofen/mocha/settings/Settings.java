/*
 * Settings screen activity: onCreate wires every row to the single onClick switch, shows the
 * logout row only when AppPrefs holds an account, and starts PushStateTask so the sound switch
 * reflects the server's push flag. Rows that need an account go through openPageIfLoggedIn, which
 * launches Login for a result; onActivityResult then reloads push state and reveals logout. The
 * three inner JsonRequestTask subclasses share the activity's loginManager: SoundSettingTask sends
 * the toggled switch value, PushStateTask reads it back, and LogoutTask clears the local session
 * and finishes with RESULT_OK. Backing out instead returns RESULT_CANCELED with the switch state
 * in the "sound" extra.
 */
package com.garrofen.mocha.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.message.ChatManager;
import com.garrofen.mocha.message.chat.UserInfoLoader;
import com.garrofen.mocha.model.profile.UserPushState;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.profile.EditProfileActivity;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.AppStoreUtils;
import com.garrofen.mocha.util.CacheCleaner;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;

import java.io.File;
import java.lang.reflect.Type;

/**
 * App功能设置页面
 */

public class Settings extends BaseActivity implements View.OnClickListener {

	/**
	 * Created on the first invite tap and released in onDestroy, so it stays null if the user
	 * never invites.
	 */
	private ShareManager shareDialog;
	
	/**
	 * Selected state mirrors the push flag: set from the server by PushStateTask, flipped by taps,
	 * and returned to the caller under "sound".
	 */
	private ImageView soundSwitch;
	
	/**
	 * Taken from the launching intent's "url" extra and passed unchanged to Browser for the
	 * shipping row; it is null if the caller sent no such extra.
	 */
	private String pageUrl;
	
	private AppPrefs loginManager;
	
	/**
	 * onActivityResult matches this code to know the Login screen started by openPageIfLoggedIn
	 * has returned.
	 */
	private int loginRequestCode = 10000;
	
	private View logoutView;
	
	private static final String externalDir = Environment.getExternalStorageDirectory().getPath();
	/**
	 * Built once at class load from the external storage root; the clear-cache action empties this
	 * folder along with the app's own directories.
	 */
	private static final String cacheDir = Settings.externalDir + "/mochaCache/"; // 外部图片缓存
	
	/**
	 * 获取推送设置信息
	 */
	private void loadPushState() {
		// Called from onCreate and again after a successful login, so the request is sent with the
		// current account's uid and accountId.
		new PushStateTask(getApplicationContext()).execute();
	}
	
	/**
	 * 登录判断
	 * 判断是否登录，没有登录，开启登陆界面。否则，进入传递进来的将要启动的activity
	 */
	private void openPageIfLoggedIn(Class<?> startPage) {
		// Without an account the target page is not opened even after login succeeds;
		// onActivityResult only refreshes this screen, so the user taps again.
		if (!loginManager.hasAccount()) {
			startActivityForResult(new Intent(this, Login.class), loginRequestCode);
		} else {
			startActivity(new Intent(this, startPage));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed login leaves the logout row hidden and the push state untouched.
		if (requestCode == loginRequestCode && resultCode == RESULT_OK) {
			loadPushState();
			
			logoutView.setVisibility(View.VISIBLE);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 编辑资料
		case R.id.edit_message:
			TCAgent.onEvent(this, "设置-个人资料");
			openPageIfLoggedIn(EditProfileActivity.class);
			break;
		case R.id.follow_manager:
			TCAgent.onEvent(this, "设置-关注列表");
			openPageIfLoggedIn(FollowManager.class);
			break;
		case R.id.clear_cache:
			TCAgent.onEvent(this, "设置-清除缓存");
			CacheCleaner cleaner = new CacheCleaner(getApplicationContext());
			final Context context = getApplicationContext();
			final String dir = Settings.cacheDir;
			Log.e("dir", context.getCacheDir()+"--");
			CacheCleaner.clearDirectory(context.getCacheDir());
			// The external cache is cleared only when storage is mounted, since
			// getExternalCacheDir can return null otherwise.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				CacheCleaner.clearDirectory(context.getExternalCacheDir());
			}
			// The internal files directory is wiped too, so everything stored there goes along
			// with the caches.
			CacheCleaner.clearDirectory(context.getFilesDir());
			CacheCleaner.clearDirectory(new File(dir));
			// 清除自定义的图片缓存
			ProductImageLoader loader = ProductImageLoader.getInstance(context);
			// The loader's inner imageLoader can be null; then only the directories above are
			// cleared.
			if (null != loader.imageLoader) {
				loader.imageLoader.clearMemoryCache();
				loader.imageLoader.getDiskCache().clear();
				loader.imageLoader.clearDiskCache();
			}
			ToastUtil.showShortToast(context,"清除成功");
			break;
		// 意见反馈
		case R.id.feedback:
			TCAgent.onEvent(this, "设置-建议反馈");
			// Feedback is a private chat, so a signed-out user is sent to Login and onClick
			// returns at once.
			if (!loginManager.hasAccount()) {
				Login.startLoginPage(this);
				return;
			}
			Context aContext = this;
			// The recipient id comes from an online config parameter; 236322 is kept when parsing
			// fails, e.g. a null or non-numeric value such as "abc" makes parseInt throw and the
			// default stays.
			String xiaoChaId = MobclickAgent.getConfigParams(this, "xiaoChaID");   //获取小查的ID
			int toUId = 236322;
			try {
				toUId = Integer.parseInt(xiaoChaId);        //将字符串型转化为int型

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			// The loader fetches the recipient's info and hands it to the callback, which starts
			// the chat using toUId as the chat id.
			SettingsUserInfoCallback callback = new SettingsUserInfoCallback(this, toUId);   //进入聊天页面
			UserInfoLoader.fetchUserInfoWithProgress(aContext, toUId, callback);
			break;
		// 关于页面
		case R.id.about:
			TCAgent.onEvent(this, "设置-邀请好友");
			// One ShareManager is reused across taps so onDestroy has a single instance to
			// release.
			if (shareDialog == null)
				shareDialog = new ShareManager(this);
			shareDialog.shareInvite();
			break;
		// 点评
		case R.id.comment:
			TCAgent.onEvent(this, "设置-点评抹茶");
			AppStoreUtils.openCommentPage(getApplicationContext(), null);
			break;
		// 退出
		case R.id.logout:
			TCAgent.onEvent(this, "设置-退出");
			// progressDialog comes from the base class; it is created once and handed to
			// LogoutTask so the logout request shows it.
			if (progressDialog == null)
				progressDialog = DialogUtils.createLoadingDialog(this);
			new LogoutTask(getApplicationContext(), progressDialog).execute();
			break;
		// 声音接受
		case R.id.control_sound_message:
			TCAgent.onEvent(this, "设置-静音接受消息");
			// Flips the switch locally first, then sends the new value: unselected becomes
			// selected and true is sent; the local state stays whatever the server answers, as
			// onErrorCode does nothing.
			final boolean isSeleted = soundSwitch.isSelected();
			if (!isSeleted)
				soundSwitch.setSelected(true);
			else
				soundSwitch.setSelected(false);
			boolean ison = soundSwitch.isSelected();
			new SoundSettingTask(getApplicationContext()).execute(ison);
			break;
		// 返回
		case R.id.title_bar_left:
			// Back returns RESULT_CANCELED but still carries the switch state under "sound" for
			// the caller.
			Intent intent = new Intent();
			intent.putExtra("sound", soundSwitch.isSelected());
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
		case R.id.settings_shipping:
			TCAgent.onEvent(this, "设置-我的物流");
			// The application context is used here, which is why FLAG_ACTIVITY_NEW_TASK is added;
			// Browser gets the page url and the hide_share flag.
			Intent browserIntent = new Intent(getApplicationContext(), Browser.class);
			browserIntent.putExtra("url", pageUrl);
			browserIntent.putExtra("hide_share", true);
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(browserIntent);
			break;
		default:
			break;
		}
	} 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		//接受传值
		pageUrl = getIntent().getStringExtra("url");
		
		new StringBuilder("url------------------").append(pageUrl);
		
		// 编辑资料
		findViewById(R.id.edit_message).setOnClickListener(this);
		
		findViewById(R.id.follow_manager).setOnClickListener(this);
		
		// 点评
		findViewById(R.id.comment).setOnClickListener(this);
		// 意见反馈
		findViewById(R.id.feedback).setOnClickListener(this);
		// 关于页面
		findViewById(R.id.about).setOnClickListener(this);
		//我的物流
		findViewById(R.id.settings_shipping).setOnClickListener(this);
		// 返回
		findViewById(R.id.title_bar_left).setOnClickListener(this);
		
		//清除缓存
		findViewById(R.id.clear_cache).setOnClickListener(this);
		
		soundSwitch = (ImageView) findViewById(R.id.control_sound_message);
		soundSwitch.setOnClickListener(this);
		// 退出
		logoutView = findViewById(R.id.logout);
		logoutView.setOnClickListener(this);
		loginManager = AppPrefs.getInstance(getApplicationContext());
		if (loginManager.hasAccount())
			logoutView.setVisibility(View.VISIBLE);
		else
			logoutView.setVisibility(View.GONE);
		
		loadPushState();
	}
	
	@Override
	protected void onDestroy() {
		if (shareDialog != null)
			shareDialog.release();
		super.onDestroy();
	}
	
	/**
	 * params[0] must be the Boolean given to execute; ChatManager's pushEnabled is set before the
	 * request is sent, so it changes whatever the server replies.
	 */
	final class SoundSettingTask extends JsonRequestTask {

		protected SoundSettingTask(Context context) {
			// A null dialog means no progress UI, matching needsDialog returning false.
			super(context, null);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			boolean open = (Boolean) params[0];
			
			ChatManager.getInstance(context).pushEnabled = open;
			
			return MochaApi.setPush(loginManager.getUid(),
					loginManager.getString("accountId"), open);
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}

		@Override
		protected final void onSuccess2(Object object) {
		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final void onErrorCode(int code) {
			
		}
		
	}
	
	/**
	 * Reads the push flag for the logged-in account and shows it on soundSwitch; on an error code
	 * the switch keeps its current state.
	 */
	final class PushStateTask extends JsonRequestTask {

		protected PushStateTask(Context context) {
			super(context, null);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			return MochaApi.getPushSettings(loginManager.getUid(),
					loginManager.getString("accountId"));
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}

		@Override
		protected final void onSuccess2(Object object) {
			// The cast relies on getResultType returning UserPushState, the class the base task
			// parses the response into.
			UserPushState state = (UserPushState) object;
			soundSwitch.setSelected(state.isPush());
		}

		@Override
		protected final Type getResultType() {
			return UserPushState.class;
		}

		@Override
		protected final void onErrorCode(int code) {
			
		}
		
	}
	
	final class LogoutTask extends JsonRequestTask {

		protected LogoutTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			return MochaApi.logout(
					loginManager.getString("accountId"),
					loginManager.getUid());
		}

		@Override
		protected final void onSuccess2(Object object) {
			// Clears the stored account, logs out of chat, then returns RESULT_OK so the caller
			// learns the session ended.
			loginManager.clearUser();
			ChatManager.getInstance(context).logout();
			setResult(RESULT_OK);
			Settings.this.finish();
		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final void onErrorCode(int code) {
			// Error code 4 gets the same local sign-out as success; any other code leaves the
			// session and the screen as they are.
			if (code == 4) {
				loginManager.clearUser();
				ChatManager.getInstance(context).logout();
				setResult(RESULT_OK);
				Settings.this.finish();
			}
		}
		
	}
	
}
