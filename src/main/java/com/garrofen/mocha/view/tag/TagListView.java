/*
 * Flow-wrapped list of toggle-style tags built from TagInfo records. setTags replaces all children
 * with one inflated TagView per record, styles it from the record and the defaults, and registers
 * this view as its click handler. Clicks can move a single selection highlight and are forwarded
 * with the tapped TagInfo.
 */
package com.garrofen.mocha.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.garrofen.mocha.R;

import java.util.ArrayList;
import java.util.List;

public class TagListView extends FlowLayout implements View.OnClickListener{

	public TagListView(Context context) {
		super(context);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	/**
	 * Holds the records from the last setTags call, in child order; getTags returns this live
	 * list, not a copy.
	 */
	private final List<TagInfo> tags = new ArrayList<TagInfo>();
	
	public List<TagInfo> getTags() {
		return tags;
	}

	OnTagCheckedListener checkedChangedListener;
	private OnTagClickListener clickListener;
	/**
	 * The tag currently highlighted when selection is on; it is unselected before a newly clicked
	 * tag replaces it.
	 */
	private TagView selectedTag;
	private boolean canSelected;
	private boolean deleteMode;

	private int tagBackgroundRes;
	private int tagTextColorRes;
	
	
	@Override
	public void onClick(View v) {
		// Acts like a radio group when selection is on. When it is off, the clicked tag is forced
		// unselected, which also drops any selection set from its TagInfo.
		if (v instanceof TagView) {
			if (canSelected) {
				if (selectedTag != null) {
					selectedTag.setSelected(false);
				}
				v.setSelected(true);
				selectedTag = (TagView) v;
			}else {
				v.setSelected(false);
			}
			TagInfo tagInfo = (TagInfo) v.getTag();
			if (clickListener != null) {
				clickListener.onTagClick((TagView) v, tagInfo);
			}
		}
	}

	/**
	 * 设置是否可以被选择，默认是false
	 */
	public void setCanSelected(boolean b) {
		canSelected = b;
	}
	/**
	 * 设置是否为删除模式，默认为false
	 */
	public void setDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
	}
	/**
	 * 设置tag选择状态改变事件监听器
	 */
	public void setOnTagCheckedChangedListener(OnTagCheckedListener l) {
		checkedChangedListener = l;
	}
	/**
	 * 设置Tag点击事件监听器
	 */
	public void setOnTagClickListener(OnTagClickListener l) {
		clickListener = l;
	}
	/**
	 * 不调用默认为mocha_light_round_bg
	 * @param tagViewBgId
	 */
	public void setTagViewBackgroundRes(int tagViewBgId) {
		tagBackgroundRes = tagViewBgId;
	}
	/**
	 * @param resId tag文本颜色资源ID
	 */
	public void setTagViewTextColorRes(int resId) {
		tagTextColorRes = resId;
	}
	
	public void setTags(List<? extends TagInfo> tagtList) {
		removeAllViews();
		tags.clear();
		for (int i = 0; i < tagtList.size(); i++) {
			TagInfo tagInfo = tagtList.get(i);
			tags.add(tagInfo);
			TagView tagView = (TagView) View.inflate(getContext(), R.layout.tag, null);
			tagView.setText(tagInfo.text);
			tagView.setTag(tagInfo);
			// A configured color resource of zero or below falls back to the light grey color resource.
			if (tagTextColorRes <= 0) {
				tagView.setTextColor(getResources().getColor(R.color.mocha_text_light_grey));
			} else {
				tagView.setTextColor(getResources().getColorStateList(tagTextColorRes));
			}
			
			if (tagBackgroundRes <= 0) {
				tagBackgroundRes = R.drawable.mocha_light_round_bg;
			}
			tagView.setBackgroundResource(tagBackgroundRes);
			
			tagView.setSelected(tagInfo.selected);
			tagView.setChecked(tagInfo.checked);
			// Runs after setChecked, so every tag ends unchecked. The check listener is attached
			// later, so no callback fires and TagInfo.checked keeps its value.
			tagView.setCheckEnable(false);
			if (deleteMode) {
				// Converts 5 dp to pixels for the right padding, for example 10 px at density 2.
				float density =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources()
						.getDisplayMetrics()); //dip转像素
				tagView.setPadding(tagView.getPaddingLeft(), tagView.getPaddingTop(), (int)density, tagView.getPaddingBottom());
			}
			
			// The record's own background, colors and drawables are applied after the defaults so
			// they override them, and a ColorStateList wins over a plain textColor.
			if (tagInfo.backgroundRes > 0) {
				tagView.setBackgroundResource(tagInfo.backgroundRes);
			}
			
			if (tagInfo.textColor != 0) {
				tagView.setTextColor(tagInfo.textColor);
			}
			if (tagInfo.textColorStateList != null) {
				tagView.setTextColor(tagInfo.textColorStateList);
			}
			if (tagInfo.drawableLeft > 0 || tagInfo.drawableRight > 0) {
				tagView.setCompoundDrawablesWithIntrinsicBounds(tagInfo.drawableLeft, 0, tagInfo.drawableRight, 0);
			}
			
			tagView.setOnClickListener(this);
			tagView.setOnCheckedChangeListener(new TagCheckChangeListener(this, tagInfo));
			addView(tagView);
		}
	}

	/**能否被选择监听器*/
	public static interface OnTagCheckedListener {
	}

	/**Tag点击监听器*/
	public static interface OnTagClickListener {
		public void onTagClick(TagView buttonView, TagInfo tag);
	}
}
