/*
 * Animator evaluator that moves a PointF along a quadratic Bezier curve from the animation's start
 * point to its end point, bending toward the control point given at construction.
 */
package com.garrofen.mocha.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔函数操作者
 */
public class BezierEvaluator implements TypeEvaluator {
    /**
     * 控制点坐标
     */
    private PointF controlPoint;

    @Override
    public Object evaluate(float time, Object startValue, Object endValue) {
        // Start and end values must be PointF, or these casts throw ClassCastException.
        PointF startPoint = (PointF) startValue;
        PointF endPoint = (PointF) endValue;
        return calculateBezierPoint(time, startPoint, endPoint);
    }

    public BezierEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    /**
     * B(t) = (1 - t)^2 * P0 + 2t(1 - t) *P1 + t^2 * P2, t ∈ [0,1]
     *
     * @param t
     * @param startPoint
     * @param endPoint
     * @return android.graphics.PointF
     */
    public PointF calculateBezierPoint(float t, PointF startPoint, PointF endPoint) {
        // Example: t 0.5, start (0,0), control (50,100) and end (100,0) give x = 0.25*0 + 0.5*50 +
        // 0.25*100 = 50 and y = 0.5*100 = 50. Each call returns a new PointF.
        float currentT = 1 - t;
        PointF pointF = new PointF();
        pointF.x = currentT * currentT * startPoint.x + 2 * currentT * t * controlPoint.x + t * t * endPoint.x;
        pointF.y = currentT * currentT * startPoint.y + 2 * currentT * t * controlPoint.y + t * t * endPoint.y;
        return pointF;
    }
}
