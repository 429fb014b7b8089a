/*
 * Holds one text block of a subject list, an id plus the raw text, with a getter only for the
 * text.
 */
package com.garrofen.mocha.model.subject.data;

import java.io.Serializable;

/**
 * 文字
 */
public class SubjectDataTextModel implements Serializable {

    private static final long serialVersionUID = -384534542234270652L;
    public int id;
    public String textData;

    public String getTextData() {
        return textData;
    }
}
