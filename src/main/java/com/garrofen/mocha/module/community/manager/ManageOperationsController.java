/*
 * Builds the action header of the manage screen: a five-column grid of actions chosen by the
 * target's dataType, with a click listener also chosen by dataType. The constructor runs
 * initAdapter, initRecyclerView and initListener in that order, because the grid needs the adapter
 * and the listener is given the adapter's list. Types 1, 2, 3, 8 and 9 share ManageActionListener,
 * 251 uses ManageActionClickListener, and 10 uses ManageCommandListener.
 */
package com.garrofen.mocha.module.community.manager;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.community.ManageActionItemModel;
import com.garrofen.mocha.model.manager.ManageTargetModel;
import com.garrofen.mocha.model.manager.ManagerUtil;
import com.garrofen.mocha.widget.BaseViewHolder;

import java.util.List;

public class ManageOperationsController extends BaseViewHolder {

	@BindView(R.id.manage_recycler_operations)
	RecyclerView mRecyclerView;

	private IUIContainer uiContainer;
	private ILoadingFlow loadingFlow;
	private ManageTargetModel manageTarget;

	private ActionsRecyclerAdapter actionsAdapter;

	public ManageOperationsController(@NonNull IUIContainer uiContainer, ILoadingFlow loadingFlow, ManageTargetModel manageTarget) {
		super(uiContainer.getContext(), R.layout.manager_header_manage_operations);

		this.uiContainer = uiContainer;
		this.loadingFlow = loadingFlow;
		this.manageTarget = manageTarget;

		initAdapter();
		initRecyclerView();
		initListener();
	}

	private void initAdapter() {
		actionsAdapter = new ActionsRecyclerAdapter(getActionsForType(manageTarget.dataType));
	}

	private void initRecyclerView(){
		// Five columns, so seven actions fill one row of five and a second row of two.
		mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
		mRecyclerView.setAdapter(actionsAdapter);
	}

	private void initListener(){
		actionsAdapter.setOnItemClickListener(createItemClickListener());
	}

	/**
	 * Each type code set by the ManageActivity helpers maps to its own ManagerUtil action list,
	 * and any other code gives null.
	 */
	private List<ManageActionItemModel> getActionsForType(int dataType){
		switch (dataType){
			case 1:
				return ManagerUtil.getManagePostActions();
			case 2:
				return ManagerUtil.getManageVideoActions();
			case 3:
				return ManagerUtil.getManagePostPhotoActions();
			case 8:
				return ManagerUtil.getManageQuestionActions();
			case 9:
				return ManagerUtil.getManageAnswerActions();
			case 251:
				return ManagerUtil.getManageCommentActions();
			case 10:
				return ManagerUtil.getManageUserActions();
			default:
				return null;
		}
	}

	/**
	 * Each listener gets the same list the adapter shows, so it works on exactly the actions
	 * displayed in the grid.
	 */
	private BaseRecyclerAdapter.OnItemClickListener createItemClickListener(){
		switch (manageTarget.dataType) {
			case 1:
			case 2:
			case 3:
			case 8:
			case 9:
				return new ManageActionListener(uiContainer, loadingFlow, manageTarget, actionsAdapter.getList());
			case 251:
				return new ManageActionClickListener(uiContainer, loadingFlow, manageTarget, actionsAdapter.getList());
			case 10:
				return new ManageCommandListener(uiContainer, loadingFlow, manageTarget, actionsAdapter.getList());
			default:
				return null;
		}
	}

}
