/*
 * Lets floor view holders ask their host for the light (0) or dark (1) display mode, the resource
 * author's ID and the floor operation listener.
 */
package com.garrofen.mocha.module.floor;

public interface IFloorAdapter {
    int SHOW_TYPE_LIGHT = 0;
    int SHOW_TYPE_DARK = 1;

    /**
     * 获取页面显示模式
     * @return
     */
    int getShowType();

    /**
     * 获取当前资源的作者ID
     * @return
     */
    int getResourceAuthorId();

    /**
     * 获取楼层操作点击监听接口对象
     * @return
     */
    IFloorOperationListener getFloorOperationListener();
}
