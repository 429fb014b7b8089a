/*
 * Callback that receives the Brand the user selected.
 */
package com.garrofen.mocha.lib.level2;

import com.garrofen.mocha.model.Brand;

public interface BrandSelectListener {
    void onBrandSelected(Brand brand);
}
