/*
 * Serializable class with no data fields, holding only its serialVersionUID.
 */
package com.garrofen.mocha.model.letter;

import java.io.Serializable;

public class DetailsGradeModel implements Serializable {

    private static final long serialVersionUID = -3371941087978115011L;

}
