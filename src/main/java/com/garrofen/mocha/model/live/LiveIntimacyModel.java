/*
 * Holds an intimacy ranking: the viewer's own row, the anchor's row and the fans sorted by
 * intimacy.
 */
package com.garrofen.mocha.model.live;

import java.io.Serializable;
import java.util.List;

/**
 * 亲密度排行 信息
 */

public class LiveIntimacyModel implements Serializable {
    private static final long serialVersionUID = 148535230916389045L;

    //当前用户
    public IntimacyModel curUser;
    //直播用户
    public IntimacyModel liveUser;
    //粉丝 按亲密度排序
    public List<IntimacyModel> fansList;
}
