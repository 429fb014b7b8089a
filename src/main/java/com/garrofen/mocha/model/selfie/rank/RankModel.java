/*
 * Wraps one ranking page: the SelfieListModel entries under "rankList" and the caller's own entry
 * under "userRank". initFlag, tabType and targetId are plain state reached only through the
 * setters and getters.
 */
package com.garrofen.mocha.model.selfie.rank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.selfie.SelfieListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 排行
 * 
 */
public class RankModel implements Serializable {

    private static final long serialVersionUID = 8175402422999459489L;

    /**
     * Kept in tabType. Gson maps an enum by its constant name, so a JSON value must read exactly
     * GODDESS or QUEEN.
     */
    public static enum TabType {
        GODDESS, QUEEN
    }
    
    @Expose(serialize = false)
    private boolean initFlag;

    /**
     * Null, not empty, when "rankList" is missing, so iterate only after a null check.
     */
    @Since(4.4)
    @SerializedName("rankList")
    private List<SelfieListModel> ranks;
    
    @Expose(serialize = false)
    private TabType tabType;
    
    @Expose(serialize = false)
    private int targetId;
    
    @SerializedName("userRank")
    @Since(4.4)
    private SelfieListModel userRank;

    public List<SelfieListModel> getRanks() {
        return ranks;
    }
    
    public TabType getTabType() {
        return tabType;
    }
    
    public int getTargetId() {
        return targetId;
    }

    public SelfieListModel getUserRank() {
        return userRank;
    }

    public boolean isInitFlag() {
        return initFlag;
    }

    public void setInitFlag(boolean initFlag) {
        this.initFlag = initFlag;
    }

    public void setRanks(List<SelfieListModel> ranks) {
        this.ranks = ranks;
    }

    public void setTabType(TabType tabType) {
        this.tabType = tabType;
    }
    
    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }
    
    public void setUserRank(SelfieListModel userRank) {
        this.userRank = userRank;
    }
	
}
