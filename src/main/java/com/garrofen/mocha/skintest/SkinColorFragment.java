/*
 * Shows step 6 of 11, a multi-choice list of five skin-colour problems in which the fifth option
 * is registered as the no-problem choice. It then stores all picks and moves on to the facial
 * step. updateSelelctedBg re-highlights every stored item when the step is rebuilt.
 */
package com.garrofen.mocha.skintest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.SkinTestItem;

/**
 * 肤色fragment
 */
public class SkinColorFragment extends SkinTestBaseFragment implements
        View.OnClickListener {


    private static final String TAG = SkinColorFragment.class.getSimpleName();

    @Override
    protected SkinTestItem getResultItem(final int id) {

        SkinTestItem item;
        switch (id) {

            case R.id.key_1:
                item = new SkinTestItem(1, "scolor_1", "肤色不均", "肤色不均");
                break;
            case R.id.key_2:
                item = new SkinTestItem(2, "scolor_2", "色斑", "色斑");
                break;
            case R.id.key_3:
                item = new SkinTestItem(3, "scolor_3", "暗沉/需美白", "肤色暗沉");
                break;
            case R.id.key_4:
                item = new SkinTestItem(4, "scolor_4", "红血丝", "红血丝");
                break;
            case R.id.key_5:
                // This item carries null as its last field, where the other items repeat or
                // shorten their label.
                item = new SkinTestItem(5, "scolor_5", "肤色正常", null);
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

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.skintest_skin, null);
        container.addView(contentView);

        TextView num = (TextView) v.findViewById(R.id.skin_test_number);
        num.setText("6/11");

        TextView title = (TextView) v.findViewById(R.id.skin_test_title);
        title.setText("您的肤色问题");

        TextView option = (TextView) v.findViewById(R.id.skin_test_option);
        option.setText("(多选)");

        // Five options here, and setNoProblemId marks key_5 as the no-problem option for the base
        // class.
        setOptions(5);
        setSingleChoice(false);
        setNoProblemId(R.id.key_5);
    }

    /**
     * Unlike FacialFragment, this stores whatever getResults returns even when nothing is
     * selected, replacing the earlier list.
     */
    @Override
    protected void onNextClick() {
        showNextFragment(R.id.skin, R.id.facial);
        // 把选择的多个select存到SkinResult对象当中，为提交做准备
        mSkinTestResult.setSkinColor(getResults());
    }

    @Override
    protected void updateSelelctedBg() {

        // 恢复选中状态
        if (mSkinTestResult != null && mSkinTestResult.getSkinColor() != null) {
            for (SkinTestItem item : mSkinTestResult.getSkinColor()) {
                // A stored "scolor_5" gives updateBg(5), which restores the no-problem option.
                updateBg(Integer.parseInt(item.getKey().substring(item.getKey().length() - 1)));
            }
        }
    }
}
