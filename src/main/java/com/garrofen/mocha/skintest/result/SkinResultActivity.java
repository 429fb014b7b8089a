/*
 * Loads the user's skin-problem report and shows it. setupContent starts LoadSkinProblemsTask with
 * a loading dialog. On success the task fills the counselor section, lays the problem labels out
 * three to a row through bindProblemItem, shows the content and wires the retry and ask buttons.
 * Each label stores its list index as a tag, and onClick uses that index with the problems field
 * to open SkinResultList for the problem's id and name.
 */
package com.garrofen.mocha.skintest.result;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinActivity;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.SkinProblemModel;
import com.garrofen.mocha.model.SkinProblemsModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.CircularImageView;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.List;

public class SkinResultActivity extends BaseCoinActivity implements View.OnClickListener {
	/**
	 * Set only by the load task on success, before any label gets a listener, so it is non-null
	 * whenever a label can be tapped.
	 */
	public SkinProblemsModel problems;
	
	@Override
	protected final void setupContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_skintest_result);
		((TitleBar)findViewById(R.id.title_bar)).setOnBtnClickListener(new BackClickListener(this));
		progressDialog = DialogUtils.createLoadingDialog(this);
		
		new LoadSkinProblemsTask(getApplicationContext(), progressDialog).execute();
	}

	/**
	 * Returns false once index is past the end of the list, which tells the caller to stop filling
	 * the row; a bound label becomes visible and clickable and is tagged with its index.
	 */
	final boolean bindProblemItem(int index, int controlId, List<SkinProblemModel> problems, View rowView) {
		boolean result = index < problems.size();
		if (result) {
			TextView label = (TextView) rowView.findViewById(controlId);
			label.setText(problems.get(index).getName());
			label.setVisibility(View.VISIBLE);
			label.setTag(index);
			label.setOnClickListener(this);
		}
		
		return result;
	}

	final class LoadSkinProblemsTask extends JsonRequestTask {

		protected LoadSkinProblemsTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object... params) {
			AppPrefs p = AppPrefs.getInstance(SkinResultActivity.this.getApplicationContext());
			return MochaApi.getSkinProblems(p.getUid(), p.getString("accountId"));
		}

		@Override
		protected final Type getResultType() {
			return SkinProblemsModel.class;
		}

		@Override
		protected final void onErrorCode(int errorCode) {}

		@Override
		protected final void onSuccess2(Object object) {
			problems = (SkinProblemsModel) object;
			SkinResultActivity activity = SkinResultActivity.this;
			ProductImageLoader loader = ProductImageLoader.getInstance(activity.getApplicationContext());
			CircularImageView img = (CircularImageView) activity.findViewById(R.id.profile_image);
			if (activity.problems.getCounselor() != null) {
				loader.displayThumbnail300(img, activity.problems.getCounselor().getPhotoUrl());
				loader.displayThumbnail300((CircularImageView) activity.findViewById(R.id.profile_image1), activity.problems.getCounselor().getPhotoUrl());
				((TextView) activity.findViewById(R.id.problem_description)).setText(activity.problems.getCounselor().getContent());
			}

			// 每行最多三个问题标签
			LinearLayout problemsLayout = (LinearLayout) activity.findViewById(R.id.skin_issues);
			// This local list hides the problems field, which is reached here through
			// activity.problems.
			List<SkinProblemModel> problems = activity.problems.getSkinProblems();
			// Rounds up: 7 problems give 7 / 3 = 2 full rows, plus one row for the remainder, so 3
			// rows.
			int rowCount = problems.size() / 3;
			if (problems.size() % 3 > 0) {
				rowCount++;
			}
			int k;
			for (int j = 0; j < rowCount; j++) {
				k = j * 3;
				View view = LayoutInflater.from(activity).inflate(R.layout.skintest_result_row_green, null);
				// The && stops at the first missing item; with 7 problems, row 2 binds index 6 to
				// text_1, index 7 fails, and text_3 is never tried.
				if (activity.bindProblemItem(k++, R.id.text_1, problems, view) && activity.bindProblemItem(k++, R.id.text_2, problems, view)) {
					activity.bindProblemItem(k++, R.id.text_3, problems, view);
				}
				problemsLayout.addView(view);
			}
			
			activity.findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.problem_layout).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.test_again).setOnClickListener(new RetryClickListener(activity));
			activity.findViewById(R.id.ask_question).setOnClickListener(new ForumClickListener(activity));
			activity.handleShareBill(activity.getIntent());
			
		}

	}

	@Override
	public void onClick(View v) {
		// The tag is the index bindProblemItem set, pointing into the same list the label came
		// from; the label text is passed on as the next screen's title.
		int index = (Integer)v.getTag();
		int typeId = problems.getSkinProblems().get(index).getId();
		String name = ((TextView)v).getText().toString();
		Intent intent = new Intent(getApplicationContext(), SkinResultList.class);
		intent.putExtra("id", typeId);
		intent.putExtra("name", name);
		startActivity(intent);
	}

}
