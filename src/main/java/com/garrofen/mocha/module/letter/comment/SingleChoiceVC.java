/*
 * Shows one single-choice comment question, with a title and one checkbox row per comma-separated
 * option, restores a saved answer and tracks one selected row. For evaluation type 23 the last row
 * is an "other" row, and its text field is shown when that row is selected. The option rows, the
 * click listeners and buildCommitModel all share selectedIndex. A click moves the selection by
 * unchecking the previous row and hiding its text field. buildCommitModel turns the selection into
 * a commit model, or returns null when nothing usable is chosen.
 */
package com.garrofen.mocha.module.letter.comment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.letter.CommentElementModel;
import com.garrofen.mocha.model.letter.CommitCommentElementModel;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.LogUtils;
import com.garrofen.mocha.utils.ParseUtils;

import java.util.Collections;
import java.util.List;

public class SingleChoiceVC extends CommentItemVC {

    @BindView(R.id.single_txt_title)
    TextView mTitleTxt;
    @BindView(R.id.single_layout_option)
    LinearLayout mOptionLayout;

    private List<String> options;
    /**
     * Stays at -1 until a saved answer matches or a row is clicked, and buildCommitModel returns
     * null while it is negative.
     */
    private int selectedIndex = -1; // 被选中的选项索引，从0开始
    private CommentElementModel model;

    public SingleChoiceVC(@NonNull ViewGroup parent, CommentElementModel model) {
        super(parent, R.layout.letter_item_list_comment_single);
        this.model = model;
        bindModel(model);
    }

    public void bindModel(CommentElementModel model) {
        mTitleTxt.setText(model.evaluationName);
        // For example, "A,B,Other" gives three options and so three rows.
        options = ParseUtils.split(model.evaluationOption, ",");
        List<String> selectedOptions = null;
        if (!TextUtils.isEmpty(model.evaluationValue)) {
            // The saved value is wrapped in a one-element list so that populateOptions can match
            // it with the same loop it uses for any list.
            selectedOptions = Collections.singletonList(model.evaluationValue);
        }

        // 类型23：最后一个选项为可输入的“其他”选项
        boolean hasOther = model.evaluationType == 23;
        populateOptions(options, selectedOptions, hasOther);
    }

    /**
     * 填充选项列表
     *
     * @param options 所有选项文本
     * @param hasOther 是否有其他选项
     */
    private void populateOptions(List<String> options, List<String> selectedOptions, boolean hasOther) {
        // Clearing old rows first stops a repeated bind from adding a second set of rows.
        mOptionLayout.removeAllViews();

        if (ListUtils.isEmpty(options)) {
            return;
        }

        int count = options.size();
        for (int i=0; i<count; i++) {
            View optionItem = LayoutInflater.from(getContext()).inflate(
                    R.layout.letter_item_list_comment_single_option, mOptionLayout, false);
            mOptionLayout.addView(optionItem);

            CheckBox checkBox = findOptionView(optionItem, R.id.option_checkbox);
            EditText editText = findOptionView(optionItem, R.id.option_edt_other);
            String option = options.get(i);

            // Example with options "A,B,Other" and type 23: a saved "B" checks row 1. A saved "my
            // note" matches no option, so at the last row i=2 the text field shows "my note" and
            // row 2 is checked.
            if (!ListUtils.isEmpty(selectedOptions)) {
                for (String selectedOption : selectedOptions) {
                    if (option.equals(selectedOption)) {
                        selectedIndex = i;
                        checkBox.setChecked(true);
                    } else if (hasOther && i == options.size()-1 && !options.contains(selectedOption)) {
                        editText.setText(selectedOption);
                        editText.setVisibility(View.VISIBLE);

                        selectedIndex = i;
                        checkBox.setChecked(true);
                    }
                }
            }
            checkBox.setText(option);

            // Each listener holds its row position and knows whether it is the editable last row.
            optionItem.setOnClickListener(new OptionClickListener(i, hasOther && i == options.size()-1));
        }
    }

    /**
     * The generic return type lets callers assign the found view straight to CheckBox or EditText
     * without a cast.
     */
    private <V extends View> V findOptionView(View item, int id) {
        return ButterKnife.findById(item, id);
    }

    @Override
    public CommitCommentElementModel buildCommitModel() {
        // Nothing selected means the question is unanswered, so null is returned.
        if (selectedIndex < 0) {
            return null;
        }
        CommitCommentElementModel commitModel = model.createCommitModel();

        String selectedText;
        // The child count equals the number of options after populateOptions, so the check is true
        // only when the last row is selected.
        if (model.evaluationType == 23 &&
                selectedIndex == mOptionLayout.getChildCount()-1) {
            EditText otherEdt = findOptionView(mOptionLayout.getChildAt(selectedIndex), R.id.option_edt_other);
            // An "other" row that is selected but has empty text is logged and treated like an
            // unanswered question.
            if (otherEdt.length() == 0) {
                LogUtils.e("Not_complete_comment", "null other content in single choice");
                return null;
            }
            selectedText = otherEdt.getText().toString();
        } else {
            selectedText = options.get(selectedIndex);
        }
        commitModel.setEvaluationValue(selectedText);

        return commitModel;
    }

    /**
     * 选项卡点击监听器
     */
    private class OptionClickListener implements View.OnClickListener {
        private int position;
        private boolean isOtherOption;

        public OptionClickListener(int position, boolean isOtherOption) {
            this.position = position;
            this.isOtherOption = isOtherOption;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Clicking the already selected row does nothing, so a selection can be moved but
            // never cleared.
            if (position == selectedIndex) {
                return;
            }

            CheckBox checkBox = findOptionView(v, R.id.option_checkbox);
            EditText editText = findOptionView(v, R.id.option_edt_other);
            checkBox.setChecked(true);

            // When nothing was selected, selectedIndex is -1 and getChildAt returns null, so there
            // is no previous row to uncheck.
            View lastItem = mOptionLayout.getChildAt(selectedIndex);
            if (lastItem != null) {
                CheckBox lastCheckBox = findOptionView(lastItem, R.id.option_checkbox);
                EditText lastEditText = findOptionView(lastItem, R.id.option_edt_other);
                lastCheckBox.setChecked(false);
                if (lastEditText.getVisibility() == View.VISIBLE) {
                    lastEditText.setVisibility(View.GONE);
                }
            }
            selectedIndex = position;

            // The text field is shown only for the "other" row and hidden for every other row.
            if (isOtherOption) {
                editText.setVisibility(View.VISIBLE);
            } else {
                editText.setVisibility(View.GONE);
            }
        }
    }
}
