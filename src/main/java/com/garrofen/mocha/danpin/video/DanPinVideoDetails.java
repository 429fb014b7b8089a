/*
 * Shows the detail page of one video post: a header with the author, like and subscribe counters,
 * product and shop lists, a player that plays either the video or a pre-roll ad, and below it a
 * ListView of replies fed by FloorReplyAdapter. VideoInfoTask fetches a VideoInfoModel; its
 * success path rebuilds the reply list (hot and new sections, each led by a marker row) and then
 * calls bindVideoInfo to fill the header and player. User actions run through JsonRequestTask
 * subclasses that read activity fields at run time (videoId, replyId, replyContent,
 * pendingReplyReply, the dialog inputs), so those fields must be set before a task is executed.
 * Dialogs are created by id in onCreateDialog. An orientation sensor listener, toggleFullScreen
 * and finish post delayed runnables that switch between portrait and landscape. onPause and
 * onResume save and restore the playback position.
 */
package com.garrofen.mocha.danpin.video;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.sdk.android.callback.CallbackContext;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinFragmentActivity;
import com.garrofen.mocha.danpin.upload.VideoUpload;
import com.garrofen.mocha.forum.VideoReplyPanel;
import com.garrofen.mocha.forum.buylist.BuyStoreListView;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.forum.post.MakePostActivity;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.AddZanStatus;
import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.danpin.details.UserLikeInfoModel;
import com.garrofen.mocha.model.danpin.details.VideoDataModel;
import com.garrofen.mocha.model.danpin.details.VideoDetailsLoadMoreModel;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.model.danpin.details.reply.UserVideoFloorModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoFloorReplyModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoRelyFloorModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoReplyReplyFloorModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoReplyReplyModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoReplyRetModel;
import com.garrofen.mocha.model.danpin.video.VideoDanPinInfoModel;
import com.garrofen.mocha.model.gobuy.BuyProInfo;
import com.garrofen.mocha.model.gobuy.BuyProductPicModel;
import com.garrofen.mocha.model.product.details.ProductItemModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.selected.danpin.UserYouPinListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.profile.RefreshFooterView;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ImageCache;
import com.garrofen.mocha.util.ImpressionTracker;
import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.util.TextLinkifier;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.video.YVideoView;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.UserHeadView;

import it.sephiroth.android.library.widget.HListView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for a single video post; views are inflated with a null parent throughout, hence the
 * InflateParams suppression. It receives emoji grid clicks and backspace and passes both to the
 * reply panel.
 */
@SuppressLint("InflateParams")
public class DanPinVideoDetails extends BaseCoinFragmentActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
		EmojiconsFragment.OnEmojiconBackspaceClickedListener {

	/**
	 * Degree values for the sensor side. Display.getRotation returns the index 0 to 3 rather than
	 * degrees, so of these constants only ROTATION_0 can equal a display rotation value.
	 */
	public static int ROTATION_0 = 0;
	public static int ROTATION_90 = 90;
	public static int ROTATION_180 = 180;
	public static int ROTATION_270 = 270;

	/**
	 * Ids passed to showDialog and built in onCreateDialog. actionType is compared with
	 * DIALOG_MENU in submitAction to choose between deleting and blocking.
	 */
	private static final int DIALOG_MENU = 2010;
	private static final int DIALOG_VIP_MENU = 2012;
	private static final int DIALOG_REPORT_FLOOR = 2014;
	private static final int DIALOG_REPORT_CONFIRM_FLOOR = 2016;
	private static final int DIALOG_REPORT_CONTENT = 2015;
	private static final int DIALOG_DELETE_CONFIRM = 2017;
	private static final int DIALOG_MEMBER_7 = 2018;
	private static final int DIALOG_QUOTED_REPLY_MENU = 2019;
	private static final int DIALOG_DELETE_ITEM_CONFIRM = 2020;

	/**
	 * These two dialogs both use createBillDialogView, and onPrepareDialog points valueEdit,
	 * billReasonEdit and addRadio at whichever of them is shown.
	 */
	private static final int DIALOG_ENCOURAGE_COIN = 2021;
	private static final int DIALOG_ENCOURAGE_COUNT = 2022;

	private static final int DIALOG_SUBSCRIBE_SUCC = 2023;

	/**
	 * Application context, used to start tasks, look up resources and load images, so none of
	 * those calls keep a reference to the activity itself.
	 */
	Context appContext;
	private TextView viewCountText;
	private ProductImageLoader picLoader;
	int screenWidth;
	UserHeadView userHead;
	private View videoLayout;
	YVideoView videoView;
	private TextView titleText;
	private TextView skinText;
	View headerView;
	private TextView userNameText;
	private LinearLayout buyContainer;
	private TextView commentCountText;
	private ImageView editButton;
	private View subscribeLayout;
	private ImageView subscribeImage;
	private TextView subscribeText;
	View dividerLine;
	private TextView contentText;
	View productLayout;
	private View hideLayout;
	private View moreShopLayout;
	private TextView moreShopText;
	private TextView productNameText;
	/**
	 * Replaced by the model's data list in bindVideoInfo; its entries back the horizontal video
	 * strip and bindProductData.
	 */
	List<VideoDataModel> videoDataList = new ArrayList<VideoDataModel>();
	private HListView videoHList;
	/**
	 * Index of the highlighted entry in videoDataList. It is saved and restored under the key
	 * "selecte_id". bindVideoInfo indexes with it whenever the list has more than one entry, so it
	 * must stay below that list's size.
	 */
	int selectedIndex = 0;
	LinearLayout danpinContainer;
	private LayoutInflater inflater;
	private View shareButton;
	private BuyStoreListView storeListView;
	/**
	 * Created on first use, then appended to by both bindProductData and fillDanpinItems every
	 * time those lists are rebuilt. Nothing in this class clears it.
	 */
	ArrayList<String> imageUrls = null;
	EditText floorEdit;
	RefreshFooterView loadMoreFooter;
	ListView listView;
	FloorReplyAdapter replyAdapter;
	/**
	 * The adapter's rows. Marker rows with filterType 1 carry a section title and come before the
	 * hot replies and before the new replies. Other tasks edit this list in place, then call
	 * notifyDataSetChanged.
	 */
	List<VideoFloorReplyModel> replyList;
	VideoImageAdapter videoPicAdapter;
	VideoInfoModel videoInfo;
	private int videoId;
	private View likeLayout;
	private ImageView likeImage;
	private TextView likeText;
	private UserYouPinListModel uploader;
	/**
	 * Stays true until the first call to loadVideoInfo. While it is true, updateEmptyView keeps
	 * the no-data footer hidden, so that footer does not show while the data is still loading.
	 */
	private boolean isFirstLoad = true;
	private View noDataView;
	private View noDataContent;
	/**
	 * Comes from the "comment" intent extra. bindVideoInfo uses it once, to scroll to the replies,
	 * and then clears it.
	 */
	private boolean openCommentOnStart;
	/**
	 * Target floor from the "floorIndex" extra; 0 means none. It goes to getVideoInfo. When it is
	 * nonzero, bindVideoInfo scrolls to the first new reply.
	 */
	int floorIndex;
	BackTop backTop;
	Rect visibleRect = new Rect();
	/**
	 * The request body that ReplyReplyTask sends as JSON. It has to be filled in before that task
	 * runs.
	 */
	VideoReplyReplyFloorModel pendingReplyReply;
	/**
	 * Main-thread handler for every delayed runnable in this class. onPause cancels only
	 * adRunnable.
	 */
	Handler handler = new Handler();
	private OrientationListener orientationListener;
	/**
	 * The VideoDataModel that bindProductData last showed.
	 */
	VideoDataModel currentVideoData;
	public int maxPicCount = 4;

	/**
	 * Turns raw sensor degrees into portrait or landscape actions. Near 0 degrees it returns the
	 * page to portrait. Near 270 degrees it schedules the landscape overlay. It ignores every
	 * other angle.
	 */
	public final class OrientationListener extends OrientationEventListener {
		private int rotation;

		public OrientationListener(Context context) {
			super(context);
		}

		@Override
		public final void onOrientationChanged(int orientation) {
			// The framework reports ORIENTATION_UNKNOWN when the device lies flat; those events
			// are skipped.
			if (orientation != ORIENTATION_UNKNOWN) {
				// This is the display's current rotation index (0 to 3), not degrees. The handlers
				// below use it to tell whether the screen is already in the target orientation.
				rotation = getWindowManager().getDefaultDisplay().getRotation();
				// A 10-degree window on each side. For example, 358 or 3 counts as upright and 268
				// counts as landscape, while 45 or 90 does nothing.
				if (orientation > 355 || orientation < 5) {
					clearPortraitPending();
					handleRotation(ROTATION_0, rotation);
				} else if (orientation > 265 && orientation < 275) {
					// only the 270 degree landscape position is handled
					clearLandscape();
					scheduleOverlayToggle(ROTATION_270, rotation);
				}
			}
		}
	}

	/**
	 * Click handler shared by the like, subscribe, edit and share buttons in the header. Every
	 * action is ignored until videoInfo has loaded.
	 */
	private final class ClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View view) {
			if (videoInfo == null) {
				return;
			}

			switch (view.getId()) {
			case R.id.like_lay:
				// A logged-out user is sent to login, and nothing on the page changes.
				if (!prefs3.hasAccount()) {
					Login.startLoginPage(appContext);
				} else {
					int likeCount;
					// The selected state and the count change on screen before the request is
					// sent. LikeVideoTask's success handler does nothing, so the displayed count
					// always comes from this local step. For example, 12 likes while unselected
					// becomes "already liked" with 13.
					if (likeLayout.isSelected()) {
						likeLayout.setSelected(false);
						likeImage.setSelected(false);
						likeCount = videoInfo.getLikeCount() - 1;
						likeText.setText(appContext.getResources().getString(R.string.like) + "\n" + likeCount);
					} else {
						likeLayout.setSelected(true);
						likeImage.setSelected(true);
						likeCount = videoInfo.getLikeCount() + 1;
						likeText.setText(appContext.getResources().getString(R.string.already_liked) + "\n" + likeCount);
					}
					videoInfo.setLikeCount(likeCount);
					animateButton(likeImage, 0);
					// The state after the toggle: true sends a like and false removes it.
					boolean isSelect = likeLayout.isSelected() ? true : false;
					new LikeVideoTask(appContext).execute(isSelect);
				}
				break;
			case R.id.subscribe_lay:
				if (!prefs3.hasAccount()) {
					Login.startLoginPage(appContext);
				} else {
					int followCount;
					if (subscribeLayout.isSelected()) {
						subscribeLayout.setSelected(false);
						subscribeImage.setSelected(false);
						followCount = uploader.getFollowCount() - 1;
						subscribeText.setText(appContext.getResources().getString(R.string.subscribe_text) + "\n" + followCount);
					} else {
						subscribeLayout.setSelected(true);
						subscribeImage.setSelected(true);
						followCount = uploader.getFollowCount() + 1;
						subscribeText.setText(appContext.getResources().getString(R.string.already_subscribed) + "\n" + followCount);
					}
					// After the toggle, 1 means follow and 2 means unfollow. The same value goes
					// to FollowTask and to the animation listener.
					int action = subscribeLayout.isSelected() ? 1 : 2;
					uploader.setFollowCount(followCount);
					animateButton(subscribeImage, action);
					new FollowTask(appContext).execute(action);
				}
				break;
			case R.id.edit:
				// Opens the upload screen in update mode. Request code 2019 comes back to
				// onActivityResult, which reloads the page with the returned video id.
				Intent intent = new Intent(appContext, VideoUpload.class);
				intent.putExtra("video", videoInfo);
				intent.putExtra("update", true);
				startActivityForResult(intent, 2019);
				break;
			case R.id.share:
				// Created the first time share is used and reused after that.
				if (shareHelper == null) {
					shareHelper = new ShareManager(DanPinVideoDetails.this);
				}
				shareHelper.shareVideo(videoInfo.getId());
				break;
			}
		}
	}

	private ShareManager shareHelper;
	VideoReplyPanel replyController;

	@Override
	protected void onResume() {
		new StringBuilder("==========onResume=========").append(resumePosition);
		isPaused = false;
		// resumePosition is nonzero only when onPause caught the video playing. In that case
		// playback restarts automatically from that point, and the value is reset so it is used
		// once.
		if (resumePosition != 0) {
			new StringBuilder("==========resumePlayVideo=========").append(resumePosition);
			videoView.setAutoPlay(true);
			videoView.setStartPosition(resumePosition);
			resumePosition = 0;
		}else {
			videoView.setAutoPlay(false);
		}
		// Turns the sensor listener back on after onPause turned it off.
		if (orientationListener != null) {
			orientationListener.enable();
		}
		super.onResume();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		// These menus are built from the args bundle. Removing them from the managed-dialog cache
		// makes the next showDialog call run onCreateDialog again with new args.
		if (id == DIALOG_MENU) {
			removeDialog(id);
		} else if (id == DIALOG_VIP_MENU) {
			removeDialog(id);
		} else if (id == DIALOG_QUOTED_REPLY_MENU) {
			removeDialog(id);
		} else if (id == DIALOG_ENCOURAGE_COIN || id == DIALOG_ENCOURAGE_COUNT) {
			// A cached coin or like-count dialog shown again takes the shared fields back to its own
			// form.
			addRadio = (RadioButton) dialog.findViewById(R.id.add_mocha_bill);
			valueEdit = (EditText) dialog.findViewById(R.id.bill_value);
			billReasonEdit = (EditText) dialog.findViewById(R.id.bill_reason);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
		// These keys must match the ones written in onSaveInstanceState. "selecte_id" is spelled
		// the same in both places.
		videoId = savedState.getInt("video_id");
		videoInfo = (VideoInfoModel) savedState.getSerializable("video");
		selectedIndex = savedState.getInt("selecte_id");

		// The adapter is rebuilt from the restored model before the header is bound, because
		// bindVideoInfo uses replyAdapter.
		initReplyAdapter();
		bindVideoInfo(videoInfo);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The whole VideoInfoModel is stored, so the page can be restored without a network
		// request.
		outState.putSerializable("video", videoInfo);
		outState.putInt("video_id", videoId);
		outState.putInt("selecte_id", selectedIndex);
	}

	@Override
	protected void onPause() {
		isPaused = true;
		// Cancels any ad impression runnable that has not run yet, so it cannot fire while the
		// page is hidden.
		if (adRunnable != null) {
			handler.removeCallbacks(adRunnable);
		}
		// The position is saved only if the video is actually playing. A video that is paused or
		// not started resumes without autoplay.
		if (videoView.isPlaying2()) {
			resumePosition = videoView.getCurrentPosition();
		}
		videoView.stop();
		if (orientationListener != null) {
			orientationListener.disable();
		}
		super.onPause();
	}

	/**
	 * Follows or unfollows the video's author. params[0] is the Integer action (1 or 2). There is
	 * no progress dialog and no result type, and both outcome handlers are empty.
	 */
	final class FollowTask extends JsonRequestTask {
		protected FollowTask(Context context) {
			super(context, null);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			int action = (Integer) params[0];
			// The user being followed is the author from videoInfo, so this runs only after the
			// info has loaded.
			return MochaApi.followUserById(prefs3.getUid(), prefs3.getString("accountId"), String.valueOf(videoInfo.getAuthUser().getUId()),
					action);
		}

		@Override
		protected final java.lang.reflect.Type getResultType() {
			return null;
		}

		@Override
		protected final void onErrorCode(int errorCode) {
		}

		@Override
		protected final void onSuccess2(Object data) {
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}
	}

	/**
	 * Adds or removes the admin coin amount for this video. It reads the values in the coin dialog
	 * when the task runs, so that dialog must be the last one shown.
	 */
	final class CoinTask extends JsonRequestTask {
		final DanPinVideoDetails details = DanPinVideoDetails.this;

		protected CoinTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Negative unless the add radio is checked. For example, an entry of 5 with remove
			// selected sends "-5", and with add selected it sends "5".
			String opType = "-" + valueEdit.getText().toString();
			if (addRadio.isChecked()) {
				opType = valueEdit.getText().toString();
			}
			return MochaApi.encourageFloorWithVideo(prefs3.getString("accountId"), prefs3.getUid(), opType, billReasonEdit.getText().toString(),
					coinCount, 0, videoId, 0);
		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final void onSuccess2(Object data) {
			ToastUtil.showLongToast(context, "抹茶币操作成功");
		}

		@Override
		protected final void onErrorCode(int code) {

		}

		@Override
		protected final void onPreUpdate() {
			super.onPreUpdate();
			// Posts DanPinVideoRunnable with this task, 300 ms after the request starts.
			handler.postDelayed(new DanPinVideoRunnable(this), 300);
		}
	}

	/**
	 * params[0] is a Boolean: true to like the video, false to remove the like. There is no
	 * dialog, and the response is not used.
	 */
	private final class LikeVideoTask extends JsonRequestTask {
		protected LikeVideoTask(Context context) {
			super(context, null);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			boolean isLike = (Boolean) params[0];
			return MochaApi.likeVideo(videoId, prefs3.getUid(), isLike, prefs3.getString("accountId"));
		}

		@Override
		protected final Type getResultType() {
			return UserLikeInfoModel.class;
		}

		@Override
		protected final void onSuccess2(Object data) {

		}

		@Override
		protected final void onErrorCode(int code) {

		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}
	}

	/**
	 * Changes the like count of the reply identified by replyId, using the like-count dialog's
	 * inputs. The sign rule is the same as in CoinTask: a value of 3 with remove selected sends
	 * "-3".
	 */
	final class ReplyLikeTask extends JsonRequestTask {
		protected ReplyLikeTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			String opType = valueEdit.getText().toString();
			if (addRadio.isChecked()) {
				opType = valueEdit.getText().toString();
			} else {
				opType = "-" + valueEdit.getText().toString();
			}
			return MochaApi.likeVideoReply(prefs3.getUid(), prefs3.getString("accountId"), replyId, opType);
		}

		@Override
		protected final Type getResultType() {
			return AddZanStatus.class;
		}

		@Override
		protected final void onSuccess2(Object data) {
			ToastUtil.showShortToast(context, "操作成功");
			AddZanStatus stats = (AddZanStatus) data;
			// Every row with a matching id is updated, because the loop does not stop at the first
			// match. A reply that appears in both the hot and the new section therefore shows the
			// server's count in both rows.
			if (replyList != null && stats != null) {
				for (int i = 0; i < replyList.size(); i++) {
					if (replyList.get(i).getId() == replyId) {
						replyList.get(i).setLikeCount(stats.getLikeCount());
					}
				}
			}
			if (replyAdapter != null) {
				replyAdapter.notifyDataSetChanged();
			}
		}

		@Override
		protected final void onErrorCode(int code) {
			ToastUtil.showShortToast(context, "操作失败");

		}

	}

	/**
	 * Posts a top-level reply containing replyContent, which must be set first. It reads the
	 * account from a fresh AppPrefs instance. On success, the returned floor is inserted through
	 * addNewReply.
	 */
	final class ReplyFloorTask extends JsonRequestTask {
		protected ReplyFloorTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			VideoRelyFloorModel viewReplyFloor = new VideoRelyFloorModel();
			AppPrefs prefs = AppPrefs.getInstance(getApplicationContext());
			viewReplyFloor.setAccountId(prefs.getString("accountId"));
			viewReplyFloor.setContent(replyContent);
			viewReplyFloor.setUid(prefs.getUid());
			viewReplyFloor.setVideoId(videoId);
			return MochaApi.postVideoReply(viewReplyFloor);

		}

		@Override
		protected final Type getResultType() {
			return VideoReplyRetModel.class;
		}

		@Override
		protected final void onSuccess2(Object data) {
			VideoReplyRetModel retModel = (VideoReplyRetModel) data;
			if (retModel != null) {
				addNewReply(retModel);
			}
		}

		@Override
		protected final void onErrorCode(int code) {
		}
	}

	final class ReplyReplyTask extends JsonRequestTask {
		protected ReplyReplyTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Sends pendingReplyReply serialized as JSON; it must be filled in before execute.
			return MochaApi.postEncoded("http://api.app.example/youpin/video/reply/reply", JsonUtil.toJson(pendingReplyReply));
		}

		@Override
		protected final Type getResultType() {
			return VideoReplyReplyModel.class;
		}

		@Override
		protected final void onSuccess2(Object data) {
			VideoReplyReplyModel item = (VideoReplyReplyModel) data;
			if (item != null) {
				if (replyList != null) {

					// replyPosition is an index into the adapter and must point to a floor row,
					// not a marker. The new reply is added to that floor's nested list in place.
					VideoFloorReplyModel model = (VideoFloorReplyModel) replyAdapter.getItem(replyPosition);
					List<VideoReplyReplyModel> list = model.getReplyList();
					// Floors that have no nested replies yet receive a new list. It is set back on
					// the model so the adapter can see it.
					if (list == null) {
						list = new ArrayList<VideoReplyReplyModel>();
					}
					list.add(item);
					model.setReplyList(list);

				}

				if (replyAdapter != null) {
					replyAdapter.notifyDataSetChanged();
				}
				// The input is cleared only after a successful reply, so a failed post keeps the
				// typed text.
				replyController.clearInput();
			}
		}

		@Override
		protected final void onErrorCode(int code) {
		}
	}

	/**
	 * Deletes the reply whose id is params[0]. On success it only shows a toast; replyList is not
	 * changed, so the row stays until the page reloads.
	 */
	final class DeleteReplyTask extends JsonRequestTask {
		protected DeleteReplyTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			int replyId = (Integer) params[0];
			return MochaApi.deleteVideoReply(prefs3.getString("accountId"), prefs3.getUid(), replyId);
		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final void onSuccess2(Object data) {
			ToastUtil.showLongToast(this.context, "删除成功，请手动刷新帖子");
		}

		@Override
		protected final void onErrorCode(int code) {
			ToastUtil.showLongToast(this.context, "删除失败，请重新操作");
		}
	}

	/**
	 * params are used in this order: productId, contentId, description, cid. submitReport passes
	 * them in that order.
	 */
	final class ReportTask extends JsonRequestTask {
		protected ReportTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			int productId = (Integer) params[0];
			int contentId = (Integer) params[1];
			String description = (String) params[2];
			int cid = (Integer) params[3];
			return MochaApi.reportUser(prefs3.getUid(), productId, contentId, description, prefs3.getString("accountId"), cid);
		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final void onSuccess2(Object data) {
			ToastUtil.showShortToast(context, "举报成功");
		}

		@Override
		protected final void onErrorCode(int code) {
		}
	}

	/**
	 * Loads one page of replies. params[0] is the page index. Rows are added to the end of
	 * replyList, and nothing is removed.
	 */
	final class LoadMoreRepliesTask extends JsonRequestTask {
		protected LoadMoreRepliesTask(Context context) {
			super(context, null);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			int pageIndex = (Integer) params[0];
			return MochaApi.getVideoReplyPage(videoInfo.getId(), prefs3.getUid(), pageIndex);
		}

		@Override
		protected final Type getResultType() {
			return VideoDetailsLoadMoreModel.class;
		}

		@Override
		protected final void onSuccess2(Object data) {
			VideoDetailsLoadMoreModel replyModel = (VideoDetailsLoadMoreModel) data;
			// An empty or missing page changes nothing. The adapter is still refreshed.
			if (replyModel != null && replyModel.getReplyList() != null && replyModel.getReplyList().size() != 0) {
				replyList.addAll(replyModel.getReplyList());
			}

			if (replyAdapter != null) {
				replyAdapter.notifyDataSetChanged();
			}
		}

		@Override
		protected final void onErrorCode(int code) {
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}

		@Override
		protected final void onPreUpdate() {
			super.onPreUpdate();
			// Clears the footer's loading flag when the request starts so a later scroll can pass
			// loadMoreIfNeeded's check.
			if (loadMoreFooter != null) {
				loadMoreFooter.setLoading(false);
			}
		}
	}

	/**
	 * Blocks the product whose id is params[0]. It runs without a progress dialog of its own, and
	 * on success it only shows a toast.
	 */
	final class BlockUserTask extends JsonRequestTask {
		protected BlockUserTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			int productId = (Integer) params[0];
			return MochaApi.blockDanpin(prefs3.getUid(), prefs3.getString("accountId"), productId);
		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final void onSuccess2(Object data) {
			ToastUtil.showShortToast(context, "屏蔽成功,请重新刷新");
		}

		@Override
		protected final void onErrorCode(int code) {
			ToastUtil.showShortToast(context, "屏蔽失败");
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}
	}

	/**
	 * Fetches the buy guide for the product id in params[0] and shows it in storeListView. Errors
	 * are ignored.
	 */
	final class ProductInfoTask extends JsonRequestTask {
		protected ProductInfoTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			int productID = (Integer) params[0];
			AppPrefs sAppPrefs = AppPrefs.getInstance(context);
			String userName = sAppPrefs.getString("accountId");
			int uid = sAppPrefs.getUid();
			return MochaApi.getBuyGuide(userName, uid, productID);
		}

		@Override
		protected final java.lang.reflect.Type getResultType() {
			return ProductItemModel.class;
		};

		@Override
		protected final void onSuccess2(Object data) {
			ProductItemModel model = (ProductItemModel) data;
			if (model != null) {
				if (storeListView != null) {
					storeListView.bindData(model, DanPinVideoDetails.this, "视频详情页");
				}
			}
		}

		@Override
		protected final void onErrorCode(int code) {
		}
	}

	/**
	 * Loads the full VideoInfoModel for the id in params[0], using the current floorIndex. On
	 * success it replaces videoInfo and logs a TCAgent view event split by video type (type 1
	 * versus any other type).
	 */
	private final class VideoInfoTask extends JsonRequestTask {
		protected VideoInfoTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			int id = (Integer) params[0];
			return MochaApi.getVideoInfo(id, prefs3.getUid(), floorIndex);
		}

		@Override
		protected final Type getResultType() {
			return VideoInfoModel.class;
		}

		@Override
		protected final void onSuccess2(Object data) {
			VideoInfoModel model = (VideoInfoModel) data;
			if (model != null) {
				videoInfo = model;
				if (model.getVideoType() == 1) {
					TCAgent.onEvent(context, "视频详情页的展现次数", "优品");
				} else {
					TCAgent.onEvent(context, "视频详情页的展现次数", "教程");
				}

				// Must run before bindVideoInfo, which writes to replyAdapter.
				initReplyAdapter();
				bindVideoInfo(videoInfo);
			}

		}

		@Override
		protected final void onErrorCode(int code) {
		}
	}

	public static void startVideo(Context context, int videoId) {
		// Opens the page without a target floor.
		startVideoAtFloor(context, videoId, 0);
	}

	public static void startVideoAtFloor(Context context, int videoId, int floor) {
		Intent intent = new Intent(context, DanPinVideoDetails.class);
		intent.putExtra("video_id", videoId);
		// A floor of 0 is not written. The reader's getIntExtra default of 0 then produces the
		// same result.
		if (floor != 0) {
			intent.putExtra("floorIndex", floor);
		}
		// NEW_TASK is required because callers may pass a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// The reply panel gets the back press first. The activity handles it only if the panel
		// does not consume it.
		if (!replyController.handleBackPress()) {
			super.onBackPressed();
		}
	}

	/**
	 * Shows or hides the no-data footer. Before the first load it is always hidden. After that it
	 * shows only when the list is null or empty.
	 */
	private void updateEmptyView(List<VideoFloorReplyModel> list) {
		if (isFirstLoad) {
			noDataView.setVisibility(View.GONE);
			noDataContent.setVisibility(View.GONE);
			return;
		}

		if (list == null || list.size() == 0) {
			noDataView.setVisibility(View.VISIBLE);
			noDataContent.setVisibility(View.VISIBLE);
		} else {
			noDataView.setVisibility(View.GONE);
			noDataContent.setVisibility(View.GONE);
		}
	}

	/**
	 * Marks the first load as started and shows the shared progress dialog. VideoInfoTask
	 * dismisses that dialog through the base task class.
	 */
	private void loadVideoInfo(int videoId) {
		isFirstLoad = false;
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		new VideoInfoTask(appContext, progressDialog).execute(videoId);

	}

	/**
	 * Clears the target floor so later reloads do not scroll to it again.
	 */
	int resetFloorIndex() {
		floorIndex = 0;
		return 0;
	}

	void submitLikeCountOperation() {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		new ReplyLikeTask(appContext, progressDialog).execute();
	}

	/**
	 * Display rotations 1 and 3 are the two landscape positions. From portrait it marks landscape
	 * and schedules the 270-degree overlay. From landscape it marks portrait as pending and goes
	 * through handleRotation.
	 */
	void toggleFullScreen() {
		int rotation = getWindowManager().getDefaultDisplay().getRotation();
		if (rotation != 3 && rotation != 1) {
			isPortraitPending = false;
			isLandscape = true;
			scheduleOverlayToggle(ROTATION_270, rotation);
		} else {
			isPortraitPending = true;
			isLandscape = false;
			handleRotation(ROTATION_0, rotation);
		}
	}

	void loadProductInfo(int productId) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		new ProductInfoTask(appContext, progressDialog).execute(productId);
	}

	void submitReport(int contentId, int productId, String description, int cid) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		// The arguments are passed in ReportTask's order, productId first, which is not the order
		// of this method's own parameters.
		new ReportTask(appContext, progressDialog).execute(productId, contentId, description, cid);
	}

	void showImagePreview(int index, ArrayList<String> urls) {
		Intent intent = new Intent(this, ImagePreviewActivity.class);
		intent.putStringArrayListExtra("image_urls", urls);
		intent.putExtra("image_index", index);
		startActivity(intent);
	}

	void showDanpinList(LinearLayout parent, List<VideoDanPinInfoModel> items, boolean isExpand) {
		toggleDanpinList(parent, items, isExpand);
	}

	/**
	 * Opens the post editor for an existing floor (type 5). The edited floor comes back under
	 * request code 2022.
	 */
	void replyToFloor(VideoFloorReplyModel model) {
		Intent intent = new Intent(this, MakePostActivity.class);
		intent.putExtra("type", 5);
		intent.putExtra("video_floor", model);
		intent.putExtra("video_id", videoInfo.getId());
		intent.putExtra("youpin_video", false);
		startActivityForResult(intent, 2022);
	}

	/**
	 * Called when an entry in the video strip is picked; fromSelection is true here.
	 */
	void selectVideoData(List<VideoDataModel> list, int index) {
		bindProductData(list, index, true);
	}

	void onFullScreenChanged(boolean fullScreen) {
		// Full screen sizes the player from the screen width and hides the reply bar and
		// back-to-top. Leaving full screen restores the height from the video's aspect ratio using
		// screenWidth, which was read once at setup.
		if (fullScreen) {
			videoView.setVideoLayout(CommonUtils2.getScreenWidth(appContext));
			videoView.setFullScreenIcon(R.drawable.full_screen_back);
			replyController.setBottomBarVisible(false);
			backTop.setVisibility(View.GONE);
		} else {
			videoView.setBVideoLayoutHeight(videoInfo.getVideoHeight(screenWidth));
			replyController.setBottomBarVisible(true);
			backTop.setVisibility(View.VISIBLE);
		}
	}

	// Jumps to the end of the list and starts loading when at least ten items are shown and no load is running.
	static boolean loadMoreIfNeeded(List<?> list, RefreshFooterView footer, ListView listView) {
		// For example, 9 items returns false without scrolling. 10 items with an idle footer
		// scrolls to the end, marks the footer loading and returns true, and the caller then
		// starts the request. A footer that is already loading returns false. A null footer
		// returns true without scrolling.
		boolean shouldLoad = false;
		if (list != null && list.size() != 0 && list.size() >= 10) {
			if (footer != null) {
				listView.setSelection(list.size());
				if (footer == null || footer.isLoading()) {
					return shouldLoad;
				}
				footer.setLoading(true);
			}
			shouldLoad = true;
		}
		return shouldLoad;
	}

	/**
	 * Always returns false. Callers use it only to clear the flag.
	 */
	boolean clearPortraitPending() {
		isPortraitPending = false;
		return false;
	}

	/**
	 * Always returns false, like clearPortraitPending.
	 */
	boolean clearLandscape() {
		isLandscape = false;
		return false;
	}

	/**
	 * Deletes a reply directly by id, without going through actionType.
	 */
	void deleteReply(int id) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		new DeleteReplyTask(getApplicationContext(), progressDialog).execute(id);
	}

	void blockDanpin(int id) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		new BlockUserTask(appContext, progressDialog).execute(id);
	}

	/**
	 * CallbackContext receives every result before this activity's own request codes are checked.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CallbackContext.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Another screen returns a newly posted floor under "data", and it is inserted the
			// same way as one posted from this page.
			if (requestCode == 2021) {
				VideoReplyRetModel model = (VideoReplyRetModel) data.getSerializableExtra("data");
				addNewReply(model);
			} else if (requestCode == 2022) {
				VideoFloorReplyModel item = (VideoFloorReplyModel) data.getSerializableExtra("data");
				if (item != null && replyList != null) {
					// The returned floor is matched by floorIndex, and its fields are copied into
					// the existing object. The list keeps the same instance, and any duplicate
					// rows with that floor index are updated too.
					for (int i = 0; i < replyList.size(); i++) {
						if (replyList.get(i).getFloorIndex() == item.getFloorIndex()) {
							replyList.get(i).setAuthorUserID(item.getAuthorUserID());
							replyList.get(i).setAuthUser(item.getAuthUser());
							replyList.get(i).setContent(item.getContent());
							replyList.get(i).setCreateTime(item.getCreateTime());
							replyList.get(i).setDataList(item.getDataList());
							replyList.get(i).setFloorIndex(item.getFloorIndex());
							replyList.get(i).setId(item.getId());
							replyList.get(i).setILike(item.isILike());
							replyList.get(i).setIsOtherReplied(item.getIsOtherReplied());
							replyList.get(i).setIsPicIn(item.getIsPicIn());
							replyList.get(i).setIsProductIn(item.getIsProductIn());
							replyList.get(i).setIsPostIn(item.getIsPostIn());
							replyList.get(i).setIsVideoIn(item.getIsVideoIn());
							replyList.get(i).setLikeCount(item.getLikeCount());
							replyList.get(i).setReplyList(item.getReplyList());
							replyList.get(i).setVideoID(item.getVideoID());
							replyList.get(i).setAtUserList(item.getAtUserList());
						}
					}
					replyAdapter.notifyDataSetChanged();
				}

			} else if (requestCode == 2019) {
				// A returned id of 0 means the edit produced no video to reload. Otherwise the
				// player is paused and the whole page is fetched again.
				int vId = data.getIntExtra("video_id", 0);
				if (vId != 0) {
					if (videoView != null) {
						videoView.pause2();
					}
					loadVideoInfo(vId);
				}
			} else if (requestCode == 11111) {
				boolean video_pause = data.getBooleanExtra("video_pause", false);
				long currentPlayTime = data.getLongExtra("start_position", 0);
			}
		}

	}

	/**
	 * Fills the header, player and product sections from the model and applies the pending scroll.
	 * It expects replyAdapter to exist and does nothing for a null model.
	 */
	private void bindVideoInfo(VideoInfoModel model) {
		if (model == null) {
			return;
		}
		headerView.setVisibility(View.VISIBLE);

		// The reply panel is created on first use; after that it is reused.
		if (replyController == null) {
			initReplyController();
		}
		replyController.setBottomBarVisible(true);

		int replyCount = model.getReplyCount();
		// With no replies only the label appears. Otherwise the count follows it in grey, for
		// example the label followed by 7.
		if (replyCount == 0) {
			commentCountText.setText(getString(R.string.video_comment));
		} else {
			String msg = getString(R.string.video_comment) + " <font color=\"#8b8b8b\">" + replyCount + "</font>";
			commentCountText.setText(Html.fromHtml(msg));
		}
		// Stored so the click handlers and the adapter can use the author. The author-dependent
		// part of the header runs only when the author is present. The info model now holds the
		// author as AuthorUser, whose JSON keys are the ones UserYouPinListModel reads.
		uploader = JsonUtil.fromJson(JsonUtil.toJson(model.getAuthUser()), UserYouPinListModel.class);
		if (uploader != null) {
			String dateStr = DateUtil.formatRelativeTime(model.getCreateTime());
			viewCountText.setText(dateStr + "  " + model.getViewCount() + "围观" + "  " + model.getReplyCount() + "点评");
			// The skin line is shown only for a non-blank value. A value made only of spaces hides
			// it.
			if(uploader.getSkin()!=null&&!uploader.getSkin().equals("")&&uploader.getSkin().trim().length()>0){
				skinText.setVisibility(View.VISIBLE);
				skinText.setText(uploader.getSkin());
			}else {
				skinText.setVisibility(View.GONE);
			}
			userNameText.setText(uploader.getUserName());
			if (uploader.getPhotoURL() != null) {
				userHead.setHeadImage(uploader.getPhotoURL());
			}
			// A role image takes priority; if there is none, the level picture is used.
			if (uploader.getRoleImg() != null) {
				userHead.setUserRole(uploader.getRoleImg());
			} else {
				userHead.setUserRole(uploader.getLevelPicURL());
			}
			if (uploader.getUId() == prefs3.getUid()) {
				editButton.setVisibility(View.VISIBLE);
			} else {
				editButton.setVisibility(View.INVISIBLE);
			}
			TextLinkifier.highlightText(contentText, model.getContent(), "#");
			if (uploader.getUId() == prefs3.getUid() || prefs3.hasPrivilege()) {
				editButton.setVisibility(View.VISIBLE);
			} else {
				editButton.setVisibility(View.INVISIBLE);
			}

			// The selected states come from the server's flags, so the local toggles in
			// ClickListener start from the correct state.
			subscribeLayout.setSelected(uploader.isSubscribed());
			subscribeImage.setSelected(uploader.isSubscribed());
			likeImage.setSelected(model.isILike());
			likeLayout.setSelected(model.isILike());

			String likeText = model.isILike() ? appContext.getResources().getString(R.string.already_liked) : appContext.getResources().getString(R.string.like);
			String subscribeLabel = uploader.isSubscribed() ? appContext.getResources().getString(R.string.already_subscribed) : appContext.getResources()
					.getString(R.string.subscribe_text);
			this.likeText.setText(likeText + "\n" + model.getLikeCount());
			subscribeText.setText(subscribeLabel + "\n" + uploader.getFollowCount());

		}
		// With no pre-roll ad, the video itself is bound. A click-ad record adds an impression
		// ping, an analysis event and, when it has a click URL, a touch listener on the player.
		if (model.getAdvertise() == null) {
			bindVideoPlayer(model);
			if (model.getOnClickAd() != null) {
				ImpressionTracker.trackUrl(appContext, model.getClientIP(), model.getOnClickAd().getStatsImpURL());
				AnalysisEventModel eventModel = AnalysisEventModel.newInstance(0, "视频广告正片播放", 5, model.getOnClickAd().getId() + "", prefs3.getUid());
				MochaApi.sendAnalysisEvent(eventModel);
				if (model.getOnClickAd().getClickURL() != null) {
					videoView.setAdClkListener(new OnClickAdTouchListener(this, model));
				}
			}
		} else {
			// Ad branch: the title is hidden and the ad plays first. Its own completion and error
			// listeners are attached along with a click listener.
			titleText.setVisibility(View.INVISIBLE);
			String videoUrl = model.getAdvertise().getViewURL();
			if (videoUrl != null) {
				String cache = AdImageCache.getCachedFile(videoUrl);
				// A cached copy of the ad is used when one exists. Otherwise the ad is queued for
				// caching and streamed from its URL this time.
				if (cache == null) {
					AdImageCache.preloadAd(videoUrl);
					cache = videoUrl;
				}
				videoView.showLoading();
				videoView.setAutoPlay(true);
				videoView.setVideoLayoutHeight(model.getVideoHeight(screenWidth));
				videoLayout.setVisibility(View.VISIBLE);
				videoView.setAdUrl(cache);
				videoView.setAdTime(model.getAdvertise().getDuration());
				videoView.setOnCompletionListener(new VideoCompletionListener(this, model));
				videoView.setOnErrorListener(new VideoErrorListener(this, model));
				videoView.setAdClkListener(new AdTouchListener(this, model));
				// The impression runnable is kept in adRunnable so onPause can cancel it before
				// its 500 ms delay ends.
				if (!isFinishing()) {
					adRunnable = new AdImpressionRunnable(this, model);
					handler.postDelayed(adRunnable, 500);
				}
			}
		}

		// The product section always starts at the first entry. selectedIndex only decides which
		// strip item is highlighted.
		bindProductData(model.getDataList(), 0, false);

		videoDataList = model.getDataList();
		if (videoDataList != null) {
			// A single entry hides the strip. With more entries, the entry at selectedIndex is
			// marked as selected.
			if (videoDataList.size() <= 1) {
				videoHList.setVisibility(View.GONE);
			} else {
				videoDataList.get(selectedIndex).setSelected(true);

				videoHList.setVisibility(View.VISIBLE);
			}

		}
		// The strip adapter is created once. Later binds swap in the new list and refresh it.
		if (videoPicAdapter == null) {
			videoPicAdapter = new VideoImageAdapter(videoDataList, appContext);
			videoHList.setAdapter(videoPicAdapter);
		} else {
			videoPicAdapter.videos = videoDataList;
			videoPicAdapter.notifyDataSetChanged();
			videoPicAdapter.notifyDataSetChanged();
		}

		replyAdapter.currentUser = uploader;
		replyAdapter.notifyDataSetChanged();

		// The scroll target is the first new reply. For example, with 3 hot replies the layout is
		// hot marker, three hot rows, new marker, so the target is index 5. With no hot list it is
		// index 1.
		if (floorIndex != 0) {
			int index = 1;
			if (model.getHotReplyList() == null) {
				index = 1;
			} else {
				index = model.getHotReplyList().size() + 2;
			}
			handler.postDelayed(new SelectPositionRunnable(this, index), 500);
		} else if (openCommentOnStart) {
			openCommentOnStart = false;
			handler.postDelayed(new ScrollToReplyRunnable(this), 500);
		}

	}

	/**
	 * Sets the title, the height from the video's aspect at screen width, and the cover image. The
	 * video URL is attached only when present, so with no URL only the cover shows.
	 */
	final void bindVideoPlayer(VideoInfoModel model) {
		if (model.getTitle() == null) {
			titleText.setText("");
		} else {
			titleText.setText("" + model.getTitle());
		}
		videoView.setVideoTitle(titleText);
		videoView.setVideoLayoutHeight(model.getVideoHeight(screenWidth));
		videoLayout.setVisibility(View.VISIBLE);
		videoView.loadCover(model.getPicURL(), screenWidth);
		if (model.getVideoViewURL() != null) {
			// Autoplay depends on the user's preference and is skipped while the activity is
			// finishing.
			if (prefs3.isVideoAutoPlay() && !isFinishing()) {
				videoView.setAutoPlay(true);
				videoView.showLoading();
			} else {
				videoView.setAutoPlay(false);
			}
			videoView.setVideoUrl(model.getVideoViewURL());
		}
	}

	private void bindProductData(List<VideoDataModel> list, int index, boolean fromSelection) {
		// A null list or an index past its end hides every product view (the else branch at the
		// end).
		if (list != null && index < list.size()) {
			productLayout.setVisibility(View.VISIBLE);
			hideLayout.setVisibility(View.VISIBLE);
			currentVideoData = list.get(index);
			if (currentVideoData != null) {
				if (currentVideoData.getProductName() != null && !currentVideoData.getProductName().equals("")) {
					productNameText.setVisibility(View.VISIBLE);
					productNameText.setText(currentVideoData.getProductName());
					productNameText.setOnClickListener(new ProductClickListener2(this));
				} else {
					productNameText.setVisibility(View.GONE);
				}
				List<BuyProInfo> topicItemList = currentVideoData.getTopicItemList();
				// buyContainer is cleared and refilled only when this entry has buy items. With
				// none, this block is skipped and the views from an earlier entry stay.
				if (topicItemList != null && topicItemList.size() != 0) {
					LinearLayout parent = buyContainer;
					parent.removeAllViews();
					if (topicItemList != null && topicItemList.size() > 0) {
						parent.setVisibility(View.VISIBLE);
						if (imageUrls == null) {
							imageUrls = new ArrayList<String>();
						}
						for (BuyProInfo info : topicItemList) {
							List<BuyProductPicModel> picList = info.getPicList();
							if (picList != null && picList.size() != 0) {
								// Collects the first picture of each item that has one into the
								// shared image list.
								imageUrls.add(picList.get(0).getPicURL());
							}
						}
						for (int position = 0; position < topicItemList.size(); position++) {
							BuyProInfo info = topicItemList.get(position);
							View itemView = inflater.inflate(R.layout.view_danpinvideo_buyproduct_item, null);
							ImageView iv = (ImageView) itemView.findViewById(R.id.product_img);
							iv.setImageResource(R.drawable.task_detail_moren);
							// The item's index is stored on the image view before the image click
							// listener is attached.
							iv.setTag(position);
							String picUrl = null;
							if (info.getPicList() != null && info.getPicList().size() != 0) {
								picUrl = info.getPicList().get(0).getPicURL();
							}
							picLoader.displayImage(iv, picUrl);
							((TextView) itemView.findViewById(R.id.product_price)).setText(appContext.getResources().getString(R.string.yuan)
									+ new DecimalFormat("0.##").format(info.getItemDiscountPrice()));
							TextView oldPriceText = (TextView) itemView.findViewById(R.id.price);
							oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
							oldPriceText.setText(appContext.getResources().getString(R.string.yuan)
									+ new DecimalFormat("0.##").format(info.getItemPrice()));
							TextView offerText = (TextView) itemView.findViewById(R.id.price_offer);
							// Only discounts below 10 are shown. For example, 8.5 shows the
							// discount label, while 10 or more hides it.
							if (info.getDiscount() < 10) {
								offerText.setText(info.getDiscount() + appContext.getResources().getString(R.string.discount_text));
								offerText.setVisibility(View.VISIBLE);
							} else {
								offerText.setVisibility(View.GONE);
							}
							((TextView) itemView.findViewById(R.id.shop_name)).setText("" + info.getShopName());
							TextView genuineText = (TextView) itemView.findViewById(R.id.genuine_type);
							if (info.getShopType() != null) {
								genuineText.setText("" + info.getShopType());
								genuineText.setVisibility(View.VISIBLE);
							} else {
								genuineText.setVisibility(View.GONE);
							}
							itemView.setOnClickListener(new BuyLinkClickListener(this, info));
							// Long-press actions are attached only for users with the privilege
							// flag.
							if (prefs3.hasPrivilege()) {
								itemView.setOnLongClickListener(new BuyLinkLongClickListener(this, info));
							}
							iv.setOnClickListener(new TagClickListener(this));
							if (itemView != null) {
								parent.addView(itemView);
							}
						}
					} else {
						parent.setVisibility(View.GONE);
					}
					// The header's height may have changed, so the list is refreshed.
					replyAdapter.notifyDataSetChanged();
				}
				List<VideoDanPinInfoModel> danpinList = currentVideoData.getDanpinList();
				// Products for sale are shown collapsed, at most three, with the expand row
				// visible. The two else branches hide the same two views.
				if (danpinList != null && danpinList.size() != 0) {
					moreShopLayout.setVisibility(View.VISIBLE);
					toggleDanpinList(danpinContainer, danpinList, false);
				} else if (fromSelection) {
					moreShopLayout.setVisibility(View.GONE);
					danpinContainer.setVisibility(View.GONE);
				} else {
					danpinContainer.setVisibility(View.GONE);
					moreShopLayout.setVisibility(View.GONE);
				}
			}
		} else {
			productLayout.setVisibility(View.GONE);
			hideLayout.setVisibility(View.GONE);
			moreShopLayout.setVisibility(View.GONE);
			productNameText.setVisibility(View.GONE);
		}
	}

	private void addNewReply(VideoReplyRetModel retModel) {
		// Does nothing before the page has loaded, because the insert position depends on
		// videoInfo.
		if (replyAdapter == null || videoInfo == null) {
			return;
		}
		if (replyList == null) {
			replyList = new ArrayList<VideoFloorReplyModel>();
		}
		// An empty list first receives the new-replies marker, so the insert index below is valid.
		if (replyList.size() == 0) {
			VideoFloorReplyModel model = new VideoFloorReplyModel();
			model.setFilterTitle(appContext.getResources().getString(R.string.new_recommend));
			model.setFilterType(1);
			replyList.add(model);
		}

		replyController.clearInput();

		// The new reply goes right after the new-replies marker. For example, 2 hot replies give
		// index 4, and no hot replies give index 1.
		int index = 1;
		if (videoInfo.getHotReplyList() == null || videoInfo.getHotReplyList().size() == 0) {
			index = 1;
		} else {
			index = videoInfo.getHotReplyList().size() + 2;
		}

		VideoFloorReplyModel model = retModel.getReplyFloor();
		replyList.add(index, model);
		replyAdapter.replies = replyList;
		updateEmptyView(replyList);
		if (replyAdapter != null) {
			replyAdapter.notifyDataSetChanged();
		}
		
		// The scroll and the bill popup are delayed 800 ms so the list can lay out the inserted
		// row first.
		handler.postDelayed(new SelectPositionRunnable(this, index), 800);
		
		MochaBillModel bill = retModel.getMochaBill();
		if (bill!=null) {
			handler.postDelayed(new ShowBillRunnable(this, bill), 800);
			
		}

	}


	/**
	 * Rebuilds a product list in parent. Collapsed, it shows at most three rows. For example, 5
	 * items show 3 rows collapsed and all 5 expanded. The expand row is visible whenever there are
	 * more than three.
	 */
	private void fillDanpinItems(LinearLayout parent, List<VideoDanPinInfoModel> items, boolean isExpand) {
		parent.removeAllViews();
		if (items != null && items.size() > 0) {
			parent.setVisibility(View.VISIBLE);

			if (imageUrls == null) {
				imageUrls = new ArrayList<String>();
			}
			for (VideoDanPinInfoModel model : items) {
				imageUrls.add(model.getPicURL());

			}
			int size = items.size();
			if (size > 3) {
				moreShopLayout.setVisibility(View.VISIBLE);
			} else {
				moreShopLayout.setVisibility(View.GONE);
			}
			int len = items.size();
			if (!isExpand && items.size() > 3) {
				len = 3;
			}

			for (int index = 0; index < len; index++) {

				VideoDanPinInfoModel model = items.get(index);
				View itemView = inflater.inflate(R.layout.view_danpinvideo_product_item, null);
				ImageView iv = (ImageView) itemView.findViewById(R.id.product_img);
				iv.setImageResource(R.drawable.task_detail_moren);
				iv.setTag(index);
				picLoader.displayImage(iv, model.getPicURL());
				TextView priceText = (TextView) itemView.findViewById(R.id.product_price);
				priceText.setText("￥" + model.getSalePrice());

				TextView offerText = (TextView) itemView.findViewById(R.id.price_offer);
				// Shipping is compared as text. "0.00" shows the free-shipping label, any other
				// value shows the postage amount, and null hides the label.
				if (model.getShipping() != null && !model.getShipping().equals("0.00")) {
					offerText.setText(appContext.getResources().getString(R.string.postage) + ":" + model.getShipping());
					offerText.setTextColor(appContext.getResources().getColor(R.color.mocha_text_grey));
					offerText.setBackgroundDrawable(null);
					offerText.setVisibility(View.VISIBLE);
				} else if (model.getShipping() != null && model.getShipping().equals("0.00")) {
					offerText.setText(appContext.getResources().getString(R.string.free_shipping));
					offerText.setVisibility(View.VISIBLE);
				} else {
					offerText.setVisibility(View.GONE);
				}

				ImageView icon = (ImageView) itemView.findViewById(R.id.shop_icon);
				// Without a logo the shop icon is left as the layout set it.
				if (model.getShopTypeLogo() != null) {
					
					picLoader.displayImage(icon,model.getShopTypeLogo());
				}

				TextView shopText = (TextView) itemView.findViewById(R.id.shop_name);
				if (model.getShopName() != null) {
					shopText.setVisibility(View.VISIBLE);
					shopText.setText(model.getShopName());
				} else {
					shopText.setVisibility(View.GONE);
				}

				ImageView levelImg = (ImageView) itemView.findViewById(R.id.shop_level);
				if (model.getCreditLevel() != null) {
					// The credit level is loaded as an image only if it contains "http". A null
					// level leaves the view's visibility as it was.
					if (model.getCreditLevel().contains("http")) {
						levelImg.setVisibility(View.VISIBLE);
						picLoader.displayImage(levelImg, model.getCreditLevel());
					} else {
						levelImg.setVisibility(View.GONE);
					}
				}

				ImageView imgView = (ImageView) itemView.findViewById(R.id.shop_type_img);
				// Hidden and cleared first; shown again only when a label URL is present.
				imgView.setVisibility(View.GONE);
				imgView.setImageDrawable(null);
				String mURL = model.getLabelPicURL();
				if (!TextUtils.isEmpty(mURL)) {
					imgView.setVisibility(View.VISIBLE);
					CommonUtils2.setWidthByImageUrl(imgView, mURL, CommonUtils2.dipToPx(appContext, 58.0F));
					imgView.setScaleType(ImageView.ScaleType.FIT_XY);
					// The URL is stored as the tag and also passed to the callback along with the
					// view.
					imgView.setTag(mURL);

					ImageCache.loadDrawable(mURL, appContext, new ImageLoadCallback(this, imgView, mURL));
				}

				TextView saleCount = (TextView) itemView.findViewById(R.id.sale_count);
				TextView collectCount = (TextView) itemView.findViewById(R.id.collect_count);
				saleCount.setText(appContext.getResources().getString(R.string.month_sale_count) + ":" + model.getSellCount());
				collectCount.setText(appContext.getResources().getString(R.string.profile_collected_text) + ":" + model.getFavCount());

				itemView.setOnClickListener(new ShopLinkClickListener(this, model));
				if (prefs3.hasPrivilege()) {
					itemView.setOnLongClickListener(new ItemLongClickListener(this, model));
				}
				iv.setOnClickListener(new TagClickListener2(this));
				parent.addView(itemView);
			}
		} else {
			parent.setVisibility(View.GONE);
		}
		// Refreshes the list after the header content changes.
		replyAdapter.notifyDataSetChanged();
	}

	/**
	 * Both branches rebuild the list the same way. The only difference is the arrow icon on the
	 * expand row: up when expanded, down when collapsed.
	 */
	private void toggleDanpinList(LinearLayout parent, List<VideoDanPinInfoModel> items, boolean isExpand) {
		int imgId;
		if (isExpand) {
			imgId = R.drawable.video_list_up;
			fillDanpinItems(parent, items, isExpand);
		} else {
			imgId = R.drawable.video_list_down;
			fillDanpinItems(parent, items, isExpand);
		}
		moreShopText.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
	}

	/**
	 * Plays the scale animation on the button. The listener receives the action (0 for like, 1 or
	 * 2 for subscribe).
	 */
	private void animateButton(final ImageView button, final int action) {
		final AnimationSet set = new AnimationSet(true);
		Animation grow = AnimationUtils.loadAnimation(appContext, R.anim.scale_button);
		set.addAnimation(grow);
		set.setAnimationListener(new SubscribeAnimationListener(this, action));
		button.startAnimation(set);
	}

	/**
	 * Playback position saved by onPause and used once by onResume; 0 means there is nothing to
	 * resume.
	 */
	private int resumePosition;
	private Runnable adRunnable;
	boolean isPaused;

	/**
	 * isLandscape and isPortraitPending stop handleRotation and scheduleOverlayToggle from acting
	 * while a switch in the other direction is underway.
	 */
	boolean isLandscape;
	boolean isPortraitPending;
	/**
	 * Sent as is with CoinTask.
	 */
	int coinCount;
	/**
	 * Assigned in createBillDialogView each time a coin or like-count dialog is built; onPrepareDialog
	 * points all but removeRadio at the one shown.
	 */
	private EditText valueEdit;
	private EditText billReasonEdit;
	private RadioButton addRadio;
	private RadioButton removeRadio;

	protected final void submitCoinOperation() {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		new CoinTask(appContext, progressDialog).execute();
	}

	/**
	 * Text of the next top-level reply; ReplyFloorTask reads it when it runs.
	 */
	String replyContent;

	/**
	 * True when the dialog's value field holds any text; false for an empty field.
	 */
	protected final boolean hasReplyText() {
		String value = valueEdit.getText().toString();
		return value == null || value.equals("") ? false : true;
	}

	/**
	 * DIALOG_MENU makes submitAction delete the reply; any other value blocks it.
	 */
	protected int actionType;
	/**
	 * Target reply for ReplyLikeTask, BlockFloorTask and the delete in submitAction.
	 */
	public int replyId;
	/**
	 * Adapter position of the floor that receives a nested reply from ReplyReplyTask.
	 */
	int replyPosition;

	protected final void submitAction() {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		if (actionType == DIALOG_MENU) {
			new DeleteReplyTask(getApplicationContext(), progressDialog).execute(replyId);
		} else {
			new BlockFloorTask(getApplicationContext(), progressDialog).execute();
		}
	}

	/**
	 * Blocks the reply given by the replyId field. The list is not updated; a toast asks the user
	 * to refresh.
	 */
	final class BlockFloorTask extends JsonRequestTask {
		protected BlockFloorTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			return MochaApi.blockVideoReplyReply(prefs3.getString("accountId"), prefs3.getUid(), replyId);
		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final void onSuccess2(Object data) {
			ToastUtil.showLongToast(this.context, "屏蔽成功，请手动刷新帖子");
		}

		@Override
		protected final void onErrorCode(int code) {
			ToastUtil.showLongToast(this.context, "屏蔽失败，请重新操作");
		}
	}

	private void initReplyController() {
		// The panel is bound to the current videoId and listView, so both must be set before this
		// runs.
		replyController = new VideoReplyPanel(this, videoId, listView);
		replyController.layoutListening = true;
		replyController.setListener(new DanPinReplyCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected final void setupContent(Bundle savedState) {

		// Fields are looked up and prefs3 is assigned here, before any task that reads them is
		// started.
		setContentView(R.layout.activity_danpin_video);
		appContext = getApplicationContext();
		prefs3 = AppPrefs.getInstance(appContext);
		picLoader = ProductImageLoader.getInstance(appContext);
		screenWidth = CommonUtils2.getScreenWidth(appContext);
		storeListView = (BuyStoreListView) findViewById(R.id.store_list_view);
		inflater = LayoutInflater.from(appContext);
		headerView = inflater.inflate(R.layout.view_danpin_v_header_legacy, null);
		videoView = (YVideoView) findViewById(R.id.video_view);
		videoView.setCanAdjust(true);
		videoLayout = findViewById(R.id.video_layout);
		videoView.setFullScreenClickListener(new VideoViewListener(this));
		titleText = (TextView) findViewById(R.id.video_title);
		dividerLine = findViewById(R.id.divider_line);

		findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));

		skinText = (TextView) headerView.findViewById(R.id.skin);
		userHead = (UserHeadView) headerView.findViewById(R.id.user_head);
		moreShopLayout = headerView.findViewById(R.id.more_shop_layout);
		moreShopText = (TextView) headerView.findViewById(R.id.more_shop_text);
		commentCountText = (TextView) headerView.findViewById(R.id.post_comment);
		productNameText = (TextView) headerView.findViewById(R.id.product_name);
		editButton = (ImageView) headerView.findViewById(R.id.edit);
		subscribeLayout = headerView.findViewById(R.id.subscribe_lay);
		subscribeImage = (ImageView) headerView.findViewById(R.id.subscribe_image);
		subscribeText = (TextView) headerView.findViewById(R.id.subscribe_text);
		shareButton = headerView.findViewById(R.id.share);

		likeLayout = headerView.findViewById(R.id.like_lay);
		likeImage = (ImageView) headerView.findViewById(R.id.like_image);
		likeText = (TextView) headerView.findViewById(R.id.like_text);

		viewCountText = (TextView) headerView.findViewById(R.id.weiguan);
		contentText = (TextView) headerView.findViewById(R.id.v_content);
		danpinContainer = (LinearLayout) headerView.findViewById(R.id.container);
		buyContainer = (LinearLayout) headerView.findViewById(R.id.buy_container);

		ClickListener listener = new ClickListener();
		likeLayout.setOnClickListener(listener);
		subscribeLayout.setOnClickListener(listener);
		editButton.setOnClickListener(listener);
		shareButton.setOnClickListener(listener);

		hideLayout = headerView.findViewById(R.id.hide_layout);
		videoHList = (HListView) headerView.findViewById(R.id.video_hlist);
		videoHList.b(inflater.inflate(R.layout.view_empty_header, null));
		videoHList.setOnItemClickListener(new SelectionListener(this));

		moreShopLayout.setOnClickListener(new DanPinListClickListener(this));
		userNameText = (TextView) headerView.findViewById(R.id.user_name);
		userNameText.setOnClickListener(new AuthorClickListener(this));
		userHead.setOnClickListener(new VideoAuthorClickListener(this));
		productLayout = headerView.findViewById(R.id.tab_layout);
		noDataView = inflater.inflate(R.layout.view_no_data, null);
		noDataContent = noDataView.findViewById(R.id.no_data);
		loadMoreFooter = new RefreshFooterView();
		listView = (ListView) findViewById(R.id.danpin_video_listview);
		backTop = (BackTop) findViewById(R.id.back_t);
		backTop.setListener(new ScrollToTopListener(this));
		// The header must be added before the adapter is set. The footers keep this order: no-data
		// view, load-more footer, then two spacers.
		listView.addHeaderView(headerView);
		listView.addFooterView(noDataView);
		listView.addFooterView(loadMoreFooter.createView(appContext));
		listView.addFooterView(inflater.inflate(R.layout.listview_footer_20dp, null));
		loadMoreFooter.setLoading(false);
		listView.addFooterView(inflater.inflate(R.layout.view_video_details_empty_footer, null));
		noDataView.setVisibility(View.GONE);
		noDataContent.setVisibility(View.GONE);

		initReplyAdapter();

		listView.setOnTouchListener(new TouchListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));

		Intent intent = getIntent();
		// A deep link supplies the id in its last path segment; for example, a last segment of 123
		// gives videoId 123. A segment that is not a number leaves videoId at 0. Deep links set no
		// floor or comment flag.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri uri = intent.getData();
			try {
				videoId = Integer.valueOf(uri.getLastPathSegment());
			} catch (NumberFormatException ignore) {
				ignore.getMessage();
			}
		} else {
			videoId = getIntent().getIntExtra("video_id", 0);
			floorIndex = getIntent().getIntExtra("floorIndex", 0);
			openCommentOnStart = getIntent().getBooleanExtra("comment", false);
		}

		// After recreation the stored model is taken back, and onRestoreInstanceState rebuilds the
		// page from it without a request; otherwise, or when no model had come yet, the info is
		// loaded.
		if (savedState != null && savedState.getSerializable("video") != null) {
			videoId = savedState.getInt("video_id");
			videoInfo = (VideoInfoModel) savedState.getSerializable("video");
		} else {
			loadVideoInfo(videoId);
		}
		
		initReplyController();
		orientationListener = new OrientationListener(this);
		orientationListener.enable();
	}

	/**
	 * Creates a new adapter and refills replyList, emptied first or created when null, with the
	 * hot and new sections. For example, 2 hot and 3 new replies give [hot marker, h1, h2, new marker,
	 * n1, n2, n3]. Without a model, the adapter gets no rows.
	 */
	private void initReplyAdapter() {
		replyAdapter = new FloorReplyAdapter(appContext, uploader, new VideoDetailsFloorListener(this), replyList);
		listView.setAdapter(replyAdapter);
		listView.setOnScrollListener(new VideoListScrollListener(this));
		replyAdapter.listener = new ReplyActionListener(this);
		listView.setOnItemClickListener(new VideoItemClickListener(this));
		VideoInfoModel model = videoInfo;
		if (replyList == null) {
			replyList = new ArrayList<VideoFloorReplyModel>();
		} else {
			replyList.clear();
		}
		if (replyAdapter == null) {
			replyAdapter = new FloorReplyAdapter(appContext, uploader, new FloorSelectListener(this), replyList);
			listView.setAdapter(replyAdapter);
		}
		if (model != null) {
			List<VideoFloorReplyModel> hotReplies = toReplyList(model.getHotReplyList());
			if (hotReplies != null && hotReplies.size() != 0) {
				VideoFloorReplyModel hotMarker = new VideoFloorReplyModel();
				hotMarker.setFilterTitle(appContext.getResources().getString(R.string.hot_recommend));
				hotMarker.setFilterType(1);
				replyList.add(hotMarker);
				replyList.addAll(hotReplies);
			}
			List<VideoFloorReplyModel> newReplies = toReplyList(model.getReplyList());
			if (newReplies != null && newReplies.size() != 0) {
				VideoFloorReplyModel newMarker = new VideoFloorReplyModel();
				newMarker.setFilterTitle(appContext.getResources().getString(R.string.new_recommend));
				newMarker.setFilterType(1);
				replyList.add(newMarker);
				replyList.addAll(newReplies);
			}

			replyAdapter.replies = replyList;
		} else {
			replyAdapter.replies = null;
		}
		updateEmptyView(replyList);
		replyAdapter.notifyDataSetChanged();
		replyAdapter.notifyDataSetChanged();
	}

	/**
	 * The info model now holds its floors as FloorModel. Their JSON keys are the ones
	 * VideoFloorReplyModel reads, except the author ("user" in FloorModel, "authUser" in
	 * VideoFloorReplyModel), so each floor and its author are read again through JSON. A null
	 * list gives null.
	 */
	private static List<VideoFloorReplyModel> toReplyList(List<FloorModel> floors) {
		if (floors == null) {
			return null;
		}
		List<VideoFloorReplyModel> list = new ArrayList<VideoFloorReplyModel>();
		for (FloorModel floor : floors) {
			VideoFloorReplyModel item = JsonUtil.fromJson(JsonUtil.toJson(floor), VideoFloorReplyModel.class);
			item.authUser = JsonUtil.fromJson(JsonUtil.toJson(floor.user), UserVideoFloorModel.class);
			list.add(item);
		}
		return list;
	}

	/**
	 * Inflates the add/remove form and points the shared dialog fields at its views, replacing any
	 * earlier ones.
	 */
	private View createBillDialogView(AlertDialog alertDialog) {
		LayoutInflater inflater = alertDialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_add_remove_bill, null);
		addRadio = (RadioButton) view.findViewById(R.id.add_mocha_bill);
		removeRadio = (RadioButton) view.findViewById(R.id.remove_mocha_bill);
		valueEdit = (EditText) view.findViewById(R.id.bill_value);
		billReasonEdit = (EditText) view.findViewById(R.id.bill_reason);
		return view;
	}

	@Override
	@Deprecated
	@SuppressLint("NewApi")
	protected Dialog onCreateDialog(int id, Bundle args) {
		AlertDialog.Builder builder = null;
		// The constructor that takes a theme exists only from API 11, so older versions use the
		// default theme.
		if (Build.VERSION.SDK_INT > 10) {
			builder = new AlertDialog.Builder(this, R.style.dialog);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		Dialog dialog = null;
		if (id == DIALOG_MENU) {
			builder.setTitle("屏蔽楼层／回复").setMessage(args.getString("opration")).setPositiveButton("确定", new ConfirmDialogListener(this))
					.setNegativeButton("取消", new DismissDialogListener(this));
			dialog = builder.create();
		} else if (id == DIALOG_VIP_MENU) {
			builder.setTitle("管理员功能，请慎重")
					.setItems(new String[] { "屏蔽楼层", "加减抹茶币", "加减赞" }, new DialogChoiceListener(this, args))
					.setNegativeButton("取消", new ClearDialog2012Listener(this));
			dialog = builder.create();
		} else if (id == DIALOG_REPORT_FLOOR) {
			builder.setTitle("举报")
					.setItems(new String[] { "广告", "恶意灌水", "人身攻击", "欺诈", "色情", "违法犯罪", "其它" },
							new ReportTypeChoiceListener(this, args)).setNegativeButton("取消", new ClearDialog2014Listener(this));
			dialog = builder.create();
		} else if (id == DIALOG_REPORT_CONFIRM_FLOOR) {
			builder.setTitle("举报").setMessage("确认举报？").setPositiveButton("确定", new ReportSubmitListener(this, args))
					.setNegativeButton("取消", new ClearDialog2016Listener(this));
			dialog = builder.create();
		} else if (id == DIALOG_REPORT_CONTENT) {
			builder.setPositiveButton("确定", new ReportInputListener(this, args)).setNegativeButton("取消", new DismissDialog2014Listener(this));
			AlertDialog alertDialog = builder.create();
			// The report reason is typed into floorEdit, which this dialog assigns.
			View diview = alertDialog.getLayoutInflater().inflate(R.layout.view_direct_floor_dialog, null);
			floorEdit = (EditText) diview.findViewById(R.id.floor_value);
			alertDialog.setView(diview);
			alertDialog.setTitle("举报理由");
			dialog = alertDialog;
		} else if (id == DIALOG_DELETE_CONFIRM) {
			builder.setTitle("提示").setMessage("确认删除本回复?").setPositiveButton("确定", new DeleteFloorListener(this, args))
					.setNegativeButton("取消", new ClearDialog2017Listener(this));
			dialog = builder.create();
		} else if (id == DIALOG_MEMBER_7) {
			builder.setTitle("提示").setMessage("升级到Lv6后才能使用此功能喔~").setPositiveButton("确定", new ClearDialog2018Listener(this));
			dialog = builder.create();
		} else if (id == DIALOG_QUOTED_REPLY_MENU) {
			builder.setTitle("请选择要进行的操作").setItems(new String[] { "屏蔽回复", "复制回复" }, new CopyOrReportMenuListener(this, args))
					.setNegativeButton("取消", new ClearDialog2019Listener(this));
			dialog = builder.create();
		} else if (id == DIALOG_DELETE_ITEM_CONFIRM) {
			builder.setTitle("谨慎操作").setMessage("确定要屏蔽该妆品链接?").setPositiveButton("确定", new DeleteItemListener(this, args))
					.setNegativeButton("取消", new ClearDialog2020Listener(this));
			dialog = builder.create();
		} else if (id == DIALOG_ENCOURAGE_COIN) {
			builder.setPositiveButton("确定", new CoinInputListener(this)).setNegativeButton("取消", new ClearDialog2021Listener(this));
			AlertDialog alertDialog = builder.create();
			View view = createBillDialogView(alertDialog);
			alertDialog.setView(view);
			alertDialog.setTitle("抹茶币操作");
			dialog = alertDialog;
		} else if (id == DIALOG_ENCOURAGE_COUNT) {
			// Reuses the coin form as the like-count form. The radios and hint are relabelled and
			// the reason field is hidden.
			builder.setPositiveButton("确定", new LikeCountListener(this)).setNegativeButton("取消", new ClearDialog2022Listener(this));
			AlertDialog alertDialog = builder.create();
			View view = createBillDialogView(alertDialog);
			addRadio.setText(appContext.getResources().getString(R.string.add_zan));
			removeRadio.setText(appContext.getResources().getString(R.string.remove_zan));
			valueEdit.setHint(appContext.getResources().getString(R.string.zan_value_hint));
			billReasonEdit.setVisibility(View.GONE);
			alertDialog.setView(view);
			alertDialog.setTitle("加减赞操作");
			dialog = alertDialog;
		} else if (id == DIALOG_SUBSCRIBE_SUCC) {
			builder.setTitle("温馨提示").setMessage("订阅成功，可以在首页—>订阅查看TA的动态").setNegativeButton("确定", new ClearDialog2023Listener(this));
			dialog = builder.create();
		} else {
			// Any other id goes to the framework's default handling.
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	final void handleRotation(int newRotation, int rotation) {
		// Schedules the switch to portrait 400 ms later, unless landscape is flagged, the screen
		// is already upright (0 and 0), or nothing has loaded. For example, a sensor reading of
		// upright while the display rotation is 1 schedules the reset.
		if (!isLandscape && (newRotation != ROTATION_0 || rotation != 0) && videoInfo != null) {
			handler.postDelayed(new ResetOrientationRunnable(this), 400);
		}
	}

	private void scheduleOverlayToggle(int newRotation, int rotation) {
		// Does nothing while a return to portrait is pending. Otherwise it posts the overlay
		// change 400 ms later: VISIBLE for 270 degrees, GONE for anything else.
		if (!isPortraitPending) {
			// already in landscape: nothing to toggle
			if ((newRotation == ROTATION_270 || newRotation == ROTATION_90) && (rotation == 3 || rotation == 1)) {
				return;
			}
			int visibility = View.GONE;
			if (newRotation == ROTATION_270) {
				visibility = View.VISIBLE;
			}
			handler.postDelayed(new OrientationRunnable(this, visibility), 400);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void finish() {
		int rotation = getWindowManager().getDefaultDisplay().getRotation();
		// In landscape, the first finish only rotates back to portrait. In portrait, a visible
		// store list plays its animation instead of closing the page. The page finishes only when
		// neither applies.
		if (rotation != ROTATION_0) {
			isPortraitPending = true;
			isLandscape = false;
			handleRotation(ROTATION_0, rotation);
		} else {
			if (storeListView != null && storeListView.getVisibility() == View.VISIBLE) {
				storeListView.startAnimation();
			} else {
				super.finish();
			}
		}
	}

	@Override
	public final void onEmojiconClicked(Emojicon emojicon) {
		// Emoji input and backspace from the emoji panel go to the reply panel's editor.
		replyController.inputEmoji(emojicon);
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		replyController.backspace();
	}

}
