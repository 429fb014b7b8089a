/*
 * Gson-mapped response that groups a mochaValue total with a prize list and a task list. The
 * getters only return the public fields, and Gson leaves a list null when its key is absent.
 */
package com.garrofen.mocha.model.coin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExchangeListModel implements Serializable {

    @Expose
    private static final long serialVersionUID = 1L;

    @SerializedName("mochaValue")
    public int mochaValue;

    @SerializedName("prizeList")
    public List<ProductPrizeModel> prizeList;

    @SerializedName("taskList")
    public List<UserMochaValueTaskModel> taskList;

    public int getMochaValue() {
        return mochaValue;
    }

    public List<ProductPrizeModel> getPrizeList() {
        return prizeList;
    }

    public List<UserMochaValueTaskModel> getTaskList() {
        return taskList;
    }
}
