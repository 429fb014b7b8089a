/*
 * Serializable menu item for a management action. Its display name and drawable icon id are
 * derived in the constructor from the action type through ManagerUtil.
 */
package com.garrofen.mocha.model.community;

import android.support.annotation.DrawableRes;

import com.garrofen.mocha.model.manager.ManagerUtil;

import java.io.Serializable;

public class ManageActionItemModel implements Serializable{
    private static final long serialVersionUID = 1370688617894973003L;

    public int actionType;
    public String actionName;

    @DrawableRes
    public int actionIconId;

    /**
     * Name and icon are computed once here, so assigning actionType later leaves them unchanged.
     */
    public ManageActionItemModel(int actionType){
        this.actionType = actionType;
        this.actionName = ManagerUtil.getOperationName(actionType);
        this.actionIconId = ManagerUtil.getActionIconId(actionType);
    }

}
