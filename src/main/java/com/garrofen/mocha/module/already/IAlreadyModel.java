/*
 * Contract for items whose marked state AlreadyManager stores by source type, id and other.
 */
package com.garrofen.mocha.module.already;

public interface IAlreadyModel {

    int getAlreadySourceType();

    int getAlreadySourceId();

    String getAlreadyOther();

    void setAlready(boolean already);

    boolean isAlready();
}
