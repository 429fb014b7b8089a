/*
 * Holds one answer's integer id together with its loaded answer details, kept serializable.
 */
package com.garrofen.mocha.model.question;

import java.io.Serializable;

public class AnswerIDListModel implements Serializable {

    private static final long serialVersionUID = 8954532495794031881L;

    public int id;

    public AnswerInfoModel infoModel;
}
