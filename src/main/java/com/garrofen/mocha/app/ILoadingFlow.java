package com.garrofen.mocha.app;

import android.os.Bundle;
import android.view.View;

/**
 * Description: activity或者fragment无数据的状态
 */
public interface ILoadingFlow {
    /**
     * 显示加载布局
     */
    void showLoadingLayout();

    /**
     * 显示携带加载信息的加载布局
     * @param loadingMessage 加载信息
     */
    void showLoadingLayout(String loadingMessage);

    /**
     * 隐藏加载页面
     */
    void hideLoadingLayout();

    /**
     * 显示全屏加载页面
     */
    void showFullLoadingLayout();

    /**
     * 初始化无数据页面配置
     * @param baseLayout 页面父布局
     * @param savedInstanceState 保存数据
     */
    void initLoadingLayout(View baseLayout, Bundle savedInstanceState);

    /**
     * 是否显示无数据页面
     */
    void showNoDataView(boolean isRefreshFail);

    /**
     * 是否显示自定义无数据页面
     * @param desc 描述
     * @param isShowLogo 是否显示默认logo图片
     * @param showAction 是否显示按钮
     */
    void showNoDataView(String desc, boolean isShowLogo, boolean showAction);

    /**
     * 提示网络问题
     */
    void showBadNetworkLayout();

}
