/*
 * Runnable wrapper around Home.resetBackPressed: Home.finish posts it 2500 ms after the first back
 * press, so a later press shows the exit toast again instead of exiting.
 */
package com.garrofen.mocha;

final class HomeUpdateTask implements Runnable {
    final Home home;

    HomeUpdateTask(Home home) {
        this.home = home;
    }

    @Override
    public final void run() {
        Home.resetBackPressed(this.home);
    }
}
