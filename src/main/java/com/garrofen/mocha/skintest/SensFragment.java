/*
 * Shows step 3 of 11, a single-choice sensitivity question with three options, and records the
 * pick before moving on to the acne step. Unlike the neighbouring steps it writes through the
 * activity's getSkinTestResult() rather than the inherited field. updateSelelctedBg restores the
 * highlight from the stored item's key.
 */
package com.garrofen.mocha.skintest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.SkinTestItem;
import com.garrofen.mocha.model.SkinTestResult;

/**
 * 对外界刺激敏感程度
 */
public class SensFragment extends SkinTestBaseFragment implements View.OnClickListener {


    private static final String TAG = SensFragment.class.getSimpleName();

    @Override
    protected SkinTestItem getResultItem(int id) {
        SkinTestItem item;
        // Only three options exist here; key_4 or any other id falls through to the empty item
        // with id 0.
        switch (id) {

            case R.id.key_1:
                item = new SkinTestItem(1, "sen_1", "不敏感", "不敏感");
                break;
            case R.id.key_2:
                item = new SkinTestItem(2, "sen_2", "季节性敏感", "季节性敏感");
                break;
            case R.id.key_3:
                item = new SkinTestItem(3, "sen_3", "非常敏感", "非常敏感");
                break;
            default:
                item = new SkinTestItem(0, "", "", "");
                break;
        }

        return item;
    }

    @Override
    protected void initUI(View v) {

        FrameLayout container = (FrameLayout) v.findViewById(R.id.skin_test_container);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.skintest_sens, null);
        container.addView(contentView);

        TextView num = (TextView) v.findViewById(R.id.skin_test_number);
        num.setText("3/11");

        TextView title = (TextView) v.findViewById(R.id.skin_test_title);
        title.setText("对外界刺激敏感度");

        TextView option = (TextView) v.findViewById(R.id.skin_test_option);
        option.setText("(单选)");

    }
    @Override
    protected void onNextClick() {

        showNextFragment(R.id.sens, R.id.acne);
        // 把选择的select存到SkinResult对象当中，为提交做准备
        if (mLastView != null) {
            SkinTestItem item = getResultItem(mLastView.getId());

            // getSkinTestResult() loads a cached result or creates a new one when none exists yet,
            // so this write always has an object to land on.
            SkinTest skinTest = (SkinTest) getActivity();
            SkinTestResult tmpSkinResult = skinTest.getSkinTestResult();
            tmpSkinResult.setSensitivity(item);
        }
    }

    @Override
    protected void updateSelelctedBg() {

        if (mSkinTestResult != null && mSkinTestResult.getSensitivity() != null) {
            // A stored "sen_3" ends in 3, giving updateBg(3) for the third option.
            updateBg(Integer.parseInt(mSkinTestResult.getSensitivity().getKey().substring(
                    mSkinTestResult.getSensitivity().getKey().length() - 1)));
        }
    }
}
