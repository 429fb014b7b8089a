/*
 * Handles the done button of ChooseProducts. It has the owner gather selected and unselected
 * products into owner.postImages, wraps them in a PostImageListModel and returns it as RESULT_OK.
 * The list goes under "imgUrl" when non-null, and the activity finishes.
 */
package com.garrofen.mocha.forum.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrofen.mocha.model.forum.PostImageListModel;

final class ChooseProductsDoneListener implements View.OnClickListener {
	final ChooseProducts owner;

	ChooseProductsDoneListener(ChooseProducts owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {

		PostImageListModel pim = new PostImageListModel();
		// Selected products are collected only when a category map exists. Unselected ones are
		// always collected.
		if (owner.categoryMap != null) {
			owner.collectUnselectedUserProducts();
		}
		owner.collectUnselectedProducts();

		// The collect calls run first, so owner.postImageList is read only after they have run.
		pim.setList(owner.postImageList);
		int resultCode = Activity.RESULT_OK;
		Intent result = new Intent();
		// With a null list the result intent carries no extras but is still RESULT_OK.
		if (pim.getList() != null) {
			Bundle b = new Bundle();
			b.putSerializable("imgUrl", pim);
			result.putExtras(b);
		}

		owner.setResult(resultCode, result);
		owner.finish();
	}
}
