/*
 * Shows the daily sign-in roulette: it loads the user's sign info and paints the wheel, coin
 * balance, tip and winner list from it, and on a tap it signs in while the wheel spins until the
 * server replies. mSignInfo holds the loaded info and mSignModel the latest sign-in reply. The
 * sign-in callback copies the reply's prize, roulette and balance into mSignInfo, so the spin and
 * any later tap read the same prize. The spin is a chain: turnTable repeats one pass until
 * signIn's finish sets mStopRotate, then stopTurn slows to the prize angle. After 800 ms
 * showResult opens the result dialog, or onResumeFragments opens it later if the state was already
 * saved.
 */
package com.garrofen.mocha.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.sign.PrizeInfo;
import com.garrofen.mocha.model.sign.SignInfo;
import com.garrofen.mocha.model.sign.UserLevelSignInModel;
import com.garrofen.mocha.model.sign.Winner;
import com.garrofen.mocha.module.coins.mall.DuibaMallActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.profile.signin.PrizeRecordActivity;
import com.garrofen.mocha.module.profile.signin.SignRulesActivity;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.VerticalScrollTextView;
import com.garrofen.mocha.widget.dialog.SignDialogFragment;

import java.util.List;

public class SignActivity extends BaseNetActivity {
    /**
     * 外部调用入口
     */
    public static void start(Context context) {
        // A logged-out user is sent to the login page instead. NEW_TASK lets a context that is not
        // an activity start the screen.
        if (PreferenceStore.getInstance(context).isLoggedIn()) {
            Intent intent = new Intent(context, SignActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Login.startLoginPage(context);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.sign_layout;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Besides the views and fragments (an open result dialog), only the SignInfo is saved.
        // init restores it and redraws from it instead of fetching again, and mSignModel is not
        // kept.
        outState.putSerializable("signInfo", mSignInfo);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Screens opened from a sign-in push notification send one extra analytics event.
        if ("push".equals(getIntent().getStringExtra("type"))) {
            TCAgent.onEvent(this, "签到消息打开应用");
        }
        // Views must be looked up before setData or loadData's callback writes to them.
        init();
        // A screen recreated before the sign info came back has none saved, so it loads it again.
        if (savedInstanceState != null && savedInstanceState.getSerializable("signInfo") != null) {
            mSignInfo = (SignInfo) savedInstanceState.getSerializable("signInfo");
            setData();
        } else {
            loadData();
        }
    }

    private void init() {
        mMochaBill = (TextView) findViewById(R.id.sign_mocha_bill);
        mSignNotify = (TextView) findViewById(R.id.sign_notify);
        mSignText = (TextView) findViewById(R.id.sign_text);
        mTip = (TextView) findViewById(R.id.sign_tip);
        mWinnerScrollView = (VerticalScrollTextView) findViewById(R.id.sign_winner);
        mSignTurnTable = (ImageView) findViewById(R.id.sign_turn_table);
        mSignTurnPointer = (ImageView) findViewById(R.id.sign_turn_pointer);
        mSignTurnShadow = (ImageView) findViewById(R.id.sign_turn_shadow);
        mSignRoot = findViewById(R.id.sign_bg);
        mSignButton = findViewById(R.id.sign_button);
        mSignMask = findViewById(R.id.sign_mask);
        mSignDot = findViewById(R.id.sign_message_dot);
        // The red dot shows until the user opens the rules page, which clears the flag.
        mSignDot.setVisibility(mAuthManager.isSignTip() ? View.VISIBLE : View.GONE);
        // The mask's listener only reports the click to analytics. It exists so taps on the mask
        // are consumed and do not reach the sign button or the page below while the wheel spins.
        mSignMask.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });
    }

    @OnClick(R.id.sign_layout_go)
    void onClickLayoutGo(View view) {
        // Opening the rules clears the stored tip flag, so the dot stays hidden on later visits
        // too.
        mAuthManager.setSignTip(false);
        mSignDot.setVisibility(View.GONE);
        startActivity(new Intent(this, SignRulesActivity.class));
    }


    @OnClick({R.id.sign_winner, R.id.sign_least_record})
    void onClickWinnerList(View view) {
        startActivity(new Intent(this, PrizeRecordActivity.class));
    }

    @OnClick(R.id.sign_mocha_bill)
    void onClickMochaBill(View view) {
        DuibaMallActivity.startActivity(getApplicationContext());
    }

    @OnClick(R.id.sign_notify)
    void OnSignNotify(View view) {
        if (mSignInfo != null) {
            // The switch flips locally and its icon updates at once. signNotify then asks the
            // server, and the flag the server returns overrides the local one if they differ.
            mSignInfo.isSignPush = !mSignInfo.isSignPush;
            setSignPush(mSignInfo.isSignPush);
            signNotify();
        }
    }

    @OnClick(R.id.tips_container)
    void onClickTipContainer(View view) {
        // Tapping the dimmed overlay dismisses the coin tip added by showBillTips.
        if (mTipsContainer.getVisibility() == View.VISIBLE && mTipsContainer.getChildCount() > 0) {
            mTipsContainer.removeAllViews();
            mTipsContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_left)
    void onClickLeft() {
        finish();
    }

    @OnClick(R.id.sign_button)
    void onClickSignButton(View view) {
        TCAgent.onEvent(getApplicationContext(), "签到按钮点击次数");
        if (mSignInfo != null) {
            // An already-signed user gets no spin. A result model is rebuilt from the stored prize
            // and the dialog opens at once.
            if (mSignInfo.isTodaySign) { // 今天已签到
                mSignModel = new UserLevelSignInModel();
                PrizeInfo prizeInfo = mSignInfo.prizeInfo;
                mSignModel.prizeInfo = prizeInfo;
                if (prizeInfo != null && prizeInfo.prizeName != null) {
                    MochaBillModel mochaBill = new MochaBillModel();
                    if (mSignModel.prizeInfo.prizeID < 7) { // 获得茶妖币
                        // Prize IDs below 7 count as coin prizes. The amount is the prize name
                        // with its first three characters, the coin prefix, removed: a name made
                        // of that prefix followed by "20" gives an action value of 20.
                        mochaBill.setActionValue(Integer.parseInt(prizeInfo.prizeName.substring(3)));
                    }
                    mSignModel.signContinueCount = mSignInfo.rouletteInfo.continuousSign;
                    mSignModel.mochaBill = mochaBill;
                }
                showResult();
            } else {
                // The mask blocks further taps for the whole spin. stopTurn's delayed runnable
                // hides it again.
                mSignMask.setVisibility(View.VISIBLE);
                // 开始转动
                mStopRotate = false;
                turnTable();
                sign();
            }
        }
    }

    private void setSignPush(boolean isSignPush) {
        // Roulette type 2 is the upgraded wheel and uses the "_up" switch icons; every other type
        // uses the plain ones. setData makes the same choice.
        if (mSignInfo.rouletteInfo != null && mSignInfo.rouletteInfo.type ==
                                              2) {
            mSignNotify.setCompoundDrawablesWithIntrinsicBounds(0, 0, isSignPush ? R.drawable
                    .sign_switch_on_up : R.drawable.sign_switch_off_up, 0);
        } else {
            mSignNotify.setCompoundDrawablesWithIntrinsicBounds(0, 0, isSignPush ? R.drawable
                    .sign_switch_on : R.drawable.sign_switch_off, 0);
        }
    }

    private void sign() {
        // The old reply is dropped first. If the request fails, mSignModel stays null, the wheel
        // stops at 0 degrees and no dialog opens.
        mSignModel = null;
        signIn();
    }

    /**
     * 开始转盘动画
     */
    private void turnTable() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim
                .sign_truntable_linear_rotate);
        operatingAnim.setInterpolator(new LinearInterpolator());
        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // mStopRotate is checked only at the end of each pass. The wheel therefore
                // finishes its current turn after the request completes before it begins the
                // slowing stop.
                if (mStopRotate) {
                    // 由接口返回决定转到哪个位置
                    stopTurn(calStopDegree(mSignModel != null && mSignModel.prizeInfo != null ?
                                    mSignModel.prizeInfo.prizeID : -1));
                } else {
                    // Each pass starts a new copy of the linear rotation, so the wheel keeps
                    // spinning at a steady speed until the flag is set.
                    turnTable();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mSignTurnTable.startAnimation(operatingAnim);
    }


    /**
     * 计算转盘停止的度数
     */
    private float calStopDegree(int prizeID) {
        float stopDegree = 0;
        // Each prize sits in a 45-degree slot, and the wheel stops at the slot's centre. Any ID
        // not listed, such as the -1 used when there is no reply, leaves 0 degrees.
        switch (prizeID) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
                // For example, prize 2 gives 2 * 45 + 22.5 = 112.5 degrees.
                stopDegree = prizeID * 45 + 22.5f;
                break;
            // Prize 4 stops at the same angle as prize 0.
            case 4:
                stopDegree = 22.5f;
                break;
            // Prize 8 turns backwards to -157.5 degrees, which is the same position as 202.5.
            case 8:
                stopDegree = -157.5f;
                break;
        }
        return stopDegree;
    }

    private void stopTurn(float stopDegree) {
        // The rotation adds six full turns before the stop angle: prize 2 rotates 2160 + 112.5 =
        // 2272.5 degrees. The pivot is given in pixels at the view's centre, so the view must
        // already be laid out.
        final RotateAnimation rotateAnim = new RotateAnimation(0, 360f * 6 + stopDegree,
                mSignTurnTable.getWidth() / 2, mSignTurnTable.getHeight() / 2);// 以自身为中心旋转
        rotateAnim.setInterpolator(new DecelerateInterpolator());
        // Fill-after keeps the wheel at its final angle once the animation ends, so it stays
        // pointing at the prize.
        rotateAnim.setFillAfter(true);
        rotateAnim.setDuration(3000); // 动画的执行时间
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 转到指定的地方
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSignMask.setVisibility(View.GONE);
                        // A failed sign-in leaves no result to show, nor does a closed screen. A
                        // screen in the background shows it when it comes back.
                        if (mSignModel != null && !isFinishing()) {
                            // Showing a dialog fragment after state is saved is not allowed. The
                            // result is flagged and onResumeFragments shows it instead.
                            if (getSupportFragmentManager().isStateSaved()) {
                                mResultPending = true;
                            } else {
                                showResult();
                            }
                        }
                    }
                }, 800);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mSignTurnTable.startAnimation(rotateAnim);
    }


    /**
     * Gates setRoulettePosition in setData. No shown code sets it to false, so each setData on a
     * signed-in day repositions the wheel.
     */
    private boolean mNeedToSetRouletteDegree = true;

    /**
     * 已签到的情况下, 页面初始化设置转盘位置
     */
    private void setRoulettePosition() {
        if (mSignInfo.prizeInfo != null) {
            // Before layout, width and height are 0 and the pivot would fall on the view's corner.
            // The rotation therefore waits for the first layout change.
            if (mSignTurnTable.getWidth() == 0 || mSignTurnTable.getHeight() == 0) {
                mSignTurnTable.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int
                                                       oldBottom) {
                        // A zero-length, fill-after rotation snaps the wheel to the prize slot
                        // without any visible spin.
                        mNeedToSetRouletteDegree = true;
                        RotateAnimation rotateAnim = new RotateAnimation(0,
                                calStopDegree(mSignInfo.prizeInfo.prizeID),
                                mSignTurnTable.getWidth() / 2,
                                mSignTurnTable.getHeight() / 2);// 以自身为中心旋转
                        rotateAnim.setDuration(0); // 动画的执行时间
                        rotateAnim.setFillAfter(true);
                        mSignTurnTable.startAnimation(rotateAnim);
                        // The listener removes itself, so later layout changes do not re-apply the
                        // rotation and reset a spin in progress.
                        mSignTurnTable.removeOnLayoutChangeListener(this);
                    }
                });
            } else {
                // Already laid out: the same instant rotation is applied straight away.
                mNeedToSetRouletteDegree = true;
                RotateAnimation rotateAnim = new RotateAnimation(0,
                        calStopDegree(mSignInfo.prizeInfo.prizeID),
                        mSignTurnTable.getWidth() / 2,
                        mSignTurnTable.getHeight() / 2);// 以自身为中心旋转
                rotateAnim.setDuration(0); // 动画的执行时间
                rotateAnim.setFillAfter(true);
                mSignTurnTable.startAnimation(rotateAnim);
            }
        }
    }

    /**
     * 显示签到结果
     */
    private void showResult() {
        // This reads mSignModel and mSignInfo.rouletteInfo without null checks; after a spin it
        // runs only when the sign-in brought a result.
        final SignDialogFragment dialog = SignDialogFragment.newInstance(mSignModel
        .signContinueCount, getMochaBill(), mSignInfo.rouletteInfo.beatenPercent, mSignModel
                .prizeInfo);
        // The dialog is always shown under the tag "sign". When it is a DialogFragment, the show
        // goes through the analytics agent's helper, which wraps the same call.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (!(dialog instanceof DialogFragment)) {
            dialog.show(supportFragmentManager, "sign");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, supportFragmentManager, "sign");
        }
        // The confirm listener is set after show. Confirming turns the label to "signed" and
        // rewrites the tip with the days left to the upgraded wheel.
        dialog.setOnClickConfirmListener(new SignDialogFragment.OnClickConfirmListener() {
            @Override
            public void onClickConfirm(int signContinueCount) {
                mSignText.setText(mContext.getString(R.string.signed_text));
                // For example, 3 consecutive days gives "3 days so far, 2 more to upgrade".
                // Exactly 5 uses the sign_tip_5 string. Counts above 5 leave the tip unchanged.
                if (signContinueCount < 5) {
                    mTip.setText("已连续签到" + signContinueCount + "天，再签到" + (5 - signContinueCount) +
                            "天可升级幸运转盘");
                } else if (signContinueCount == 5) {
                    mTip.setText(getString(R.string.sign_tip_5));
                }
            }
        });
    }

    private void showTips() {
        // The coin tip appears only when markSignBillTips returns true.
        if (mAuthManager != null && mAuthManager.markSignBillTips()) {
            showBillTips();
        }
    }

    private void alphaChange() {
        // The page dims briefly (0.5 to 0.3 alpha over 50 ms). setData repaints the colours while
        // it is faded, then the page fades back to full over one second, hiding the change of
        // theme.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.3f);
        alphaAnimation.setDuration(50);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // setData runs between the two fades, so the new colours appear only as the page
                // returns.
                setData();
                AlphaAnimation fadeIn = new AlphaAnimation(0.3f, 1);
                fadeIn.setDuration(1000);
                mSignRoot.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mSignRoot.startAnimation(alphaAnimation);
    }

    private void setData() {
        // Without roulette info, nothing on the page is painted: balance, tip, wheel and winner
        // list all keep their previous or layout defaults.
        if (mSignInfo.rouletteInfo != null) {
            if (mSignInfo.rouletteInfo.type == 2) {
                mMochaBill.setBackgroundResource(R.drawable.sign_mochabill_upgrade_bg);
                mSignRoot.setBackgroundColor(getResources().getColor(R.color.sign_bg_color2));
                mSignButton.setBackgroundResource(R.drawable.sign_button_bg2);
                mTitlebar.setBackgroundColor(getResources().getColor(R.color.sign_bg_color2));
                mWinnerScrollView.setBackgroundColor(getResources().getColor(R.color
                        .sign_winner_bg_color2));
                mSignNotify.setCompoundDrawablesWithIntrinsicBounds(0, 0, mSignInfo.isSignPush ? R
                        .drawable.sign_switch_on_up : R.drawable.sign_switch_off_up, 0);
                mSignTurnPointer.setImageResource(R.drawable.sign_turntable_pointer_up);
                mSignTurnShadow.setImageResource(R.drawable.sign_turntable_shadow_up);
                mSignTurnTable.setImageResource(R.drawable.sign_turntable_up);
            } else {
                mMochaBill.setBackgroundResource(R.drawable.sign_mochabill_bg);
                mSignRoot.setBackgroundColor(getResources().getColor(R.color.sign_bg_color));
                mSignButton.setBackgroundResource(R.drawable.sign_button_bg);
                mWinnerScrollView.setBackgroundColor(getResources().getColor(R.color
                        .sign_winner_bg_color));
                mTitlebar.setBackgroundColor(getResources().getColor(R.color.sign_bg_color));
                mSignNotify.setCompoundDrawablesWithIntrinsicBounds(0, 0, mSignInfo.isSignPush ? R
                        .drawable.sign_switch_on : R.drawable.sign_switch_off, 0);
                mSignTurnPointer.setImageResource(R.drawable.sign_turntable_pointer);
                mSignTurnShadow.setImageResource(R.drawable.sign_turntable_shadow);
                mSignTurnTable.setImageResource(R.drawable.sign_turntable);
            }
            mMochaBill.setText(String.format(getString(R.string.sign_mocha_bill), mSignInfo
                    .mochaValue));
            mSignText.setText(mSignInfo.isTodaySign ? R.string.signed_text : R.string.sign_text);
            mTip.setText(mSignInfo.rouletteInfo.tip);
            // The wheel is turned to the saved prize only when the user has signed today and that
            // prize came from the wheel type now shown. This way an old prize angle is never
            // applied to a different wheel.
            if (mSignInfo.prizeInfo != null && mNeedToSetRouletteDegree && mSignInfo.isTodaySign &&
                    mSignInfo.rouletteInfo.type == mSignInfo.prizeInfo.rouletteType) {
                // 已签到时直接设置转盘位置
                setRoulettePosition();
            }
            // Each winner's info goes on its own line, with a trailing newline. Two winners "a"
            // and "b" give "a\nb\n" for the scrolling view. An empty or null list shows the
            // no-record text instead.
            List<Winner> winnerList = mSignInfo.rouletteInfo.winnerList;
            if (winnerList != null && winnerList.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (Winner winner : winnerList) {
                    stringBuilder.append(winner.info).append("\n");
                }
                mWinnerScrollView.setNormalText(stringBuilder.toString());
            } else {
                mWinnerScrollView.setEmptyText(getResources().getString(R.string.no_prize_record));
            }
        }
    }

    private String getMochaBill() {
        // mSignModel must be non-null here. A reply without a bill gives null, which the dialog
        // receives as the amount.
        return mSignModel.mochaBill != null ? String.valueOf(mSignModel.mochaBill.actionValue)
                : null;
    }

    /**
     * 主页面rootview.
     */
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.tips_container)
    RelativeLayout mTipsContainer;

    private View mSignRoot;
    /**
     * 茶妖币.
     */
    private TextView mMochaBill;
    /**
     * 签到提醒.
     */
    private TextView mSignNotify;
    /**
     * 签到.
     */
    private TextView mSignText;
    /**
     * ContinueCount大转盘提示.
     */
    private TextView mTip;
    private TextView mButton;
    /**
     * 签到按钮.
     */
    private View mSignButton;
    /**
     * 获奖名单.
     */
    private VerticalScrollTextView mWinnerScrollView;
    /**
     * 转盘.
     */
    private ImageView mSignTurnTable;
    private ImageView mSignTurnShadow;
    private ImageView mSignTurnPointer;

    /**
     * 标题栏.
     */
    @BindView(R.id.sign_title_bar)
    View mTitlebar;

    private View mSignMask; // 不可点击的透明
    private View mSignDot; // 签到的小红点
    private int mPreRouletteType;

    /**
     * Written false when a spin starts and true when the sign-in request finishes. The spin loop
     * reads it at the end of each pass.
     */
    private boolean mStopRotate; // 是否停止转盘
    /**
     * Set by stopTurn when the fragment manager has saved its state. It is cleared and acted on
     * once, in onResumeFragments.
     */
    private boolean mResultPending; // a result that came in the background, shown on return

    private SignInfo mSignInfo;
    /**
     * Either the sign-in reply or a model rebuilt from mSignInfo when the user taps after already
     * signing in. It is null while a sign-in is in flight or after one fails.
     */
    private UserLevelSignInModel mSignModel;

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The flag is cleared before showing, so a later resume does not open a second dialog.
        if (mResultPending) {
            mResultPending = false;
            showResult();
        }
    }

    @Override
    public void loadData() {
        // The result comes back through this activity's own onTaskSuccess, which stores it and
        // paints the page.
        ApiManager.getInstance(mContext).getSignInfo(SignActivity.this);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        if (result != null) {
            // A null result leaves the previous info and page untouched.
            mSignInfo = (SignInfo) result;
            if (mSignInfo.rouletteInfo != null) { // 记录转盘类型
                mPreRouletteType = mSignInfo.rouletteInfo.type;
            }
            setData();
        }
    }


    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
    }

    @Override
    public void onTaskFailed(GsonModel result) {
        super.onTaskFailed(result);
    }

    private void signIn() {
        ApiManager.getInstance(mContext).signIn(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                // The reply is cast as is. mSignInfo is updated only if the page had loaded its
                // info before the tap, which the button already requires.
                mSignModel = (UserLevelSignInModel) result;
                if (mSignInfo != null) {
                    // The day is marked signed even if the reply is null, so a second tap opens
                    // the result path instead of signing again.
                    mSignInfo.isTodaySign = true;
                    mAuthManager.setSessionFlag(true);
                    if (mSignModel != null) {
                        // Copying prize and roulette into mSignInfo lets a later tap, the saved
                        // state and setData all see this result.
                        mSignInfo.prizeInfo = mSignModel.prizeInfo;
                        mSignInfo.rouletteInfo = mSignModel.rouletteInfo;
                        // 更新用户持有的茶妖币
                        if (mSignModel.prizeInfo != null && mSignModel.prizeInfo.prizeName !=
                                null && mSignModel.prizeInfo.prizeName.startsWith("茶妖币") &&
                                mSignModel.mochaBill != null) {
                            // The balance is replaced only for coin prizes that came with a bill.
                            // Other prizes leave mochaValue as loaded.
                            mSignInfo.mochaValue = mSignModel.mochaBill.currentValue;
                        }
                    }
                }
            }

            @Override
            public void onTaskFailed(GsonModel result) {

            }

            @Override
            public void onTaskFinish() {
                // The spin stops only once this runs. It is the single place mStopRotate becomes
                // true.
                mStopRotate = true;
            }
        });
    }

    // 提醒开关
    private void signNotify() {
        ApiManager.getInstance(mContext).signNotify(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                // The server replies 1 for on. Any other value is treated as off, and the switch
                // is redrawn only when this differs from the local state.
                int pushFlag = (Integer) result;
                if (mSignInfo != null && mSignInfo.isSignPush != (pushFlag == 1)) {
                    mSignInfo.isSignPush = pushFlag == 1;
                    setSignPush(mSignInfo.isSignPush);
                }
            }

            @Override
            public void onTaskFailed(GsonModel result) {

            }

            @Override
            public void onTaskFinish() {

            }
        });
    }


    public void showBillTips() {
        mTipsContainer.setVisibility(View.VISIBLE);
        // The overlay is a translucent full-size layer inside tips_container. Tapping that
        // container, or the tip image, removes it.
        final RelativeLayout flytContainer = new RelativeLayout(getApplicationContext());
        flytContainer.setBackgroundColor(getResources().getColor(R.color.trans_50));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
                .MATCH_PARENT);
        // The layer fills the container. The tip image inside it sits at the top-left with a 40 dp
        // left margin.
        mTipsContainer.addView(flytContainer, params);
        ImageView tips = new ImageView(this);
        tips.setImageResource(R.drawable.sign_in_tips);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgParams.leftMargin = ViewUtil.dpToPx(this, 40);
        tips.setClickable(true);
        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Tapping the tip both dismisses the overlay and opens the coin mall.
                if (mTipsContainer.getVisibility() == View.VISIBLE && mTipsContainer
                        .getChildCount() > 0) {
                    mTipsContainer.removeAllViews();
                    mTipsContainer.setVisibility(View.GONE);
                }
                DuibaMallActivity.startActivity(getApplicationContext());
            }
        });
        flytContainer.addView(tips, imgParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1003 returning extra_choose_address as true marks the current prize's address as
        // updated. Any other result, or a missing intent, is ignored.
        if (requestCode == 1003 && data != null && data
                .getBooleanExtra("extra_choose_address", false)) {
            // The prize shown is the one in mSignInfo (the sign-in and the button share it), which,
            // unlike mSignModel, is kept when the screen is recreated on the address screen.
            mSignInfo.prizeInfo.isMarketOrderUpdateAddress = true;
        }
    }
}
