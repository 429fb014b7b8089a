package com.garrofen.mocha.model.live;

import com.garrofen.mocha.module.live.tcloud.model.CustomParamModel;
import com.garrofen.mocha.module.live.tcloud.model.CustomUserModel;

import java.io.Serializable;

/**
 * Mirrors a custom IM message: userAction picks the meaning, and actionParam applies only to that
 * action.
 */
public class LiveMsgModel implements Serializable {
    private static final long serialVersionUID = 3664179857648022865L;

    /**
     * 用户动作 #define OPEN_ID_ACTION_TYPE_SEND_MSG             (1)       // 发文本消息
     * #define OPEN_ID_ACTION_TYPE_ENTER_ROOM         (2)       // 进入房间
     * #define OPEN_ID_ACTION_TYPE_LEAVE_ROOM         (3)       // 离开房间
     * #define OPEN_ID_ACTION_TYPE_UPDATE_BLACK_LIST  (4)       // 更新黑名单中的userid列表
     */
    public int userAction;

    //用户信息
    public CustomUserModel userInfo;

    //生效参数。
    public CustomParamModel actionParam;
}
