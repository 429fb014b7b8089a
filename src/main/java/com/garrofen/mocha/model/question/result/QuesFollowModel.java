/*
 * Carries a followed question's id, title, answer count and follower count.
 */
package com.garrofen.mocha.model.question.result;

import java.io.Serializable;

public class QuesFollowModel implements Serializable {
    private static final long serialVersionUID = 4000194409531813300L;

    public int id;

    /**
     * 回答个数
     */
    public int answerCount;

    public int followCount;

    public String title;
}
