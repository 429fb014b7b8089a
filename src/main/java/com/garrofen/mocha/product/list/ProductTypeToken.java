/*
 * Gives Gson the full generic type List<NewProductListModel>, so a JSON array can be read into
 * that list.
 */
package com.garrofen.mocha.product.list;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.sale.NewProductListModel;

import java.util.List;

final class ProductTypeToken extends TypeToken<List<NewProductListModel>> {
    final ProductListActivity activity;

    ProductTypeToken(ProductListActivity activity) {
        this.activity = activity;
    }
}
