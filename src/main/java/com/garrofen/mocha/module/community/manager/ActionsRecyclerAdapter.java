/*
 * Adapter for the grid of management actions. Each row gets a new ActionViewHolder, and binding
 * passes the item at that position to showViewContent. The list given to the constructor is handed
 * to BaseRecyclerAdapter.
 */
package com.garrofen.mocha.module.community.manager;

import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.community.ManageActionItemModel;

import java.util.List;

public class ActionsRecyclerAdapter extends BaseRecyclerAdapter<ActionViewHolder, ManageActionItemModel> {

	public ActionsRecyclerAdapter(List<ManageActionItemModel> actions) {
		super(actions);
	}

	@Override
	public ActionViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
		return new ActionViewHolder(parent);
	}

	@Override
	public void onNewBindViewHolder(ActionViewHolder holder, int position) {
		super.onNewBindViewHolder(holder, position);
		holder.showViewContent(getItem(position));
	}
}
