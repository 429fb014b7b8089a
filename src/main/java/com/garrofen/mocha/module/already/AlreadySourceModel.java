package com.garrofen.mocha.module.already;

/**
 * One stored "already" record: the source type and id of an item, plus an optional extra key.
 */
public class AlreadySourceModel {

    public int sourceType;
    public int sourceId;
    public String other;

    public AlreadySourceModel() {
    }

    public AlreadySourceModel(int sourceType, int sourceId, String other) {
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.other = other;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
