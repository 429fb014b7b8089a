/*
 * Shows one management action as a single TextView, with the action's icon above its name.
 */
package com.garrofen.mocha.module.community.manager;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.community.ManageActionItemModel;

public class ActionViewHolder extends DataRecyclerViewHolder<ManageActionItemModel> {

	TextView mActionTxt;

	public ActionViewHolder(@NonNull ViewGroup container) {
		super(container, R.layout.manager_item_grid_action);

		// The layout's root is used as the TextView, so manager_item_grid_action must have a
		// TextView as its root.
		mActionTxt = (TextView) itemView;
	}

	@Override
	public void showViewContent(ManageActionItemModel data) {
		super.showViewContent(data);
		// Resource id 0 leaves the left, right and bottom drawables empty, so only actionIconId is
		// placed, on top.
		mActionTxt.setCompoundDrawablesWithIntrinsicBounds(0, data.actionIconId, 0, 0);
		mActionTxt.setText(data.actionName);

	}
}
