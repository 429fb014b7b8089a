/*
 * Pairs a user with a flag that tells whether that user has been invited to answer.
 */
package com.garrofen.mocha.model.question;

import com.garrofen.mocha.model.postphoto.AuthorUser;

import java.io.Serializable;

public class InviteAnswerModel implements Serializable {

    private static final long serialVersionUID = 2558222678558960778L;

    public boolean isInvited;

    public AuthorUser userInfo;

}
