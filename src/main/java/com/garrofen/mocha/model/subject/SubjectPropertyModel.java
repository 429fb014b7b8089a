/*
 * Carries only an id and a picture URL for a subject list, filled through public fields and read
 * through two getters.
 */
package com.garrofen.mocha.model.subject;

import java.io.Serializable;

/**
 * 清单属性model
 */
public class SubjectPropertyModel implements Serializable {

    private static final long serialVersionUID = -1448132868539612680L;
    public int id;
    public String picURL;

    public int getId() {
        return id;
    }

    public String getPicURL() {
        return picURL;
    }
}
