/*
 * Shows the seventh skin-test step, a multi-choice list of four facial skin problems, and stores
 * the picked items in the shared result before moving on to the facial2 step. initUI inflates the
 * option layout into the shared container and looks up the sibling Facial2Fragment.
 * onHiddenChanged consults that sibling whenever this step reappears, and updateSelelctedBg
 * rebuilds the highlights from the stored facial-skin list.
 */
package com.garrofen.mocha.skintest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.SkinTestItem;

/**
 * 面部肌肤fragment
 */
public class FacialFragment extends SkinTestBaseFragment implements
        View.OnClickListener {


    private static final String TAG = FacialFragment.class.getSimpleName();
    /**
     * Found by fragment id in initUI, so onHiddenChanged depends on initUI having run first.
     */
    private Facial2Fragment mFacial2;


    /**
     * 清除已选选项的背景，并清空选中列表
     */
    public void deFocusOtherViews() {

        // Backgrounds and mSelectedViews are reset together so the drawn highlight and the
        // selection list stay in step.
        if (mSelectedViews.size() > 0) {
            for (View view : mSelectedViews) {
                view.setBackgroundDrawable(null);
            }
            mSelectedViews.clear();
        }
    }

    @Override
    protected SkinTestItem getResultItem(final int id) {

        SkinTestItem item;
        // Each option view id maps to a fixed item; an id outside key_1..key_4 gives an item with
        // id 0 and empty strings.
        switch (id) {

            case R.id.key_1:
                item = new SkinTestItem(1, "fskin_1", "皱纹", "面部皱纹");
                break;
            case R.id.key_2:
                item = new SkinTestItem(2, "fskin_2", "松弛", "面部松弛");
                break;
            case R.id.key_3:
                item = new SkinTestItem(3, "fskin_3", "皮肤薄，缺乏弹性", "皮肤薄");
                break;
            case R.id.key_4:
                item = new SkinTestItem(4, "fskin_4", "角质厚", "角质厚");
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
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.skintest_facial, null);
        container.addView(contentView);

        TextView num = (TextView) v.findViewById(R.id.skin_test_number);
        num.setText("7/11");

        TextView title = (TextView) v.findViewById(R.id.skin_test_title);
        title.setText("您的面部肌肤问题(1)");

        TextView option = (TextView) v.findViewById(R.id.skin_test_option);
        option.setText("(多选)");

        setOptions(4);
        setSingleChoice(false);

        setSpecial(true);

        mFacial2 = (Facial2Fragment) mFragmentManager.findFragmentById(R.id.facial2);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // When this fragment is shown again and the facial2 step has its no-problem item selected,
        // this step selects its own no-problem item as well.
        if (!hidden && mFacial2.isNoProblemItemSelect())
            selectNoProblemItem(true);
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onNextClick() {
        showNextFragment(R.id.facial, R.id.facial2);
        // With nothing selected, the stored list is left as it was, so moving on with an empty
        // choice keeps any earlier answer.
        if (mSelectedViews.size() > 0){
            mSkinTestResult.setFacialSkin1(getResults());
        }
    }

    @Override
    protected void updateSelelctedBg() {

        // 恢复选中状态
        if (mSkinTestResult != null && mSkinTestResult.getFacialSkin() != null) {
            for (SkinTestItem item : mSkinTestResult.getFacialSkin()) {
                // The option number is the key's last character, e.g. "fskin_3" gives "3" and then
                // updateBg(3); this holds only while keys end in a single digit.
                updateBg(Integer.parseInt(item.getKey().substring(item.getKey().length() - 1)));
            }
        }
    }
}
