/*
 * A task whose only effect is one countDown on the shared latch, so the release of a waiting
 * thread can be posted as a Runnable.
 */
package com.garrofen.mocha.message;

import java.util.concurrent.CountDownLatch;

final class LatchCountDownRunnable implements Runnable {
    final ChatManager owner;
    final CountDownLatch latch;

    LatchCountDownRunnable(ChatManager chatManager, CountDownLatch latch) {
        this.owner = chatManager;
        this.latch = latch;
    }

    @Override
    public final void run() {
        latch.countDown();
    }
}
