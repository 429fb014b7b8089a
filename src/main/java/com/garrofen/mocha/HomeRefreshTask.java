/*
 * Wraps home's enterHome in a Runnable so it can be handed to anything that takes one, such as a
 * handler post.
 */
package com.garrofen.mocha;

/**
 * Let home enter its main view.
 *
 */
final class HomeRefreshTask implements Runnable {
    final Home home;
    HomeRefreshTask(Home home) {
        this.home = home;
    }
    @Override
    public final void run() {
        home.enterHome();
    }
}
