/*
 * Delayed task that ReportInputConfirmListener posts. When it runs, 300 ms after the confirm
 * click, it hides the soft keyboard of its owner's activity.
 */
package com.garrofen.mocha.selfie.preview;

import com.garrofen.mocha.util.CommonUtils2;

/**
 * 延时隐藏键盘任务。
 */
final class DelayedInputHideTask implements Runnable {
    /**
     * 字段：外部类ReportInputConfirmListener，外部类引用。
     */
    final ReportInputConfirmListener owner;

    /**
     * 构造函数：延时隐藏键盘任务。
     * 
     * @param around 外部类ReportInputConfirmListener，外部类引用。
     */
    DelayedInputHideTask(ReportInputConfirmListener around) {
        this.owner = around;
    }

    /**
     * 覆写：run-逻辑。
     */
    @Override
    public final void run() {
        CommonUtils2.hideKeyboard(this.owner.activity);
    }
}
