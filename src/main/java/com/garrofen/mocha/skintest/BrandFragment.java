/*
 * Runs the multi-choice brand preference step. initUI switches the base class to multi-selection,
 * so every highlighted option is kept. When next is pressed, the whole list from getResults
 * becomes the brand answer. On redraw, updateSelelctedBg walks that stored list and highlights
 * each saved option.
 */
package com.garrofen.mocha.skintest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.SkinTestItem;

/**
 * 品牌偏好
 *
 */
public class BrandFragment extends SkinTestBaseFragment implements View.OnClickListener {

	@Override
	protected void onNextClick() {
		showNextFragment(R.id.brand, R.id.identity);
		// The list is saved on every next press with no null check, so it replaces any earlier
		// brand answer in full.
		mSkinTestResult.setBrandList(getResults());
	}
	
	@Override
	protected void initUI(View view) {
		mImageBgId = R.drawable.fuzhitest_selected_bg;
		((FrameLayout)view.findViewById(R.id.skin_test_container)).addView(LayoutInflater.from(getActivity())
				.inflate(R.layout.skintest_brand, null));
		((TextView)view.findViewById(R.id.skin_test_number)).setText("9/11");
		((TextView)view.findViewById(R.id.skin_test_title)).setText("您的品牌偏好");
		((TextView)view.findViewById(R.id.skin_test_option)).setText("(多选)");
		
		setOptions(4);
		// Multi-selection is turned on here so that tapping one option leaves the others selected.
		setSingleChoice(false);
	}
	
	@Override
	protected SkinTestItem getResultItem(int resId) {
		SkinTestItem skinTestItem = null;
		switch (resId) {
		case R.id.key_1:
			skinTestItem = new SkinTestItem(1, "brand_1", "一线大牌", "一线大牌");
			break;
		case R.id.key_2:
			skinTestItem = new SkinTestItem(2, "brand_2", "清新日韩", "清新日韩");
			break;
		case R.id.key_3:
			skinTestItem = new SkinTestItem(3, "brand_3", "平价国货", "平价国货");
			break;
		case R.id.key_4:
			skinTestItem = new SkinTestItem(4, "brand_4", "经典药妆", "经典药妆");
			break;

		default:
			skinTestItem = new SkinTestItem(0, "", "", "");
			break;
		}
		return skinTestItem;
	}
	
	@Override
	protected void updateSelelctedBg() {
		if (mSkinTestResult != null && mSkinTestResult.getBrandList() != null) {
			for(SkinTestItem item: mSkinTestResult.getBrandList()) {
				// Each key's last digit is the option number, for example "brand_2" gives 2.
				updateBg(Integer.parseInt(item.getKey().substring(item.getKey().length() - 1)));
			}
		}
		
	}
}
