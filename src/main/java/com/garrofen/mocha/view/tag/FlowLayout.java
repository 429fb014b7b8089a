/*
 * ViewGroup that places children in lines, starting a new line when the next child would pass the
 * available length or when its params request a break. Orientation 0 runs lines left to right and
 * stacks them downward; any other value runs them top to bottom and stacks them rightward.
 * onMeasure does all the positioning and stores each child's left and top in its FlowLayoutParams.
 * onLayout then only applies those stored positions, so it depends on a prior measure pass.
 * Spacing comes from the layout attributes unless a child's params override it.
 */
package com.garrofen.mocha.view.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;

public class FlowLayout extends ViewGroup{
	
	/**
	 * Child params holding per-child spacing overrides, where UNSPECIFIED (-1) means use the
	 * layout spacing, a forced line-break flag, and the position computed during measure.
	 */
	public static final class FlowLayoutParams extends android.view.ViewGroup.LayoutParams{

		static int UNSPECIFIED = -1;
		private int left;
		private int top;
		int horizontalMargin;
		int verticalMargin;
		private boolean newLine;
		
		public FlowLayoutParams()
		{
		    super(WRAP_CONTENT, WRAP_CONTENT);
		    horizontalMargin = UNSPECIFIED;
		    verticalMargin = UNSPECIFIED;
		    newLine = false;
		}

		public FlowLayoutParams(Context context, AttributeSet attrs){
			
			super(context, attrs);
			horizontalMargin = UNSPECIFIED;
			verticalMargin = UNSPECIFIED;
			newLine = false;
			// Reads attribute index 1 and 2 as pixel spacings and index 0 as the line-break flag;
			// missing attributes keep the defaults.
			TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.FlowLayout_LayoutParams);
			try
			{
			    horizontalMargin = array.getDimensionPixelSize(1, UNSPECIFIED);
			    verticalMargin = array.getDimensionPixelSize(2, UNSPECIFIED);
			    newLine = array.getBoolean(0, false);
			}
			finally
			{
			    // Recycled in finally so the TypedArray is returned even if a read throws.
			    array.recycle();
			}
		}
		
		public FlowLayoutParams(android.view.ViewGroup.LayoutParams layoutParams)
		{
		    // Copies only width and height; the spacing overrides and the line break reset to
		    // their defaults.
		    super(layoutParams);
		    horizontalMargin = UNSPECIFIED;
		    verticalMargin = UNSPECIFIED;
		    newLine = false;
		}

		public final void setPosition(int left, int top)
		{
		    this.left = left;
		    this.top = top;
		}
	}
	
	private int horizontalSpacing;
	private int verticalSpacing;
	private int orientation;
	private boolean debugDraw;

	public FlowLayout(Context context)
	{
		super(context);
		horizontalSpacing = 0;
		verticalSpacing = 0;
		orientation = 0;
		debugDraw = false;
	    initAttributes(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		horizontalSpacing = 0;
		verticalSpacing = 0;
		orientation = 0;
		debugDraw = false;
		initAttributes(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		horizontalSpacing = 0;
		verticalSpacing = 0;
		orientation = 0;
		debugDraw = false;
		initAttributes(context, attrs);
	}

	private static Paint createPaint(int color)
	{
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStrokeWidth(2.0F);
		return paint;
	}

	/**
	 * Reads index 0 as horizontal spacing, 1 as vertical spacing, 2 as orientation and 3 as debug
	 * drawing, defaulting to zero or false; attrs is null for the code-only constructor.
	 */
	private void initAttributes(Context context, AttributeSet attrs)
	{
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		try
		{
			horizontalSpacing = typedArray.getDimensionPixelSize(0, 0);
			verticalSpacing = typedArray.getDimensionPixelSize(1, 0);
			orientation = typedArray.getInteger(2, 0);
			debugDraw = typedArray.getBoolean(3, false);
		}
		finally
		{
			typedArray.recycle();
		}
	}

	/**
	 * ViewGroup converts params of any other type through generateLayoutParams(LayoutParams), so
	 * onMeasure and onLayout can always cast to FlowLayoutParams.
	 */
	protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p)
	{
		return p instanceof FlowLayoutParams;
	}

	/**
	 * Draws the child normally, then in debug mode adds arrows. A horizontal arrow starts at the
	 * child's right edge at mid-height, and a vertical arrow starts at its bottom edge at
	 * mid-width. Each spans the child's margin or else the layout spacing, with a different paint
	 * for each, and two 4-pixel strokes form the arrowhead.
	 */
	protected boolean drawChild(Canvas canvas, View child, long drawingTime)
    {
		boolean getMore = super.drawChild(canvas, child, drawingTime);
        if(debugDraw)
        {
            Paint marginPaint = createPaint(Color.YELLOW);
            Paint spacingPaint = createPaint(Color.GREEN);
            Paint lineBreakPaint = createPaint(Color.RED);
            FlowLayoutParams params = (FlowLayoutParams)child.getLayoutParams();
            if(params.horizontalMargin > 0)
            {
                float x = child.getRight();
                float top = child.getTop();
                float y = top + (float)child.getHeight() / 2.0F;
                canvas.drawLine(x, y, (float)params.horizontalMargin + x, y, marginPaint);
                canvas.drawLine(-4F + ((float)params.horizontalMargin + x), y - 4F, (float)params.horizontalMargin + x, y, marginPaint);
                canvas.drawLine(-4F + ((float)params.horizontalMargin + x), 4F + y, (float)params.horizontalMargin + x, y, marginPaint);
            } else
            if(horizontalSpacing > 0)
            {
                float x = child.getRight();
                float y = child.getTop() + (float)child.getHeight() / 2.0F;
                canvas.drawLine(x, y, (float)horizontalSpacing + x, y, spacingPaint);
                canvas.drawLine(-4F + ((float)horizontalSpacing + x), y - 4F, (float)horizontalSpacing + x, y, spacingPaint);
                canvas.drawLine(-4F + ((float)horizontalSpacing + x), 4F + y, (float)horizontalSpacing + x, y, spacingPaint);
            }
            if(params.verticalMargin > 0)
            {
                float x = child.getLeft() + (float)child.getWidth() / 2.0F;
                float y = child.getBottom();
                canvas.drawLine(x, y, x, (float)params.verticalMargin + y, marginPaint);
                canvas.drawLine(x - 4F, -4F + ((float)params.verticalMargin + y), x, y + (float)params.verticalMargin, marginPaint);
                canvas.drawLine(4F + x, -4F + ((float)params.verticalMargin + y), x, y + (float)params.verticalMargin, marginPaint);
            } else
            if(verticalSpacing > 0)
            {
                float x = child.getLeft() + (float)child.getWidth() / 2.0F;
                float y = child.getBottom();
                canvas.drawLine(x, y, x, (float)verticalSpacing + y, spacingPaint);
                canvas.drawLine(x - 4F, -4F + ((float)verticalSpacing + y), x, y + (float)verticalSpacing, spacingPaint);
                canvas.drawLine(4F + x, -4F + ((float)verticalSpacing + y), x, y + (float)verticalSpacing, spacingPaint);
            }
            // Marks a forced line break with a 12-pixel tick across the line's leading edge:
            // vertical at the left edge in horizontal flow, horizontal at the top edge otherwise.
            if(params.newLine)
            {
                if(orientation == 0)
                {
                    float x = child.getLeft();
                    float y = child.getTop() + (float)child.getHeight() / 2.0F;
                    canvas.drawLine(x, y - 6F, x, y + 6F, lineBreakPaint);
                } else
                {
                    float x = child.getLeft() + (float)child.getWidth() / 2.0F;
                    float y = child.getTop();
                    canvas.drawLine(x - 6F, y, 6F + x, y, lineBreakPaint);
                }
            }
        }
        return getMore;
    }

	protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams()
	{
		return new FlowLayoutParams();
	}

	public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new FlowLayoutParams(getContext(), attrs);
	}
	
	protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p)
	{
	    return new FlowLayoutParams(p);
	}

	/**
	 * Ignores l, t, r and b; the stored positions are relative to this view and already include
	 * padding.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int count = getChildCount();
	    for(int i = 0; i < count; i++)
	    {
	        View childView = getChildAt(i);
	        FlowLayoutParams params = (FlowLayoutParams)childView.getLayoutParams();
	        childView.layout(params.left, params.top, params.left + childView.getMeasuredWidth(), params.top + childView.getMeasuredHeight());
	    }
	}

	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// Available length along a line, minus padding; in vertical flow it is replaced by the
		// available height.
		int wider = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
		int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		// Only zero versus nonzero matters here: mode 0 is UNSPECIFIED, and in that mode nothing
		// wraps.
		int combinedWider = MeasureSpec.getMode(widthMeasureSpec);
		int combinedHeight = MeasureSpec.getMode(heightMeasureSpec);
		// in vertical orientation lines run top to bottom, so the sizes along and across a line swap
		if (orientation == 0) {
			combinedHeight = combinedWider;
		} else {
			wider = availableHeight;
		}
		// sumWider is the running offset along the current line, including trailing spacing.
		// sumHeight is the current line's offset across lines, lineHeight is the current line's
		// extent including spacing, and lineChildHeight is its largest child without spacing.
		int sumWider = 0;
		int sumHeight = 0;
		int lineHeight = 0;
		int lineChildHeight = 0;
		int maxLineWidth = 0;
		int maxLineHeight = 0;
		int childrenCount = getChildCount();
		for (int i = 0; i < childrenCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				
				FlowLayoutParams layoutParams = (FlowLayoutParams) child.getLayoutParams();
				// Children are measured against the full parent spec minus padding, not against
				// the space left on the line.
				child.measure(getChildMeasureSpec(widthMeasureSpec, this.getPaddingLeft() + getPaddingRight(), layoutParams.width), 
						getChildMeasureSpec(heightMeasureSpec, this.getPaddingTop() + getPaddingBottom(), layoutParams.height));
				boolean hasHorizontalMargin = layoutParams.horizontalMargin != FlowLayoutParams.UNSPECIFIED;
				int horizontalSpacing = hasHorizontalMargin ? layoutParams.horizontalMargin : this.horizontalSpacing;
				boolean hasVerticalMargin = layoutParams.verticalMargin != FlowLayoutParams.UNSPECIFIED;
				int verticalSpacing = hasVerticalMargin ? layoutParams.verticalMargin : this.verticalSpacing;
				int width = child.getMeasuredWidth();
				int height = child.getMeasuredHeight();
				int spacing;
				int childLength;
				// afterwards width is the child's size across lines, horizontalSpacing the spacing along the line
				if (orientation == 0)
				{
					spacing = verticalSpacing;
					childLength = width;
					width = height;
				} else
				{
					spacing = horizontalSpacing;
					horizontalSpacing = verticalSpacing;
					childLength = height;
				}
				// lineContainsWidth is where this child would end on the line. For example, widths
				// 100 and 80 with spacing 10 and 200 px available end at 100 and 190, so both fit;
				// a third child 30 wide would end at 230 and wraps.
				int lineContainsWidth = sumWider + childLength;
				sumWider = lineContainsWidth + horizontalSpacing;
				// The very first child can also wrap, but that only adds the empty first line's
				// zero extent.
				boolean  needNewLine = layoutParams.newLine || ( combinedHeight != 0 && lineContainsWidth > wider);
				int newLineHeight;
				if(needNewLine)
				{
					// On a new line the child starts at offset zero, the previous line's extent is
					// added to sumHeight, and the line extent restarts from this child.
					lineChildHeight = width;
					newLineHeight = width + spacing;
					sumWider = horizontalSpacing + childLength;
					sumHeight += lineHeight;
					lineContainsWidth = childLength;
				} else
				{
					newLineHeight = lineHeight;
				}
				// A line's extent is its largest child-plus-spacing sum; for example, children 40
				// and 50 with spacing 8 give 58.
				lineHeight = Math.max(newLineHeight, spacing + width);
				lineChildHeight = Math.max(lineChildHeight, width);
				int x;
				int y;
				if (orientation == 0)
				{
					// Ending offset minus child length gives the child's start; on a new line this
					// is just the left padding.
					x=getPaddingLeft() + lineContainsWidth - childLength;
					y=getPaddingTop() + sumHeight;
				} else
				{
					x=getPaddingLeft() + sumHeight;
					y=getPaddingTop() + lineContainsWidth - height;
				}
				layoutParams.setPosition(x, y);
				maxLineWidth = Math.max(maxLineWidth, lineContainsWidth);
				// Ends as the last line's offset plus its largest child, so no spacing is counted
				// after the last line.
				maxLineHeight=sumHeight + lineChildHeight;
			}
		}

		int width;
		int height;
		// In vertical flow maxLineWidth is the vertical extent, so it takes the top and bottom
		// padding and is passed back as the height.
		if (orientation == 0)
		{
			width = getPaddingLeft() + getPaddingRight() + maxLineWidth;
			height = maxLineHeight + (getPaddingBottom() + getPaddingTop());
		} else
		{
			width = getPaddingBottom() + getPaddingTop() + maxLineWidth;
			height = maxLineHeight + (getPaddingLeft() + getPaddingRight());
		}
		if (orientation == 0)
		{
			// resolveSize uses the exact size under EXACTLY, caps the content size at the limit
			// under AT_MOST, and keeps the content size under UNSPECIFIED.
			setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
		} else
		{
			setMeasuredDimension(resolveSize(height, widthMeasureSpec), resolveSize(width, heightMeasureSpec));
		}
		
	}
	
}
