/*
 * Fetches user profiles for a list of uids over the network, stores each one in AppPrefs, then
 * reports the list to an optional callback. The static entry points build a loader and execute it
 * with the uid list as the single parameter. The base task calls fetchRawResponse with that list,
 * parses the reply using getResultType, and hands the parsed list to onSuccess2. A loading dialog
 * is shown only when the progress variant is used.
 */
package com.garrofen.mocha.message.chat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.garrofen.mocha.model.message.UserInfo;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息加载
 */
public final class UserInfoLoader extends JsonRequestTask {
	/**
	 * Supplies the requesting user's uid and account id for the request and receives the loaded
	 * profiles.
	 */
	private AppPrefs userSession;
	private UserInfoCallback callback;
	private boolean showDialog;

	/**构造函数
	 * @param context 上下文环境
	 * @param showDialog 传入的dialog是否显示
	 * @param dialog  需要显示的dialog
	 */
	private UserInfoLoader(Context context, boolean showDialog, Dialog dialog, UserInfoCallback callback) {
		super(context, dialog);
		userSession = AppPrefs.getInstance(context);
		this.callback = callback;
		this.showDialog = showDialog;
	}

	/**
	 * 获取用户信息
	 */
	public static void fetchUserInfo(Context context, int uid, UserInfoCallback callback) {
		List<Integer> uids = new ArrayList<>();
		uids.add(uid);
		fetchUserInfoList(context, uids, callback);
	}

	public static void fetchUserInfoList(Context context, List<Integer> uids, UserInfoCallback callback) {
		/*uids如果多于100个拆分,多余部分进行递归*/
		if (uids.size() > 100) {
			fetchUserInfoList(context, uids.subList(100, uids.size()), callback);
			uids = uids.subList(0, 100);
		}
		/*无加载对话框*/
		new UserInfoLoader(context, false, null, callback).execute(uids);
	}

	public static void fetchUserInfoWithProgress(Context context, int uid, UserInfoCallback callback) {
		List<Integer> uids = new ArrayList<>();
		uids.add(uid);
		if (uids.size() > 100) {
			fetchUserInfoList(context, uids.subList(100, uids.size()), null);
			uids = uids.subList(0, 100);
		}
		// Creates a loading dialog and passes showDialog true, so needsDialog lets the base task
		// display it.
		ProgressDialog dialog = DialogUtils.createLoadingDialog(context);
		new UserInfoLoader(context, true, dialog, callback).execute(uids);
	}

	/**执行网络请求
	 * @param params 参数列表
	 * @return 返回网络请求结果
	 */
	@Override
	protected final String fetchRawResponse(Object[] params) {
		// params[0] is the uid list given to execute.
		return MochaApi.syncUserInfo(userSession.getUid(), userSession.getString("accountId"), (List<Integer>) params[0]);
	}

	/**同步用户信息
	 * @param object 解析出的用户信息
	 */
	@Override
	protected final void onSuccess2(Object object) {
		/*将用户信息缓存*/
		List<UserInfo> userInfos = (List<UserInfo>) object;
		// Caches every returned profile before notifying, so the callback can read profiles from
		// AppPrefs.
		for (UserInfo userInfo : userInfos) {
			userSession.saveUserInfo(userInfo);
		}
		/*如果回调对象不为空*/
		if (callback != null) {
			callback.onUsersLoaded(userInfos);
		}
	}

	/**获取结果

	 * @return 返回成功后Type
	 */
	@Override
	protected final Type getResultType() {
		return new UserInfoListTypeToken(this).getType();
	}

	@Override
	protected final void onErrorCode(int errorCode) {
	}

	@Override
	protected final boolean needsDialog() {
		return showDialog;
	}

	public interface UserInfoCallback {
		public void onUsersLoaded(List<UserInfo> users);
	}
}
