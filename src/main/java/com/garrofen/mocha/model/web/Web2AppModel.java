/*
 * Serializable holder for a task key and its parameter, kept in public fields.
 */
package com.garrofen.mocha.model.web;

import java.io.Serializable;

public class Web2AppModel implements Serializable {
    private static final long serialVersionUID = 8931420556593636980L;
    public String taskKey;
    public String taskParam;
}
