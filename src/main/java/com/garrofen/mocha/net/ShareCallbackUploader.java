/*
 * Reports a share to the server. The user id, name, data and platform go into a JSON object, which
 * is posted as a string with MochaApi.postEncoded.
 */
package com.garrofen.mocha.net;

import org.json.JSONObject;

public final class ShareCallbackUploader implements Runnable{
    final int uid;
    final String name;
    final String data;
    final int platform;

    public ShareCallbackUploader(int uid, String name, String data, int platform) {
        this.uid = uid;
        this.name = name;
        this.data = data;
        this.platform = platform;
    }

    @Override
    public final void run() {
        JSONObject json = new JSONObject();
        try {
            json.put("cur_uid", this.uid);
            json.put("name", this.name);
            json.put("data", this.data);
            json.put("platform", this.platform);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MochaApi.postEncoded("https://api.service.example/share/callback", json.toString());
    }
}
