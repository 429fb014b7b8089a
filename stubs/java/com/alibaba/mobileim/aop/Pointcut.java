/*
 * Stand-in for the OpenIM SDK: the place an advice class was created for, handed to its constructor.
 */
package com.alibaba.mobileim.aop;

public class Pointcut {
    private final PointCutEnum type;

    public Pointcut(PointCutEnum type) {
        this.type = type;
    }

    public PointCutEnum getType() {
        return type;
    }
}
