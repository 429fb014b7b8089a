/*
 * Stand-in for the cloud channel data library's Schema: the value kind of a remote call's return
 * or arguments.
 */
package com.alibaba.cloud.channel.data.schema;

import com.alibaba.cchannel.registry.enums.Type;

import java.io.Serializable;

public abstract class Schema implements Serializable {

    private final Type type;

    protected Schema(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return String.valueOf(type);
    }
}
