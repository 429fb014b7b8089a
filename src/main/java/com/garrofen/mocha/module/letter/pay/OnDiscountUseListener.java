package com.garrofen.mocha.module.letter.pay;

/**
 * Callback for a discount code being applied or cleared.
 */
public interface OnDiscountUseListener {

    /**
     * 折扣状态改变监听，折扣码被使用或取消使用时回调
     *
     * @param used true-使用了折扣码 false-没有使用折扣码
     */
    void onUseStatusChanged(boolean used);

}
