/*
 * Shows a circular score wheel for a scanned product and, once the arc animation ends, reveals
 * either a skin-test prompt or a comment invitation. setBarcodeResult picks a WheelState and label
 * texts from the model, then showProgress starts a background ProgressAnimator that steps the
 * ProgressWheel's progress through its handler. Each step comes back through onProgressChanged to
 * update the percentage text. The end comes back through onProgressFinished, which schedules
 * showRunnable to scale hiddenContentView in, and onAnimationEnd then chooses the sub-view from
 * state. Button taps are forwarded to the WheelActionListener, which must be set before any tap.
 */
package com.garrofen.mocha.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.ProductDoBarcodeModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;

public class JumpPageWheel extends RelativeLayout implements Animation.AnimationListener, ProgressWheel.ProgressListener {

    View commentLayout;
    View skinTestPromptView;
    View hiddenContentView;

    /**
     * Set by setBarcodeResult before showProgress starts a run, so the switch in onAnimationEnd
     * sees the state chosen for the current result.
     */
    ProgressWheel.WheelState state;

    WheelActionListener listener;

    private TextView commentTypeText;
    private TextView commentNumberText;

    ProgressWheel progressWheel;

    /**
     * Both scale between 73% and full size around the view's centre over 800 ms; showAnimation
     * reports its end to this class, hideAnimation to WheelHideListener.
     */
    ScaleAnimation showAnimation, hideAnimation;

    public JumpPageWheel(Context context) {
        super(context);
        initViews();
    }

    public JumpPageWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JumpPageWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    public interface WheelActionListener {

        void onSkinTestClick();

        void onCommentClick();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_jumppage_wheel, this, true);

        showAnimation = new ScaleAnimation(0.73F, 1.0F, 0.73F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        showAnimation.setDuration(800);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.setAnimationListener(this);

        hideAnimation = new ScaleAnimation(1.0F, 0.73F, 1.0F, 0.73F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        hideAnimation.setDuration(800);
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setAnimationListener(new WheelHideListener(this));

        commentTypeText = (TextView) findViewById(R.id.text_comment_type);
        commentNumberText = (TextView) findViewById(R.id.text_comment_number);

        if (skinTestPromptView == null) {
            skinTestPromptView = findViewById(R.id.skin_test_promot);
        }

        if (hiddenContentView == null) {
            hiddenContentView = findViewById(R.id.hidden_content);
        }

        commentLayout = findViewById(R.id.go_comment_layout);

        findViewById(R.id.skin_test_promot_cancel).setOnClickListener(
                new HideWheelClickListener(this));

        findViewById(R.id.go_skin_test).setOnClickListener(new SkinTestClickListener(this));

        findViewById(R.id.go_comment).setOnClickListener(new CommentClickListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Reached only after showAnimation ends; SKIN_SUITABLE leaves both sub-views as they are.
        switch (state) {
            case SKIN_TEST: {
                skinTestPromptView.setVisibility(VISIBLE);
                commentLayout.setVisibility(GONE);
                break;
            }
            case NO_COMMENT: {
                skinTestPromptView.setVisibility(GONE);
                commentLayout.setVisibility(VISIBLE);
                break;
            }
            case SKIN_SUITABLE:
                break;
        }
    }

    @Override
    public void onProgressFinished() {
        // A suitable-rate result has nothing extra to reveal, so only the other states schedule
        // showRunnable, 2 s after the arc settles; ScanDismissListener removes it if the page
        // closes first.
        if (state != ProgressWheel.WheelState.SKIN_SUITABLE) {
            postDelayed(showRunnable, 2000L);
        }
    }

    @Override
    public void onProgressChanged(int angle) {
        // Clamps the angle to 0..360 and shows it as a rounded percentage; for example 288 gives
        // 288 / 360 × 100 = 80, shown as "80%".
        if (angle <= 0) {
            angle = 0;
        } else {
            if (angle >= 360) {
                angle = 360;
            }
        }
        ((TextView) findViewById(R.id.text_progress)).setText(
                Math.round(angle / 360.0F * 100.0F) + "%");
    }

    /**
     * Field initialisers run before the constructor body, so this exists before any progress run
     * can post it.
     */
    Runnable showRunnable = new ShowWheelRunnable(this);

    /**
     * 进度改变完成后展示评论数或好评度
     */
    public void setBarcodeResult(ProductDoBarcodeModel result) {
        // A missing rate falls back to 0; the parsed value is treated as a percentage, which
        // ProgressWheel.toDegrees caps at 100.
        String rateText = result.getSuitableRate();

        int rate;

        if (rateText != null) {
            rate = CommonUtils2.parseRoundedInt(rateText);
        } else {
            rate = 0;
        }
        // No comments: only the fixed type label is shown, the arc runs without the highlight
        // drawable, and the comment invitation is revealed afterwards.
        if (result.isNoComment()) {
            state = ProgressWheel.WheelState.NO_COMMENT;
            commentNumberText.setVisibility(GONE);
            commentTypeText.setVisibility(VISIBLE);
            commentTypeText.setText("\u6ca1\u6709\u4eba\u8bc4\u8bba");
            showProgress(rate, false);
        } else {
            commentNumberText.setVisibility(VISIBLE);
            commentTypeText.setVisibility(VISIBLE);

            // A suitable-rate result turns on the highlight drawable behind the arc and uses its
            // own fixed label and count suffix.
            if (result.isSuitableRate()) {
                state = ProgressWheel.WheelState.SKIN_SUITABLE;
                commentNumberText.setText(result.getCommentNum() + "\u76f8\u4f3c\u4eba\u8bc4");
                commentTypeText.setText("\u9002\u5408\u5ea6");
                showProgress(rate, true);
            } else {
                boolean hasTestedSkin = false;

                // Whether the user has done the skin test comes from the logged-in user's record
                // when there is an account, otherwise from the stored "istestskin" string, which
                // counts only when it equals "1"; a tested user gets SKIN_SUITABLE, so no prompt
                // is revealed.
                AppPrefs prefs = AppPrefs.getInstance(getContext().getApplicationContext());

                if(prefs.hasAccount()){
                      hasTestedSkin = prefs.getUser().getHasTestSkin() == 1;
                } else{
                    String testSkin = prefs.getString("istestskin");
                    hasTestedSkin = (testSkin != null) && (testSkin.equals("1"));
                }

                if (hasTestedSkin) {
                    state = ProgressWheel.WheelState.SKIN_SUITABLE;
                }else{
                    state = ProgressWheel.WheelState.SKIN_TEST;
                }

                commentNumberText.setText(result.getCommentNum() + "\u4eba\u8bc4");
                commentTypeText.setText("\u597d\u8bc4\u5ea6");
                showProgress(rate, false);
            }
        }
    }

    private void showProgress(int rate, boolean suitable) {
        // Looked up and wired on first use; the listener has to be in place before reset, because
        // reset notifies it without a null check.
        if (progressWheel == null) {
            progressWheel = ((ProgressWheel) findViewById(R.id.wheel));
            progressWheel.setOnProgressChangedListener(this);
        }

        progressWheel.suitable = suitable;
        progressWheel.reset();
        // The arc climbs 10 percentage points past the target and then falls back; for a rate of
        // 80 the target is 288 degrees and the peak toDegrees(90) = 324, while for 95 the peak is
        // capped at 360.
        progressWheel.targetProgress = ProgressWheel.toDegrees((float) rate);
        int peak = ProgressWheel.toDegrees(rate + 10.0F);
        new StringBuilder("finalProgress = ").append(progressWheel.targetProgress);

        // The animator runs on its own thread and only posts messages; the wheel's handler applies
        // each step.
        new Thread(new ProgressAnimator(progressWheel, peak)).start();
    }

    public void setWheelActionListener(WheelActionListener skinSuitableComponent) {
        this.listener = skinSuitableComponent;
    }
}
