/*
 * Runs the report screen of a free trial. It loads the trial's report info, drives the address and
 * photo buttons from the report status, and returns RESULT_OK to its caller on an added address, a
 * submitted report or a confirmed exit. Data arrives through loadData or saved state and is
 * applied by handleReportStatus, which starts or stops a blinking add-address label. Adding an
 * address goes through ChooseAddressActivity and onActivityResult, while a published post is
 * caught by a broadcast receiver that submits the report. The receiver is registered in init and
 * unregistered in onDestroy, so these two calls must stay paired.
 */
package com.garrofen.mocha.module.freetry;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.ReportPageModel;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.publish.PublishPostActivity;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.settings.ChooseAddressActivity;
import com.garrofen.mocha.module.shopping.order.ShippingMessageActivity;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.MessageDialogFragment;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 免费试用提交报告
 */
public class CommitReportActivity extends BaseNetActivity implements View.OnClickListener {

    private static final String EXTRA_APPLYID = "apply_id";
    private static final String EXTRA_REPORT_INFO = "report_info";
    /**
     * Request code matched in onActivityResult to recognise the address picker's answer.
     */
    private static final int REQUEST_ADDRESS = 119;//地址requestCode

    /**
     * Status values from the report model; handleReportStatus and the click handlers branch on
     * them, and any other value leaves the screen as it is.
     */
    private static final int REPORT_NO_ADDRESS = 1;// 未添加地址
    private static final int REPORT_IN_FROZEN = 5;// 已填写地址
    private static final int REPORT_NO_COMMIT = 10;//地址已提交，未填写报告
    private static final int REPORT_COMMITTED = 15;//已提交报告

    private ReportPageModel mReportModel;// 试用报告模型

    @BindView(com.alibaba.mobileim.R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.commit_btn_add_address)
    TextView mAddAddress;// 添加地址
    @BindView(R.id.commit_btn_post_photo)
    TextView mPostPhoto;// 上传照片
    private int mApplyId;
    /**
     * Copy of the model's status, 0 until a model is applied; with 0 the add-address click returns
     * early and the post-photo click only sets mTemplateFlag.
     */
    private int mStatus;
    private String mCommitId;
    /**
     * Drives the blinking label; it is created by spark and cancelled by cancelSpark or onDestroy.
     */
    private Timer mTimer;

    /**
     * Blink phase: 0 means the next tick paints the label gray, 1 means the next tick makes it
     * transparent.
     */
    private int mFlag = 0;
    /**
     * The caller passes its own request code as start_id and receives RESULT_OK in its
     * onActivityResult when the report flow changes something.
     */
    public static void startActivityForResult(Activity activity,int applyId,int start_id) {
        Intent intent = new Intent(activity, CommitReportActivity.class);
        intent.putExtra(EXTRA_APPLYID, applyId);
        activity.startActivityForResult(intent, start_id);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_commit_report_layout;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the model and the apply id so a recreated activity can skip the network reload.
        outState.putSerializable(EXTRA_REPORT_INFO, mReportModel);
        outState.putInt(EXTRA_APPLYID, mApplyId);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mApplyId = getIntent().getIntExtra(EXTRA_APPLYID, 0);
        mDataID=String.valueOf(mApplyId);
        // On restore, the saved model is reused instead of reloading. If no model was saved,
        // the data is loaded again.
        if (savedInstanceState != null) {
            mReportModel = (ReportPageModel) savedInstanceState.getSerializable(EXTRA_REPORT_INFO);
            mApplyId = savedInstanceState.getInt(EXTRA_APPLYID, 0);
            if (mReportModel != null) {
                handleReportStatus();
            } else {
                loadData();
            }
        } else {
            loadData();
        }
        // Registration happens on every init and is matched by the single unregister in onDestroy.
        initClick();
        IntentFilter filter = new IntentFilter("Publish_Post_Success");
        registerReceiver(publishPostSuccessReceiver, filter);
    }

    private BroadcastReceiver publishPostSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The post id defaults to 0 when the broadcast carries none, and 3 is passed unchanged
            // as the last submitReport argument; on failure nothing happens and the screen stays
            // open.
            int postId = intent.getIntExtra("Publish_Post_Id", 0);
            ApiManager.getInstance(getApplicationContext()).submitReport(new ApiManager.ResultCallBack() {
                @Override
                public void onTaskSuccess(Object result) {
                    CommitReportActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onTaskFailed(GsonModel gsonModel) {
                }

                @Override
                public void onTaskFinish() {
                }
            }, mApplyId, postId, 3);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Must stay paired with registerReceiver in init, because unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        unregisterReceiver(publishPostSuccessReceiver);
    }

    private void initClick(){
        mAddAddress.setOnClickListener(this);
        mPostPhoto.setOnClickListener(this);
        // Only the left button acts, and it routes through onBackPressed so the missing-address
        // prompt applies there too.
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                onBackPressed();
            }
            @Override
            public void onRightBtnClick(View v) {

            }
        });

        handleBack();
    }

    @Override
    protected void loadData() {
        // A failed or empty response leaves the previous model and status untouched; the loading
        // layout is hidden in every case.
        ApiManager.getInstance(getApplicationContext()).getReportInfo(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                mReportModel = (ReportPageModel) result;
                if (mReportModel != null) {
                    handleReportStatus();
                }
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, mApplyId);
    }

    /**
     * 未填写地址，闪烁"添加"按钮
     */
    private void handleReportStatus() {
        mStatus = mReportModel.status;
        mCommitId = mReportModel.id;
        // Example: status 1 starts the blink; after the user adds an address and the reload
        // returns 5, the blink stops and the label shows the address text.
        switch (mStatus) {
            case REPORT_NO_ADDRESS:// 未添加地址,闪烁"添加"
                spark();
                break;
            case REPORT_IN_FROZEN:
            case REPORT_NO_COMMIT:
            case REPORT_COMMITTED:
                if (mTimer != null) {
                    cancelSpark();
                }
                // For statuses 5, 10 and 15, the label shows the address from the model instead of
                // the add prompt.
                mAddAddress.setText(mReportModel.address);
                break;
            default:
                break;
        }
    }

    /**
     * 快递信息
     */
    @OnClick(R.id.commit_txt_shipping)
    void onClickShipping(View view) {
        // Shipping details need a positive package id; otherwise a toast says there is no mail
        // info.
        if (mReportModel != null && mReportModel.orderPackageID > 0) {
            ShippingMessageActivity.showShoppingActivity(getApplicationContext(), mReportModel.orderPackageID);
        } else {
            ToastUtils.show(this, getString(R.string.no_mail_info));
        }
    }

    /**
     * 点击查看原贴
     */
    @OnClick(R.id.commit_btn_template)
    void onClickTemplate(View view) {
        jumpToTemplate();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.commit_btn_add_address:
                // The address picker opens only while there is no address or the status is 5;
                // other statuses leave the label inert.
                if (mStatus != REPORT_IN_FROZEN && mStatus != REPORT_NO_ADDRESS){
                    return;
                }
                ChooseAddressActivity.startActivity(CommitReportActivity.this,mApplyId,mReportModel.userLinkID, REQUEST_ADDRESS,true);
                break;
            case R.id.commit_btn_post_photo:
                // Set before the status check so that the back-to-try listener knows the user went
                // to publish; statuses 5 and 1 reset it and show a toast instead.
                mTemplateFlag = 1;
                if (mStatus == REPORT_NO_COMMIT) {
                    PublishPostActivity.start(view.getContext());
                } else if (mStatus == REPORT_IN_FROZEN) {
                    mTemplateFlag=0;
                    ToastUtils.show(this, getString(R.string.not_posted));
                } else if (mStatus == REPORT_NO_ADDRESS) {
                    mTemplateFlag=0;
                    ToastUtils.show(this, getString(R.string.add_address_first));
                }
                break;

            default:
                break;
        }

    }
    /**
     * 1 means the user pressed post-photo at an allowed status; the listener registered in
     * handleBack reads it.
     */
    private int mTemplateFlag = 0;

    /**
     * 查看原贴
     * type =2图片
     */
    private void jumpToTemplate() {
        if (mReportModel != null) {
            // Type 2 opens the photo-post detail page; any other type opens the regular post page.
            if (mReportModel.type == 2) {
                PostPhotoDetailActivity.showPostPhotoDetails(this, mReportModel.postID);
            } else {
                PostDetailsActivity.start(this, mReportModel.postID);
            }
        }
    }

    private void handleBack() {
        // The singleton keeps only the last registered listener, so the instance that called
        // handleBack last receives the callback; it finishes with RESULT_OK only if the post-photo
        // button was used, then clears the flag.
        CommitReportUtil.getInstance().setBackToTryListener(new CommitReportUtil.OnBackToTryListener() {
            @Override
            public void onBackToTry() {
                if (mTemplateFlag == 1) {
                    setResult(Activity.RESULT_OK);
                    mTemplateFlag = 0;
                    finish();
                }
            }
        });
    }

    /**
     * 【地址】闪烁
     */
    private void spark() {

        // Starts after 1 ms and ticks every 400 ms, so one gray-then-transparent cycle takes 800
        // ms; ticks run on the timer thread and switch to the UI thread before touching the view.
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mFlag == 0) {
                            mFlag = 1;
                            mAddAddress.setTextColor(Color.parseColor("#8b8b8b"));
                        } else if (mFlag == 1) {
                            mFlag = 0;
                            mAddAddress.setTextColor(Color.TRANSPARENT);
                        }
                    }
                });

            }
        };
        mTimer.schedule(timerTask, 1, 400);
    }

    /**
     * Restores the gray colour so the label is not left transparent in the middle of a blink.
     */
    private void cancelSpark() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mAddAddress.setTextColor(Color.parseColor("#8b8b8b"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADDRESS: {
                if (resultCode == Activity.RESULT_OK) {
                    // data is read without a null check, so on RESULT_OK the address picker must
                    // return an intent carrying both extras.
                    UserLinkModel linkModel = (UserLinkModel) data
                            .getSerializableExtra("extra_address");
                    String msg = data.getStringExtra("extra_address_message");
                    MessageDialogFragment dialog = new DialogFactory(this).newMessageDialog(msg);
                    FragmentManager     fm     = getSupportFragmentManager();
                    String              tag    = "add_succeed";
                    if (!(dialog instanceof DialogFragment)) {
                        dialog.show(fm, tag);
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) dialog, fm, tag);
                    }
                    // The label is updated locally with the name and phone right away, and
                    // loadData then refreshes the status from the server.
                    cancelSpark();
                    mAddAddress.setText(linkModel.name + " " + linkModel.phoneNo);
                    loadData();
                    // Tells the caller the report changed, even if the user leaves without taking
                    // further steps.
                    setResult(Activity.RESULT_OK);
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation only while the loaded report still has no address; otherwise
        // it simply finishes.
        if (mReportModel != null && mStatus == REPORT_NO_ADDRESS) {
            String string = getString(R.string.fill_address_tip);

            // The dialog text is the tip string without its first character. "Leave anyway" still
            // reports RESULT_OK. The negative button gets a null label and only dismisses the
            // dialog.
            DecideDialogFragment fragment = new DialogFactory(this).newDecideDialog()
                    .setContent(string.substring(1))
                    .setPositiveButton(getString(R.string.leave_anyway), new OnDialogClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    })
                    .setNegativeButton(null, new OnDialogClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog) {
                            dialog.dismiss();
                        }
                    });

            FragmentManager fm  = getSupportFragmentManager();
            String          tag = "fill_address_dialog";
            if (!(fragment instanceof DialogFragment)) {
                fragment.show(fm, tag);
            } else {
                VdsAgent.showDialogFragment((DialogFragment) fragment, fm, tag);
            }
        } else {
            finish();
        }
    }
}
