/*
 * Edits one piece of text and returns it to the caller. Text passed under EXTRA_PRECONTENT
 * prefills the field, which takes focus at start; the right title button returns RESULT_OK with
 * the text and echoes the position, while the left button leaves without setting a result.
 */
package com.garrofen.mocha.module.postphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.widget.TitleBar;

public class InputActivity extends BaseInitActivity implements
        TitleBar.OnBtnClickListener {

    public static final String EXTRA_PRECONTENT = "extra_precontent";

    public static final String EXTRA_POSITION = "extra_position";

    public static final String RESULT_CONTENT = "result_content";

    @BindView(R.id.input_titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.input_edt_content)
    EditText mEdtContent;

    @Override
    protected int getContentViewId() {
        return R.layout.postphoto_activity_input;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Focus is requested once the views are bound so typing can begin at once.
        mEdtContent.requestFocus();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mEdtContent.setText(getIntent().getStringExtra(EXTRA_PRECONTENT));
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitleBar.setOnBtnClickListener(this);
    }

    @Override
    public void onLeftBtnClick() {
        this.finish();
    }

    @Override
    public void onRightBtnClick(View view) {
        final Intent intent = new Intent();
        intent.putExtra(RESULT_CONTENT, mEdtContent.getText().toString());
        // The position comes back under the EXTRA_POSITION key, not a separate result key, and is
        // -1 when none was passed.
        intent.putExtra(EXTRA_POSITION, getIntent().getIntExtra(EXTRA_POSITION, -1));
        setResult(RESULT_OK, intent);
        finish();
    }
}
