/*
 * Opens the category picker, a full-screen popup that lists the model's categories three per row.
 * The popup and its tagContainer are built on the first click and kept on the activity. Every
 * click rebuilds the rows from the current model, and bindCategoryTag fills each slot and attaches
 * the tag click listener.
 */
package com.garrofen.mocha.found.jiaren;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.jiaren.JiarenCategoryModel;

import java.util.List;

final class MoreClickListener implements View.OnClickListener
{
	private final JiarenActivity jiarenActivity;

	MoreClickListener(final JiarenActivity jiarenActivity)
	{
		this.jiarenActivity = jiarenActivity;
	}

	@Override
	public void onClick(View v)
	{
		if (jiarenActivity.popupWindow == null)
		{
			View view = LayoutInflater.from(jiarenActivity).inflate(R.layout.view_new_tag_layout, null);
			// Tapping the popup's root view dismisses it.
			view.setOnClickListener(new DismissClickListener(jiarenActivity));

			jiarenActivity.tagContainer = (LinearLayout) view.findViewById(R.id.tag_container);

			// 添加头部的文字描述
			TextView textView = (TextView) view.findViewById(R.id.page_title);
			textView.setText(jiarenActivity.getString(R.string.catogory_select));

			jiarenActivity.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			jiarenActivity.popupWindow.setFocusable(true);
			jiarenActivity.popupWindow.setOutsideTouchable(true);
			jiarenActivity.popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
		}

		// Without a model nothing is shown; with an empty category list the rows are cleared but
		// the popup stays hidden.
		if (jiarenActivity.model != null)
		{
			jiarenActivity.tagContainer.removeAllViews();
			List<JiarenCategoryModel> categoryList = jiarenActivity.model.getCategoryList();
			if ((categoryList != null) && (categoryList.size() > 0))
			{
				// Rounds up. Example: 7 categories give 2 plus 1, so 3 rows, the last holding only
				// index 6.
				int rowCount = categoryList.size() / 3;
				if (categoryList.size() % 3 > 0)
					++rowCount;

				JiarenCategoryModel currentCategory = jiarenActivity.model.getCategoryCurrent();

				for (int i = 0; i < rowCount; ++i)
				{
					LinearLayout ll = jiarenActivity.tagContainer;
					final int startIndex = i * 3;
					View container = LayoutInflater.from(jiarenActivity.getApplicationContext()).inflate(R.layout.jiaren_more_item, null);

					// A false result means the list has run out; the partly filled row is still
					// added, and its unbound slots keep their layout defaults.
					boolean canContinue = jiarenActivity.bindCategoryTag(startIndex, R.id.tag1, R.id.tag1_layout, categoryList, container, currentCategory);
					if (!canContinue)
					{
						ll.addView(container);
						continue;
					}

					canContinue = jiarenActivity.bindCategoryTag(startIndex + 1, R.id.tag2, R.id.tag2_layout, categoryList, container, currentCategory);
					if (!canContinue)
					{
						ll.addView(container);
						continue;
					}

					jiarenActivity.bindCategoryTag(startIndex + 2, R.id.tag3, R.id.tag3_layout, categoryList, container, currentCategory);
					ll.addView(container);
				}

				View parent = jiarenActivity.getWindow().getDecorView();
				int height = parent.getHeight();
				int width = parent.getWidth();

				// Anchored to the decor view with offsets of minus its width and height, which
				// moves the popup from below the window back to its top-left corner.
				jiarenActivity.popupWindow.showAsDropDown(parent, -width, -height);
			}
		}
	}
}
