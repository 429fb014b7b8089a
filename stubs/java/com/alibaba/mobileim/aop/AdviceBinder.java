/*
 * Stand-in for the OpenIM SDK: binds the app's advice classes to the pointcuts; the IM screens create them with
 * createAdvice, through their (Pointcut) constructor.
 */
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public final class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> ADVICES = new EnumMap<>(PointCutEnum.class);

    private AdviceBinder() {
    }

    public static synchronized void bindAdvice(PointCutEnum pointcut, Class<?> adviceClass) {
        ADVICES.put(pointcut, adviceClass);
    }

    /** A new instance of the class bound to the pointcut, or null when none is bound. */
    public static synchronized Object createAdvice(PointCutEnum pointcut) {
        Class<?> adviceClass = ADVICES.get(pointcut);
        if (adviceClass == null) {
            return null;
        }
        try {
            return adviceClass.getConstructor(Pointcut.class).newInstance(new Pointcut(pointcut));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the advice " + adviceClass.getName(), e);
        }
    }
}
