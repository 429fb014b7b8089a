/*
 * Asks the user to confirm before a floor is removed. Only the confirm button of a decide dialog
 * leads on to FloorActions.blockFloor, which is given the source id and type, the floor and the
 * shared loading flow.
 */
package com.garrofen.mocha.module.floor;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.utils.reply.FloorActions;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;

public class FloorDeleteConfirmer {

	private IUIContainer uiContainer;
	private ILoadingFlow loadingFlow;


	public FloorDeleteConfirmer(IUIContainer uiContainer, ILoadingFlow loadingFlow) {
		this.uiContainer = uiContainer;
		this.loadingFlow = loadingFlow;
	}

	public void showDeleteDialog(final int sourceId, final int sourceType, final FloorModel floor) {
		DialogFactory dialogFactory = new DialogFactory(uiContainer.getContext());
		DecideDialogFragment deleteDialog = dialogFactory.newDecideDialog(uiContainer.getContext().getString(R.string.hint),
				uiContainer.getContext().getString(R.string.floor_confirm_delete),
				new OnDialogClickListener() {
					@Override
					public void onClick(DialogFragment dialogFragment) {
						// The dialog closes first, and the request starts only from this confirm
						// callback. sourceId, sourceType and floor are final so that this callback
						// sees the values given when the dialog was built.
						dialogFragment.dismiss();
						deleteFloor(sourceId, sourceType, floor);
					}
				});
		FragmentManager fragmentManager = uiContainer.getUIFragmentManager();
		// Both branches show the dialog under the same tag. The else branch shows it through
		// VdsAgent, the analytics SDK's wrapper, instead of calling show directly.
		if (!(deleteDialog instanceof DialogFragment)) {
			deleteDialog.show(fragmentManager, "Dialog_Confirm_Delete_Floor");
		} else {
			VdsAgent.showDialogFragment((DialogFragment) deleteDialog, fragmentManager, "Dialog_Confirm_Delete_Floor");
		}
	}

	private void deleteFloor(int sourceId, int sourceType, FloorModel floor) {
		// Deletion reuses the blocking call and passes null for its two middle arguments.
		FloorActions.blockFloor(uiContainer.getContext(), loadingFlow, sourceId, sourceType, null, null, floor);
	}


}
