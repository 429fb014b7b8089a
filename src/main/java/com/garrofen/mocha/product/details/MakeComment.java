/*
 * Screen for writing or editing the current user's review of one product, chosen by the "pid"
 * extra. When an id is given, it loads the user's used-product record. If that record holds an
 * existing comment, the views are rebuilt with its star count and text, and a later submit updates
 * that comment instead of adding a new one. Submission sends the input text and the score field,
 * and each request task shares the one loading dialog. A successful add may return a bill, which
 * is passed back to the caller as the activity result before closing.
 */
package com.garrofen.mocha.product.details;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.CommentModel;
import com.garrofen.mocha.model.ProductUsedModel;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.CircularImageView;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;

/**
 * 评论 Activity。
 * <p>
 * 没有评论时显示添加评论，用户有评论时显示评论。
 */
public class MakeComment extends BaseActivity {
	/**
	 * Zero means no product id was passed. In that case nothing is loaded and the user photo is
	 * not fetched.
	 */
	private int productId;
	protected int score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_product_details_make_comment);

		Intent intent = getIntent();
		productId = intent.getIntExtra("pid", 0);
		productName = intent.getStringExtra("pname");
		initViews();

		// Both loading the record and showing the avatar need a product id. The dialog is created
		// lazily here and reused later by the submit tasks.
		if (productId != 0) {
			if (progressDialog == null) {
				progressDialog = DialogUtils.createLoadingDialog(this);
			}
			new LoadUsedProductTask(getApplicationContext(), progressDialog)
					.execute();

			// 加载用户头像
			ProductImageLoader loader = ProductImageLoader
					.getInstance(getApplicationContext());
			AppPrefs session = AppPrefs.getInstance(getApplicationContext());
			userPhoto = (CircularImageView) findViewById(R.id.user_photo);
			loader.displayThumbnail100(userPhoto, session.getUser()
					.getPhotoURL());
		}
	}

	/**
	 * This is set only when a product id is present, hence the null check before recycling in
	 * onDestroy.
	 */
	private CircularImageView userPhoto;

	@Override
	protected void onDestroy() {
		if (userPhoto != null)
			userPhoto.recycle();

		super.onDestroy();
	}

	/**
	 * 已使用信息加载任务。
	 */
	final class LoadUsedProductTask extends JsonRequestTask {

		protected LoadUsedProductTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object... params) {
			AppPrefs session = AppPrefs.getInstance(context);
			int userId = session.getUid();
			String accountId = session.getString("accountId");

			return MochaApi.markProductUsed(productId, true, userId, accountId,
					0);
		}

		@Override
		protected final Type getResultType() {
			return ProductUsedModel.class;
		}

		@Override
		protected final void onSuccess2(Object result) {
			ProductUsedModel usedModel = (ProductUsedModel) result;
			comment = usedModel.getComment();
			initViews();
		}

		@Override
		protected final void onErrorCode(int error) {
		}
	}

	private CommentModel comment;
	private String commentText;

	/**
	 * Runs once at creation and again after the record loads. It binds the title, the star view
	 * and the text watcher, then shows either the existing comment or a default of 3 stars.
	 */
	private void initViews() {
		TitleBar toolbar = (TitleBar) findViewById(R.id.title_bar);
		if (!productName.equals(""))
			toolbar.setTitle(productName);
		toolbar.setOnBtnClickListener(new TitleBarActionListener(MakeComment.this));

		// 星级评分
		TextView starTips = (TextView) findViewById(R.id.user_star_tips);
		StarView starView = (StarView) findViewById(R.id.user_star);
		starView.setChanged(true);
		starView.setOnStarChangedListener(new StarRatingListener(
				MakeComment.this, starTips));

		TextView commentTips = (TextView) findViewById(R.id.user_comment_tips);
		commentInput = (EditText) findViewById(R.id.user_comment);
		commentInput.addTextChangedListener(new CommentTextWatcher(
				MakeComment.this, commentTips));
		if (comment != null) {
			starView.setStarNumber(comment.getStar());
			commentInput.setText(comment.getContent());
		} else {
			starView.setStarNumber(3.0f);
		}
	}

	private EditText commentInput;
	private String productName;

	/**
	 * 提交评论。
	 */
	protected final void submitComment() {
		commentText = commentInput.getText().toString();
		// Text whose trimmed length is below 10 is rejected before any request. For example, "
		// short  " has 5 characters after trimming and only shows the toast.
		if (commentText.trim().length() < 10) {
			ToastUtil.showLongToast(getApplicationContext(), "最少要10个字哦 :)");
		} else { // 发送评论
			if (progressDialog == null) {
				progressDialog = DialogUtils.createLoadingDialog(this);
			}
			progressDialog.show();

			// comment is non-null only after the load succeeded and returned an existing review.
			if (comment == null) {
				new AddCommentTask(getApplicationContext(), progressDialog)
						.execute();
			} else {
				new UpdateCommentTask(getApplicationContext(), progressDialog)
						.execute();
			}
		}
	}

	/**
	 * 更新评论任务。
	 */
	final class UpdateCommentTask extends JsonRequestTask {
		protected UpdateCommentTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object... params) {
			AppPrefs session = AppPrefs.getInstance(context);
			int userId = session.getUid();
			String accountID = session.getString("accountId");

			return MochaApi.updateComment(comment.getId(), commentText, score,
					userId, accountID, 0);
		}

		@Override
		protected final Type getResultType() {
			// With a null result type the response is not mapped to a model, and success simply
			// closes the screen.
			return null;
		}

		@Override
		protected final void onSuccess2(Object result) {
			finish();
		}

		@Override
		protected final void onErrorCode(int error) {
		}
	}

	final class AddCommentTask extends JsonRequestTask {

		protected AddCommentTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object... params) {
			AppPrefs session = AppPrefs.getInstance(context);
			int userId = session.getUid();
			String accountID = session.getString("accountId");

			return MochaApi.writeComment(productId, commentText, score, userId,
					accountID, 0);
		}

		@Override
		protected final Type getResultType() {
			return CommentModel.class;
		}

		@Override
		protected final void onSuccess2(Object result) {
			// This local shadows the outer comment field, and only the returned bill is used.
			// Without a bill, the activity finishes with no result set.
			CommentModel comment = (CommentModel) result;
			MochaBillModel bill = comment.getMochaBill();
			if (bill != null) {
				Intent data = new Intent();
				data.putExtra("extra_mocha_bill", bill);
				setResult(RESULT_OK, data);
			}
			finish();
		}

		@Override
		protected final void onErrorCode(int error) {

		}
	}
}
