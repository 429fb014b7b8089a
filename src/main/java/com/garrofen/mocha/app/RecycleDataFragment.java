/*
 * Fragment base that records whether saved state held serialized data under the data key and
 * whether its view has been created. Subclasses can then reuse saved data instead of requesting it
 * again.
 */
package com.garrofen.mocha.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * 复用数据的，不必再次请求服务器数据。
 */
public class RecycleDataFragment extends BaseInitFragment {
    /**
     * 保存的数据
     */
    protected static final String SAVE_DATA = "data";

    // 数据保留标记，onCreateView之后置为1
    private int mReservedDataFlag = 0;
    // 是否从savedInstanceState恢复了数据
    private boolean mIsRestoreData = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Evaluated before super.onCreateView, so isRestoreData is already current while the
        // parent class builds the view.
        if(restoreDataState(savedInstanceState)!=null) {
            // 表明savedInstanceState中有保存的数据
            mIsRestoreData = true;
        } else {
            mIsRestoreData = false;
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Never reset to 0, so once the first view is created isReservedData stays true for the
        // instance, even after onDestroyView.
        mReservedDataFlag = 1;
        return view;
    }

    public boolean isReservedData() {
        return mReservedDataFlag == 1;
    }

    public boolean isRestoreData() {
        return mIsRestoreData;
    }


    /**
     * 获取savedInstanceState数据
     * @param savedInstanceState bundle
     * @param <T> 存储的数据
     * @return 数据
     */
    protected <T extends Serializable> T restoreDataState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return null;
        }
        // Unchecked cast: returns null when nothing is stored under the key, and a wrong T fails
        // at the caller's assignment.
        return (T) savedInstanceState.getSerializable(SAVE_DATA);
    }


}
