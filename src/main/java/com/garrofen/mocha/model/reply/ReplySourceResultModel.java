/*
 * Result of replying to a source: the created floor, achievements and a mocha bill. It fulfils
 * IDataListWrapper by delegating to targetFloor and treats a missing floor as nothing to read or
 * write.
 */
package com.garrofen.mocha.model.reply;

import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.community.AchieveModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.postphoto.floor.result.AtUserInfoModel;
import com.garrofen.mocha.web.resultprocess.IDataListWrapper;

import java.io.Serializable;
import java.util.List;

/**
 * 回复源成功后返回
 */
public class ReplySourceResultModel implements IDataListWrapper, Serializable {

    private static final long serialVersionUID = -2111621005389236134L;

    /***
     * 成功后创建的楼层
     */
    public FloorModel targetFloor;

    /**
     * 成就列表
     */
    public List<AchieveModel> achieveList;

    /**
     * mocha变更信息
     */
    public MochaBillModel mochaBill;

    @Override
    public String getOldContent() {
        return targetFloor == null ? null : targetFloor.getOldContent();
    }

    @Override
    public void setDataList(List<ReplyDataModel> dataList) {
        // With no floor the new list is dropped silently, and a later getDataList still returns
        // null.
        if (targetFloor != null) {
            targetFloor.setDataList(dataList);
        }
    }

    @Override
    public List<ReplyDataModel> getDataList() {
        return targetFloor == null ? null : targetFloor.getDataList();
    }

    @Override
    public List<AtUserInfoModel> getATUserList() {
        // Always null, even when targetFloor holds an atUserList.
        return null;
    }
}
