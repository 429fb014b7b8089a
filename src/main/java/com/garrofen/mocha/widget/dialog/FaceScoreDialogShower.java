/*
 * Holds only a callback interface that reports a confirmed OperationReasonModel.
 */
package com.garrofen.mocha.widget.dialog;

import com.garrofen.mocha.model.manager.OperationReasonModel;

public class FaceScoreDialogShower {

    public interface OnConfirmListener {
        void onConfirm(OperationReasonModel reason);
    }

}
