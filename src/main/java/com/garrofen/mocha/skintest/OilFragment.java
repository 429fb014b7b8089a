/*
 * Shows step 2 of 11, a single-choice question about where the skin gets oily, and saves the
 * chosen item as the oil part of the shared result before moving on to the sensitivity step. The
 * last tapped view decides the item. When the step is rebuilt, updateSelelctedBg reads the stored
 * item back and highlights its option.
 */
package com.garrofen.mocha.skintest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.SkinTestItem;

/**
 * 油质Fragment
 */
public class OilFragment extends SkinTestBaseFragment implements View.OnClickListener {

    private static final String TAG = OilFragment.class.getSimpleName();

    @Override
    protected SkinTestItem getResultItem(final int id) {

        SkinTestItem item;
        // The numeric first arguments are not the option positions: key_3 yields 4 and key_4
        // yields 5, while their keys still end in 3 and 4.
        switch (id) {

            case R.id.key_1:
                item = new SkinTestItem(1, "oil_1", "T区和俩颊", "油性");
                break;
            case R.id.key_2:
                item = new SkinTestItem(2, "oil_2", "T区和鼻翼两侧", "混合型");
                break;
            case R.id.key_3:
                item = new SkinTestItem(4, "oil_3", "整体偏干", "干性");
                break;
            case R.id.key_4:
                item = new SkinTestItem(5, "oil_4", "不干不油", "中性");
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

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.skintest_oil, null);
        container.addView(contentView);

        TextView num = (TextView) v.findViewById(R.id.skin_test_number);
        num.setText("2/11");

        TextView title = (TextView) v.findViewById(R.id.skin_test_title);
        title.setText("主要出油部位");

        TextView option = (TextView) v.findViewById(R.id.skin_test_option);
        option.setText("(单选)");

        setOptions(4);
    }

    @Override
    protected void onNextClick() {
        // Without a tapped option nothing is stored, so a previous oil answer, if any, stays in
        // the result.
        showNextFragment(R.id.oil, R.id.sens);


        // 把选择的select存到SkinResult对象当中，为提交做准备
        if (mLastView != null) {
            SkinTestItem item = getResultItem(mLastView.getId());

            mSkinTestResult.setOilPart(item);
        }
    }

    @Override
    protected void updateSelelctedBg() {
        if (mSkinTestResult != null && mSkinTestResult.getOilPart() != null) {
            // Restores from the key's last digit, not from the item id: "oil_4" highlights option
            // 4 even though that item's id is 5.
            updateBg(Integer.parseInt(mSkinTestResult.getOilPart().getKey().substring(
                    mSkinTestResult.getOilPart().getKey().length() - 1)));
        }
    }
}
