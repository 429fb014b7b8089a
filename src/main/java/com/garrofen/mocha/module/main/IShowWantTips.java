/*
 * Shows the plant-grass tips, placed using the given tips-and-button rectangle.
 */
package com.garrofen.mocha.module.main;

import android.graphics.RectF;

public interface IShowWantTips {
    //展示种草tips tips和种草按钮的位置
    void showPlantGrassTips(RectF rectF);

}
