/*
 * Serializable pair of a string r and a long t, each assigned through its own setter.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

public class Dd implements Serializable {

    private static final long serialVersionUID = -7614227375062166832L;

    public String r;
    public long t;

    public void setR(String r) {
        this.r = r;
    }

    public void setT(long t) {
        this.t = t;
    }

}
