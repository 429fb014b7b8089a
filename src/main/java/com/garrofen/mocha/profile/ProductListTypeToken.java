/*
 * Subclasses Gson's TypeToken to capture List<UserProduct> as a runtime type for deserializing
 * product arrays; the activity field only stores the reference.
 */
package com.garrofen.mocha.profile;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.UserProduct;

import java.util.List;

/**
 *
 * product list type token
 */
final class ProductListTypeToken extends TypeToken<List<UserProduct>> {

    final ProfileProductActivity activity;

    ProductListTypeToken(ProfileProductActivity activity) {
        this.activity = activity;
    }
}
