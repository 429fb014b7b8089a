// Stand-in for the MLink share library's channel type (com.lorvirex.share.domain.ShareChannel):
// a share target, named by the package of the app that receives the share.
package com.lorvirex.share.domain;

public class ShareChannel {
    public final String packageName;

    public ShareChannel(String packageName) {
        this.packageName = packageName;
    }
}
