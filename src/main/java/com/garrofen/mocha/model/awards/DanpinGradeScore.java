/*
 * Rating submission for one product within a list. Callers fill the list id, entity id and
 * per-item scores through the setters before sending it; DanpinGradeScoreItem pairs each item id
 * with its score.
 */
package com.garrofen.mocha.model.awards;

import java.io.Serializable;
import java.util.List;

/**
 * 单品确认评分model
 *
 * @Title: DanpinGradeScore.java
 */
public class DanpinGradeScore implements Serializable {

    private static final long serialVersionUID = -6393027804797592900L;

    public int listID;

    public int entityID;

    public List<DanpinGradeScoreItem> itemList;

    public void setListID(int listID) {
        this.listID = listID;
    }

    public void setEntityID(int entityID) {
        this.entityID = entityID;
    }

    public void setItemList(List<DanpinGradeScoreItem> itemList) {
        this.itemList = itemList;
    }

}
