/*
 * An ImageView whose measured size comes from a ScaleViewProxy, which reads the ratio attributes
 * from XML and sizes one side from the other; the IScaleView getters and setters forward to the
 * proxy, whose setters trigger a new layout.
 */
package com.garrofen.mocha.widget.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView implements ScaleViewProxy.IScaleView {
	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scaleViewProxy.loadAttributes(context, attrs);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleViewProxy.loadAttributes(context, attrs);
	}

	public ScaleImageView(Context context) {
		super(context);
		scaleViewProxy.loadAttributes(context, null);
	}

	/**
	 * Field initializers run right after the super constructor returns, so the proxy exists before
	 * each constructor calls loadAttributes.
	 */
	private ScaleViewProxy scaleViewProxy = new ScaleViewProxy(this);

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ScaleViewProxy.MeasuredSize ms = scaleViewProxy.measure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(ms.getWidth(), ms.getHeight());
	}

	@Override
	public int getModelBy() {
		return scaleViewProxy.getModelBy2();
	}

	@Override
	public void setModelBy(int model) {
		scaleViewProxy.setModelBy2(model);
	}

	@Override
	public float getMultiple() {
		return scaleViewProxy.getMultiple2();
	}

	@Override
	public void setMultiple(float multiple) {
		scaleViewProxy.setMultiple2(multiple);
	}
}
