/*
 * Lists the user's saved delivery addresses, lets one be picked, and hands the choice back to the
 * calling screen as an activity result. The three static starters choose a mode through extras: an
 * order change (order id and current address id), a commit flow (apply id, current address id and
 * from_commit), or a sign flow (order id and is_sign). init reads those extras, attaches
 * ChooseAddressAdapter to the shared mDataList and calls loadData, whose callback refills that
 * list through handleData. A tap on an address then goes by mode to updateOrderAdderss or
 * updateReportAddress, each of which sets the result and finishes. Adding or editing an address
 * comes back through onActivityResult and reloads the list.
 */
package com.garrofen.mocha.module.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.ChooseAddressModel;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收货地址列表
 *
 */
public class ChooseAddressActivity extends BaseNetActivity implements View.OnClickListener{

    /**
     * Result extra keys: transData fills EXTRA_ADDRESS and EXTRA_ADDRESS_MESSAGE, while
     * EXTRA_CHOOSE_ADDRESS is set only in sign mode.
     */
    private static final String EXTRA_CHOOSE_ADDRESS = "extra_choose_address";
    private static final String EXTRA_ADDRESS_MESSAGE = "extra_address_message";
    private static final String EXTRA_ADDRESS = "extra_address";
    private static final String EXTRA_APPLY_ID = "apply_id";
    private static final String EXTRA_FROM_COMMIT = "from_commit";
    private static final String EXTRA_ADDRESS_ID = "address_id";
    private static final String EXTRA_ORDER_ID = "order_id";
    private static final String EXTRA_IS_SIGN = "is_sign";
    /**
     * Request code for adding a new address; onActivityResult matches it to show the list views
     * again and reload.
     */
    private static final int REQUEST_ADD_ADDRESS_DETAIL = 0x1723;

    @BindView(R.id.address_list_title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.address_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.add_address)
    View mAddAddress;

    private ChooseAddressAdapter mAdapter;

    /**
     * The adapter holds this same list instance, so handleData refills it in place and only has to
     * notify the adapter.
     */
    private List<ChooseAddressModel> mDataList;
    private Context mContext;
    private int mOrderId;
    private int mApplyId;
    /**
     * Id of the address to preselect, 0 when the starter passed none; updateSelectedAddress
     * replaces it with a newly added address so the reload selects that one.
     */
    private int mAddressId;
    /**
     * mIsFromCommit sends taps to updateReportAddress and makes Back cancel; mIsFromSign asks for
     * confirmation first and returns only a flag.
     */
    private boolean mIsFromCommit;
    private boolean mIsFromSign;

    @BindView(R.id.address_icon)
    View mAddressIcon;
    @BindView(R.id.tv_not_add_address)
    View mNotAddAddress;
    @BindView(R.id.bt_add_address)
    Button mNoAddressAdded;

    /**
     * Gap in pixels that SpaceItemDecoration adds above every row but the first.
     */
    private static final int ITEM_SPACING = 2;

    /**
     * Commit flow: the result carries the chosen address and the server message from
     * updateReportAddress.
     */
    public static void startActivity(Activity activity, int applyId,
                                     int addressId, int requestCode, boolean isFromCommit) {
        Intent intent = new Intent(activity, ChooseAddressActivity.class);
        intent.putExtra(EXTRA_APPLY_ID, applyId);
        intent.putExtra(EXTRA_FROM_COMMIT, isFromCommit);
        intent.putExtra(EXTRA_ADDRESS_ID,addressId);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Order flow: a tap updates the order's address at once, and the result carries the updated
     * address.
     */
    public static void startActivity(Activity activity,int orderId,int addressId, int requestCode){
        Intent intent = new Intent(activity,ChooseAddressActivity.class);
        intent.putExtra(EXTRA_ORDER_ID,orderId);
        intent.putExtra(EXTRA_ADDRESS_ID,addressId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sign flow: no address id is passed, so no row is preselected unless the user has exactly one
     * address.
     */
    public static void startActivity(Activity activity,int orderId, int requestCode){
        Intent intent = new Intent(activity,ChooseAddressActivity.class);
        intent.putExtra(EXTRA_ORDER_ID,orderId);
        intent.putExtra(EXTRA_IS_SIGN,true);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The loading layout is hidden here; loadData shows it again and its onTaskFinish hides
        // it.
        hideLoadingLayout();
        mTitleBar.setTitle("收货地址");
        mDataList = new ArrayList<>();

        Intent intent = getIntent();
        // Missing extras default to 0 and false, so each starter leaves the fields of the other
        // modes at those defaults.
        mOrderId = intent.getIntExtra(EXTRA_ORDER_ID, 0);
        mAddressId = intent.getIntExtra(EXTRA_ADDRESS_ID, 0);
        mApplyId = intent.getIntExtra(EXTRA_APPLY_ID, 0);
        mIsFromCommit = intent.getBooleanExtra(EXTRA_FROM_COMMIT, false);
        mIsFromSign = intent.getBooleanExtra(EXTRA_IS_SIGN,false);
        // The rows arrive in the request's callback, which fills mDataList through handleData.
        loadData();

        mAdapter = new ChooseAddressAdapter(this, mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(ITEM_SPACING));
        mRecyclerView.setAdapter(mAdapter);

       for(ChooseAddressModel model : mDataList) {
           if (model.userLinkModel.id == mAddressId) {
               model.setSelected(true);
           }
       }

        mAdapter.setOnListItemClickListener(new ChooseAddressAdapter.OnListItemClickListener() {
            @Override
            public void onListClick(View view, final int position) {
                // The adapter passes the tapped child view, so its id picks the action: the edit
                // icon opens AddressDetailActivity with request code 0x145 and that row's address,
                // and the address body chooses the row.
                switch (view.getId()) {
                    case R.id.iv_edit:
                        AddressDetailActivity.startActivityForResult(ChooseAddressActivity.this, 0x145,
                                mDataList.get(position).userLinkModel);
                        break;
                    case R.id.address_info:
                        if(mIsFromSign){
                            // In sign mode the choice cannot be changed after submitting, so the
                            // update is sent only after the user confirms in this dialog.
                            DecideDialogFragment decideDialogFragment = new DialogFactory(ChooseAddressActivity.this).newDecideDialog("选择收货地址", "确定选择此地址吗？提交后无法修改哦", new OnDialogClickListener() {
                                @Override
                                public void onClick(DialogFragment dialog) {
                                    updateOrderAdderss(mDataList.get(position).userLinkModel);
                                }
                            });
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            String tag = this.getClass().getName();
                            // Shown through VdsAgent when it is a DialogFragment, otherwise
                            // through its own show.
                            if (decideDialogFragment instanceof DialogFragment) {
                                VdsAgent.showDialogFragment((DialogFragment) decideDialogFragment, fragmentManager, tag);
                            } else {
                                decideDialogFragment.show(fragmentManager, tag);
                            }
                        }else{
                            // The order flow changes the order's address; the commit flow posts
                            // the row's address id against mApplyId.
                            if(!mIsFromCommit){
                                updateOrderAdderss(mDataList.get(position).userLinkModel);
                            }else{
                                updateReportAddress(position);
                            }
                        }
                        break;
                        default:
                            break;
                }
            }
        });
        mAddAddress.setOnClickListener(this);
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                // The title bar's back button goes through onBackPressed, so the same mode rules
                // decide the result.
                onBackPressed();
            }

            @Override
            public void onRightBtnClick(View view) {
            }
        });
    }


    //获得当前被选中的地址
    private UserLinkModel getSelectedAddress() {
        // Returns the first selected row's address; null when nothing is selected or the list is
        // empty.
        for (ChooseAddressModel model : mDataList) {
            if (model.isSelected) {
                return model.userLinkModel;
            }
        }
        return null;
    }

    @Override
    protected void loadData() {
        showLoadingLayout();
        ApiManager.getInstance(mContext).getUserAddress(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                // The result is cast unchecked to a list of UserLinkModel.
                List<UserLinkModel> data = (List<UserLinkModel>) result;
                // Cleared before handleData so a reload after adding or editing replaces the rows
                // instead of appending to them.
                mDataList.clear();
               handleData(data);
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
                ToastUtils.show(ChooseAddressActivity.this, "收货地址加载失败");
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        });
    }

    /**
     * 根据收货地址个数设置相应界面
     */
    private void handleData(List<UserLinkModel> data){
        // With no addresses the list and the bottom add view are hidden and the empty-state icon,
        // text and button are shown; that button goes to onClick just like add_address.
        if(data.size() == 0){
            mRecyclerView.setVisibility(View.GONE);
            mAddAddress.setVisibility(View.GONE);
            mAddressIcon.setVisibility(View.VISIBLE);
            mNotAddAddress.setVisibility(View.VISIBLE);
            mNoAddressAdded.setVisibility(View.VISIBLE);
            mNoAddressAdded.setOnClickListener(this);
        }else if(data.size() == 1){
            // A single address is always marked selected, whatever mAddressId holds; the add
            // view's visibility is left as it was.
            ChooseAddressModel chooseAddressModel = new ChooseAddressModel();
            chooseAddressModel.setSelected(true);
            chooseAddressModel.setUserLinkModel(data.get(0));
            mDataList.add(chooseAddressModel);
            mAdapter.notifyDataSetChanged();
        }else {
            // Ten or more addresses hide the add view, e.g. 10 hides it and 9 shows it.
            if(data.size() > 9){
                mAddAddress.setVisibility(View.GONE);
            }else{
                mAddAddress.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < data.size(); i++) {
                ChooseAddressModel chooseAddressModel = new ChooseAddressModel();
                chooseAddressModel.setSelected(false);
                chooseAddressModel.setUserLinkModel(data.get(i));
                // Only the row whose id equals mAddressId is selected; with no match none is, and
                // Back then sends no update.
                if (mAddressId == data.get(i).id) {
                    chooseAddressModel.setSelected(true);
                }
                mDataList.add(chooseAddressModel);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    //更新收货地址
    private void updateOrderAdderss(final UserLinkModel userLinkModel) {
        // Sends mOrderId and the chosen address; the activity finishes on both success and
        // failure.
        ApiManager.getInstance(mContext).updateOrderAddress(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                // Overwrites the model's address field with the joined full address from
                // getAddress, so the returned model carries the whole address there; the same
                // object is held in mDataList.
                userLinkModel.setAddress(getAddress(userLinkModel));
                if(mIsFromSign){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Sign mode returns only a true flag, not the address.
                    bundle.putBoolean(EXTRA_CHOOSE_ADDRESS,true);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                }else{
                    transData(userLinkModel, null);
                }

                finish();
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
                // Failure cancels the result and closes the screen as well.
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, mOrderId, userLinkModel);
    }

    /**
     * Joins province, city, district and detail address with no separator and drops the city when
     * it is in ChooseAddressAdapter.CITIES, e.g. province 上海, city 上海, district D, address A gives
     * 上海DA.
     */
    private String getAddress(UserLinkModel model) {
        String province = model.province;
        String city = model.city;
        String county = model.district;
        String detailAddress = model.address;
        if (Arrays.asList(ChooseAddressAdapter.CITIES).contains(city)) {
            city = "";
        }
        return province + city + county + detailAddress;
    }

    private void updateReportAddress(final int position) {
        // The id is read at call time from the tapped row.
        int addressId = mDataList.get(position).userLinkModel.id;
        ApiManager.getInstance(getApplicationContext()).updateAddress(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                // Drops the first and last characters of the result's string form, so a result
                // printing as "ok" with its quotes becomes ok, and returns the rest as the
                // message.
                String string = result.toString();
                String message = string.substring(1, string.length() - 1);
                transData(mDataList.get(position).userLinkModel, message);
                finish();
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
                ToastUtils.show(ChooseAddressActivity.this, "收货地址修改失败");
            }

            @Override
            public void onTaskFinish() {

            }
        }, mApplyId, addressId);
    }

    /**
     * Sets RESULT_OK with the address and the message, which is null in the order flow; each
     * caller finishes right after.
     */
    private void transData(UserLinkModel model, String message) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ADDRESS, model);
        intent.putExtra(EXTRA_ADDRESS_MESSAGE, message);
        setResult(RESULT_OK, intent);
    }

    // item之间的间隔
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Top offset in pixels.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        /**
         * Position 0 gets no offset, so with space 2 every later row sits 2 pixels below the one
         * before it.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //不是第一个的格子都设一个top
            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
        }
    }

    /**
     * 添加新地址, add_address , bt_add_address
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is reported to VdsAgent before it is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Both the empty-state button and the bottom add view open AddressDetailActivity for a
            // new address.
            case R.id.bt_add_address:
            case R.id.add_address:
                AddressDetailActivity.startActivityForResult(ChooseAddressActivity.this, REQUEST_ADD_ADDRESS_DETAIL);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_ADD_ADDRESS_DETAIL:
                if(resultCode == RESULT_OK){
                    // Restores the list views that the empty state hid, since the new address
                    // makes the list non-empty.
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mAddAddress.setVisibility(View.VISIBLE);
                    mAddressIcon.setVisibility(View.GONE);
                    mNotAddAddress.setVisibility(View.GONE);
                    mNoAddressAdded.setVisibility(View.GONE);
                    // Runs before loadData so that handleData selects the new address.
                    updateSelectedAddress(data);
                    loadData();
                }
            case 0x145:
                // 0x145 is the request code used when editing from a row; a saved edit reloads the
                // list.
                if (resultCode == RESULT_OK) {
                    loadData();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //未添加地址
        if (mDataList.size() == 0) {
            // With no addresses there is nothing to return, so the result is cancelled.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // In the commit flow Back never changes anything.
        if(mIsFromCommit){
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Otherwise Back commits the selected address to the order and updateOrderAdderss
        // finishes; with nothing selected the screen stays open and sign mode shows a toast.
        UserLinkModel currentModel = getSelectedAddress();
        if(currentModel != null){
            updateOrderAdderss(currentModel);
        } else {
            if (mIsFromSign)  ToastUtils.show(this,getString(R.string.sign_choose_address));

        }
    }

    private void updateSelectedAddress(Intent data){
        // Sign and commit modes leave mAddressId untouched.
        if(mIsFromSign || mIsFromCommit){
            return;
        }
        if(data != null) {
            // Reads the new address from the child's result under EXTRA_ADDRESS; a null intent or
            // extra leaves mAddressId as it was.
            UserLinkModel userLinkModel = (UserLinkModel) data.getSerializableExtra(EXTRA_ADDRESS);
            if (userLinkModel != null) {
                mAddressId = userLinkModel.id;
            }
        }
    }
}
