/*
 * Serializable contribution ranking that holds a rank number, one AuthorUser as userInfo and a
 * list of AuthorUser entries.
 */
package com.garrofen.mocha.model.community;

import com.garrofen.mocha.model.postphoto.AuthorUser;

import java.io.Serializable;
import java.util.List;

/**
 * 贡献排行模型
 */
public class ContributionRankModel implements Serializable {

    private static final long serialVersionUID = -3561857141226823095L;
    public int rankNo;
    public AuthorUser userInfo;
    public List<AuthorUser> userList;
}
