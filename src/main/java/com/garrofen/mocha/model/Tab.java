/*
 * Pairs a tab's numeric id with its display name.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

public class Tab implements Serializable {
    public int id;
    public String name;
    private static final long serialVersionUID = -3803280070650457983L;
}
