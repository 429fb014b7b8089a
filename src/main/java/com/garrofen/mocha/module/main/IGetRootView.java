/*
 * Gives callers that hold only this interface the container's root view group.
 */
package com.garrofen.mocha.module.main;

import android.view.ViewGroup;

public interface IGetRootView {
    ViewGroup getRootView();
}
