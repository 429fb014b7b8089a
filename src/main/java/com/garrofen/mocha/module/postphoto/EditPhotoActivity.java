/*
 * Lets the user write a description for one photo and returns it, or a delete request, to the
 * caller. startActivityForResult passes the photo uri, the existing text and the list position;
 * initView shows a small preview and the text with a remaining-character counter for an
 * 800-character limit, which a TextWatcher keeps current. The delete and finish buttons end the
 * activity with RESULT_DELETE or RESULT_OK, each echoing the position back so the caller knows
 * which photo is meant.
 */
package com.garrofen.mocha.module.postphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.widget.TitleBar;

public class EditPhotoActivity extends BaseInitActivity implements View.OnClickListener, TitleBar.OnBtnClickListener {

   public static final String EXTRA_PHOTO_URI = "extra_photo_uri";

   public static final String EXTRA_PRECONTENT = "extra_precontent";

   /**
    * Echoed back under RESULT_POSITION; the result carries -1 when it was not passed.
    */
   public static final String EXTRA_POSITION = "extra_position";

   public static final String RESULT_POSITION = "result_position";

   public static final String RESULT_CONTENT = "result_content";

   /**
    * Custom result code, distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
    * tell a delete from a save.
    */
   public static final int RESULT_DELETE = -1011;

   /**
    * Request code the caller matches in onActivityResult.
    */
   public static final int REQUEST_CODE_INPUTDESC = 1564;

    @BindView(R.id.contact_title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.post_edit_img)
    SimpleDraweeView mImgPhoto;

    @BindView(R.id.post_edit_view)
    EditText mEdtContent;

    @BindView(R.id.post_edit_hint)
    TextView mTxtLimit;

    @BindView(R.id.post_edit_delete)
    TextView mBtnDelete;

    @BindView(R.id.post_edit_finish)
    TextView mBtnFinish;

    public static void startActivityForResult(Activity activity, String photoUri, String precontent, int position) {
         Intent intent = new Intent(activity, EditPhotoActivity.class);
         intent.putExtra(EXTRA_PHOTO_URI, photoUri);
         intent.putExtra(EXTRA_PRECONTENT, precontent);
         intent.putExtra(EXTRA_POSITION, position);
         activity.startActivityForResult(intent, REQUEST_CODE_INPUTDESC);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_publish_photo_edit;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mTitleBar.setTitle(R.string.input_title);

        MyImageLoader.getInstance(this).loadMicro(mImgPhoto, getIntent().getStringExtra(EXTRA_PHOTO_URI));
        mEdtContent.setHint(R.string.publishpostphoto_hint_postphotodesc);
        mEdtContent.setText(getIntent().getStringExtra(EXTRA_PRECONTENT));

        // Remaining count is 800 minus the current length, e.g. 30 preset characters show 770
        // remaining.
        Integer stringlimit = 800 - mEdtContent.length();
        mTxtLimit.setText("还剩" + stringlimit + "个字符");
    }

    @Override
    public void initListener() {
        super.initListener();
        mEdtContent.addTextChangedListener(txtWatcherContent);
        mTitleBar.setOnBtnClickListener(this);
    }

    /**
     * onTextChanged stores the latest text, and afterTextChanged uses it to update the counter and
     * trim input past the limit.
     */
    TextWatcher txtWatcherContent = new TextWatcher() {

        private CharSequence text;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            text = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = mEdtContent.getSelectionStart();
            selectionEnd = mEdtContent.getSelectionEnd();
            if (text.length() >= 0) {
                Integer stringlimit = 800 - text.length();
                mTxtLimit.setText("还剩" + stringlimit + "个字符");
            }
            if (text.length() > 800) {
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionStart;
                mEdtContent.setText(s);
                mEdtContent.setSelection(tempSelection);
            }
        }
    };

    /**
     * The right title button has no action here.
     */
    @Override
    public void onRightBtnClick(View view) {

    }

    /**
     * Leaving by the left button sets no result, so the caller receives RESULT_CANCELED.
     */
    @Override
    public void onLeftBtnClick() {
        this.finish();
    }

    @OnClick({R.id.post_edit_delete, R.id.post_edit_finish})
    @Override
    @Instrumented
    public void onClick(View view) {
        // Passes the click to the VdsAgent instrumentation before it is handled.
        VdsAgent.onClick(this, view);
        Intent intent = new Intent();
        switch (view.getId()) {
            // Delete returns only the position; no text is sent back.
            case R.id.post_edit_delete:
                intent.putExtra(RESULT_POSITION, getIntent().getIntExtra(EXTRA_POSITION, -1));
                setResult(RESULT_DELETE, intent);
                finish();
                break;
            case R.id.post_edit_finish:
                intent.putExtra(RESULT_CONTENT, mEdtContent.getText().toString());
                intent.putExtra(RESULT_POSITION, getIntent().getIntExtra(EXTRA_POSITION, -1));
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

}
