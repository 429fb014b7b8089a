/*
 * Runs a lucky-draw screen for one trial application: it loads the draw info, or restores it from
 * saved state, and shows remaining chances and a grid of liker avatars. A click disables the
 * button, starts a looping wheel spin and sends the draw request. The draw callback stores the
 * result and sets a stop flag, and the loop then ends with a decelerating rotation to an angle
 * chosen from the award, after which the result dialog appears. A type-1 prize leads to an address
 * form opened for a result, and the screen reports RESULT_OK to its caller when such a prize was
 * won. A separate request loads the winners into a dialog.
 */
package com.garrofen.mocha.module.freetry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.LotteryInfoModel;
import com.garrofen.mocha.model.LuckyDrawModel;
import com.garrofen.mocha.model.freetry.FreeTryUserModel;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.UserHeadView;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.LotteryDialogFragment;
import com.garrofen.mocha.widget.dialog.MessageDialogFragment;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.dialog.WrapDialogFragment;

import java.util.List;
import java.util.Random;

/**
 描述: 抽奖
 */

public class LotteryActivity extends BaseNetActivity {
    private static final int BILL_VALUE_ONE = 1;//1元余额
    private static final int BILL_VALUE_FIVE = 5;//5元余额
    private static final int BILL_VALUE_THREE = 3;//3元余额
    /**
     * One of these is picked at random for a 1-unit balance prize, so that prize can stop at any
     * of four wheel positions.
     */
    private float[] oneBillAngels = {22.5f,157.5f,-157.5f,-62.5f};//1元转盘角度
    private float[] threeBillAngels = {112.5f,-112.0f};//3元转盘角度

    /**
     * Request code for the address form; onActivityResult closes this screen when the form returns
     * RESULT_OK.
     */
    public static final int REQUEST_COED_ADDRESS = 10011;
    /**
     * The apply id travels as the "apply_id" extra, and init falls back to 0 when it is absent.
     */
    public static  void showLotteryActivityForResult(Activity context, int applyId,int request) {
        Intent intent = new Intent(context, LotteryActivity.class);
        intent.putExtra("apply_id",applyId);
        context.startActivityForResult(intent,request);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lottery_layout;
    }
    private int mApplyId;//抽奖Id
    private LotteryInfoModel mLotteryInfoModel;
    private LuckyDrawModel mLuckyDrawModel; //中奖信息
    @BindView(R.id.sign_button)
    TextView mLotteryButton;//抽奖按钮
    @BindView(R.id.sign_turn_pointer)
    ImageView mTurnPointer;//转盘指针
    @BindView(R.id.sign_turn_table)
    ImageView mTurnTable;//转盘
    @BindView(R.id.lottery_txt_chance)
    TextView mChance;//获得免费试用资格机会
    @BindView(R.id.lottery_txt_like)
    TextView mLikeCount;//好评的次数
    @BindView(R.id.lottery_txt_won)
    TextView mWonAlready;//以得奖者
    @BindView(R.id.lottery_img_praise)
    ImageView mPraiseImg;//点赞图片
    @BindView(R.id.lottery_txt_no_praise)
    TextView mNoPraise;//未好评文字
    @BindView(R.id.lottery_txt_history)
    TextView mWinHistory;//历史记录
    @BindView(R.id.container)
    LinearLayout mContainer;
    private DialogFragment mWinningDialog;//获奖者列表
    private List<FreeTryUserModel> mUserWonList;//获奖名单

    /**
     * Saves the loaded draw info so init can rebuild the screen after recreation without a network
     * call.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable("lottery_info", mLotteryInfoModel);
    }

    @Override
    protected void init(Bundle savedInstance) {
        super.init(savedInstance);
        mApplyId = getIntent().getIntExtra("apply_id",0);
        mDataID = String.valueOf(mApplyId);
        mRandom = new Random();
        // A restored model renders immediately; otherwise the info is fetched and rendered in the
        // callback.
        if( savedInstance != null && savedInstance.getSerializable("lottery_info") != null ) {
            mLotteryInfoModel = (LotteryInfoModel) savedInstance.getSerializable("lottery_info");
            setData();
        } else {
            loadData();
        }

    }

    @Override
    protected void loadData() {
        // Only a non-null success result updates the screen; failures leave the fields as laid
        // out.
        ApiManager.getInstance(getApplicationContext()).lotteryInfo(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                if( result != null ) {
                    mLotteryInfoModel = (LotteryInfoModel) result;
                    setData();
                }
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {

            }

            @Override
            public void onTaskFinish() {

            }
        }, mApplyId);
    }
    private Random mRandom;//用于随机选取转盘角度

    private void setData() {
        // Requires mLotteryInfoModel to be set; it fills the chance, praise and button texts and
        // rebuilds the liker grid with six avatars per row.
        mChance.setText( String.format(getString(R.string.nominations_left),mLotteryInfoModel.leftTryCount) );
        mLikeCount.setText(String.format(getString(R.string.praise_gathered),mLotteryInfoModel.perTryCount,mLotteryInfoModel.likeCount));
        mLotteryButton.setText(String.format(getString(R.string.chance_left),mLotteryInfoModel.leftLotteryCount));
        // An empty content string keeps whatever history text was shown before.
        if( !TextUtils.isEmpty(mLotteryInfoModel.content) ) {
            mWinHistory.setText(mLotteryInfoModel.content);
        }
        addUserPhoto(mContainer,mLotteryInfoModel.likeUser,6,false);
    }

    @OnClick(R.id.orderconfirm_back_layout)
    void backClick() {
        setResult(RESULT_OK);
        finish();
    }
    //有得奖记录
    @OnClick(R.id.lottery_txt_won)
    void wonAlreadyClick(View v) {
        if( mLotteryInfoModel != null ) {
            getWinningList();
        }
    }
    @OnClick(R.id.sign_button)
    void lotteryButtonClick(View v) {
        // The button stays disabled until the stop animation ends or the draw request fails.
        // mStopRotate is reset before the spin so the new spin loops until the request finishes.
        // The wheel spins only while chances remain, but the draw request is sent in either case.
        mLotteryButton.setEnabled(false);
        mStopRotate = false;
        if( mLotteryInfoModel != null ) {
            if (mLotteryInfoModel.leftLotteryCount > 0) {
                turnTable();
            }
        }
        luckyDraw();
    }

    /**
     * 获取点赞列表
     * @param container 父控件
     * @param likeList 点赞列表
     * @param maxCount 每行最多人数
     */
    private void addUserPhoto(LinearLayout container, List<FreeTryUserModel> likeList, int maxCount,boolean isWin) {
        // Null or empty lists return early, so the placeholder praise image and text stay visible.
        if( likeList == null || likeList.size() == 0 ) return;
        if(!isWin ) {
            // For the liker grid the container's parent must be a RelativeLayout, since its params
            // are cast here; the container is switched to wrap content and the placeholders are
            // hidden.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(layoutParams);
            mPraiseImg.setVisibility(View.GONE);
            mNoPraise.setVisibility(View.GONE);
        }
        container.removeAllViews();
        // The row count is the ceiling of size / maxCount: 13 avatars with 6 per row give 2 full
        // rows plus 1 for the remainder, so the rows hold indices 0-5, 6-11 and 12.
        int line = likeList.size() / maxCount;
        int other = likeList.size() % maxCount;
        if( other != 0 ) line++;
        int index = 0;
        for( int i=0;i<line;i++ ) {
            // The last row stops at the end of the list instead of running to index + maxCount.
            int max = index + maxCount > likeList.size() ? likeList.size() : index + maxCount;
            LinearLayout groupLayout = getGroupView(container.getContext());
            for( int j=index;j<max;j++ ) {
                // Each cell receives its row's starting index as its id, so all cells in one row
                // share an id.
                View cell = getPhotoView(mContext,likeList.get(j),index);
                groupLayout.addView(cell);
            }
            index = index + maxCount;
            container.addView(groupLayout);
        }
    }
    /**
     * Linearlayout摆放用户头像
     * @param context 布局加载上下文
     */
    private LinearLayout getGroupView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Rows are spaced 3dp apart and left-aligned.
        params.topMargin = ViewUtil.dpToPx(context,3.0f);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.LEFT);
        return layout;
    }
    /**
     * 摆放用户头像
     * @param context 上下文
     * @param model 头像对象
     * @param i 控件id
     */
    private View getPhotoView(final Context context,final FreeTryUserModel model,int i) {
        RelativeLayout headerContainer = new RelativeLayout(context);
        // Each cell is a fixed 53dp by 45dp box with the avatar centered horizontally.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewUtil.dpToPx(context,53.0f),ViewUtil.dpToPx(context,45.0f));
        headerContainer.setLayoutParams(layoutParams);
        headerContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        headerContainer.setId(i);
        UserHeadView header = new UserHeadView(context);
        setHeaderView(context,model, header);
        headerContainer.addView(header);
        return headerContainer;
    }
    /**
     * 用户头像设置
     *
     * @param context 上下文
     * @param model 头像对象
     * @param header  头像视图
     */
    private void setHeaderView(final Context context,final FreeTryUserModel model, UserHeadView header) {
        // 头像尺寸
        header.setHeadImageParams(ViewUtil.dpToPx(context, 40.0f),
                0);
        // 用户标签
        header.setRoleImageParams(ViewUtil.dpToPx(context, 15.0f));
        //头像
        header.setHeadImage(model.userHeadPic);
        //用户等级
        header.setUserRole(model.roleImg == null ? model.levelPicURL:model.roleImg);
        // The role badge falls back to the level picture when roleImg is null. Clicking an avatar
        // first closes the winners dialog if one exists, then opens that user's profile.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWinningDialog != null) {
                    mWinningDialog.dismiss();
                }
                ProfileActicvity.viewUserProfile(context,model.userID);//跳转到个人资料界面
            }
        });
    }
    /**
     * 加载获奖名单
     */
    private void getWinningList() {
        // A loading dialog is shown for the request and dismissed in onTaskFinish whatever the
        // outcome. Callers must ensure mLotteryInfoModel is set, since its id selects the list.
        final Dialog dialog = CustomDialogUtil.showCustomDialog(this);
        dialog.show();
        ApiManager.getInstance(getApplicationContext()).userWonPrize(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                if( result != null ) {
                    mUserWonList = (List<FreeTryUserModel>) result;
                    showWinnerListDialog();
                } else {
                    // A null result shows a notice dialog instead of an empty winners list.
                    MessageDialogFragment messageDialogFragment = new DialogFactory(LotteryActivity.this).newMessageDialog(getString(R.string.winning_list_tip));
                    messageDialogFragment.show(getSupportFragmentManager(),"winning_list_tip");
                }
            }
            @Override
            public void onTaskFailed(GsonModel gsonModel) {

            }
            @Override
            public void onTaskFinish() {
                dialog.dismiss();
            }
        },mLotteryInfoModel.id);
    }

    /**
     * Set false when a draw starts and true when the draw request finishes; it is read at the end
     * of each spin cycle.
     */
    private boolean mStopRotate;//是否停止转动
    /**
     * 转盘指针转动
     */
    private void turnTable() {
        // Each linear cycle restarts itself from its end callback until mStopRotate is set. The
        // wheel therefore keeps turning for as long as the draw request takes and stops only at a
        // cycle boundary.
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.sign_truntable_linear_rotate);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                if( mStopRotate ) {
                    stopTurn(calculateDegree());
                }else {
                    turnTable();
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        mTurnTable.startAnimation(animation);
    }
    /**
     * Maps the draw result to a final wheel angle: award type 1 stops at -22.5 degrees, type 2
     * depends on the balance value, and any other type or a missing result gives 0.
     */
    private  float calculateDegree() {
        float rotateDegree = 0.0f;
        if (mLuckyDrawModel == null) return rotateDegree;
        switch (mLuckyDrawModel.awardType) {
            case 1:
                rotateDegree = -22.5f;
                break;
            case 2:
                rotateDegree = handleBillAngel(mLuckyDrawModel.awardInfo);
                break;
        }
        return rotateDegree;
    }

    /**
     * Value 1 picks one of four angles and value 3 one of two, both at random; value 5 always
     * gives 67.5 and any other value 0. For value 3, nextInt(2) returning 1 gives -112.0.
     */
    private float handleBillAngel(int value) {
        float rotateDegree = 0.0f;
        switch (value) {
            case BILL_VALUE_ONE:
                rotateDegree = oneBillAngels[mRandom.nextInt(oneBillAngels.length)];
                break;
            case BILL_VALUE_THREE:
                rotateDegree = threeBillAngels[mRandom.nextInt(threeBillAngels.length)];
                break;
            case BILL_VALUE_FIVE:
                rotateDegree = 67.5f;
                break;
        }
        return rotateDegree;
    }

    /**
     * 转盘停止转动
     */
    private void stopTurn(float angel) {
        // Adds six full turns to the target so the wheel spins down to it: a 5-unit prize ends at
        // 67.5 + 2160 = 2227.5 degrees. The pivot is the wheel's center in pixels, and fillAfter
        // keeps the wheel at its final angle. The 3000 ms decelerating run ends by re-enabling the
        // button and showing the result.
        RotateAnimation animation = new RotateAnimation(0,angel + 360.0f * 6,mTurnTable.getWidth() / 2, mTurnTable.getHeight() / 2);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLotteryButton.setEnabled(true);
                showLotteryInfoDialog();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        mTurnTable.startAnimation(animation);
    }

    /**
     * 显示抽奖结果
     */
    private void showLotteryInfoDialog() {
        // Nothing is shown when the draw failed or returned null.
        if( mLuckyDrawModel != null ) {
            LotteryDialogFragment lotteryDialogFragment = new DialogFactory(this).newLotteryDialog(mLuckyDrawModel, new OnDialogClickListener() {
                @Override
                public void onClick(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                }
            }, new LotteryDialogFragment.OnDialogDismissListener() {
                @Override
                public void onDialogDismiss() {
                    // Closing the result dialog after a type-1 prize opens the address form, whose
                    // result comes back through REQUEST_COED_ADDRESS.
                    if( mLuckyDrawModel.awardType == 1) {//填写地址
                        CommitReportActivity.startActivityForResult(LotteryActivity.this,mApplyId, REQUEST_COED_ADDRESS);
                    }
                }
            });
            lotteryDialogFragment.show(getSupportFragmentManager(),"lottery");
        }
    }

    /**
     * 抽奖
     */
    private void luckyDraw() {
        ApiManager.getInstance(getApplicationContext()).luckyDraw(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                // The result is stored for calculateDegree, which reads it when the current spin
                // cycle ends. The local chance count is decremented and the screen refreshed
                // instead of refetching the info.
                mLuckyDrawModel = (LuckyDrawModel) result;
                if( mLotteryInfoModel != null && mLotteryInfoModel.leftLotteryCount > 0 ) {
                    mLotteryInfoModel.leftLotteryCount -- ;
                    setData();
                }

            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
                // On failure the result is cleared, so the spin stops at 0 degrees and no result
                // dialog appears; the button is re-enabled right away.
                mLuckyDrawModel = null;
                mLotteryButton.setEnabled(true);
            }

            @Override
            public void onTaskFinish() {
                // Runs after both success and failure, and lets the spin loop end at its next
                // cycle.
                mStopRotate = true;
            }
        },mApplyId);
    }

    /**
     * 显示得奖列表
     */
    public void showWinnerListDialog() {
        // The dialog builds its content in onCreate with five winners per row; isWin set to true
        // leaves the container's layout params and the placeholders untouched.
        mWinningDialog = WrapDialogFragment.newDialogFragment().setDialog(new Dialog(this) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view = getLayoutInflater().inflate(R.layout.user_won_layout,null);
                LinearLayout winContainer = (LinearLayout) view.findViewById(R.id.container);
                addUserPhoto(winContainer,mUserWonList,5,true);
                setContentView(view);
            }

            @Override
            protected void onStart() {
                super.onStart();
                // The width is the screen width minus the dialog margin on both sides, the height
                // wraps content, and the window background is made transparent.
                getWindow().setLayout(ViewUtil.getScreenWidth(getContext()) - getResources().getDimensionPixelOffset(R.dimen.dialog_margin) * 2,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        });
        mWinningDialog.show(getSupportFragmentManager(),"user_won");
    }
    @Override
    public void finish() {
        // Reports RESULT_OK on every exit after a type-1 prize, including back presses; backClick
        // already sets it for its own path.
        if (mLuckyDrawModel != null && mLuckyDrawModel.awardType == 1) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the address form with RESULT_OK closes this screen, and finish turns that
        // into RESULT_OK for the caller.
        if (requestCode == REQUEST_COED_ADDRESS && resultCode == RESULT_OK) {
            finish();
        }
    }
}
