/*
 * Base for IAlreadyModel items that keeps the marked flag in memory; the flag is false until it is
 * set.
 */
package com.garrofen.mocha.module.already;

public abstract class BaseAlreadyModel implements IAlreadyModel {

    private boolean already = false;

    @Override
    public void setAlready(boolean already) {
        this.already = already;
    }

    @Override
    public boolean isAlready() {
        return already;
    }

}
