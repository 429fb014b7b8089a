/*
 * Runs the second page of facial skin problems. Its answers are combined with the first page's
 * answers, stored as facialSkin1, into one facialSkin list. key_4 is the no-problem option. When
 * the first page already has answers, that option cannot stay selected and next is always enabled.
 * Choosing the option with clearing allowed wipes the first page's answers and clears its
 * selections through FacialFragment.
 */
package com.garrofen.mocha.skintest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.SkinTestItem;

import java.util.List;

/**
 * 问题八：面部肌肤问题(2)
 *
 */
public class Facial2Fragment extends SkinTestBaseFragment implements View.OnClickListener {
	private static final String TAG = Facial2Fragment.class.getSimpleName();
	
	@Override
	protected void onNextClick() {
		showNextFragment(R.id.facial2, R.id.brand);
		// This page's selections come first and the first page's items are added after them. For
		// example, [fskin_5] here plus [a, b] from page one gives [fskin_5, a, b].
		List<SkinTestItem> list = getResults();
		
		if (mSkinTestResult.getFacialSkin1() != null) {
			list.addAll(mSkinTestResult.getFacialSkin1());
		}
		mSkinTestResult.setFacialSkin(list);
	}
	
	@Override
	protected void initUI(View view) {
		((FrameLayout)view.findViewById(R.id.skin_test_container)).addView(LayoutInflater.from(getActivity())
				.inflate(R.layout.skintest_facial2, null));
		((TextView)view.findViewById(R.id.skin_test_number)).setText("8/11");
		((TextView)view.findViewById(R.id.skin_test_title)).setText("您的面部肌肤问题(2)");
		((TextView)view.findViewById(R.id.skin_test_option)).setText("(多选)");
		
		setOptions(4);
		setSingleChoice(false);
		setNoProblemId(R.id.key_4);
	}
	
	@Override
	protected SkinTestItem getResultItem(int resId) {
		SkinTestItem skinTestItem = null;
		switch (resId) {
		case R.id.key_1:
			// Option ids restart at 1, but the keys continue the facial numbering from fskin_5 to
			// fskin_8.
			skinTestItem = new SkinTestItem(1, "fskin_5", "黑头", "黑头");
			break;
		case R.id.key_2:
			skinTestItem = new SkinTestItem(2, "fskin_6", "水油分泌不平衡", "水油不平衡");
			break;
		case R.id.key_3:
			skinTestItem = new SkinTestItem(3, "fskin_7", "毛孔粗大", "毛孔粗大");
			break;
			
		case R.id.key_4:
			skinTestItem = new SkinTestItem(4, "fskin_8", "没有面部肌肤问题", null);
			break;

		default:
			skinTestItem = new SkinTestItem(0, "", "", "");
			break;
		}
		return skinTestItem;
	}
	
	/**
	 * Runs every time the page becomes visible. If page one has answers, a selected no-problem
	 * option is dropped by clearing and removing the first selected view, and next stays enabled.
	 * Otherwise next is enabled only when this page has at least one selection.
	 */
	private void UpdateLayout() {
		// 隐藏和显示没有问题
		if (mSkinTestResult.getFacialSkin1() != null) {
			if (isNoProblemItemSelect() && mSelectedViews.size() > 0) {
				mSelectedViews.get(0).setBackgroundDrawable(null);
				mSelectedViews.remove(0);
			}
			mNextButton.setEnabled(true);
		} else {
			if (mSelectedViews.size() > 0) {
				mNextButton.setEnabled(true);
			} else {
				mNextButton.setEnabled(false);
			}
		}
	}
	
	@Override
	protected void updateSelelctedBg() {
		if (mSkinTestResult != null && mSkinTestResult.getFacialSkin() != null) {
			for(SkinTestItem item: mSkinTestResult.getFacialSkin()) {
				// The stored list also holds page-one items, so their last digits are passed to
				// updateFacial2Bg as well; for example, "fskin_7" gives 7.
				updateFacial2Bg(Integer.parseInt(item.getKey().substring(item.getKey().length() - 1)));
			}
		}
		
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			// The layout is updated before the base class handles the change, so the next button
			// state reflects page one as it is now.
			UpdateLayout();
		}
		super.onHiddenChanged(hidden);
	}
	
	@Override
	protected void selectNoProblemItem(boolean canClear) {
		String tag = TAG;
		if (canClear) {
			// Page one's answers are dropped only when clearing is allowed and some exist. The
			// facial fragment must be present, or the cast result is null.
			if ((mSkinTestResult.getFacialSkin1() != null)) {
				mSkinTestResult.setFacialSkin1(null);
				// 去掉面部问题的其他fragment的选择
				FacialFragment facialFragment = (FacialFragment)getFragmentManager().findFragmentById(R.id.facial);
				facialFragment.deFocusOtherViews();
			}
		}
		super.selectNoProblemItem(canClear);
	}
	
	@Override
	protected void updateMultiNextButton() {
		// When page one has answers, the base class's button logic is skipped, so next stays
		// enabled as UpdateLayout left it.
		if (mSkinTestResult.getFacialSkin1() == null) {
			super.updateMultiNextButton();
		}
	}
}
