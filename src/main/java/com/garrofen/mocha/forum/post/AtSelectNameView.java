/*
 * Shows the picked users as removable name chips that wrap from line to line, like a flow layout.
 * addName inflates a chip, tags it with its user model and gives its close button a listener. The
 * activity reads the selected users back from those tags. onMeasure does all the positioning: it
 * lays chips left to right with fixed gaps and starts a new line when one would pass the width.
 * setOnNameClose stores the listener that is told when a chip is closed.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.view.tag.FlowLayout;

public class AtSelectNameView extends FlowLayout {
	/**
	 * set name define interface
	 */
	public interface OnNameCloseListener {
		// index -> item in flowLayout index
		void onClose(int index, String name);
	}

	private Context context;
	OnNameCloseListener closeListener;

	public AtSelectNameView(Context context) {
		super(context);
		this.context = context;
	}

	public AtSelectNameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public AtSelectNameView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public final void addName(UserFollowListModel user) {
		View item = LayoutInflater.from(context).inflate(R.layout.selected_name_item, null);
		// The tag is the only link from a chip to its user; other code casts getTag() back to
		// UserFollowListModel.
		item.setTag(user);
		((TextView) item.findViewById(R.id.selected_name)).setText(user.getUserName());
		item.findViewById(R.id.selected_name_close).setOnClickListener(new RemoveTagListener(this, item, user));
		addView(item);
	}

	/**
	 * Measures children and sets each child's position in one pass, wrapping to a new line when a
	 * child's right edge would pass the inner width.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
		int heightSize = 0; // top of the current line

		int lineWidthUsed = 0; // current line width including trailing spacing
		int paddingVertical = 0; // current line height including vertical spacing
		int lineChildHeight = 0; // tallest child in the current line

		int child_width = 0;
		int child_height = 0;
		int child_hspace = 0;
		int child_vspace = 0;

		int width = 0;
		int height = 0;

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			((TextView) child.findViewById(R.id.selected_name)).setMaxWidth(widthSize - CommonUtils2.dipToPx(context, 21.0F));
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

			int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
					(getPaddingLeft() + getPaddingRight()), lp.width);
			int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
					(getPaddingTop() + getPaddingBottom()), lp.height);

			child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

			child_hspace = CommonUtils2.dipToPx(context, 21.0F);
			child_vspace = CommonUtils2.dipToPx(context, 14.0F);
			child_width = child.getMeasuredWidth();
			child_height = child.getMeasuredHeight();

			// right edge of this child on the current line
			int childRight = lineWidthUsed + child_width;
			lineWidthUsed = childRight + child_hspace;

			// When the mode is UNSPECIFIED the width has no limit, so chips never wrap. Example
			// with width 300, gap 20 and chips 100 wide: the right edges are 100 and 220, and the
			// third would end at 340, so it wraps with its right edge at 100.
			if (widthMode != MeasureSpec.UNSPECIFIED && childRight > widthSize) {
				// wrap to a new line
				heightSize += paddingVertical;
				lineChildHeight = child_height;
				// The new line's height starts from this child alone; the old line's height was
				// already added to heightSize above.
				paddingVertical = child_height + child_vspace;
				lineWidthUsed = child_width + child_hspace;
				childRight = child_width;
			}

			paddingVertical = Math.max(paddingVertical, child_height + child_vspace);
			lineChildHeight = Math.max(lineChildHeight, child_height);

			// set position
			lp.setPosition(getPaddingLeft() + childRight - child_width, getPaddingTop() + heightSize);

			width = Math.max(width, childRight);
			// The total height is the current line's top plus its tallest child, without the
			// vertical gap after the last line.
			height = heightSize + lineChildHeight;
		}
		width += getPaddingLeft() + getPaddingRight();
		height += getPaddingBottom() + getPaddingTop();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	public void setOnNameClose(OnNameCloseListener listener) {
		closeListener = listener;
	}
}
