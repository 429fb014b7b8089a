/*
 * Shows a bottom-anchored dialog where the viewer picks a red packet from a five-column grid and
 * sends it for the live room given in the arguments. When the view is created, the packet list and
 * balance are loaded from ApiManager, and the balance label is refreshed after each send and each
 * recharge. The recharge button opens a RechargeDialog that reports back through the IExchange
 * methods. The balance is held in mRedPacketModel, which sending, recharging and the label all
 * share. On dismissal, the barrage count from the latest send response goes to the registered
 * listener.
 */
package com.garrofen.mocha.module.live;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.awards.ChooseRedPacketModel;
import com.garrofen.mocha.model.awards.SendPacketModel;
import com.garrofen.mocha.model.live.RedPacketModel;
import com.garrofen.mocha.module.awards.widget.RedPacketAdapter;
import com.garrofen.mocha.module.shopping.pay.mcpay.Recharger;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.DividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * a dialog to choose red packet and send to anchor
 */

public class ChooseRedPacketDialog extends DialogFragment implements IExchange {

    private static final int REQUEST_CODE_RECHARGE = 200;

    /**
     * Argument keys that newInstance writes and initData reads back, so both ids survive the
     * fragment being recreated.
     */
    private static final String LIVE_ID = "live_id";
    private static final String LIVE_USERID = "live_user_id";

    /**
     * Host captured in onAttach. It is the context for API calls, toasts and screen size, and it
     * hosts the recharge dialog when it is a FragmentActivity.
     */
    private Activity mActivity;
    /**
     * Set by the host through setRecharger and handed out through the IExchange getRecharger
     * override.
     */
    private Recharger mRecharger;

    @BindView(R.id.packet_txt_recharge)
    TextView mRechargeTxt;
    @BindView(R.id.packet_txt_balance)
    TextView mBalanceTxt;
    @BindView(R.id.packet_txt_send)
    TextView mSendTxt;
    @BindView(R.id.packet_rv_list)
    RecyclerView mRecyclerView;
    private int mLiveId;
    private int mLiveUserId;
    /**
     * Time of the last send tap that passed the auth and selection checks, used to drop taps that
     * come too fast.
     */
    private long mLastClick;
    /**
     * Null until loadData succeeds. Its balance is the figure shown in the label, and sendPacket
     * and addExchange overwrite or add to it.
     */
    private ChooseRedPacketModel mRedPacketModel;
    private RedPacketAdapter mAdapter;
    /**
     * Response of the latest successful send. onDismiss reads its barrage count, and it stays null
     * if nothing was sent.
     */
    private SendPacketModel mSendPacketModel;
    private OnUpdateBarrageListener mUpdateBarrageListener;

    /**
     * Arguments carry the anchor's user id and the live id. initData reads them back when the view
     * is created.
     */
    public static ChooseRedPacketDialog newInstance(int userId, int liveId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LIVE_USERID, userId);
        bundle.putInt(LIVE_ID, liveId);
        ChooseRedPacketDialog dialog = new ChooseRedPacketDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    /**
     * Opens the recharge dialog only after the live auth check passes and the packet data has
     * loaded, because the dialog is seeded with the current balance.
     */
    @OnClick(R.id.packet_txt_recharge)
    void clickRecharge(View v) {
        if (!LiveAuthChecker.checkLiveAuth(v.getContext(), mLiveId)) {
            return;
        }
        if (mRedPacketModel == null) {
            return;
        }

        if (mActivity instanceof FragmentActivity) {
            RechargeDialog newInstance = RechargeDialog.newInstance(mRedPacketModel.balance);
            // Registers this dialog as the IExchange target, so a finished recharge comes back
            // through addExchange and getRecharger.
            newInstance.setExchange(this);
            FragmentActivity activity = (FragmentActivity) mActivity;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Dialog fragments are shown through VdsAgent.showDialogFragment; any other type goes
            // straight to show, with the same tag in both cases.
            if (!(newInstance instanceof DialogFragment)) {
                newInstance.show(fragmentManager, "recharge_dialog");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) newInstance, fragmentManager, "recharge_dialog");
            }
        }
    }

    /**
     * Sends the packet chosen in the adapter. With nothing chosen, a toast asks the user to pick
     * one. Nothing happens if the live auth check fails.
     */
    @OnClick(R.id.packet_txt_send)
    void send(View v) {
        if (!LiveAuthChecker.checkLiveAuth(mActivity, mLiveId)) {
            return;
        }

        RedPacketModel chosenPacket = mAdapter.getChosenPacket();
        if (chosenPacket == null) {
            ToastUtils.showToast(mActivity, "请选择红包");
            return;
        }

        // 避免快速点击
        long currentTimeMillis = System.currentTimeMillis();
        // A tap less than 100 ms after the previous one is dropped, and it still resets the
        // timestamp. Taps at 0, 60 and 150 ms send only once, because 150 − 60 = 90 is under 100,
        // while a tap at 300 ms sends again.
        if (currentTimeMillis - mLastClick < 100) {
            mLastClick = currentTimeMillis;
            return;
        }
        mLastClick = currentTimeMillis;

        sendPacket(chosenPacket.id);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.choose_red_packet_layout, container, false);
        ButterKnife.bind(this, view);
        // initView must run before loadData because it creates mAdapter, which the load callback
        // fills. initData sets the ids used later by clicks and sends.
        initView();
        initData();
        loadData();
        return view;
    }

    private void initData() {
        mLiveId = getArguments().getInt(LIVE_ID);
        mLiveUserId = getArguments().getInt(LIVE_USERID);
    }

    /**
     * Fetches the packet choices and balance. The result is kept even if the fragment is detached,
     * but the views are touched only while isAdded() is true.
     */
    private void loadData() {
        ApiManager.getInstance(mActivity.getApplicationContext())
                .loadChoosingPacket(new ApiManager.ResultCallBack() {
                    @Override
                    public void onTaskSuccess(Object result) {
                        if (result == null) {
                            return;
                        }
                        mRedPacketModel = (ChooseRedPacketModel) result;
                        if (!isAdded()) {
                            return;
                        }
                        // "0.##" keeps up to two decimals and drops trailing zeros, so 12.50 shows
                        // as "12.5", 3.0 as "3" and 2.456 as "2.46".
                        mBalanceTxt.setText(String.format(getString(R.string._packet_exchange_left)
                                , new DecimalFormat("0.##").format(mRedPacketModel.balance)));
                        mAdapter.setList(mRedPacketModel.redpacketList);
                    }

                    @Override
                    public void onTaskFailed(GsonModel model) {
                        if (isAdded()) {
                            ToastUtils.showToast(mActivity, getString(R.string.live_toast_start_failed));
                        }
                    }

                    @Override
                    public void onTaskFinish() {

                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes the window on every resume to the full screen width and 40% of the screen height.
        // For example, 1920 px tall gives 768 px. The window is pinned to the bottom with a
        // transparent background and no dimming.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setLayout(ViewUtil.getScreenWidth(mActivity.getApplicationContext())
                , (int) (ViewUtil.getScreenHeight(mActivity.getApplicationContext()) * 0.4));
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setWindowAnimations(R.style.popWindowStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.0f;
        getDialog().getWindow().setAttributes(lp);
    }

    /**
     * Removes the title feature and keeps the soft keyboard hidden. This works here because
     * DialogFragment sets the dialog's content only after onCreateView returns. Then it wires an
     * empty adapter into the grid.
     */
    private void initView() {
        //hide the title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mAdapter = new RedPacketAdapter(new ArrayList<RedPacketModel>());
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(mActivity, 1
                        , R.drawable.red_packet_divider));
        // Five packets per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The argument is the chosen packet's id. It is sent with the anchor's user id and the live
     * id. A failed send leaves the balance and label unchanged.
     */
    public void sendPacket(int packetType) {
        ApiManager.getInstance(mActivity.getApplicationContext())
                .sendPacket(new ApiManager.ResultCallBack() {
                    @Override
                    public void onTaskSuccess(Object result) {
                        if (result == null) {
                            return;
                        }
                        mSendPacketModel = (SendPacketModel) result;
                        // Takes the server's balance rather than subtracting locally, so the
                        // shared model matches what the server reports.
                        mRedPacketModel.balance = mSendPacketModel.balance;
                        if (!isAdded()) {
                            return;
                        }
                        mBalanceTxt.setText(String.format(getString(R.string._packet_exchange_left)
                                , new DecimalFormat("0.##").format(mSendPacketModel.balance)));
                    }

                    @Override
                    public void onTaskFailed(GsonModel model) {
                    }

                    @Override
                    public void onTaskFinish() {

                    }
                }, mLiveUserId, mLiveId, packetType);
    }

    /**
     * Called back from the recharge dialog with the amount added. For example, a balance of 10
     * plus 5.5 becomes 15.5 and shows as "15.5".
     */
    @Override
    public void addExchange(double mcNumber) {
        mRedPacketModel.balance += mcNumber;
        mBalanceTxt.setText(String.format(getString(R.string._packet_exchange_left)
                , new DecimalFormat("0.##").format(mRedPacketModel.balance)));
    }

    public void setRecharger(Recharger recharger) {
        this.mRecharger = recharger;
    }

    @Override
    public Recharger getRecharger() {
        return mRecharger;
    }

    /**
     * Reports the barrage total from the latest send. It reports 0 when nothing was sent or the
     * total is not positive, and it does nothing without a listener.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mUpdateBarrageListener != null) {
            if (mSendPacketModel == null || mSendPacketModel.totalBarrageCount <= 0) {
                mUpdateBarrageListener.onUpdateBarrage(0);
            } else {
                mUpdateBarrageListener.onUpdateBarrage(mSendPacketModel.totalBarrageCount);
            }
        }
    }

    public void setOnUpdateBarrageListener(OnUpdateBarrageListener onUpdateBarrageListener) {
        this.mUpdateBarrageListener = onUpdateBarrageListener;
    }

    /**
     * Receives the barrage count when the dialog is dismissed.
     */
    public interface OnUpdateBarrageListener {
        void onUpdateBarrage(int addBarrageNum);
    }
}
