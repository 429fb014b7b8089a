/*
 * Fetches the product library for the current uid and assigns it straight to the cache's
 * productLib field, replacing any earlier value even when the result is null. A result that passes
 * the check below is persisted, together with the time of the sync.
 */
package com.garrofen.mocha.image;

import com.garrofen.mocha.model.ProductLib;
import com.garrofen.mocha.net.MochaApi;

public final class ProductLibSyncTask implements Runnable {

    final ProductDataCache productDataCache;

    public ProductLibSyncTask(ProductDataCache owner) {
        productDataCache = owner;
    }

    @Override
    public final void run() {
        productDataCache.productLib = MochaApi.syncProduct(
                productDataCache.accountStore.getUid(), ProductLib.class);
        if (productDataCache.productLib != null && !productDataCache.productLib.equals("{}")) {
            productDataCache.saveToPrefs(ProductDataCache.productLibKey, productDataCache.productLib);
            // The time is System.currentTimeMillis, stored as a Gson-serialized long under
            // "lib_sync_time".
            productDataCache.saveToPrefs("lib_sync_time", System.currentTimeMillis());
        }
    }
}
