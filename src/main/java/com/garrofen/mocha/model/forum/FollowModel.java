/*
 * Contract for followable entries: a user id plus a follow type that can be read and written.
 */
package com.garrofen.mocha.model.forum;

public interface FollowModel {

    int getUId();

    int getFollowType();

    void setFollowType(int followType);
}
