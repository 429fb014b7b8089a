package com.garrofen.mocha.adapter;

import android.view.View;

/**
 * BaseSingleViewHolderAdapter的行视图持有者
 */
public interface IViewHolder {

    /**
     * 行视图创建时调用一次
     */
    void createView(View view);

    /**
     * 每次绑定数据时调用
     */
    void buildData(int position, View convertView);
}
