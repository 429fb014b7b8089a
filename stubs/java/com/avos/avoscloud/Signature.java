// Stand-in for the LeanCloud IM signature (com.avos.avoscloud.Signature): the signature, timestamp
// and nonce the app's server signs an IM action with.
package com.avos.avoscloud;

public class Signature {
    private String signature;
    private long timestamp;
    private String nonce;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
}
