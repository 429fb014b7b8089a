/*
 * Posts a TaoBaoUser, serialised with JsonUtil, to the login endpoint through
 * MochaApi.postEncoded. No result is read and nothing is retried.
 */
package com.garrofen.mocha.net;

import com.garrofen.mocha.model.shopping.TaoBaoUser;
import com.garrofen.mocha.util.JsonUtil;

public final class BaichuanLoginUploader implements Runnable {
    final TaoBaoUser user;

    public BaichuanLoginUploader(TaoBaoUser taoBaoUser) {
        this.user = taoBaoUser;
    }

    @Override
    public final void run() {
        MochaApi.postEncoded("https://api.service.example/baichuan/login", JsonUtil.toJson(this.user));
    }
}
