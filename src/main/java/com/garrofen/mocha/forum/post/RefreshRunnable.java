/*
 * Runnable that calls MochaApi.likeFloor with the session's "accountId" string, its token, and the
 * stored position as the third argument, on whichever thread runs it.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.net.MochaApi;

final class RefreshRunnable implements Runnable {
    final PostFloorAdapter holder;
    final int position;

    RefreshRunnable(PostFloorAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        MochaApi.likeFloor(this.holder.userSession
                .getString("accountId"), this.holder.userSession.getToken(), this.position);
    }

}
