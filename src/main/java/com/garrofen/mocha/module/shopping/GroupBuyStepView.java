/*
 * Compound view that shows a three-step group-buy progress bar. The constructor inflates the step
 * layout into this LinearLayout and binds the six TextViews, one number and one intro for each
 * step. setStep maps a state code to a status for each step, and setStepNumStatus applies that
 * status to one number and intro pair.
 */
package com.garrofen.mocha.module.shopping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;

public class GroupBuyStepView extends LinearLayout {
    @BindView(R.id.group_buy_txt_step1_num)
    TextView mTxtStep1Num;
    @BindView(R.id.group_buy_txt_step1_intro)
    TextView mTxtStep1Intro;
    @BindView(R.id.group_buy_txt_step2_num)
    TextView mTxtStep2Num;
    @BindView(R.id.group_buy_txt_step2_intro)
    TextView mTxtStep2Intro;
    @BindView(R.id.group_buy_txt_step3_num)
    TextView mTxtStep3Num;
    @BindView(R.id.group_buy_txt_step3_intro)
    TextView mTxtStep3Intro;

    /**
     * This is the only constructor, so the view can only be created from XML or with an
     * AttributeSet.
     */
    public GroupBuyStepView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated children are added to this view directly.
        // ButterKnife.bind has to come after this call because it looks up the views by id.
        LayoutInflater.from(context).inflate(R.layout.shopping_v_group_buy_step, this, true);

        ButterKnife.bind(this);
    }


    /**
     * Only codes 0, 5, 10, 15 and 20 are handled, and any other value leaves the views as they
     * were. For example, 5 gives step 1 checked, step 2 active and step 3 disabled. 10 checks all
     * three steps. 15 checks the first two and disables the third. 20 looks the same as 0.
     */
    public void setStep(int step) {

        switch (step) {
            case 0:
                setStepNumStatus(mTxtStep1Num, mTxtStep1Intro, 1);
                setStepNumStatus(mTxtStep2Num, mTxtStep2Intro, 0);
                setStepNumStatus(mTxtStep3Num, mTxtStep3Intro, 0);

                break;
            case 5:
                setStepNumStatus(mTxtStep1Num, mTxtStep1Intro, 2);
                setStepNumStatus(mTxtStep2Num, mTxtStep2Intro, 1);
                setStepNumStatus(mTxtStep3Num, mTxtStep3Intro, 0);

                break;
            case 10:
                setStepNumStatus(mTxtStep1Num, mTxtStep1Intro, 2);
                setStepNumStatus(mTxtStep2Num, mTxtStep2Intro, 2);
                setStepNumStatus(mTxtStep3Num, mTxtStep3Intro, 2);

                break;
            case 15:
                setStepNumStatus(mTxtStep1Num, mTxtStep1Intro, 2);
                setStepNumStatus(mTxtStep2Num, mTxtStep2Intro, 2);
                setStepNumStatus(mTxtStep3Num, mTxtStep3Intro, 0);

                break;
            case 20:
                setStepNumStatus(mTxtStep1Num, mTxtStep1Intro, 1);
                setStepNumStatus(mTxtStep2Num, mTxtStep2Intro, 0);
                setStepNumStatus(mTxtStep3Num, mTxtStep3Intro, 0);

                break;
        }

    }

    /**
     * Status 0 is disabled: grey text, disabled background and no icon. Status 1 is active:
     * mocha-colored text, normal background and no icon. Status 2 is active with a check icon on
     * the left. Statuses 0 and 1 clear the compound drawable so that a check set earlier is
     * removed. Any other status does nothing.
     */
    private void setStepNumStatus(TextView txtStepNum, TextView txtIntro, int status) {
        switch (status) {
            case 0:
                txtStepNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txtStepNum.setBackgroundResource(R.drawable.shopping_bg_group_buy_step_disable);
                txtIntro.setTextColor(getResources().getColor(R.color.mocha_text_grey));
                break;
            case 1:
                txtStepNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txtStepNum.setBackgroundResource(R.drawable.shopping_bg_group_buy_step);
                txtIntro.setTextColor(getResources().getColor(R.color.mocha));
                break;
            case 2:
                txtStepNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_icon, 0, 0, 0);
                txtStepNum.setBackgroundResource(R.drawable.shopping_bg_group_buy_step);
                txtIntro.setTextColor(getResources().getColor(R.color.mocha));
                break;
        }
    }
}
