/*
 * Adds to the UI container contract the reply input manager, resource author ID, group info and
 * back-to-top widget that floor screens obtain from their host.
 */
package com.garrofen.mocha.module.floor;

import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.widget.RecyclerViewBackTop;

/**
 * UI容器接口类
 */

public interface IFloorUIContainer extends IUIContainer {
    ReplyInputManager getReplyInputManager();

    int getResourceAuthorId();

    GroupInfoModel getGroupInfo();

    RecyclerViewBackTop getRecyclerBackTop();
}
