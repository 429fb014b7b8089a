/*
 * Carries an edit to an existing floor: every reply-to-source field plus the floor's id and index.
 */
package com.garrofen.mocha.model.reply;

import java.io.Serializable;

public class UpdateFloorModel extends ReplySourceContentModel implements Serializable {
    /**
     * Separate from the parent's value, because Java serialization checks each class in the
     * hierarchy on its own.
     */
    private static final long serialVersionUID = 8878350744475879562L;
    /**
     * 楼层ID
     */
    public int floorReplyID;

    /**
     * 楼层索引
     */
    public int floorIndex;

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }

    public void setFloorReplyID(int floorReplyID) {
        this.floorReplyID = floorReplyID;
    }
}
