/*
 * Runs the multi-choice step about eye skin problems. Its flow follows the other steps: initUI
 * builds six options, and getResultItem maps each one to a SkinTestItem. onNextClick stores every
 * selected option as the eye answer and moves to the skin step. key_6 is registered with the base
 * class as the "no eye problem" option, and updateSelelctedBg re-highlights each saved item when
 * the step is redrawn.
 */
package com.garrofen.mocha.skintest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.SkinTestItem;

/**
 * 眼部肌肤问题
 *
 */
public class EyeFragment extends SkinTestBaseFragment implements View.OnClickListener {
	private static final String TAG = EyeFragment.class.getSimpleName();
	
	@Override
	protected void onNextClick() {
		showNextFragment(R.id.eye, R.id.skin);
		// The full selection list is saved on every next press and replaces any earlier eye
		// answer.
		mSkinTestResult.setEye(getResults());
	}
	
	@Override
	protected void initUI(View view) {
		mImageBgId = R.drawable.skintest_eye_bg;
		((FrameLayout)view.findViewById(R.id.skin_test_container)).addView(LayoutInflater.from(getActivity())
				.inflate(R.layout.skintest_eye, null));
		((TextView)view.findViewById(R.id.skin_test_number)).setText("5/11");
		((TextView)view.findViewById(R.id.skin_test_title)).setText("您的眼部肌肤问题");
		((TextView)view.findViewById(R.id.skin_test_option)).setText("(多选)");
		
		setOptions(6);
		setSingleChoice(false);
		// key_6 is the no-problem option, matching the "eye_6" item built in getResultItem.
		setNoProblemId(R.id.key_6);
	}
	
	@Override
	protected SkinTestItem getResultItem(int resId) {
		SkinTestItem skinTestItem = null;
		switch (resId) {
		case R.id.key_1:
			skinTestItem = new SkinTestItem(1, "eye_1", "皱纹", "眼部皱纹");
			break;
		case R.id.key_2:
			skinTestItem = new SkinTestItem(2, "eye_2", "细纹", "眼部细纹");
			break;
		case R.id.key_3:
			skinTestItem = new SkinTestItem(3, "eye_3", "眼袋", "眼袋");
			break;
		case R.id.key_4:
			skinTestItem = new SkinTestItem(4, "eye_4", "脂肪粒", "眼部脂肪粒");
			break;
		case R.id.key_5:
			skinTestItem = new SkinTestItem(5, "eye_5", "黑眼圈", "黑眼圈");
			break;
		case R.id.key_6:
			skinTestItem = new SkinTestItem(6, "eye_6", "没有眼部问题", null);
			break;
		default:
			// Ids outside key_1 to key_6 give a blank item numbered 0.
			skinTestItem = new SkinTestItem(0, "", "", "");
			break;
		}
		return skinTestItem;
	}
	
	@Override
	protected void updateSelelctedBg() {
		if (mSkinTestResult != null && mSkinTestResult.getEye() != null) {
			for(SkinTestItem item: mSkinTestResult.getEye()) {
				// The option number is the last key digit, for example "eye_5" gives 5.
				updateBg(Integer.parseInt(item.getKey().substring(item.getKey().length() - 1)));
			}
		}
		
	}
}
