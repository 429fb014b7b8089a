/*
 * Lets the user collect tags from three TagsLayouts (added, hot and recent) or type a custom tag
 * with server suggestions. In single mode the first accepted pick is returned at once as
 * RESULT_SINGLE_TAG. Otherwise picks build up in the added layout, whose list is returned as
 * RESULT_LIST_TAG when the user leaves through the title bar or back. The hot tags requested in
 * init are filled in by onTaskSuccess, and recent tags are read from and saved to
 * SearchHistoryManager. After each list change, checkoutLayoutShow hides sections that are empty.
 */
package com.garrofen.mocha.module.postphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.module.find.adapter.RecyclerSuggestKeyAdapter;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.MoreDividerItemDecoration;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.tag.TagsLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加标签Activity
 * 此页面最多选择15个标签
 */
public class AddTagActivity extends BaseInitActivity implements
            View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, TitleBar.OnBtnClickListener, TagsLayout.OnItemClickListener {
	/**
	 * Boolean extra that selects single mode.
	 */
	public static final String EXTRA_SINGLE_TAG = "extra_single_pick";
	/**
	 * Serializable List<Tag> extra with the tags shown as already added.
	 */
	public static final String EXTRA_LIST_TAG = "extra_list_tag";
	public static final String RESULT_SINGLE_TAG = "result_single_tag";
	public static final String RESULT_LIST_TAG = "RESULTKEY_LIST_TAG";
	/**
	 * Request code that callers compare in onActivityResult to find this page's result.
	 */
	public static final int REQUEST_CODE_PICK_TAG = 0xd5;
	
	@BindView(R.id.addtag_titlebar)
	TitleBar mTitleBar;
	
	@BindView(R.id.addtag_tagslayout_added)
	TagsLayout mTagsLayoutAdded;
	@BindView(R.id.addtag_tagslayout_hot)
	TagsLayout mTagsLayoutHot;
	@BindView(R.id.addtag_tagslayout_recent)
	TagsLayout mTagsLayoutRecent;
	@BindView(R.id.addtag_edt_customtag)
	EditText mEdtCustomTag;
	@BindView(R.id.addtag_layout_suggest_key)
	ViewGroup mLayoutSuggestKey;
	@BindView(R.id.addtag_recycler_key)
	RecyclerView mRecyclerViewKey;
	
	private RecyclerSuggestKeyAdapter mKeyAdapter;
	private boolean mIsSingleTag = false;
	/**
	 * When false, the next text change sends no suggestion request; afterKeyTextChanged sets it
	 * back to true after skipping once.
	 */
	private boolean mIsAllowSuggestKey = true;
	
	/**
	 * 启动添加标签页面
	 *
	 * @param isSingle 是否单选标签
	 */
	public static void startActivityForResult(Activity activity, boolean isSingle) {
		startActivityForResult(activity, isSingle, null);
	}
	
	public static void startActivityForResult(Activity activity, List<Tag> listTag) {
		startActivityForResult(activity, false, listTag);
	}
	
	public static void startActivityForResult(Activity activity, boolean isSingle, List<Tag> listTag) {
		Intent intent = new Intent(activity, AddTagActivity.class);
		intent.putExtra(EXTRA_SINGLE_TAG, isSingle);
		// A null list is stored as is and later handed to showTags.
		intent.putExtra(EXTRA_LIST_TAG, (Serializable) listTag);
		activity.startActivityForResult(intent, REQUEST_CODE_PICK_TAG);
	}
	
	@Override
	protected int getContentViewId() {
		return R.layout.postphoto_activity_addtag;
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// getHotTag is the only request that passes this activity as the callback, so
		// onTaskSuccess treats any result as the hot tag list.
		ApiManager.getInstance(mContext).getHotTag(this);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// mKeyAdapter is created here and used by initView and initListener, so this must run
		// before both.
		mIsSingleTag = getIntent().getBooleanExtra(EXTRA_SINGLE_TAG, false);
		mKeyAdapter = new RecyclerSuggestKeyAdapter(new ArrayList<String>());
	}
	
	@Override
	public void initView(View contentView) {
		super.initView(contentView);
		if (mIsSingleTag) {
			// Single mode needs no confirm button, because the first pick closes the page.
			mTitleBar.hideRightTextButton();
		}
		mTagsLayoutAdded.setTagResId(R.layout.postphoto_flow_item_tag_checked);
		mTagsLayoutHot.setTagResId(R.layout.postphoto_flow_item_tag);
		mTagsLayoutRecent.setTagResId(R.layout.postphoto_flow_item_tag);
		List<Tag> listTag = (List<Tag>) getIntent().getSerializableExtra(EXTRA_LIST_TAG);
		mTagsLayoutAdded.showTags(listTag);
		mTagsLayoutRecent.showTags(SearchHistoryManager.getInstance((Context) this).getRecentTags(), true);
		checkoutLayoutShow();
		
		mRecyclerViewKey.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mRecyclerViewKey.addItemDecoration(new MoreDividerItemDecoration(this,
	            LinearLayoutManager.VERTICAL, R.drawable.find_suggest_key_divider));
		
		mRecyclerViewKey.setAdapter(mKeyAdapter);
	}
	
	@Override
	public void initListener() {
		super.initListener();
		mTitleBar.setOnBtnClickListener(this);
		mTagsLayoutAdded.setOnItemClickListener(this);
		mTagsLayoutHot.setOnItemClickListener(this);
		mTagsLayoutRecent.setOnItemClickListener(this);
		mKeyAdapter.setOnItemClickListener(this);
	}
	
	@Override
	public void onLeftBtnClick() {
		setResultFinish();
	}
	
	@Override
	public void onRightBtnClick(View btn) {
		setResultFinish();
	}
	
	@Override
	public void onBackPressed() {
		setResultFinish();
	}
	
	/**
	 * 返回数据，结束页面
	 */
	private void setResultFinish() {
		// Single mode sets no result here, so leaving without a pick returns RESULT_CANCELED to
		// the caller.
		if (mIsSingleTag) {
			finish();
		} else {
			Intent intent = new Intent();
			// The list can be null if the caller passed none and nothing was added.
			intent.putExtra(RESULT_LIST_TAG, (Serializable) mTagsLayoutAdded.getListTag());
			setResult(RESULT_OK, intent);
			finish();
			// finish() only schedules the close, so the recent-tag history is still saved after
			// it.
			SearchHistoryManager.getInstance((Context) this).addRecentTag(mTagsLayoutAdded.getListTag());
		}
	}
	
	/**
	 * 选中一个标签
	 *
	 * @return 已达到标签数量上限时返回false
	 */
	private boolean pickTag(Tag tag) {
		// The first pick creates the list; the limit is checked only when a list already exists.
		if (mTagsLayoutAdded.getListTag() == null) {
			mTagsLayoutAdded.setListTag(new ArrayList<Tag>());
		} else if (mTagsLayoutAdded.getListTag().size() == 15) {
			ToastUtils.show(this, R.string.publishpostphoto_toast_tagcountlimit);
			return false;
		}
		// Single mode does not add the tag to the added layout: it returns the tag, closes the
		// page and records the tag as recent.
		if (mIsSingleTag) {
			Intent intent = new Intent();
			intent.putExtra(RESULT_SINGLE_TAG, tag);
			setResult(RESULT_OK, intent);
			finish();
			List<Tag> listTag = new ArrayList<>();
			listTag.add(tag);
			SearchHistoryManager.getInstance((Context) this).addRecentTag(listTag);
		} else {
			// contains uses Tag.equals. A duplicate only shows a toast but still returns true, so
			// the custom text box is cleared anyway.
			if (!mTagsLayoutAdded.getListTag().contains(tag)) {
				mTagsLayoutAdded.getListTag().add(tag);
			} else {
				ToastUtils.show(this, R.string.addtag_repeattag);
			}
			mTagsLayoutAdded.refreshView();
			checkoutLayoutShow();
		}
		return true;
	}
	
	@Override
	@OnClick({R.id.addtag_btn_addcustomtag, R.id.addtag_txt_clearrecent})
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.addtag_btn_addcustomtag:
				if (mEdtCustomTag.length() == 0) {
					ToastUtils.show(this, R.string.addtag_toast_null);
					return;
				}
				// Names over 15 characters are refused unless the user has VIP privilege; for
				// example, a 16-character name from a non-VIP user gets the limit toast.
				if (mEdtCustomTag.length() > 15 && !PreferenceStore.getInstance(this).isVipPrivilege()) {
					ToastUtils.show(this, R.string.addtag_toast_limit);
					return;
				}
				Tag tag = new Tag();
				tag.setName(mEdtCustomTag.getText().toString());
				// The text is cleared only when pickTag accepts the tag, so text refused at the
				// limit stays for editing.
				if (pickTag(tag)) {
					mEdtCustomTag.setText("");
				}
				break;
			case R.id.addtag_txt_clearrecent:
				// Clears both the shown recent tags and the stored history.
				mTagsLayoutRecent.showTags(null);
				SearchHistoryManager.getInstance((Context) this).clearRecentTag();
				checkoutLayoutShow();
				break;
		}
	}
	
	@Override
	public void onItemClick(TagsLayout layout, Tag tag) {
		switch (layout.getId()) {
			case R.id.addtag_tagslayout_added:
				// Tapping an added tag removes it, which frees a slot under the limit.
				mTagsLayoutAdded.getListTag().remove(tag);
				mTagsLayoutAdded.refreshView();
				checkoutLayoutShow();
				break;
			case R.id.addtag_tagslayout_hot:
				// Analytics event counting hot-tag picks; picks from hot and recent are otherwise
				// handled the same way.
				TCAgent.onEvent(this, "发帖热门标签添加次数");
				pickTag(tag);
				break;
			case R.id.addtag_tagslayout_recent:
				TCAgent.onEvent(this, "发帖历史标签添加次数");
				pickTag(tag);
				break;
		}
	}
	
	@Override
	public void onTaskSuccess(Object result) {
		super.onTaskSuccess(result);
		List<Tag> listHotTag = (List<Tag>) result;
		// showTags runs before checkoutLayoutShow, which then shows or hides the hot section from
		// the new list.
		mTagsLayoutHot.showTags(listHotTag);
		checkoutLayoutShow();
	}
	
	@OnTextChanged(value = R.id.addtag_edt_customtag, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void afterKeyTextChanged(Editable s) {
		if (mIsAllowSuggestKey) {
			if (s.length() != 0) {
				final String query = s.toString();
				ApiManager.getInstance(this).suggestKey(new ApiManager.ResultCallBack() {
					@Override
					public void onTaskSuccess(Object result) {
						List<String> list = (List<String>) result;
						// A response is shown only if the box still holds the query it answered;
						// for example, a reply for "ab" that arrives after the user typed "abc" is
						// dropped.
						if (list != null && !list.isEmpty()
								&& query.equals(mEdtCustomTag.getText().toString())) {
							showSuggestKeyView(list);
						}
					}
					
					@Override
					public void onTaskFailed(GsonModel model) {
					}
					
					@Override
					public void onTaskFinish() {
					
					}
				}, s.toString());
			} else {
				// Emptying the box hides the suggestions without sending a request.
				mLayoutSuggestKey.setVisibility(View.GONE);
			}
		} else {
			mIsAllowSuggestKey = true;
		}
	}
	
	@OnClick(R.id.addtag_layout_suggest_key)
	public void onClickSuggestKeyLayout(View v) {
		mLayoutSuggestKey.setVisibility(View.GONE);
	}
	
	@Override
	public void onItemClick(View view, int position) {
		mLayoutSuggestKey.setVisibility(View.GONE);
		// setText fires afterKeyTextChanged at once, so the flag is cleared first to keep the
		// chosen suggestion from starting a new request.
		mIsAllowSuggestKey = false;
		mEdtCustomTag.setText(mKeyAdapter.getItem(position));
		// Puts the cursor at the end of the inserted suggestion.
		mEdtCustomTag.setSelection(mEdtCustomTag.length());
	}
	
	@Override
	public void onItemLongClick(View view, int position) {
	
	}
	
	/**
	 * 检查三个TagsLayout的显示状态，为空的就隐藏其父布局，否则显示
	 */
	private void checkoutLayoutShow() {
		// Each layout's parent is toggled so the whole section, not only the tags, hides when its
		// list is null or empty.
		ViewGroup parent = (ViewGroup) mTagsLayoutAdded.getParent();
		if (mTagsLayoutAdded.getListTag() == null || mTagsLayoutAdded.getListTag().isEmpty()) {
			parent.setVisibility(View.GONE);
		} else {
			parent.setVisibility(View.VISIBLE);
		}
		parent = (ViewGroup) mTagsLayoutHot.getParent();
		if (mTagsLayoutHot.getListTag() == null || mTagsLayoutHot.getListTag().isEmpty()) {
			parent.setVisibility(View.GONE);
		} else {
			parent.setVisibility(View.VISIBLE);
		}
		parent = (ViewGroup) mTagsLayoutRecent.getParent();
		if (mTagsLayoutRecent.getListTag() == null || mTagsLayoutRecent.getListTag().isEmpty()) {
			parent.setVisibility(View.GONE);
		} else {
			parent.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 显示出输入建议key选着框
	 */
	private void showSuggestKeyView(List<String> list) {
		mLayoutSuggestKey.setVisibility(View.VISIBLE);
		mKeyAdapter.setList(list);
	}
}
