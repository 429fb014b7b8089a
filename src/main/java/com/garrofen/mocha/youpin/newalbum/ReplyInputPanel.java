/*
 * Manages the reply bar under an album's replies: one EditText whose target switches between the
 * album itself (mode 0), a floor's main post (mode 1) and a user inside a floor (mode 2). It also
 * manages a plus-button action grid and an emoji panel that sit where the soft keyboard would be.
 * The constructor wires each view of the activity layout to small listener classes that keep this
 * panel as owner and reach back into its package-private fields and methods.
 * KeyboardVisibilityListener turns layout changes into onKeyboardShown and onKeyboardHidden, and
 * replyToFloor and replyToSubReply set the mode, the target ids and a pending scroll that runs
 * once the keyboard is up. Unsent text is kept per target by saveDraft and restored when that
 * target is chosen again; replies leave through ReplyCallback, and the extra actions open
 * MakePostActivity for a result.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.post.MakePostActivity;
import com.garrofen.mocha.model.subject.reply.SubjectReplyFloorModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 专题回复的输入面板
 * 
 */
public final class ReplyInputPanel {
	/** 用户选择的表情栏目的容器 **/
	View emojiconsContainer;

	/** 当前楼层的回帖可见区域 **/
	ListView listView;
	/** 每个楼层的草稿 **/
	Map<Integer, String> floorDrafts;
	/** 回复其他用户的草稿 **/
	HashMap<Integer, Map<Integer, String>> replyDrafts;
	/** 软键盘弹出后将要执行的操作，目的是将view滚动到合适的位置 **/
	private Runnable pendingScroll;
	/** 回复的layout **/
	View replyLayout;
	/** 回复的输入框 **/
	protected EditText editText;
	/** 加号展开的操作面板 **/
	GridView addActionGrid;
	/** 加号图标 **/
	private View addButton;
	/** 表情图标 **/
	View emojiButton;
	/** 键盘图标 **/
	View keyboardButton;

	/**
	 * Built with no looper argument, so it posts to the looper of the thread that constructs the
	 * panel; the delayed panel shows and the pending scroll all run there.
	 */
	Handler handler = new Handler();
	/** 所在的activity **/
	protected FragmentActivity activity;
	/** 专题的id **/
	protected int albumId;
	/** 当前对某楼层的楼层id **/
	protected int floorId;
	/** 当前回复的模式，0: 回复专题，1: 回复楼层的主楼，2:回复子回复 **/
	protected int mode;
	/** 当前回复的用户id **/
	protected int replyUserId;

	/** 回调该面板的地方 **/
	protected ReplyCallback replyCallback;

	/**
	 * Supplies the login check (hasAccount), uid and accountId used by the send listeners and the
	 * open methods below.
	 */
	protected AppPrefs session;

	/**
	 * Every view id used here must already be in the activity's content view, because each one is
	 * looked up and used at once. The panel starts in mode 0 with no floor or user target.
	 */
	public ReplyInputPanel(FragmentActivity activity, int albumId,
			ListView listView) {
		this.activity = activity;
		session = AppPrefs.getInstance(activity);
		this.albumId = albumId;
		this.listView = listView;
		floorDrafts = new HashMap<Integer, String>();
		replyDrafts = new HashMap<Integer, Map<Integer, String>>();

		replyLayout = activity.findViewById(R.id.reply_layout);
		activity.findViewById(R.id.reply_send).setOnClickListener(
				new SendReplyClickListener(this));
		editText = (EditText) activity.findViewById(R.id.reply_edit);
		editText.setHint(activity.getResources().getString(R.string.reply_subject));

		// 加载表情面板
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.emojicons, EmojiconsFragment.newInstance(false))
				.commit();

		editText.setOnClickListener(new HidePanelClickListener(this));
		editText.setOnFocusChangeListener(new HidePanelFocusListener(this));

		editText.setOnEditorActionListener(new SendEditorActionListener(this));
		editText.addTextChangedListener(new MentionTextWatcher(this));

		addButton = activity.findViewById(R.id.reply_add);
		addButton.setOnClickListener(new OpenAddActionListener(this));
		emojiButton = activity.findViewById(R.id.reply_add_emoji);
		emojiButton.setOnClickListener(new CloseAddActionListener(this));
		keyboardButton = activity.findViewById(R.id.reply_show_keyboard);
		keyboardButton.setOnClickListener(new ShowKeyboardClickListener(this));
		View view = activity.findViewById(R.id.screen);
		// Keyboard state comes only from layout changes of the screen view, not from any
		// input-method callback.
		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardVisibilityListener(this, view));

		emojiconsContainer = activity.findViewById(R.id.emojicons);

		addActionGrid = (GridView) activity.findViewById(R.id.add_action_grid);
		addActionGrid.setAdapter(new AddActionAdapter());
		addActionGrid.setOnItemClickListener(new AddActionClickListener(this));
	}

	/** 隐藏当前显示的面板 **/
	final void hidePanels() {
		// The callback is told first, even when both panels are already GONE, so it fires on every
		// tap on the edit box and every focus gain.
		if (replyCallback != null) {
			replyCallback.onPanelClosed();
		}
		if (addActionGrid.getVisibility() != View.GONE) {
			addActionGrid.setVisibility(View.GONE);
		}
		if (emojiconsContainer.getVisibility() != View.GONE) {
			emojiconsContainer.setVisibility(View.GONE);
		}
	}

	/** 用户软件盘是否显示，如果显示就返回true;反之false **/
	final boolean isSoftInputVisible3() {
		int[] editTextLocation = new int[2];
		replyLayout.getLocationInWindow(editTextLocation);
		int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
		new StringBuilder("isSoftInputVisible() -----------  =  ")
				.append(heightPixels > editTextLocation[1] + replyLayout.getHeight() * 2);
		// The keyboard counts as open when the reply bar's top plus twice its height is still
		// above the display bottom. Example: a 1920 px display and a 100 px bar at y 1820 gives
		// 1920 > 2020, false (closed); the bar pushed up to y 1100 gives 1920 > 1300, true.
		return heightPixels > editTextLocation[1] + replyLayout.getHeight() * 2;
	}

	/**
	 * Drafts are left alone; resetToTopReply clears the text a second time and returns to mode 0.
	 */
	public final void clearReply() {
		editText.setText("");
		resetToTopReply();
	}

	/**
	 * 回复某个楼层的楼主
	 * 
	 * @param floorOrderId
	 *            用户在界面上看到的楼层数目
	 * @param floorId
	 *            楼层在数据库中的id
	 * @param anchor
	 *            要滚动到的view
	 * @param userId
	 *            楼主的用户id
	 */
	public final void replyToFloor(int floorOrderId, int floorId,
			View anchor, int userId) {
		// The scroll is only stored here, because the list can be placed above the bar only after
		// the keyboard has resized the layout; onKeyboardShown posts it.
		CommonUtils2.toggleKeyboard(activity);
		pendingScroll = new ScrollIntoViewRunnable(this, anchor);
		editText.requestFocus();
		editText.setHint("回复" + floorOrderId + "楼");
		this.floorId = floorId;
		replyUserId = userId;
		mode = 1;
		// Drafts are keyed by the database floorId, not the floor number shown to the user. A
		// missing or empty draft leaves whatever text is already in the box.
		String draft = floorDrafts.get(this.floorId);
		if (draft != null && !draft.equals("")) {
			editText.setText(draft);
		}
	}

	/**
	 * 回复某个楼层的某个用户，也就是子回复
	 * 
	 * @param userId
	 *            要回复的用户的id
	 * @param userName
	 *            用户的昵称
	 * @param floorId
	 *            用户所在楼层的id
	 * @param anchor
	 *            即将要滚动到的view
	 * @param subReplyCardView
	 *            子回复所在的view
	 */
	public final void replyToSubReply(int userId, String userName, int floorId,
			View anchor, View subReplyCardView) {
		// As in replyToFloor, the scroll waits for onKeyboardShown; this runnable also uses the
		// sub-reply card to work out the distance.
		CommonUtils2.toggleKeyboard(activity);
		pendingScroll = new ScrollToReplyRunnable(this, anchor,
				subReplyCardView);
		this.replyUserId = userId;
		this.floorId = floorId;
		mode = 2;
		editText.requestFocus();
		editText.setHint("回复" + userName);
		// The lookup goes floor first, then user. If the floor has no map or no entry for this
		// user, the current text stays.
		if (replyDrafts.get(this.floorId) != null) {
			String draft = replyDrafts.get(this.floorId).get(replyUserId);
			if (draft != null && !draft.equals("")) {
				editText.setText(draft);
			}
		}
	}

	public final void insertEmojicon(Emojicon imojicon) {
		EmojiconsFragment.input(editText, imojicon);
	}

	public final void setReplyCallback(ReplyCallback callback) {
		replyCallback = callback;
	}

	/** 展示打开加号时的grid **/
	protected final void showAddActionPanel() {
		if (replyCallback != null) {
			replyCallback.onPanelClosed();
		}

		// While the keyboard still looks open, showing waits 250 ms so the grid appears after the
		// keyboard has gone. OpenAddActionListener hides the keyboard just before it calls this
		// method.
		if (isSoftInputVisible3()) {
			handler.postDelayed(new ShowAddActionRunnable(this), 250);
		} else {
			addActionGrid.setVisibility(View.VISIBLE);
		}
	}

	public final void onBackspace() {
		EmojiconsFragment.backspace(editText);
	}

	/**
	 * Without an account, Login.start is called and nothing else happens. Otherwise the current
	 * text goes along as content so the composer starts from it, and the result comes back to the
	 * activity under request code 2023.
	 */
	protected final void openVideoPost() {
		if (!session.hasAccount()) {
			Login.startLoginPage(activity);
		} else {
			TCAgent.onEvent(activity, "回专题-添加视频次数");
			Intent intent = new Intent(activity, MakePostActivity.class);
			intent.putExtra("type", 6);
			intent.putExtra("content", editText.getText().toString());
			intent.putExtra("reply_type", 4);
			intent.putExtra("album_id", albumId);
			activity.startActivityForResult(intent, 2023);
		}
	}

	/**
	 * Same as openVideoPost apart from the analytics event and the reply_type extra.
	 */
	protected final void openImagePost() {
		if (!session.hasAccount()) {
			Login.startLoginPage(activity);
		} else {
			TCAgent.onEvent(activity, "回专题-添加图片次数");
			Intent intent = new Intent(activity, MakePostActivity.class);
			intent.putExtra("type", 6);
			intent.putExtra("content", editText.getText().toString());
			intent.putExtra("reply_type", 2);
			intent.putExtra("album_id", albumId);
			activity.startActivityForResult(intent, 2023);
		}
	}

	/**
	 * Same as openVideoPost apart from the analytics event and the reply_type extra.
	 */
	protected final void openMakeupPost() {
		if (!session.hasAccount()) {
			Login.startLoginPage(activity);
		} else {
			TCAgent.onEvent(activity, "回专题-添加妆品次数");
			Intent intent = new Intent(activity, MakePostActivity.class);
			intent.putExtra("type", 6);
			intent.putExtra("content", editText.getText().toString());
			intent.putExtra("reply_type", 1);
			intent.putExtra("album_id", albumId);
			activity.startActivityForResult(intent, 2023);
		}
	}

	/**
	 * Same as openVideoPost apart from the analytics event and the reply_type extra.
	 */
	protected final void openPostPost() {
		if (!session.hasAccount()) {
			Login.startLoginPage(activity);
		} else {
			TCAgent.onEvent(activity, "回专题-添加帖子次数");
			Intent intent = new Intent(activity, MakePostActivity.class);
			intent.putExtra("type", 6);
			intent.putExtra("content", editText.getText().toString());
			intent.putExtra("reply_type", 3);
			intent.putExtra("album_id", albumId);
			activity.startActivityForResult(intent, 2023);
		}
	}

	/**
	 * Unlike the other openers it sends no analytics event, and it passes cursorIndex (the
	 * selection start) so the mention can be placed at the caret. MentionTextWatcher calls it as
	 * well.
	 */
	protected final void openAtMention() {
		if (!session.hasAccount()) {
			Login.startLoginPage(activity);
		} else {
			Intent intent = new Intent(activity, MakePostActivity.class);
			intent.putExtra("type", 6);
			intent.putExtra("content", editText.getText().toString());
			intent.putExtra("cursorIndex", editText.getSelectionStart());
			intent.putExtra("reply_type", 5);
			intent.putExtra("album_id", albumId);
			activity.startActivityForResult(intent, 2023);
		}
	}

	/**
	 * This runs on every layout pass while the keyboard is closed, so onPanelClosed can fire many
	 * times. It is held back while either panel is visible, because that panel still fills the
	 * space.
	 */
	protected final void onKeyboardHidden() {
		if (addButton != null && addActionGrid.getVisibility() == View.GONE
				&& emojiconsContainer.getVisibility() == View.GONE
				&& replyCallback != null) {
			replyCallback.onPanelClosed();
		}
	}

	/**
	 * Called on every layout pass while the keyboard is open, so the analytics event and
	 * onPanelOpened repeat.
	 */
	protected final void onKeyboardShown() {
		TCAgent.onEvent(activity, "回专题-直接回帖次数");

		// Only modes 1 and 2 hide the plus button and scroll. removeCallbacks before post keeps at
		// most one copy of the scroll queued across repeated layout passes.
		if (mode != 0) {
			addButton.setVisibility(View.GONE);
			if (pendingScroll != null) {
				handler.removeCallbacks(pendingScroll);
				handler.post(pendingScroll);
			}
		}
		if (addActionGrid != null
				&& addActionGrid.getVisibility() == View.VISIBLE) {
			addActionGrid.setVisibility(View.GONE);
		}
		if (emojiconsContainer != null
				&& emojiconsContainer.getVisibility() == View.VISIBLE) {
			emojiconsContainer.setVisibility(View.GONE);
		}
		if (replyCallback != null) {
			replyCallback.onPanelOpened();
		}
	}

	/** 回复专题 **/
	public final void resetToTopReply() {
		// floorId and replyUserId keep their old values, but mode 0 ignores them when sending.
		editText.setHint("回复专题");
		editText.setText("");
		CommonUtils2.hideKeyboard(activity);
		mode = 0;
		emojiButton.setVisibility(View.VISIBLE);
		keyboardButton.setVisibility(View.INVISIBLE);
		hidePanels();
		if (addButton.getVisibility() == View.GONE) {
			addButton.setVisibility(View.VISIBLE);
		}
	}

	/** 将编辑框中的内容按照mode保存成草稿 **/
	public final void saveDraft() {
		// Empty text removes the draft of the floor or of the user it replies to. In mode 2 the
		// draft goes into the floor's per-user map, which is created when missing, so each user's
		// draft is kept. The method always ends in mode 0 with an empty box.
		String draft = editText.getText().toString();
		if (mode == 1 && !draft.equals("")) {
			floorDrafts.put(floorId, draft);
		} else if (mode == 1) {
			floorDrafts.remove(floorId);
		} else if (mode == 2 && !draft.equals("")) {
			Map<Integer, String> replyDraft = replyDrafts.get(floorId);
			if (replyDraft == null) {
				replyDraft = new HashMap<Integer, String>();
				replyDrafts.put(floorId, replyDraft);
			}
			replyDraft.put(replyUserId, draft);
		} else if (mode == 2 && replyDrafts.get(floorId) != null) {
			replyDrafts.get(floorId).remove(replyUserId);
		}
		resetToTopReply();
	}

	/**
	 * onPanelOpened and onPanelClosed report when the reply area takes or gives back screen space.
	 * The submit methods carry raw text for an album reply or a filled model for a floor reply.
	 */
	public interface ReplyCallback {
		public void onPanelOpened();

		public void onPanelClosed();

		public void onFloorReplySubmit(SubjectReplyFloorModel model);

		public void onSubjectReplySubmit(String content);
	}

	/**
	 * Item order must match the switch in AddActionClickListener: positions 0 to 4 lead to
	 * openImagePost, openMakeupPost, openPostPost, openVideoPost and openAtMention.
	 */
	private final class AddActionAdapter extends BaseAdapter {
		private int[] iconIds;
		private String[] labels;

		{
			iconIds = new int[] { R.drawable.post_addimg_icon,
					R.drawable.post_addpro_icon, R.drawable.post_addpost_icon,
					R.drawable.post_addvideo_icon, R.drawable.post_add_at_icon, };
			labels = new String[] { "添加图片", "添加妆品", "添加帖子", "添加视频",
					"＠茶友" };
		}

		@Override
		public final int getCount() {
			return iconIds.length;
		}

		/**
		 * getItem and getItemId carry no data; clicks are dispatched by position alone.
		 */
		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views are reused, and both the icon and the label are always reset, since a
			// recycled view still shows its previous position.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.post_add_item, null);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.img);
			TextView text = (TextView) convertView.findViewById(R.id.str);

			image.setImageResource(iconIds[position]);
			text.setText(labels[position]);
			return convertView;
		}
	}
}
