/*
 * Exposes a reply list that processors read and then replace through setDataList, along with the
 * mentioned users and old content that go with it.
 */
package com.garrofen.mocha.web.resultprocess;

import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.postphoto.floor.result.AtUserInfoModel;

import java.util.List;

public interface IDataListWrapper {
    List<AtUserInfoModel> getATUserList();
    List<ReplyDataModel> getDataList();
    void setDataList(List<ReplyDataModel> modelList);
    String getOldContent();
}
