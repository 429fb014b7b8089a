package com.garrofen.mocha.model.profile;

/**
 *
 * 关注对象状态：0表示无关系，1表示我关注你，2表示你关注我，3表示相互关注',
 */
public class FollowType {
    //0表示无关系，
    public static final int NONE = 0;
    //1表示我关注你，
    public static final int FOLLOWED = 1;
    //2表示你关注我，
    public static final int BE_FOLLOWED = 2;
    //3表示相互关注
    public static final int BOTH = 3;
}
