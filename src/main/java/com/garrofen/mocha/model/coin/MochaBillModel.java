/*
 * Gson-mapped bill entry with an integer actionValue, a text actionContent and an integer
 * currentValue. UserInvitedModel, UserWeixinInvitedModel and UserMochaBillSyncModel nest it.
 */
package com.garrofen.mocha.model.coin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MochaBillModel implements Serializable {

    @Expose
    public static final long serialVersionUID = 1L;

    @SerializedName("actionValue")
    public int actionValue;
    @SerializedName("actionContent")
    public String actionContent;
    @SerializedName("currentValue")
    public int currentValue;

    /**
     * currentValue has no setter; only actionValue and actionContent can be changed through
     * methods.
     */
    public void setActionValue(int actionValue) {
        this.actionValue = actionValue;
    }
    public void setActionContent(String actionContent) {
        this.actionContent = actionContent;
    }

    public String getActionContent() {
        return actionContent;
    }

    public int getActionValue() {
        return actionValue;
    }

    public int getCurrentValue() {
        return currentValue;
    }
}
