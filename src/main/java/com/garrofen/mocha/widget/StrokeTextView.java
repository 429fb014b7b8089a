/*
 * Draws outlined text by pairing this TextView with a hidden inner TextView that renders the same
 * text in stroke style. The constructor builds the inner view from the same attributes, and init
 * turns its paint into an 8-pixel stroke in the colour read from the StrokeTextView attributes.
 * onMeasure, onLayout and onDraw keep the inner view's text and position in step and draw it
 * underneath this view. Size, padding, background and layout params passed to the overridden
 * setters are copied to the inner view.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrofen.mocha.R;

/**
 * 描边TextView，置于源TextView之下，只能通过setText改变
 * 
 */

public class StrokeTextView extends TextView {

    private TextView strokeTextView = null;

    private int strokeTextColor;

    private int strokeColor = 0xffff0000;

    private float strokeWidth = 8.0f;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Built from the same attribute set, so it starts with the same text size, typeface and
        // padding as this view.
        strokeTextView = new TextView(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 初始化属性
     */
    public void init(Context context, AttributeSet attr) {

        TypedArray array = context.obtainStyledAttributes(attr, R.styleable.StrokeTextView);

        strokeTextColor = array.getColor(1, 0xffffff);
        strokeColor = array.getColor(0, strokeColor);
        array.recycle();

        // 设置描边宽度
        TextPaint tp = strokeTextView.getPaint();
        tp.setStrokeWidth(strokeWidth);
        tp.setAlpha(1);
        // 设置描边颜色
        strokeTextView.setTextColor(strokeColor);
        // 描边种类
        tp.setStyle(Paint.Style.STROKE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text and gravity are copied on every measure, so changes made with setText reach the
        // outline once the view is measured again.
        strokeTextView.setText(getText());
        strokeTextView.setGravity(getGravity());
        strokeTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first, so the fill from super.onDraw covers the inner half of the
        // stroke and only the outer edge shows.
        if (!TextUtils.equals(getText(), strokeTextView.getText())) {
            strokeTextView.setText(getText());
        }
        strokeTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeTextView.layout(left, top, right, bottom);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeTextView.setLayoutParams(params);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        strokeTextView.setBackgroundResource(resid);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        strokeTextView.setTextSize(size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        strokeTextView.setTextSize(unit, size);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        strokeTextView.setPadding(left, top, right, bottom);
    }
}
