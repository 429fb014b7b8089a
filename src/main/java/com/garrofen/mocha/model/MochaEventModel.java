/*
 * Event record for analytics: event name, source type, the source's real id, an index within the
 * event type, and an optional map of custom parameters. Three static factories build it with
 * different sets of fields. Fields a factory does not set keep their defaults: dataIndex 0 and
 * paramMap null.
 */
package com.garrofen.mocha.model;

import java.util.Map;

/**
 * 魔咖事件Model
 */
public class MochaEventModel {
    /** 事件名 */
    public String eventName;
    /** 事件来源 */
    public int dataType;
    /** 事件来源真实id */
    public String dataInfo;
    /** 同一事件类型中指定的属性 */
    public int dataIndex;

    /**
     * spa统计自定义参数
     */
    public Map paramMap;

    /**
     * 创建事件对象
     * @return 对象
     */
    public static MochaEventModel newInstance(int dataIndex, String eventName, int dataType, String dataInfo, Map param) {
        // This is the only factory that sets paramMap; it stores the caller's map reference as
        // given.
        MochaEventModel model = new MochaEventModel();
        model.setEventName(eventName);
        model.setDataType(dataType);
        model.setDataInfo(dataInfo);
        model.setDataIndex(dataIndex);
        model.setParamMap(param);
        return model;
    }
    /**
     * 创建事件对象
     * @return 对象
     */
    public static MochaEventModel newInstance(int dataIndex, String eventName, int dataType, String dataInfo) {
        // Same as the full factory, but paramMap stays null.
        MochaEventModel model = new MochaEventModel();
        model.setEventName(eventName);
        model.setDataType(dataType);
        model.setDataInfo(dataInfo);
        model.setDataIndex(dataIndex);
        return model;
    }

    /**
     * 创建事件对象
     * @return 对象
     */
    public static MochaEventModel newInstance(String eventName, int dataType, String dataInfo) {
        // Sets only name, type and source id, leaving dataIndex 0 and paramMap null.
        MochaEventModel model = new MochaEventModel();
        model.setDataInfo(dataInfo);
        model.setDataType(dataType);
        model.setEventName(eventName);
        return model;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }

    public void setParamMap(Map paramMap) {
        this.paramMap = paramMap;
    }
}
