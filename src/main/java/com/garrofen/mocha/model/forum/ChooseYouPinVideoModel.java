/*
 * Serializable wrapper around one list of YouPinVideoModel; the setter keeps the given reference
 * and the getter returns it unchanged, null included.
 */
package com.garrofen.mocha.model.forum;

import java.io.Serializable;
import java.util.List;

public class ChooseYouPinVideoModel implements Serializable {

    private static final long serialVersionUID = 3125203330305016666L;

    private List<YouPinVideoModel> modelList;

    public List<YouPinVideoModel> getModelList() {
        return modelList;
    }

    public void setModelList(List<YouPinVideoModel> modelList) {
        this.modelList = modelList;
    }
}
