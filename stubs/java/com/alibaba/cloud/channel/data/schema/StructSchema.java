/*
 * Stand-in for the cloud channel data library's schema of a structure: named field schemas.
 */
package com.alibaba.cloud.channel.data.schema;

import com.alibaba.cchannel.registry.enums.Type;

import java.util.LinkedHashMap;
import java.util.Map;

public class StructSchema extends Schema {

    private final Map<String, Schema> fields = new LinkedHashMap<>();

    public StructSchema() {
        super(Type.STRUCT);
    }

    public Map<String, Schema> getFields() {
        return fields;
    }
}
