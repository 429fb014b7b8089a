/*
 * Subclassing TypeToken captures the full generic type List<FoundInfo>, which Gson needs to build
 * a typed list from JSON. The instance also keeps the ProductLoadTask that created it.
 */
package com.garrofen.mocha;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.found.FoundInfo;

import java.util.List;

/**
 *   TypeToken for creating FoundInfo model from api results.
 *
 */
final class FoundInfoListToken extends TypeToken<List<FoundInfo>> {
    final Home.ProductLoadTask task;

    FoundInfoListToken(Home.ProductLoadTask productLoadTask) {
        task = productLoadTask;
    }
}
