/*
 * Runs the single-choice skin test step that asks how often acne appears. initUI places the
 * four-option layout in the shared container. When next is pressed, getResultItem turns the last
 * tapped option into a SkinTestItem, which is stored as the acne answer on the hosting SkinTest
 * activity's result. updateSelelctedBg highlights the saved answer again when the step is redrawn.
 */
package com.garrofen.mocha.skintest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.SkinTestItem;

/**
 *  长痘频率
 */
public class AcneFragment extends SkinTestBaseFragment implements View.OnClickListener{
	private static final String TAG = AcneFragment.class.getSimpleName();
	@Override
	protected void onNextClick() {
		// The next step is shown first, and the answer is saved only if an option was tapped, so
		// leaving without a choice keeps any earlier acne answer.
		showNextFragment(R.id.acne, R.id.eye);
		if (mLastView != null) {
			SkinTestItem skinTestItem = getResultItem(mLastView.getId());
			((SkinTest)getActivity()).getSkinTestResult().setAcne(skinTestItem);
		}
	}
	
	@Override
	protected void initUI(View view) {
		mImageBgId = R.drawable.fuzhitest_selected_bg;
		((FrameLayout)view.findViewById(R.id.skin_test_container)).addView(LayoutInflater.from(getActivity())
				.inflate(R.layout.skintest_acne, null));
		((TextView)view.findViewById(R.id.skin_test_number)).setText("4/11");
		((TextView)view.findViewById(R.id.skin_test_title)).setText("长痘频率");
		((TextView)view.findViewById(R.id.skin_test_option)).setText("(单选)");
		
		setOptions(4);
	}
	
	@Override
	protected SkinTestItem getResultItem(int resId) {
		SkinTestItem skinTestItem = null;
		switch (resId) {
		case R.id.key_1:
			skinTestItem = new SkinTestItem(1, "acne_1", "从不", null);
			break;
		case R.id.key_2:
			skinTestItem = new SkinTestItem(2, "acne_2", "偶尔", "偶尔长痘");
			break;
		case R.id.key_3:
			skinTestItem = new SkinTestItem(3, "acne_3", "经常", "经常长痘");
			break;
		case R.id.key_4:
			skinTestItem = new SkinTestItem(4, "acne_4", "特定时间", "长痘");
			break;

		default:
			// An id outside key_1 to key_4 gives an item with number 0 and an empty key.
			skinTestItem = new SkinTestItem(0, "", "", "");
			break;
		}
		return skinTestItem;
	}
	
	@Override
	protected void updateSelelctedBg() {
		if (mSkinTestResult != null && mSkinTestResult.getAcne() != null) {
			// The option number is the key's last character, so "acne_3" gives 3; this only works
			// because every suffix here is a single digit.
			int resId = Integer.parseInt(mSkinTestResult.getAcne().getKey()
					.substring(mSkinTestResult.getAcne().getKey().length() - 1));
			updateBg(resId);
		}
		
	}
}
