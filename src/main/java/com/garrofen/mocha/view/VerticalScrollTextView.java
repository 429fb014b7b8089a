/*
 * Draws its text itself, as lines that scroll upward and repeat without end. It does not use
 * TextView's own text layout for drawing. setNormalText breaks the text into lines at newlines and
 * at the view's inner width, and onDraw draws those lines, moves them up by scrollStep per frame,
 * and calls invalidate() to ask for the next frame. lastWidth ties the two together, because
 * onDraw re-wraps the text whenever the view's width changes.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garrofen.mocha.util.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动TextView, 自动换行
 *
 */
public class VerticalScrollTextView extends TextView {
	/**
	 * Its text size and color are copied from the TextView in every onDraw. setNormalText copies the
	 * text size too before it measures line widths.
	 */
	private Paint paint;
	/** 从底往上滚 */
	private float scrollOffset = 0f;
	/**
	 * Gap between line baselines in addition to the text size.
	 */
	private int lineSpacing;
	private float scrollStep = 0.3f;
	private List<String> lines;
	/**
	 * The width the current lines were wrapped for. It stays 0 until setNormalText runs with a
	 * laid-out view.
	 */
	private int lastWidth;
	/**
	 * Shown centered when there are no lines to scroll.
	 */
	private String emptyText;

	public VerticalScrollTextView(Context context) {
		super(context);
		paint = new Paint();
		lines = new ArrayList<String>();
		initLineSpacing();
	}

	public VerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		lines = new ArrayList<String>();
		initLineSpacing();
	}
	
	private void initLineSpacing() {
		// getLineSpacingExtra needs API 16, so older devices fall back to a fixed 6dp gap.
		if (Build.VERSION.SDK_INT >= 16) {
			lineSpacing = (int) getLineSpacingExtra();
		} else {
			lineSpacing = CommonUtils2.dipToPx(getContext(), 6);
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Re-wrap when the width has changed, for example after the first layout, when text set
		// earlier was wrapped with width 0.
		if (lastWidth != getWidth()) {
			setNormalText(getText().toString());
		}
		// Clipping to the padded area makes lines appear from the bottom padding edge and vanish
		// at the top one.
		canvas.clipRect(0, getPaddingTop(), getWidth(), getHeight() - getPaddingBottom());
		paint.setTextSize(getTextSize());
		paint.setColor(getCurrentTextColor());
		if (emptyText != null && lines.size() == 0) {
			Rect rect = new Rect();
			paint.getTextBounds(emptyText, 0, emptyText.length(), rect);
			canvas.drawText(emptyText, (getWidth() - rect.width()) / 2, 
					(getHeight() + rect.height()) / 2, paint);
			return ;
		}
		if (lines.size() == 0) {
			return ;
		}
		for (int i = 0; i < lines.size(); i++) {
			// The baseline of line i is height - paddingBottom + (i+1)*(textSize+lineSpacing) -
			// scrollOffset. At offset 0 even the first line sits one line below the visible
			// bottom, so the text scrolls in from below.
			canvas.drawText(lines.get(i), getPaddingLeft(), getHeight()
					- getPaddingBottom() + (i + 1)
					* (paint.getTextSize() + lineSpacing) - scrollOffset, paint);
		}
		scrollOffset += scrollStep;
		// The offset resets once the last line has passed the top. With height 100, no padding,
		// textSize 20, spacing 6 and two lines, the reset comes at 100 + 2*26 = 152, which takes
		// about 507 frames at the default step of 0.3.
		if (scrollOffset >= getHeight() - getPaddingBottom() - getPaddingTop()
				+ lines.size() * (paint.getTextSize() + lineSpacing)) {
			scrollOffset = 0;
		}

		// Asks for the next frame on every draw, so the scrolling never stops while the view is
		// drawn.
		invalidate();
	}

	public void setEmptyText(String text) {
		// Clearing the lines is what makes onDraw take the empty-text path.
		lines.clear();
		emptyText = text;
		invalidate();
	}
	
	public void setLineSpace(int space) {
		lineSpacing = space;
	}
	
	public void setNormalText(String text) {
		setText(text);
		lines.clear();
		if (text == null || text.length() == 0) {
			return ;
		}
		lastWidth = getWidth();
		paint.setTextSize(getTextSize());
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			builder.append(text.charAt(i));
			// A line is cut at every newline and at the last character. The newline itself stays
			// in the line's text.
			if (text.charAt(i) == '\n' || i == text.length() - 1) {
				// 换行符处换行
				while (lastWidth > 0 && paint.measureText(builder.toString()) > lastWidth - getPaddingLeft() 
						- getPaddingRight() && builder.length() > 1) {
					// 所在行无法容下, 后退且保证至少有一个字符
					builder.deleteCharAt(builder.length() - 1);
					// Each removed character is handed back by stepping i back, so it starts the
					// next line. For example, if only "abc" of "abcde" fits, i steps back twice,
					// and "de" is rebuilt and cut at the end as a line of its own.
					i--;
				}
				lines.add(builder.toString());
				builder = new StringBuilder();
			}
		}
		invalidate();
	}
	
	/**
	 * 默认0.3的滚动速度
	 */
	public void setStep(float step) {
		scrollStep = step;
	}
}
