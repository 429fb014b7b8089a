/*
 * Runnable wrapper around home's prefetchData, for code that takes a Runnable instead of calling
 * home directly.
 */
package com.garrofen.mocha;

final class HomeUpdateTask implements Runnable {
    final Home home;

    HomeUpdateTask(Home paramHome) {
        this.home = paramHome;
    }

    @Override
    public final void run() {
        this.home.prefetchData();
    }
}
