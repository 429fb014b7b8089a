/*
 * Stand-in for the Alibaba (Baichuan) SDK's credential service; the app only looks it up.
 */
package com.alibaba.sdk.android.session;

public interface CredentialService {
}
