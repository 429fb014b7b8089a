/*
 * Drives the reply input bar at the bottom of a post screen. It wires the edit box and the send,
 * add, emoji and keyboard buttons to the small listener and runnable classes in this package, and
 * tracks where the next reply goes. The field mode holds that target: 0 for the post itself, 1 for
 * a floor chosen by replyToFloor, and 2 for a user inside a floor chosen by replyToUser;
 * resetReplyState always returns it to 0. saveDraft keeps unsent text per floor in textByFloor and
 * per floor and user in textByReply, and the reply methods restore it when the same target is
 * chosen again. A global layout listener reports when the keyboard shows or hides, and on show a
 * pending scroll runnable moves the list so the target sits near the bar.
 */
package com.garrofen.mocha.forum;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconsFragment;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.post.MakePostActivity;
import com.garrofen.mocha.model.danpin.details.reply.VideoReplyReplyFloorModel;
import com.garrofen.mocha.model.forum.ReplyFloorModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

public class ReplyBar {

	/**
	 * Callbacks to the host. Replies to a floor or user arrive as a ReplyFloorModel, replies to
	 * the post (mode 0) arrive as raw text, and there are notices when panels close or the
	 * keyboard rises.
	 */
	public interface ReplyListener {
		void onReplySubmit(ReplyFloorModel model);

		void onVideoReplySubmit(VideoReplyReplyFloorModel model);

		void onTextSubmit(String text);

		void onPanelHidden();

		void onKeyboardShown();
	}

	protected FragmentActivity activity;
	protected ReplyListener listener;
	protected AppPrefs account;
	protected int postId;
	/**
	 * When true, replyToFloor and replyToUser leave pendingScroll as it is instead of building a
	 * new scroll.
	 */
	public boolean layoutListening;
	protected int floorId;
	protected int replyUserId;
	protected EditText editText;
	View addEmojiButton;
	/**
	 * Read directly by the send, editor and @ watcher classes to pick the submit path, so any new
	 * mode value needs handling there too.
	 */
	protected int mode;
	View showKeyboardButton;
	View emojiconsContainer;
	ListView listView;
	/**
	 * Set only by the reply methods and never cleared in this class. onKeyboardShown reposts it on
	 * every keyboard show while mode is non-zero.
	 */
	private Runnable pendingScroll;
	/**
	 * Bound to the thread that builds the bar. It runs the delayed panel shows and the pending
	 * scroll.
	 */
	Handler handler = new Handler();
	GridView addActionGrid;
	View replyLayout;
	private View addButton;
	private View bottomBar;
	Map<Integer, String> textByFloor;
	/**
	 * Floor id mapped to a map of reply user id to text. saveDraft adds to the floor's existing
	 * map, so each user on a floor keeps a draft.
	 */
	HashMap<Integer, Map<Integer, String>> textByReply;
	 
	
	public void setListener(ReplyListener listener) {
		this.listener = listener;
	}

	/**
	 * Every view is looked up by id in the activity, so its content view must already be set. Most
	 * of these views are dereferenced right here, so a missing id fails during construction.
	 */
	public ReplyBar(FragmentActivity act, int postId, ListView listView) {
		activity = act;
		account = AppPrefs.getInstance(act);
		this.postId = postId;
		this.listView = listView;
		this.textByFloor = new HashMap<Integer, String>();
		this.textByReply = new HashMap<Integer, Map<Integer, String>>();

		bottomBar = act.findViewById(R.id.bottom_bar);
		replyLayout = act.findViewById(R.id.reply_layout);
		View viewById = act.findViewById(R.id.reply_send);
		viewById.setOnClickListener(new ClearReplyClickListener(this));
		editText = (EditText) act.findViewById(R.id.reply_edit);

		/******************** emoji 控件 开始 ****************************/
		FragmentTransaction transaction = activity.getSupportFragmentManager()
				.beginTransaction();
		EmojiconsFragment fragment = EmojiconsFragment.newInstance(false);
		// replace drops any fragment already in the emojicons container, so building the bar twice
		// leaves one emoji fragment.
		transaction.replace(R.id.emojicons, fragment).commit();
		/******************** emoji 控件 结束 ****************************/

		editText.setOnClickListener(new HidePanelsClickListener(this));

		editText.setOnFocusChangeListener(new InputFocusChangeListener(this));

		editText.setOnEditorActionListener(new EditorActionListener(this));
		editText.addTextChangedListener(new AtMentionWatcher(this));
		addButton = act.findViewById(R.id.reply_add);
		addButton.setOnClickListener(new ShowAddActionClickListener(this));
		addEmojiButton = activity.findViewById(R.id.reply_add_emoji);
		
		addEmojiButton.setOnClickListener(new ToggleEmojiClickListener(this));
		showKeyboardButton = activity.findViewById(R.id.reply_show_keyboard);
		showKeyboardButton.setOnClickListener(new ShowKeyboardClickListener(this));

		
		// Keyboard state comes from comparing this view's height with its root's height on every
		// layout pass.
		View screen = act.findViewById(R.id.screen);
		screen.getViewTreeObserver()
				.addOnGlobalLayoutListener(new KeyboardLayoutListener(this, screen));

		emojiconsContainer = act.findViewById(R.id.emojicons);
		addActionGrid = (GridView) act.findViewById(R.id.add_action_grid);
		addActionGrid.setAdapter(new AddActionAdapter());
		addActionGrid.setOnItemClickListener(new AddActionClickListener(this));
	}

	/**
	 * Called when the edit box is clicked or gains focus, and from resetReplyState. The listener
	 * is told even when both panels were already gone.
	 */
	public final void hidePanels() {
		if (listener != null) {
			listener.onPanelHidden();
		}
		if (addActionGrid.getVisibility() != View.GONE) {
			addActionGrid.setVisibility(View.GONE);
		}
		if (emojiconsContainer.getVisibility() != View.GONE) {
			emojiconsContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Worked example: a 1920 px screen with the bar at y 1000 and 120 px tall gives 1000 + 240 =
	 * 1240, which is below 1920, so the keyboard counts as shown. At y 1800 the sum is 2040, so it
	 * counts as hidden.
	 */
	@SuppressWarnings("deprecation")
	final boolean isSoftInputVisible2() {
		/**
		 * 如果reply_layout所在的y坐标加上两倍高度仍小于屏幕高度，说明输入键盘已经弹出。
		 */
		int[] resloc = new int[2];
		replyLayout.getLocationInWindow(resloc);
		int whole = activity.getResources().getDisplayMetrics().heightPixels;
		new StringBuilder("isSoftInputVisible() -----------  =  ").append(whole > resloc[1] + replyLayout.getHeight() * 2);
		return whole > resloc[1] + replyLayout.getHeight() * 2;
	}

	/**
	 * Besides emptying the box, resetReplyState drops the target to mode 0 and hides the keyboard
	 * and panels. Saved drafts are kept.
	 */
	public final void clearInput() {
		editText.setText("");
		resetReplyState();
	}

	/**
	 * 回复帖子
	 */
	public final void replyToFloor(int floorNumber, int floorId,
			View anchorView) {
		// The scroll built below does not run here; onKeyboardShown posts it once the layout
		// listener sees the keyboard.
		CommonUtils2.toggleKeyboard(activity);
		if (!layoutListening) {
			pendingScroll = new ScrollToAnchorRunnable(this, anchorView);
		}
		editText.requestFocus();
		editText.setHint("回复" + floorNumber + "楼");
		this.floorId = floorId;
		mode = 1;
		// A saved draft for this floor replaces the box text. Without one, whatever is already
		// typed stays.
		String temp = textByFloor.get(this.floorId);
		if (temp != null && !temp.equals("")) {
			editText.setText(temp);
		}

	}

	/**
	 * Like replyToFloor, but it targets a user inside a floor (mode 2) and scrolls so
	 * mentionTextView, not the floor top, lines up with the bar.
	 */
	public final void replyToUser(int replyUserId, String userName,
			int floorId, View anchorView, View mentionTextView) {
		CommonUtils2.toggleKeyboard(activity);
		if (!layoutListening) {
			pendingScroll = new ScrollToReplyRunnable(this, anchorView,
					mentionTextView);
		}
		this.replyUserId = replyUserId;
		this.floorId = floorId;
		mode = 2;
		editText.requestFocus();
		editText.setHint("回复" + userName);
		// 恢复草稿
		if (textByReply.get(this.floorId) != null) {
			String content = textByReply.get(this.floorId).get(this.replyUserId);
			if (content != null && !content.equals("")) {
				editText.setText(content);
			}
		}
	}

	public final void inputEmoji(com.rockerhieu.emojicon.emoji.Emojicon emoji) {
		EmojiconsFragment.input(editText, emoji);
	}
	
	/**
	 * @param visible true - 显示输入栏 <br/>
	 *         false - 隐藏输入栏
	 */
	public final void setBottomBarVisible(boolean visible) {
		if (visible) {
			bottomBar.setVisibility(View.VISIBLE);
		} else {
			bottomBar.setVisibility(View.GONE);
		}
	}

	/**
	 * For the host's back handling. If either panel is open, it saves the draft, which also resets
	 * to mode 0 and closes everything, and returns true so back is consumed; otherwise it returns
	 * false.
	 */
	public final boolean handleBackPress() {
		if (addActionGrid != null
				&& addActionGrid.getVisibility() != View.GONE) {
			saveDraft();
			return true;
		} else if (emojiconsContainer != null
				&& emojiconsContainer.getVisibility() != View.GONE) {
			saveDraft();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * ShowAddActionClickListener hides the keyboard just before calling this. While the keyboard
	 * still measures as shown, the grid appears 250 ms later so it opens after the keyboard has
	 * gone down.
	 */
	protected final void showAddActionGrid() {
		if (listener != null) {
			listener.onPanelHidden();
		}
		if (isSoftInputVisible2()) {
			handler.postDelayed(new ShowAddActionRunnable(this), 250);
		} else {
			addActionGrid.setVisibility(View.VISIBLE);
		}
	}

	public final void backspace() {
		EmojiconsFragment.backspace(editText);
	}

	/**
	 * The open methods share one flow. Without an account they start login; otherwise they log an
	 * event and start MakePostActivity for result 2015 with type 2, the current text, the post id
	 * and a reply_type naming the attachment.
	 */
	protected void openVideoPost() {
		if (!account.hasAccount()) {
			Login.startLoginPage(activity);
		} else {
			TCAgent.onEvent(activity, "回帖-添加视频次数");
			Intent intent = new Intent(activity, MakePostActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("content", editText.getText().toString());
			// 视频
			intent.putExtra("reply_type", 4);
			intent.putExtra("postId", postId);
			activity.startActivityForResult(intent, 2015);
		}
	}

	protected void openImagePost() {
		if (!account.hasAccount()) {
			Login.startLoginPage(activity);
		} else {
			TCAgent.onEvent(activity, "回帖-添加图片次数");
			Intent intent;
			intent = new Intent(activity, MakePostActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("content", editText.getText().toString());
			// 图片
			intent.putExtra("reply_type", 2);
			intent.putExtra("postId", postId);
			activity.startActivityForResult(intent, 2015);
		}
	}

	protected void openCosmeticPost() {
		if (!account.hasAccount()) {
			Login.startLoginPage(activity);
		} else {
			TCAgent.onEvent(activity, "回帖-添加妆品次数");
			Intent intent;
			intent = new Intent(activity, MakePostActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("content", editText.getText().toString());
			// 美妆
			intent.putExtra("reply_type", 1);
			intent.putExtra("postId", postId);
			activity.startActivityForResult(intent, 2015);
		}
	}

	protected void openPostPost() {
		if (!account.hasAccount()) {
			Login.startLoginPage(activity);
		} else {
			TCAgent.onEvent(activity, "回帖-添加帖子次数");
			Intent intent;
			intent = new Intent(activity, MakePostActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("content", editText.getText().toString());
			// 帖子
			intent.putExtra("reply_type", 3);
			intent.putExtra("postId", postId);
			activity.startActivityForResult(intent, 2015);
		}
	}

	/**
	 * Like the others, but it also passes the cursor position so the mention lands there, and it
	 * logs no event.
	 */
	protected void openAtMention() {
		if (!account.hasAccount()) {
			Login.startLoginPage(activity);
		} else {
			Intent intent;
			intent = new Intent(activity, MakePostActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("content", editText.getText().toString());
			intent.putExtra("cursorIndex", editText.getSelectionStart());
			// 提醒
			intent.putExtra("reply_type", 5);
			intent.putExtra("postId", postId);
			activity.startActivityForResult(intent, 2015);
		}
	}

	/**
	 * Grid items come from two parallel resource arrays, icons and names. The count uses the icon
	 * array, so the name array must be at least as long, and positions must match the cases in
	 * AddActionClickListener.
	 */
	private final class AddActionAdapter extends BaseAdapter {

		private TypedArray icons = activity.getResources()
				.obtainTypedArray(R.array.post_add_icon);
		private String[] labels = activity.getResources().getStringArray(
				R.array.post_add_name);

		
		@Override
		public final int getCount() {
			return icons.length();
		}

		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(
						R.layout.post_add_item, null);
			}
			ImageView image = (ImageView) view.findViewById(R.id.img);
			TextView text = (TextView) view.findViewById(R.id.str);
			image.setImageDrawable(icons.getDrawable(position));
			text.setText(labels[position]);
			return view;
		}
	}

	// 键盘收起时
	protected final void onKeyboardHidden() {
		if (addButton != null && addActionGrid.getVisibility() == View.GONE
				&& emojiconsContainer.getVisibility() == View.GONE) {
			if (listener != null) {
				listener.onPanelHidden();
			}
		}
	}

	// 键盘弹出时
	protected final void onKeyboardShown() {
		TCAgent.onEvent(activity, "回帖-直接回帖次数");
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
		if (listener != null) {
			listener.onKeyboardShown();
		}
	}

	/**
	 * Returns the bar to replying to the post: default hint, empty text, keyboard hidden, emoji
	 * button shown in place of the keyboard button, panels closed and the add button back.
	 */
	public final void resetReplyState() {
		editText.setHint("回复楼主");
		editText.setText("");
		CommonUtils2.hideKeyboard(activity);
		mode = 0;

		addEmojiButton.setVisibility(View.VISIBLE);
		showKeyboardButton.setVisibility(View.INVISIBLE);
		hidePanels();

		if (addButton.getVisibility() == View.GONE) {
			addButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Non-empty text is stored under the current target before the reset; mode 0 stores nothing.
	 * An empty box leaves any older draft for the target in place.
	 */
	public final void saveDraft() {
		// 保存草稿
		String temp = editText.getText().toString();
		if (mode == 1) {
			if (!temp.equals("")) {
				textByFloor.put(floorId, temp);
			}
		} else if (mode == 2) {
			if (!temp.equals("")) {
				// The floor's existing map is reused, so a draft for another user on the same
				// floor is kept.
				Map<Integer, String> map = textByReply.get(floorId);
				if (map == null) {
					map = new HashMap<Integer, String>();
					textByReply.put(floorId, map);
				}
				map.put(replyUserId, temp);
			}
		}
		resetReplyState();
	}

	/**
	 * The reply user id is set only in mode 2. The listener is called without a null check, so
	 * both send paths check it before calling here.
	 */
	protected void submitReply() {
		ReplyFloorModel model = new ReplyFloorModel();
		model.setUid(account.getUid());
		model.setAccountId(account.getString("accountId"));
		model.setContent(editText.getText().toString());
		model.setPostId(postId);
		model.setFloorReplyId(floorId);

		if (mode == 2) {
			model.setReplyUserId(String.valueOf(replyUserId));
		}
		listener.onReplySubmit(model);

		
	}

	
}
