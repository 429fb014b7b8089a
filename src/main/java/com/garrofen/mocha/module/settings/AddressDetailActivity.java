/*
 * Lets the user enter or edit a delivery contact (receiver, phone, ID number, street, and
 * province/city/district), sends it to the server, and returns the saved model to the caller. The
 * static launcher the caller uses picks the mode: passing a UserLinkModel means edit mode, because
 * isEditAddress only checks that mModel is non-null. The area fields are filled either by
 * ChooseAreaActivity through onActivityResult or by a location fix matched by LocationMatcher.
 * Both paths write the same fields and then call setText. On save, finishEdit rebuilds mModel from
 * the views and ApiManager posts it. onTaskSuccess then puts the returned link id on the model and
 * finishes with RESULT_OK.
 */
package com.garrofen.mocha.module.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.AddLinkResultModel;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.LocationUtils;
import com.garrofen.mocha.utils.location.LocationFetcher;
import com.garrofen.mocha.utils.location.LocationHelper;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;

import java.util.Arrays;

/**
 * 添加或修改地址详情界面
 */

public class AddressDetailActivity extends BaseNetActivity implements View.OnClickListener {


    /**
     * Extra key for a serialized UserLinkModel. Its presence is what turns on edit mode.
     */
    private static final String EXTRA_USER_LINK = "extra_user_link";

    /**
     * Extra key for a flag that is passed unchanged to addUserAddress on save.
     */
    private static final String EXTRA_IS_BEAUTY_LETTER = "extra_is_beauty_letter";

    /**
     * Request codes for this activity's own startActivityForResult calls. onActivityResult matches
     * on them, so the two values must stay distinct.
     */
    public static final int REQUEST_CHOOSE_AREA = 17;
    public static final int REQUEST_CODE_OPEN_GPS = 18;

    @BindView(R.id.my_address_title_bar)
    TitleBar mTitlebar;
    @BindView(R.id.choose_area)
    View mChooseArea;
    @BindView(R.id.tv_province)
    TextView mProvinceView;
    @BindView(R.id.tv_city)
    TextView mCityView;
    @BindView(R.id.tv_district)
    TextView mDistrictView;
    @BindView(R.id.receiver)
    EditText mReceiverView;
    @BindView(R.id.contact_phone)
    EditText et_contact_phone;
    @BindView(R.id.idcard_num)
    EditText mIdCardNum;
    @BindView(R.id.street_info)
    EditText mStreetInfo;

    /**
     * Area values last set by the chooser or the location match; in edit mode mDistrictCode starts
     * from the passed model. setText displays them; the save
     * reads the views, apart from mDistrictCode, which is read directly.
     */
    private String mProvince, mCity, mDistrcit,mDistrictCode;
    /**
     * Id of the address being edited. It is copied here in init because generateUserLinkModel
     * replaces mModel with a new object that carries no id.
     */
    private int mAddressId;
    /**
     * Non-null marks edit mode on entry. Each save replaces it with a model built from the views.
     */
    private UserLinkModel mModel;
    private boolean mIsBeautyLetter = false;

    public static void startActivityForResult(Activity activity, int requestCode) {

        startActivityForResult(activity, requestCode, false);
    }

    /**
     * Add-mode launch. No model extra is set, so init leaves mModel null.
     */
    public static void startActivityForResult(Activity activity, int requestCode, boolean isBeautyLetter) {

        Intent intent = new Intent(activity, AddressDetailActivity.class);
        intent.putExtra(EXTRA_IS_BEAUTY_LETTER, isBeautyLetter);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Edit-mode launch. The flag extra is not set here, so init falls back to false.
     */
    public static void startActivityForResult(Activity activity, int requestCode, UserLinkModel linkModel) {
        Intent intent = new Intent(activity, AddressDetailActivity.class);
        intent.putExtra(EXTRA_USER_LINK, linkModel);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_address_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Hidden at once because this screen fetches nothing on open; loadData is empty.
        hideLoadingLayout();
        Intent intent = getIntent();
        mModel = (UserLinkModel) intent.getSerializableExtra(EXTRA_USER_LINK);
        mIsBeautyLetter = intent.getBooleanExtra(EXTRA_IS_BEAUTY_LETTER, mIsBeautyLetter);
        // Fills the views from the passed model and keeps its id for the later save.
        if (isEditAddress()) {
            setAddressInfo(mModel);
            mAddressId = mModel.id;
        }
        mTitlebar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {

            @Override
            public void onLeftBtnClick() {

                // Cancelling returns RESULT_CANCELED, so the caller's RESULT_OK branches do not
                // run.
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onRightBtnClick(View btn) {

                finishEdit();
            }
        });
        mChooseArea.setOnClickListener(this);
    }

    @Override
    public String getMochaLogDataId() {
        if (isEditAddress()) {
            return "修改地址";
        } else {
            return "添加地址";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters and stops any running location client, so its listener cannot update this
        // activity's views after destroy.
        stopLocation();
    }

    /**
     * Results come back through onTaskSuccess, onTaskFailed and onTaskFinish, each of which hides
     * the loading layout.
     */
    private void finishEdit() {

        generateUserLinkModel();
        showLoadingLayout();
        // generateUserLinkModel has just made mModel non-null, so this branch always runs. In add
        // mode mAddressId was never assigned and is still 0, which matches the else branch.
        if (isEditAddress()) {
            mModel.setId(mAddressId);
        } else {
            mModel.setId(0);
        }
        ApiManager.getInstance(mContext).addUserAddress(this, mModel, mIsBeautyLetter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onTaskSuccess(Object result) {

        super.onTaskSuccess(result);
        // The server's linkID replaces the id, so a new address goes back to the caller under
        // "extra_address" with its assigned id.
        AddLinkResultModel linkResult = (AddLinkResultModel) result;
        mModel.setId(linkResult.linkID);
        Intent intent = new Intent();
        intent.putExtra("extra_address", mModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTaskFailed(GsonModel msg) {
        // Only hides the loading layout. The screen stays open and the user can save again.
        hideLoadingLayout();
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        hideLoadingLayout();
    }

    /**
     * Builds a fresh model from what the views currently show, so the area saved is whatever
     * setText or setAddressInfo last displayed. Empty fields become empty strings.
     */
    public void generateUserLinkModel() {

        mModel = new UserLinkModel();
        mModel.setName(mReceiverView.getText().toString());
        mModel.setPhoneNo(et_contact_phone.getText().toString());
        mModel.setIdCard(mIdCardNum.getText().toString());
        mModel.setAddress(mStreetInfo.getText().toString());
        mModel.setProvince(mProvinceView.getText().toString());
        mModel.setCity(mCityView.getText().toString());
        mModel.setDistrict(mDistrictView.getText().toString());
        mModel.setDistrictCode(mDistrictCode);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.choose_area:
                // Stops any location lookup first, so a late fix cannot overwrite the area the
                // user picks by hand.
                stopLocation();
                toChooseArea();
                break;
        }
    }

    /**
     * Checks are made in order: no network shows a toast; location turned off offers a dialog that
     * opens the settings under REQUEST_CODE_OPEN_GPS; otherwise a lookup starts.
     */
    @OnClick(R.id.location)
    public void onClickLocation(View view) {
        if (!ViewUtil.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.gps_dialog_net_failed);
        } else if (!LocationUtils.isLocationEnabled(this)) {
            DecideDialogFragment dialogFragment = new DialogFactory(this).newDecideDialog(getString(R.string.gps_dialog_title), getString(R.string.gps_dialog_message), new OnDialogClickListener() {
                @Override
                public void onClick(DialogFragment dialog) {
                    dialog.dismiss();
                    LocationUtils.openLocationSettings(AddressDetailActivity.this, REQUEST_CODE_OPEN_GPS);
                }
            }).setPositiveText(getString(R.string.gps_dialog_to_open));
            dialogFragment.show(getSupportFragmentManager(), "GPSDialog");
        } else {
            startLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHOOSE_AREA:
                // Cancelling the chooser leaves the displayed area unchanged.
                if (resultCode == RESULT_OK) {
                    mProvince = data.getStringExtra("province");
                    mCity = data.getStringExtra("city");
                    mDistrcit = data.getStringExtra("district");
                    mDistrictCode = data.getStringExtra("districtcode");
                    setText();
                }
                break;
            // Starts a lookup whatever the result code, even if location is still off. A failed
            // lookup then falls back through locationFailed to the chooser.
            case REQUEST_CODE_OPEN_GPS:
                //当从GPS界面返回
                startLocation();
                break;
        }
    }

    private void toChooseArea() {

        Intent areaIntent = new Intent(this, ChooseAreaActivity.class);
        startActivityForResult(areaIntent, REQUEST_CHOOSE_AREA);
    }

    private void setText() {

        // Runs first so the city view's visibility matches the new city before the texts are set.
        ShownCity(mCity);
        mProvinceView.setText(mProvince);
        mCityView.setText(mCity);
        mDistrictView.setText(mDistrcit);
    }

    private void setAddressInfo(UserLinkModel model) {

        mDistrictCode = model.districtCode;

        // Reads the city from mModel while the other fields come from the parameter. The only
        // caller passes mModel, so both sources are the same object.
        ShownCity(mModel.city);
        mReceiverView.setText(model.name);
        et_contact_phone.setText(model.phoneNo);
        mIdCardNum.setText(model.idCard);
        mProvinceView.setText(model.province);
        mCityView.setText(model.city);
        mDistrictView.setText(model.district);
        mStreetInfo.setText(model.address);
    }

    /**
     * Hides the city view when the city appears in ChooseAddressAdapter.CITIES and shows it
     * otherwise.
     */
    private void ShownCity(String city) {

        if (Arrays.asList(ChooseAddressAdapter.CITIES).contains(city)) {
            mCityView.setVisibility(View.GONE);
        } else {
            mCityView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isEditAddress() {

        return mModel != null;
    }

    /**
     * The running location client, or null when none is running. stopLocation sets it back to
     * null, so a second stop does nothing.
     */
    private LocationHelper mBaiduLocation;
    private BDLocationListener mBDLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            // Hidden on every callback, which ends the loading state that startLocation showed.
            hideLoadingLayout();
            // A null result, or f() equal to 167, is treated as a failed lookup.
            if (bdLocation == null || bdLocation.f() == 167) {
                locationFailed();
                return;
            }
            // Stops after the first usable result, so only one match runs per lookup.
            stopLocation();
            // 将定位结果匹配为省、市、区
            new LocationMatcher(AddressDetailActivity.this).matchLocation(bdLocation.j(), bdLocation.k(), bdLocation.l(), new LocationMatcher.Callback() {
                @Override
                public void onSuccess(String province, String city, String district, String districtCode) {
                    mProvince = province;
                    mCity = city;
                    mDistrcit = district;
                    mDistrictCode = districtCode;
                    setText();
                }

                @Override
                public void onFailed() {
                    locationFailed();
                }
            });
        }
    };

    private void startLocation() {
        // The loading layout stays up until the listener's first callback hides it.
        showLoadingLayout();
        stopLocation();
        mBaiduLocation = LocationFetcher.createStartedClient(getApplicationContext());
        mBaiduLocation.registerListener(mBDLocationListener);
        mBaiduLocation.start();
    }

    private void stopLocation() {
        if (mBaiduLocation != null) {
            mBaiduLocation.unregisterListener(mBDLocationListener);
            mBaiduLocation.stop();
            mBaiduLocation = null;
        }
    }

    /**
     * Every failure ends in the manual chooser, so the user can still set the area.
     */
    private void locationFailed() {
        ToastUtils.showToast(this, getString(R.string.address_location_failed));
        toChooseArea();
    }

}
