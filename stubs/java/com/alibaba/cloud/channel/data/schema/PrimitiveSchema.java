/*
 * Stand-in for the cloud channel data library's schema of a scalar value.
 */
package com.alibaba.cloud.channel.data.schema;

import com.alibaba.cchannel.registry.enums.Type;

public class PrimitiveSchema extends Schema {

    public static final PrimitiveSchema STRING = new PrimitiveSchema(Type.STRING);

    public PrimitiveSchema(Type type) {
        super(type);
    }
}
