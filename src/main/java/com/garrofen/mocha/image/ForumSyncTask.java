/*
 * Runs syncForumSections as a Runnable so the caller can move the forum sync off its own thread.
 */
package com.garrofen.mocha.image;

public final class ForumSyncTask implements Runnable {
    final ProductDataCache productDataCache;

    public ForumSyncTask(ProductDataCache owner) {
        productDataCache = owner;
    }

    @Override
    public final void run() {
        productDataCache.syncForumSections();
    }
}
