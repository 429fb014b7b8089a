/*
 * Callbacks to hide surrounding views when input opens and show them afterwards.
 */
package com.garrofen.mocha.module.live;

public interface IKeyBoardListener {
    void onShowStuff();
    void onHideStuff();
}
