/*
 * TextView that skips its normal drawing and scrolls its text upward in a loop, redrawing every
 * frame. setNormalText splits the text into lines that fit the width, and onDraw draws them offset
 * by a growing position that resets once the block has passed the top. With no lines, an optional
 * empty text is drawn centred and still.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garrofen.mocha.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/** 上下滚动的TextView */
public class VerticalScrollTextView extends TextView {

    private String emptyText;
    private int mLineSpace;
    private float position = 0;
    private float mStep = 0.3f;//速度，大概每一帧的移动距离像素
    private Paint mPaint = new Paint();
    private Rect mRect;
    private int mWidth;
    private List<String> textList = new ArrayList<>();

    public VerticalScrollTextView(Context context) {
        super(context);
        init();
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // getLineSpacingExtra needs API 16; older devices fall back to 6dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mLineSpace = (int) getLineSpacingExtra();
        } else {
            mLineSpace = ViewUtil.dpToPx(getContext(), 6);
        }
        mRect = new Rect();
    }

    public void setStep(float step) {
        mStep = step;
    }

    public void setLineSpace(int space) {
        mLineSpace = space;
    }

    public void setNormalText(String text) {
        setText(text);
        textList.clear();
        if(text == null || text.length()==0)
            return;

        // Width is 0 before layout, which disables wrapping; onDraw then sees the new width and
        // splits again.
        mWidth = getWidth();
        mPaint.setTextSize(getTextSize());
        boolean choose;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            choose = false;
            stringBuilder.append(text.charAt(i));
            if (text.charAt(i) == '\n' || i == text.length() - 1) {
                choose = true;
            }
            //末尾 或 遇到回车时，依据控件的宽度和内容的长度，deleteCharAt(stringBuilder.length()-1)
            //因为i是倒退回去的，所以可以避免一种边界情况，就是正好遇到回车的时候添加文档块应换行
            if (choose) {
                // Chars are removed from the end until the piece fits or one char is left, and i
                // steps back each time so those chars are read again. Example: with 100px free and
                // 30px chars, "abcdef" trims to "abc" with i back at 2, and "def" is then built up
                // to the end.
                while (mWidth > 0 && mPaint.measureText(stringBuilder.toString()) > mWidth - getPaddingLeft() - getPaddingRight() && stringBuilder.length() > 1) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    i--;
                }
                textList.add(stringBuilder.toString());
                stringBuilder = new StringBuilder();
            }
        }
        invalidate();
    }


    public void setEmptyText(String text) {
        textList.clear();
        emptyText = text;
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (mWidth != getWidth()) {
            // Re-splitting here covers the first layout, when setNormalText ran at width 0.
            setNormalText(getText().toString());//重新设置内容，这时候宽度改了，内容对应的也分行了
        }

        canvas.clipRect(0, getPaddingTop(), getWidth(), getHeight() - getPaddingBottom());

        mPaint.setTextSize(getTextSize());
        mPaint.setColor(getCurrentTextColor());

        if (emptyText != null && textList.size() == 0) {
            mPaint.getTextBounds(emptyText, 0, emptyText.length(), mRect);
            // The measured bounds centre the empty text horizontally and put its baseline half its
            // height below the middle.
            canvas.drawText(emptyText, (getWidth() - mRect.width()) / 2, (getHeight() + mRect.height()) / 2, mPaint);
        } else if (textList.size() != 0) {
            for (int i = 0; i < textList.size(); i++) {
                // Line i's baseline starts (i + 1) line heights below the bottom padding edge and
                // rises by position. With 30px text and 6px spacing, the first baseline reaches
                // the bottom edge after 36px of scrolling.
                canvas.drawText(textList.get(i), getPaddingLeft(), getHeight() - getPaddingBottom() + (i + 1) * (mPaint.getTextSize() + mLineSpace) - position, mPaint);
            }
            position += mStep;
            // Resets when the last line's baseline reaches the top padding edge, that is, at the
            // visible height plus the whole block. Example: 3 lines of 36px in 200px reset at 308.
            if (position >= getHeight() - getPaddingBottom() - getPaddingTop() + textList.size() * (mPaint.getTextSize() + mLineSpace)) {
                position = 0;
            }

            // Invalidating from onDraw schedules the next frame, which keeps the scroll running
            // while there are lines.
            invalidate();
        }
    }
}
