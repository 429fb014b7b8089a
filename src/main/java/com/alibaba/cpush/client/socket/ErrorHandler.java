/*
 * Handed to the event loop by connect, it maps each throwable to one listener callback:
 * SocketTimeoutException to onTimeout, ConnectException, wrapped, to onError, and anything else to
 * onFailure. It never touches the connected flag.
 */
package com.alibaba.cpush.client.socket;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

final class ErrorHandler implements b.b_2 {

    final SocketConnection owner;

    ErrorHandler(SocketConnection owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Throwable e) {
        if (this.owner.listener != null) {
            if (e instanceof SocketTimeoutException) {
                this.owner.listener.onTimeout();
            } else if(e instanceof ConnectException){
                this.owner.listener.onError(new Exception(e));
            } else {
                this.owner.listener.onFailure(e);
            }
        }
    }

}
