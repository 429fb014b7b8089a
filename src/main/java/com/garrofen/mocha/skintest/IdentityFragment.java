/*
 * Shows step 10 of 11, a single-choice identity question with four options, and writes the chosen
 * item into the shared result before moving on to the scene step. initUI swaps in the identity
 * layout and its own selected-background drawable, and onNextClick reads the last tapped view.
 * updateSelelctedBg restores that choice when the step is rebuilt.
 */
package com.garrofen.mocha.skintest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.SkinTestItem;

/**
 * 身份描述
 */
public class IdentityFragment extends SkinTestBaseFragment implements
        View.OnClickListener {

    @Override
    protected SkinTestItem getResultItem(final int id) {

        SkinTestItem item;
        switch (id) {

            case R.id.key_1:
                item = new SkinTestItem(1, "identity_1", "学生党", "学生党");
                break;
            case R.id.key_2:
                item = new SkinTestItem(2, "identity_2", "实惠一族", "实惠一族");
                break;
            case R.id.key_3:
                item = new SkinTestItem(3, "identity_3", "时尚白领", "时尚白领");
                break;
            case R.id.key_4:
                item = new SkinTestItem(4, "identity_4", "购物达人", "购物达人");
                break;
            default:
                item = new SkinTestItem(0, "", "", "");
                break;
        }

        return item;
    }

    @Override
    protected void initUI(View v) {
        // Set before any option is highlighted so that selections in this step are drawn with this
        // drawable.
        mImageBgId = R.drawable.fuzhitest_selected_bg;

        FrameLayout container = (FrameLayout) v.findViewById(R.id.skin_test_container);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.skintest_identity, null);
        container.addView(contentView);

        TextView num = (TextView) v.findViewById(R.id.skin_test_number);
        num.setText("10/11");

        TextView title = (TextView) v.findViewById(R.id.skin_test_title);
        title.setText("您的身份描述");

        TextView option = (TextView) v.findViewById(R.id.skin_test_option);
        option.setText(" (为您保密)");

        setOptions(4);
    }

    @Override
    protected void onNextClick() {
        showNextFragment(R.id.identity, R.id.scene);
        // 把选择的身份，set到SkinResult对象当中，为提交做准备
        if (mLastView != null) {
            SkinTestItem item = getResultItem(mLastView.getId());
            mSkinTestResult.setIdentity(item);
        }
    }

    @Override
    protected void updateSelelctedBg() {
        // 恢复选中状态
        if (mSkinTestResult != null && mSkinTestResult.getIdentity() != null) {
            // A stored key such as "identity_4" ends in "4", so updateBg(4) re-highlights the
            // fourth option.
            updateBg(Integer.parseInt(mSkinTestResult.getIdentity().getKey().substring(
                    mSkinTestResult.getIdentity().getKey().length() - 1)));
        }
    }

}
