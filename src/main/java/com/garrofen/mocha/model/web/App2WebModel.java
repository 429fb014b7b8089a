/*
 * Serializable holder for a callback key and its parameter. The public fields can be set directly
 * or through the two setters.
 */
package com.garrofen.mocha.model.web;

import java.io.Serializable;

public class App2WebModel implements Serializable {
    private static final long serialVersionUID = -4314235280258214901L;
    public String callbackKey;
    public String callbackParam;

    public void setCallbackKey(String callbackKey) {
        this.callbackKey = callbackKey;
    }

    public void setCallbackParam(String callbackParam) {
        this.callbackParam = callbackParam;
    }
}
