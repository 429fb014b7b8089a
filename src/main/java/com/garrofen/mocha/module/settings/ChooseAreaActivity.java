/*
 * Lets the user pick a province, then a city, then optionally a district from a nested area map
 * stored as JSON in SearchHistoryManager, and hands the choice back to the caller through
 * setResult. One ListView and one ArrayAdapter serve all three levels. Each step clears and
 * refills mDataList with names and mCodeList with codes, and currentLevel records which level is
 * showing so item clicks and the back key know how to react. A pick at the last available level
 * ends the activity with RESULT_OK, while the title bar's left button ends it with
 * RESULT_CANCELED.
 */
package com.garrofen.mocha.module.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.NewBaseActivity;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.AreaModeal;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description : 收寄件人  所在的地区
 */
public class ChooseAreaActivity extends NewBaseActivity {
    /**
     * Values for currentLevel; the click handler and onBackPressed branch on them.
     */
    private static final int LEVEL_PROVINCE = 1;
    private static final int LEVEL_CITY = 2;
    private static final int LEVEL_DISTRICT = 3;

    @BindView(R.id.lv_area)
    ListView mAreaList;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.item_chosen)
    TextView tv_chosen;

    /**
     * Names shown in the list; the adapter wraps this same list object, so it is refilled in place
     * rather than replaced.
     */
    private List<String> mDataList;
    /**
     * Codes kept parallel to mDataList by index at the city and district levels; never filled
     * while provinces are shown.
     */
    private List<String> mCodeList;
    /**
     * Top of the parsed tree; each AreaModeal's map holds its children keyed by name.
     */
    private Map<String, AreaModeal> mProvinceData;
    /**
     * Cities of the chosen province, kept so a city click can look up that city's districts.
     */
    private Map<String, AreaModeal> mCityData;

    private int currentLevel = LEVEL_PROVINCE;

    private ArrayAdapter<String> mAdapter;

    private String mProvince;   //省
    private String mCity;   //市
    /**
     * Code of the deepest level picked: the city's code, replaced by the district's code when a
     * district is picked.
     */
    private String mCode;
    private String mDistrict;   //区

    /**
     * Index of the picked province, used by onBackPressed to rebuild the city list from the
     * district level.
     */
    private int mPosition;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_area;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initData();
        // When nothing is stored, parsing is skipped and the list stays empty.
        String areaJson = SearchHistoryManager.getInstance(mContext).getArea();

        if (areaJson != null) {
            parseJson(areaJson);
        }

        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                setResult(RESULT_CANCELED);
                ChooseAreaActivity.this.finish();
            }

            @Override
            public void onRightBtnClick(View view) {

            }
        });
    }

    private void initData() {
        mDataList = new ArrayList<>();
        mCodeList = new ArrayList<>();
        mAdapter = new ArrayAdapter<>(this, R.layout.item_choose_area, mDataList);

        mAreaList.setAdapter(mAdapter);
        mAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                if (currentLevel == LEVEL_PROVINCE) {
                    mProvince = mDataList.get(position);
                    tv_chosen.setVisibility(View.VISIBLE);
                    tv_chosen.setText(mProvince);
                    // queryCityData reads mDataList at this index before clearing it, so the
                    // province name must still be in the list here.
                    queryCityData(position);
                    mPosition = position;
                } else if (currentLevel == LEVEL_CITY) {
                    mCity = mDataList.get(position);
                    tv_chosen.setText(mProvince + " " + mCity);
                    // Read before queryDistrictData clears mCodeList; if the city has no
                    // districts, this code is the one transData returns.
                    mCode = mCodeList.get(position);
                    queryDistrictData(position);
                } else if (currentLevel == LEVEL_DISTRICT) {
                    mDistrict = mDataList.get(position);
                    mCode = mCodeList.get(position);
                    transData();
                }
            }
        });
    }

    private void transData() {
        Intent intent = new Intent();
        intent.putExtra("province", mProvince);
        intent.putExtra("city", mCity);
        intent.putExtra("districtcode", mCode);
        // Absent when the chosen city had no districts, so callers must treat this extra as
        // optional.
        if (mDistrict != null) {
            intent.putExtra("district", mDistrict);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private void parseJson(String jsonData) {
        Gson gson = new Gson();
        // Gson builds a Map keyed by the JSON object's keys; each value's des is the name shown in
        // the list.
        mProvinceData = gson.fromJson(jsonData, new TypeToken<Map<String, AreaModeal>>() {
        }.getType());
        queryProvinceData();
        mAdapter.notifyDataSetChanged();
    }

    private void queryProvinceData() {
        for (Map.Entry<String, AreaModeal> entry : mProvinceData.entrySet()) {
            LogUtils2.log("TAG", "-->" + entry.getValue().des);
            mDataList.add(entry.getValue().des);
        }
    }

    private void queryCityData(int position) {
        // The clicked row holds a province's des, used here as the key into mProvinceData, so a
        // province is found only when its key equals its des. Names and codes come from the same
        // entrySet pass, so index i in both lists refers to the same city.
        mCityData = mProvinceData.get(mDataList.get(position)).map;
        mDataList.clear();
        mCodeList.clear();

        for (Map.Entry<String, AreaModeal> entry : mCityData.entrySet()) {
            mCodeList.add(entry.getValue().code);
            mDataList.add(entry.getKey());
        }

        mAdapter.notifyDataSetChanged();
        mAreaList.setSelection(0);
        mAreaList.smoothScrollToPosition(0);
        currentLevel = LEVEL_CITY;
    }

    private void queryDistrictData(int position) {
        Map<String, AreaModeal> district = mCityData.get(mDataList.get(position)).map;

        // A city whose map is null or empty has no districts and the selection ends here; for
        // example, picking a city with zero children returns province, city and the city's own
        // code.
        if (district != null && district.size() != 0) {
            mDataList.clear();
            mCodeList.clear();
            for (Map.Entry<String, AreaModeal> entry : district.entrySet()) {
                mDataList.add(entry.getKey());
                mCodeList.add(entry.getValue().code);
            }
            mAreaList.setSelection(0);
            mAreaList.smoothScrollToPosition(0);
            mAdapter.notifyDataSetChanged();
            currentLevel = LEVEL_DISTRICT;
        } else {
            transData();
        }

    }


    @Override
    public void onBackPressed() {
        if (currentLevel == LEVEL_PROVINCE) {
            finish();
        } else if (currentLevel == LEVEL_CITY) {
            // Back from cities: refill the province list and hide the chosen-path label.
            mDataList.clear();
            queryProvinceData();
            mAdapter.notifyDataSetChanged();
            tv_chosen.setVisibility(View.GONE);
            currentLevel = LEVEL_PROVINCE;
        } else if (currentLevel == LEVEL_DISTRICT) {
            // Back from districts: provinces are rebuilt first because queryCityData looks up the
            // province name at mPosition in mDataList. That call also notifies the adapter and
            // sets currentLevel back to LEVEL_CITY.
            mDataList.clear();
            queryProvinceData();
            queryCityData(mPosition);
            tv_chosen.setText(mProvince);
        }
    }
}
