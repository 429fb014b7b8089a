/*
 * Asks the implementer to show a user card for the given uid.
 */
package com.garrofen.mocha.module.live;

public interface IShowUserCard {
    void showUserCard(int uid);
}
