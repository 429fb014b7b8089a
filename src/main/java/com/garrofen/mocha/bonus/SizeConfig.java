/*
 * Holds pixel sizes for a context: size is 48dp converted to pixels, while spacing is not set here
 * and stays 0.
 */
package com.garrofen.mocha.bonus;

import android.content.Context;

import com.garrofen.mocha.util.CommonUtils2;

public final class SizeConfig {
    int spacing;
    private Context ctx;
    int size;
    
    public SizeConfig(Context ctx) {
        this.ctx = ctx;
        size = CommonUtils2.dipToPx(this.ctx, 48);
    }
}
