/*
 * Holds the AddAtActivity it was built with, and on every click passes that activity to
 * CommonUtils2.hideKeyboard.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

/**
 * 单击时收起软键盘
 * 
 */
final class AddAtClickListener implements View.OnClickListener{
    final AddAtActivity activity;

    AddAtClickListener(AddAtActivity addAtActivity) {
        activity = addAtActivity;
    }

    @Override
    public final void onClick(View view){
        CommonUtils2.hideKeyboard(this.activity);
    }

}
