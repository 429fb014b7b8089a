/*
 * Screen for rating a product with stars and writing a text review, then publishing it or updating
 * an earlier one. The product id and name come from the "pid" and "pname" extras. With a nonzero
 * id it calls markProductUsed; any comment in the reply is stored in mComment and prefills the
 * form when initUI runs again. The inner request tasks read the activity's shared fields
 * mProductId, mContent, mStarNum and mComment, so publishComment sets mContent before it starts
 * one. A new comment is written when mComment is null, otherwise the existing one is updated by
 * its id, and both paths close the activity on success.
 */
package com.garrofen.mocha.module.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.CommentModel;
import com.garrofen.mocha.model.ProductUsedModel;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.StarView;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.UserHeadView;

import java.lang.reflect.Type;

public class MakeComment extends BaseActivity {

    private UserHeadView mUserPhoto;

    /**
     * Product id from the "pid" extra; 0 means it is missing, and then no data load or header
     * image happens.
     */
    private int mProductId;

    private String mContent;
    /**
     * Star count set by the StarView listener and sent by both the publish and update tasks.
     */
    protected int mStarNum;

    /**
     * Earlier comment returned by the used-product request; when it is non-null, publishing
     * becomes an update.
     */
    private CommentModel mComment;
    private EditText mUserComment;

    private String mProductName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_comment);
        Intent intent = getIntent();
        mProductId = intent.getIntExtra("pid", 0);
        mProductName = intent.getStringExtra("pname");
        initUI();
        if (mProductId != 0) {
            loadData();
            // init user header
            PreferenceStore preferenceStore = PreferenceStore.getInstance(getApplicationContext());
            mUserPhoto = (UserHeadView) findViewById(R.id.user_photo);
            mUserPhoto.setHeadImage(preferenceStore.getUserModel().photoURL);
        }
    }

    private void loadData() {
        // The loading dialog is created once and reused by later requests.
        if (mLoadingDialog == null) {
            mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
        }
        LoadUsedProductTask task = new LoadUsedProductTask(getApplicationContext(), mLoadingDialog);
        task.execute();
    }

    private void initUI() {
        TitleBar mProductDetailBar = (TitleBar) findViewById(R.id.title_bar);
        // Requires the "pname" extra, since a missing one is null and equals would throw; an empty
        // name keeps the layout's title.
        if (!mProductName.equals("")) {
            mProductDetailBar.setTitle(mProductName);
        }
        mProductDetailBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                publishComment();
            }
            @Override
            public void onLeftBtnClick() {
                MakeComment.this.finish();
            }
        });
        final TextView starTipsView = (TextView) findViewById(R.id.user_star_tips);
        StarView starView = (StarView) findViewById(R.id.user_star);
        starView.setChanged(true);
        starView.setOnStarChangedListener(new StarView.onStarChangedListener() {
            @Override
            public void onStarChanged(int arg) {
                // Star counts 1 to 5 each get their own tip text; any other value leaves the tip
                // unchanged but is still stored.
                switch (arg) {
                    case 1:
                        starTipsView.setText("太难用了");
                        break;
                    case 2:
                        starTipsView.setText("不喜欢啊");
                        break;
                    case 3:
                        starTipsView.setText("一般般啦");
                        break;
                    case 4:
                        starTipsView.setText("很喜欢哟");
                        break;
                    case 5:
                        starTipsView.setText("强烈推荐");
                        break;
                }
                mStarNum = arg;
            }
        });
        final TextView commentTipsView = (TextView) findViewById(R.id.user_comment_tips);
        mUserComment = (EditText) findViewById(R.id.user_comment);
        mUserComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows 801 minus the current length, for example 791 after 10 characters.
                commentTipsView.setText("还能输入" + (801 - s.length()) + "个字");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // On the second run, after the used-product reply, an earlier comment's stars and text
        // prefill the form; otherwise three stars is the default.
        if (mComment != null) {
            starView.setStarNumber(mComment.star);
            mUserComment.setText(mComment.content);
        } else {
            starView.setStarNumber(3.0F);
        }
    }

    protected void publishComment() {
        mContent = mUserComment.getText().toString();
        // Leading and trailing spaces do not count toward the 10-character minimum; shorter text
        // shows a toast and sends nothing.
        if (mContent.trim().length() < 10) {
            ToastUtils.showMessage(getApplicationContext(), "最少要10个字哦 :)");
            return;
        }
        // show loading dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
        }
        VdsAgent.showDialog(mLoadingDialog);
        if (mComment == null) {
            PublishCommentTask task = new PublishCommentTask(getApplicationContext(),
                    mLoadingDialog);
            task.execute();
        } else {
            UpdateCommentTask task = new UpdateCommentTask(getApplicationContext(), mLoadingDialog);
            task.execute();
        }
    }

    class PublishCommentTask extends BaseRequestTask {

        protected PublishCommentTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String requestData(Object[] params) {
            PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
            // Writes the comment from the activity's fields; the last argument is fixed at 0.
            return WebServiceHelper.writeComment(mProductId, mContent,
                    mStarNum, 0);
        }

        @Override
        protected void onSuccess2(Object response) {
            CommentModel commentModel = (CommentModel) response;
            MochaBillModel billModel = commentModel.mochaBill;
            // A returned bill is passed back under "extra_mocha_bill" with RESULT_OK; without one
            // the activity just closes.
            if (billModel != null) {
                Intent data = new Intent();
                data.putExtra("extra_mocha_bill", billModel);
                setResult(RESULT_OK, data);
            }
            finish();
        }

        @Override
        protected Type getDataType() {
            return CommentModel.class;
        }

        @Override
        protected void onFailure(int state) {
        }
    }

    class LoadUsedProductTask extends BaseRequestTask {

        protected LoadUsedProductTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String requestData(Object[] params) {
            // Marks the product as used; the reply is parsed as ProductUsedModel and may carry the
            // user's earlier comment.
            return WebServiceHelper.markProductUsed(mProductId, true, 0);
        }

        @Override
        protected void onFailure(int state) {
        }

        @Override
        protected void onSuccess2(Object result) {
            ProductUsedModel model = (ProductUsedModel) result;
            mComment = model.comment;
            // Runs initUI again so the form shows the loaded comment; this also registers the
            // listeners again on the same views.
            initUI();
        }

        @Override
        protected Type getDataType() {
            return ProductUsedModel.class;
        }

    }

    class UpdateCommentTask extends BaseRequestTask {

        protected UpdateCommentTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String requestData(Object[] params) {
            // Reaches the earlier comment through its id, so this task depends on mComment being
            // non-null, which publishComment checks.
            return WebServiceHelper.updateComment(mComment.id, mContent, mStarNum,
                    0);
        }

        @Override
        protected void onSuccess2(Object result) {
            // Closes without setting a result.
            MakeComment.this.finish();
        }

        @Override
        protected Type getDataType() {
            return null;
        }

        @Override
        protected void onFailure(int state) {
        }

    }
}
