/*
 * Computes view sizes for IScaleView implementations: measure first resolves each side from its
 * MeasureSpec, then, by model, sets height from width or width from height times the multiple. The
 * owning view calls loadAttributes from its constructor and measure from onMeasure; the setters
 * relayout the view.
 */
package com.garrofen.mocha.widget.scaleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.garrofen.mocha.R;

public class ScaleViewProxy {
	public interface IScaleView {
		int getModelBy();

		void setModelBy(int model);

		float getMultiple();

		void setMultiple(float multiple);
	}

	public class MeasuredSize {
		private int width, height;

		private MeasuredSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}

	private int model = 0;
	private float multiple = 1;
	private View view;

	public ScaleViewProxy(View view) {
		this.view = view;
	}

	public void loadAttributes(Context context, AttributeSet attrs) {
		// Index 0 holds the model (default 0, no scaling) and index 1 the multiple (default 1).
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleView);
		model = a.getInt(0, 0);
		multiple = a.getFloat(1, 1);
		a.recycle();
	}

	public MeasuredSize measure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

		int width = 0;
		if (widthMode == View.MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			// Without an exact size a side is only its padding, capped by an AT_MOST limit; with
			// no padding it is 0.
			width = view.getPaddingLeft() + view.getPaddingRight();
			if (widthMode == View.MeasureSpec.AT_MOST) {
				width = Math.min(width, widthSize);
			}
		}

		int height = 0;
		if (heightMode == View.MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = view.getPaddingTop() + view.getPaddingBottom();
			if (heightMode == View.MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}

		// 可选择依据宽或依据高来重新计算宽高值
		if (model == 1) {
			// 依据宽缩放计算高
			height = (int) (width * multiple);
		} else if (model == 2) {
			// 依据高缩放计算宽
			width = (int) (height * multiple);
		}

		// Example: an exact width of 333, model 1 and multiple 0.5 give height 166, since the cast
		// truncates; the height spec is not consulted after scaling.
		return new MeasuredSize(width, height);
	}

	public int getModelBy2() {
		return model;
	}

	public void setModelBy2(int model) {
		this.model = model;
		// Requests layout so the new size is measured, then redraws.
		view.requestLayout();
		view.invalidate();
	}

	public float getMultiple2() {
		return multiple;
	}

	public void setMultiple2(float multiple) {
		this.multiple = multiple;
		view.requestLayout();
		view.invalidate();
	}
}
