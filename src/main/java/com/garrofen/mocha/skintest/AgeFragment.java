/*
 * Runs the first skin test step, a single choice among five age ranges. Its flow matches the other
 * steps: initUI builds the layout, onNextClick moves on to the oil step, and the tapped option is
 * saved as the age answer. updateSelelctedBg re-highlights a stored answer. As the first step, it
 * also controls the title bar's left view: hidden while this step is visible, shown again once
 * another step covers it.
 */
package com.garrofen.mocha.skintest;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.SkinTestItem;

/**
 * 年龄选择
 *
 */
public class AgeFragment extends SkinTestBaseFragment implements View.OnClickListener {
	private static final String TAG = AgeFragment.class.getSimpleName();

	@Override
	protected void onNextClick() {
		// The step switch happens before saving, and mLastView stays null if no option was picked,
		// in which case no age is stored.
		showNextFragment(R.id.age, R.id.oil);
		if (mLastView != null) {
			SkinTestItem skinTestItem = getResultItem(mLastView.getId());
			mSkinTestResult.setAge(skinTestItem);
		}
	}

	@Override
	protected void initUI(View view) {
		Log.e("age", "age");
		mImageBgId = R.drawable.fuzhitest_selected_bg;

		((FrameLayout) view.findViewById(R.id.skin_test_container)).addView(LayoutInflater.from(getActivity())
				.inflate(R.layout.skintest_age, null));
		((TextView) view.findViewById(R.id.skin_test_number)).setText("1/11");
		((TextView) view.findViewById(R.id.skin_test_title)).setText("年龄");
		((TextView) view.findViewById(R.id.skin_test_option)).setText("(单选)");

		// The five options match key_1 to key_5 in getResultItem.
		setOptions(5);
	}

	@Override
	protected SkinTestItem getResultItem(int resId) {
		SkinTestItem skinTestItem = null;
		switch (resId) {
		case R.id.key_1:
			skinTestItem = new SkinTestItem(1, "age_1", "18岁以下", "18岁以下");
			break;
		case R.id.key_2:
			skinTestItem = new SkinTestItem(2, "age_2", "19-25岁", "19-25岁");
			break;
		case R.id.key_3:
			skinTestItem = new SkinTestItem(3, "age_3", "26-30岁", "26-30岁");
			break;
		case R.id.key_4:
			skinTestItem = new SkinTestItem(4, "age_4", "31-35岁", "31-35岁");
			break;
		case R.id.key_5:
			skinTestItem = new SkinTestItem(5, "age_5", "35岁以上", "35岁以上");
			break;

		default:
			skinTestItem = new SkinTestItem(0, "", "", "");
			break;
		}
		return skinTestItem;
	}

	@Override
	protected void updateSelelctedBg() {
		Log.e("updatebg", "updatebg");
		if (mSkinTestResult != null && mSkinTestResult.getAge() != null) {
			// The option number comes from the key's last digit, so "age_4" highlights option 4.
			int resId = Integer.parseInt(mSkinTestResult.getAge().getKey()
					.substring(mSkinTestResult.getAge().getKey().length() - 1));
			updateBg(resId);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The left title view is hidden because there is no earlier step to return to from here.
		getActivity().findViewById(R.id.title_bar_left).setVisibility(View.INVISIBLE);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Being hidden means a later step is now showing, so its left view must be visible;
		// becoming visible again means this first step is back, so it is hidden again.
		if (hidden) {
			getActivity().findViewById(R.id.title_bar_left).setVisibility(View.VISIBLE);
		} else {
			getActivity().findViewById(R.id.title_bar_left).setVisibility(View.INVISIBLE);
		}
		super.onHiddenChanged(hidden);
		
	}
}
