/*
 * Shows the summary screen for a finished live broadcast: the cover image, the host's avatar and
 * name, the duration, and the view, intimacy and reply counts. The static startActivity overloads
 * put a LiveInfoModel and a translucent flag into the intent. initData reads them back, and
 * initView renders whatever the model already holds. When the model has no end statistics, init
 * schedules loadData one second later, and the getLiveInfo result arrives in onTaskSuccess, which
 * replaces the model and redraws. In translucent mode no cover is drawn, and finishing also sends
 * the action_finish_live_detail broadcast.
 */
package com.garrofen.mocha.module.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.live.LiveInfoModel;
import com.garrofen.mocha.module.live.intimacy.LiveIntimacyDialog;
import com.garrofen.mocha.utils.PriceFormatter;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.UserHeadView;

public class FinishLiveActivity extends BaseInitActivity {
    /**
     * Intent extra keys written by startActivity and read back by initData; both sides must use
     * the same strings.
     */
    private static final String EXTRA_LIVE_INFO = "extra_live_info";
    private static final String EXTRA_TRANSLUCENT = "extra_translucent";

    @BindView(R.id.live_finish_img_cover)
    SimpleDraweeView mCoverImg;
    @BindView(R.id.live_finish_user_head)
    UserHeadView mHeadView;
    @BindView(R.id.live_finish_txt_name)
    TextView mNameTxt;
    @BindView(R.id.live_finish_txt_time)
    TextView mTimeTxt;
    @BindView(R.id.live_finish_txt_watch)
    TextView mViewCountTxt;
    @BindView(R.id.live_finish_txt_appreciation)
    TextView mSupportCountTxt;
    @BindView(R.id.live_finish_txt_comment)
    TextView mCommentCountTxt;

    /**
     * Handler bound to the thread that constructs the activity; it is used only for the delayed
     * fetch in init.
     */
    private Handler mHandler = new Handler();
    /**
     * Model being displayed; it starts as the intent copy and is replaced by each successful
     * getLiveInfo response.
     */
    private LiveInfoModel mLiveInfoModel;
    private boolean mIsTranslucent = false;    // 是否透明

    public static final void startActivity(Context context, LiveInfoModel model, boolean isTranslucent) {
        Intent intent = new Intent(context, FinishLiveActivity.class);
        intent.putExtra(EXTRA_LIVE_INFO, model);
        intent.putExtra(EXTRA_TRANSLUCENT, isTranslucent);
        context.startActivity(intent);
    }

    public static final void startActivity(Context context, LiveInfoModel model) {
        startActivity(context, model, false);
    }

    /**
     * Only the live ID is set on the new model, and the launch is never translucent.
     */
    public static final void startActivity(Context context, int liveId) {
        LiveInfoModel liveInfoModel = new LiveInfoModel();
        liveInfoModel.setLiveID(liveId);
        startActivity(context, liveInfoModel);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.live_activity_finish;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // A fetch is scheduled only when a model exists but has no end statistics; a null model,
        // or one that already holds endInfo, is shown as is with no request.
        if(mLiveInfoModel != null && mLiveInfoModel.endInfo == null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 1000);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mLiveInfoModel = (LiveInfoModel) getIntent().getSerializableExtra(EXTRA_LIVE_INFO);
        mIsTranslucent = getIntent().getBooleanExtra(EXTRA_TRANSLUCENT, false);
    }

    @Override
    public void initView(View root) {
        super.initView(root);

        showViewContent(mLiveInfoModel);
    }

    @Override
    protected void loadData() {
        // Passes this activity as the callback, so the result comes back through onTaskSuccess;
        // the model must be non-null here, which is the only case in which init schedules this
        // call.
        ApiManager.getInstance(this).getLiveInfo(this, mLiveInfoModel.liveID);
    }

    @Override
    public void onTaskSuccess(Object object) {
        super.onTaskSuccess(object);

        // The response object is cast to LiveInfoModel, so any other type throws here.
        mLiveInfoModel = (LiveInfoModel) object;
        showViewContent(mLiveInfoModel);
    }

    @OnClick(R.id.live_finish_btn_crown)
    public void onPraiseClick(View view) {
        // Without host info the tap does nothing, because the dialog needs the host uid.
        if(mLiveInfoModel.liveUserInfo != null) {
            LiveIntimacyDialog dialogFragment = LiveIntimacyDialog.newInstance(mLiveInfoModel.liveID,
                    mLiveInfoModel.liveUserInfo.uid, true);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Both branches show the dialog under the tag "live"; the DialogFragment branch goes
            // through VdsAgent.
            if (!(dialogFragment instanceof DialogFragment)) {
                dialogFragment.show(fragmentManager, "live");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) dialogFragment, fragmentManager, "live");
            }
        }
    }

    @OnClick(R.id.back)
    public void onBack(View view) {
        finish();
    }

    @Override
    public void finish() {
        // onBack and the default system back handling both end in finish(), so in translucent mode
        // the broadcast is sent however the screen is closed.
        super.finish();

        if(mIsTranslucent) {
            sendBroadcast(new Intent("action_finish_live_detail"));
        }
    }

    private void showViewContent(LiveInfoModel model) {
        // The background is reset on every redraw, including the one after the fetch, before the
        // model is checked for null.
        if(mIsTranslucent) {
            mCoverImg.setBackgroundDrawable(null);
        } else {
            mCoverImg.setBackgroundColor(getResources().getColor(R.color.black));
        }

        if(model != null) {
            if(!mIsTranslucent) {
                // The cover loads only in opaque mode, sized by the screen width in pixels.
                MyImageLoader.getInstance(this).loadResized(mCoverImg, model.picURL, ViewUtil.getScreenWidth(this));
            }

            if(model.liveUserInfo != null){
                mHeadView.setHeadInfo(model.liveUserInfo);
                mNameTxt.setText(model.liveUserInfo.name);
            }

            // The statistics texts keep their layout values until a model with endInfo arrives.
            if(model.endInfo != null) {
                mTimeTxt.setText(PriceFormatter.formatDuration(model.endInfo.duration));
                mViewCountTxt.setText(PriceFormatter.formatCount(model.endInfo.viewCount));
                mSupportCountTxt.setText(PriceFormatter.formatCount(model.endInfo.intimacyValue));
                mCommentCountTxt.setText(PriceFormatter.formatCount(model.endInfo.replyCount));
            }
        }
    }
}
