/*
 * Carries one vote submission: the subject and vote IDs, the chosen item IDs, and the voter as
 * both accountId and uid. Each value is set through a plain setter that does no checks.
 */
package com.garrofen.mocha.model.subject.vote;

import java.io.Serializable;
import java.util.List;

public class SubjectVoteWriteModel implements Serializable {
    private static final long serialVersionUID = -794400096044125300L;
    public int videoSubjectID;
    public int voteID;
    /**
     * May be null or empty. setItemIDList stores the caller's list reference, so later changes to
     * that list show up here.
     */
    public List<Integer> itemIDList;
    /** The voter, read by the server from the posted JSON. */
    public String accountId;
    public int uid;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setItemIDList(List<Integer> itemIDList) {
        this.itemIDList = itemIDList;
    }

    public void setVideoSubjectID(int videoSubjectID) {
        this.videoSubjectID = videoSubjectID;
    }

    public void setVoteID(int voteID) {
        this.voteID = voteID;
    }
}
