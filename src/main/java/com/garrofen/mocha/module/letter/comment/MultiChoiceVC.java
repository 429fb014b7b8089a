/*
 * Renders one multiple-choice comment question as a title and a list of checkboxes, restores
 * earlier answers, and turns the current checks back into a commit model. bindElement splits the
 * comma-separated options and, for types 22 and 24, reads previously chosen values from JSON.
 * showOptions then inflates one option view per option, in order. Type 24 adds a free-text field
 * to the last option, shown while that option is checked. buildCommitModel walks the option views
 * by index, which lines up with the options list, and returns null when nothing usable was chosen.
 */
package com.garrofen.mocha.module.letter.comment;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.letter.CommentElementModel;
import com.garrofen.mocha.model.letter.CommitCommentElementModel;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ParseUtils;
import com.garrofen.mocha.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceVC extends CommentItemVC {
    @BindView(R.id.multi_txt_title)
    TextView mTitleTxt;
    @BindView(R.id.multi_layout_option)
    LinearLayout mOptionLayout;
    /**
     * Parsed option labels; index i matches the i-th child of mOptionLayout.
     */
    private List<String> options;
    private CommentElementModel element;
    /**
     * bindElement runs right after the superclass constructor and writes to mTitleTxt and
     * mOptionLayout, so those views must already be bound by then.
     */
    public MultiChoiceVC(@NonNull ViewGroup parent, CommentElementModel element) {
        super(parent, R.layout.letter_item_list_comment_multi);
        this.element=element;
        bindElement(element);
    }

    public void bindElement(final CommentElementModel element) {
        mTitleTxt.setText(element.evaluationName);
        // For example, if the split of evaluationOption yields [Dry, Oily, Other], three
        // checkboxes are built, one per label.
        options=ParseUtils.split(element.evaluationOption, ",");
        List<String> checkOptios=null;
        Log.e("===","=="+element.evaluationType);
        // Saved values are parsed only for these two types; for any other type no box starts
        // checked.
        if (element.evaluationType == 22 || element.evaluationType == 24) {
            checkOptios =  GsonUtils.fromJson(element.evaluationValue, new TypeToken<List<String>>() {}.getType());
            Log.e("===","=="+checkOptios);
        }
        // Only type 24 gets the free-text field on its last option.
        showOptions(options,checkOptios,element.evaluationType == 24);
    }

    private void showOptions(List<String> options, List<String> checkOptions,final boolean isGapInLast) {
        // Clears old option views so that a rebind does not append duplicates.
        mOptionLayout.removeAllViews();
        if (ListUtils.isEmpty(options)) {
            return;
        }
        final int size = options.size();
        for (int i = 0; i < size; i++) {
            View optionView = LayoutInflater.from(getContext()).
                inflate(R.layout.letter_item_list_comment_multi_option,mOptionLayout,false);
            mOptionLayout.addView(optionView);
            CheckBox checkBox = ButterKnife.findById(optionView, R.id.option_checkbox);
            final EditText optionEdt=ButterKnife.findById(optionView,R.id.option_edt_other);
            final String optionStr=options.get(i);
            // Every saved value is compared with this option's label, and a match checks the box.
            if(!ListUtils.isEmpty(checkOptions))
            {
                for(String checkedStr:checkOptions)
                {
                    if(optionStr.equals(checkedStr))
                    {
                        checkBox.setChecked(true);
                    }
                    else if(isGapInLast && i==options.size()-1 && !options.contains(checkedStr))
                    {
                        // the last option's free text is stored as a value that matches no option
                        optionEdt.setText(checkedStr);
                        // The field is shown here directly because the box is checked before its
                        // listener is attached, so restoring does not toggle visibility. For
                        // example, with options [a, b, Other] and saved [a, my text], a is
                        // checked, and Other is checked with "my text". If several saved values
                        // match no option, the last one ends up in the field.
                        optionEdt.setVisibility(View.VISIBLE);
                        checkBox.setChecked(true);
                    }
                }
            }

            checkBox.setText(optionStr);
            // Computed once per option and captured by that option's listener.
            final boolean isLastItem = i == size - 1;
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    // Only the last option of a type 24 question shows or hides its text field;
                    // every other box just changes state.
                    if(isGapInLast && isLastItem)
                    {
                        optionEdt.setVisibility(isChecked?View.VISIBLE:View.GONE);
                    }
                }
            });
        }
    }


    @Override
    public CommitCommentElementModel buildCommitModel() {
        List<String> ids=new ArrayList<>();
        CommitCommentElementModel model = null;
        // Child views were added in options order, so index i also indexes options, which
        // bindElement has already filled.
        int optionSize=mOptionLayout.getChildCount();
        for (int i = 0; i < optionSize; i++) {
            View optionView = mOptionLayout.getChildAt(i);
            CheckBox checkBox = ButterKnife.findById(optionView, R.id.option_checkbox);
            if(checkBox.isChecked())
            {
                // For type 24 the last option contributes its typed text instead of its label.
                if(element.evaluationType == 24 && i == optionSize-1)
                {
                    EditText othExt=ButterKnife.findById(optionView,R.id.option_edt_other);
                    if(othExt.length() == 0)
                    {
                        LogUtils2.log("Not_complete_comment", "null other content in multi choice");
                        return null;
                    }
                    // For example, with options [a, b, Other] and a and Other checked with text
                    // "x", ids becomes [a, x].
                    ids.add(othExt.getText().toString());
                }
                else {
                    ids.add(options.get(i));
                }
            }
        }
        if(ListUtils.isEmpty(ids))
        {
            LogUtils2.log("Not_complete_comment","null pick in multi choice");
            return null;
        }
        // The chosen values are stored on a model created from the element, serialized as a JSON
        // list by GsonUtils.
        model=element.createCommitModel();
        model.setEvaluationValue(GsonUtils.toJson(ids));
        return model;
    }
}
