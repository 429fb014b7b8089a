/*
 * Shows the user's saved addresses from the server and lets the user add, edit, delete, or set one
 * as the default. loadData refetches the whole list, and onTaskSuccess refills mDataList, which is
 * the list object the adapter holds, then switches between the empty-state views and the list.
 * Adding and editing go through AddressDetailActivity under two request codes, and only RESULT_OK
 * triggers a reload. Setting the default and deleting call ApiManager with their own callbacks,
 * not this activity's.
 */
package com.garrofen.mocha.module.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.dialog.WrapDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表页面
 */
public class AddressListActivity extends BaseNetActivity implements View.OnClickListener {

    public static void startActivity(Context context) {

        Intent intent = new Intent(context, AddressListActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.address_list_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.address_list)
    RecyclerView mAddressList;
    @BindView(R.id.add_address)
    View mAddAddress;
    @BindView(R.id.address_icon)
    View mAddressIcon;
    @BindView(R.id.tv_not_add_address)
    View mNotAddAddress;
    @BindView(R.id.bt_add_address)
    Button mNoAddressAdded;

    private AddressListAdapter mAdapter;
    /**
     * Request codes matched in onActivityResult to tell a return from adding apart from a return
     * from editing.
     */
    public static final int REQUEST_ADD_ADDRESS_DETAIL = 5924;
    public static final int REQUEST_EDIT_ADDRESS_DETAIL = 325;
    /**
     * The same list object the adapter reads. It is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the current data.
     */
    private List<UserLinkModel> mDataList;
    /**
     * Top offset passed to the item decoration, added before every row except the first.
     */
    private static final int ITEM_SPACING = 13;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Must exist before loadData, because onTaskSuccess clears and fills this list.
        mDataList = new ArrayList<>();
        loadData();
        mAddressList.addItemDecoration(new SpaceItemDecoration(ITEM_SPACING));
        mAdapter = new AddressListAdapter(this, mDataList);
        mAddressList.setLayoutManager(new LinearLayoutManager(this));
        mAddressList.setAdapter(mAdapter);
        mAddAddress.setOnClickListener(this);
        mAdapter.setOnListItemClickListener(new AddressListAdapter.OnListItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.user_info: {
                        // Opens the editor with this row's model. The result returns under
                        // REQUEST_EDIT_ADDRESS_DETAIL.
                        AddressDetailActivity.startActivityForResult(AddressListActivity.this, REQUEST_EDIT_ADDRESS_DETAIL, mDataList.get(position));
                        break;
                    }
                    case R.id.tv_default: {
                        // Updates the flags locally before the server answers: all defaults are
                        // cleared and the tapped row is set to 1. For example, flags [1,0,0] with
                        // a tap on position 2 become [0,0,1].
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).isDefault == 1) {
                                mDataList.get(i).setIsDefault(0);
                            }
                        }
                        mDataList.get(position).setIsDefault(1);
                        setAsDefault(mDataList.get(position).id, position);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                    case R.id.tv_delete: {
                        showComfirmDeleteDialog(position);
                        break;
                    }
                }
            }
        });
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            // The right button has no action on this screen.
            @Override
            public void onRightBtnClick(View btn) {

            }
        });
    }

    @Override
    protected void loadData() {
        showLoadingLayout();
        ApiManager.getInstance(mContext).getUserAddress(this);
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        List<UserLinkModel> list = (List<UserLinkModel>) data;
        mDataList.clear();
        // An empty result hides the list and the add row and shows the empty icon, text and
        // button. The button is wired to onClick here.
        if (list.size() == 0) {
            mAddressList.setVisibility(View.GONE);
            mAddAddress.setVisibility(View.GONE);
            mAddressIcon.setVisibility(View.VISIBLE);
            mNotAddAddress.setVisibility(View.VISIBLE);
            mNoAddressAdded.setVisibility(View.VISIBLE);
            mNoAddressAdded.setOnClickListener(this);
        } else {
            mDataList.addAll(list);
            mAdapter.notifyDataSetChanged();
            // The add row disappears once there are more than 9 addresses. For example, 10 hides
            // it and 9 keeps it.
            if (mDataList.size() > 9) {
                mAddAddress.setVisibility(View.GONE);
            } else {
                mAddAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTaskFailed(GsonModel msg) {
        super.onTaskFailed(msg);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Runs after both success and failure, so the loading layout never stays up.
        hideLoadingLayout();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_address:
            // Both the top add row and the empty-state button open the editor in add mode.
            case R.id.bt_add_address:
                AddressDetailActivity.startActivityForResult(this, REQUEST_ADD_ADDRESS_DETAIL);
                break;
        }
    }

    /**
     * Adds space above every row except adapter position 0, so gaps appear only between rows.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space = 0;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }

    private void setAsDefault(int aid, final int position) {
        // The local flag was already set before this call. A response equal to the empty string
        // sets it again, and a failure reloads the list from the server.
        ApiManager.getInstance(mContext).setDefaultAddress(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                if (((String) result).equals("")) {
                    mDataList.get(position).setIsDefault(1);
                }
            }

            @Override
            public void onTaskFailed(GsonModel msg) {
                loadData();
            }

            @Override
            public void onTaskFinish() {

            }
        }, aid);
    }

    private void deleteAddress(final int position) {
        // Reloads the list only when the response equals "0". Any other response or a failure
        // leaves the list as it is. The id is read from position when the request is built.
        ApiManager.getInstance(mContext).deleteUserAddress(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                if (((String) result).equals("0")) {
                    loadData();
                }
            }

            @Override
            public void onTaskFailed(GsonModel msg) {

            }

            @Override
            public void onTaskFinish() {

            }
        }, mDataList.get(position).id);
    }

    private void showComfirmDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddressListActivity.this);
        // The delete runs only on the positive button. The negative button just closes the dialog.
        builder.setMessage("确定删除地址")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        deleteAddress(position);
                    }
                })
                .setNegativeButton("取消", null);
        Dialog dialog = builder.create();
        // Wraps the prebuilt dialog in a DialogFragment so the support fragment manager shows it.
        DialogFragment dialogFragment = WrapDialogFragment.newDialogFragment().setDialog(dialog);
        dialogFragment.show(getSupportFragmentManager(), "comfirm_delete");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ADD_ADDRESS_DETAIL: //从添加界面返回
                if (resultCode == RESULT_OK) {
                    // Switches back from the empty state to the list state before reloading. A
                    // first address added from the empty screen would otherwise stay hidden, and
                    // onTaskSuccess hides the add row again if there are more than 9.
                    mAddressList.setVisibility(View.VISIBLE);
                    mAddAddress.setVisibility(View.VISIBLE);
                    mAddressIcon.setVisibility(View.GONE);
                    mNotAddAddress.setVisibility(View.GONE);
                    mNoAddressAdded.setVisibility(View.GONE);
                    loadData();
                }
                break;
            case REQUEST_EDIT_ADDRESS_DETAIL: //从修改界面返回
                if (resultCode == RESULT_OK) {
                    loadData();
                }
                break;
        }
    }
}
