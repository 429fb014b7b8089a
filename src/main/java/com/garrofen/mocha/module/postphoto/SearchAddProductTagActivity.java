/*
 * Runs a product tag search screen where the user types a keyword. Each text change passes the
 * trimmed text to a result fragment, and a search click or the keyboard's search action sends the
 * keyword to that fragment. The typed text is mirrored into an add-tag row, which opens the
 * upload-product screen with that text; a successful upload result shows a confirmation dialog.
 * The result fragment is added once under a fixed tag and then reused. mKeyAdapter must be created
 * in initData before initView and initListener use it.
 */
package com.garrofen.mocha.module.postphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.module.find.adapter.RecyclerSuggestKeyAdapter;
import com.garrofen.mocha.module.find.search.Search;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.MoreDividerItemDecoration;
import com.garrofen.mocha.widget.dialog.MessageDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;

import java.util.ArrayList;

/**
 * 搜索
 */
public class SearchAddProductTagActivity extends BaseInitActivity implements BaseRecyclerAdapter.OnItemClickListener, Search {

	/**
	 * Tag that identifies the result fragment in the fragment manager; excuteSearch and
	 * showSearchResultFragment both find it by this tag.
	 */
	private static final String FRAG_TAG_RESULT = "result";
	private static final String FRAG_TAG_RECORD = "record";
    /**
     * 原始搜索关键字
     */
    public static final String EXTRA_INIT_KEY = "extra_init_key";
    public static final String SEARCH_TAG_NAME = "search_tag_name";
    /**
     * Request code passed by startActivityForResult, so the calling activity can tell this
     * screen's result apart from others.
     */
    public static final int REQUEST_CODE_SEARCH_PRODUCT_TAG = 811;
    public static final int RESULT_CODE_NORMAL_TAG = 911;
    public static final String RESULT_PRODUCT = "product";

    @BindView(R.id.suggestkey_recycler_key) //搜索提示
    RecyclerView mRecyclerViewKey;
    @BindView(R.id.search_edt_content)
    EditText mEdtKey;
	@BindView(R.id.search_img_clear)
	ImageView mImgClear;
	@BindView(R.id.search_img_search)
	ImageView mImgSearch;

    /**
     * 搜索提示
     */
    private RecyclerSuggestKeyAdapter mKeyAdapter;
    // 搜索结果
    private AddProductTagFragment mFragResult;

    @BindView(R.id.add_tag)
    RelativeLayout mAddTag;

    @BindView(R.id.add_tag_textview)
    TextView mAddTagText;

    /**
     * Matched in onActivityResult to recognise the return from the upload-product screen opened by
     * onClickAddTag.
     */
    public static final int REQUEST_CODE_UPLOAD_PRODUCT = 1101; //上传商品

    /**
     * 启动
     */
    public static void startActivityForResult(Activity activity) {
        // No initial key is put into the intent, so init starts with an empty search.
        Intent intent = new Intent(activity, SearchAddProductTagActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_SEARCH_PRODUCT_TAG);
    }


    public static void showSearch(Context context) {
        // No keyword is put into the intent, so the screen opens with an empty initial key.
        showSearch(context, null);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity Context; a null keyword is stored
     * as is and becomes an empty key in init.
     */
    public static void showSearch(Context context, String keyword) {
        Intent intent = new Intent(context, SearchAddProductTagActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_INIT_KEY, keyword);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.postphoto_activity_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Clicks search once with whatever the edit box holds; onClickSearch returns at once if
        // the box is empty.
        mImgSearch.performClick();
        // Adds the result fragment with the initial key from the intent, or an empty one;
        // afterKeyTextChanged relies on mFragResult being set by this call.
        String initKey = getIntent().getStringExtra(EXTRA_INIT_KEY);
        excuteSearch(initKey == null ? "" : initKey);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts empty; the adapter must exist before initView sets it on the recycler and
        // initListener attaches the item click listener.
        mKeyAdapter = new RecyclerSuggestKeyAdapter(new ArrayList<String>());
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        mRecyclerViewKey.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));
        MoreDividerItemDecoration decor = new MoreDividerItemDecoration(this,
                1, R.drawable.find_suggest_key_divider);
        mRecyclerViewKey.addItemDecoration(decor);
        mRecyclerViewKey.setAdapter(mKeyAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();

        mKeyAdapter.setOnItemClickListener(this);
        mEdtKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Treats the keyboard's search key like tapping the search icon; returning false
                // leaves the event to the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mImgSearch.performClick();
                }
                return false;
            }
        });
    }

    @OnClick(R.id.search_img_back)
    public void onClickBack(View v) {
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @OnClick(R.id.search_img_search)
    public void onClickSearch(View v) {
        String key = mEdtKey.getText().toString();
        // Empty text is ignored, but text made only of spaces has a nonzero length and is searched
        // as is.
        if (key.length() == 0) {
            return;
        }
        excuteSearch(key);
    }

    @OnClick(R.id.add_tag)
    public void onClickAddTag(View v) {
        // Passes the trimmed add-tag text to UploadProductActivity; its result comes back to
        // onActivityResult under REQUEST_CODE_UPLOAD_PRODUCT.
        UploadProductActivity.startActivity(this, REQUEST_CODE_UPLOAD_PRODUCT, mAddTagText.getText().toString().trim());
        this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @OnClick(R.id.search_img_clear)
    public void onClickClearInput(View v) {
        // Setting empty text fires afterKeyTextChanged, which also hides the clear icon and hands
        // an empty key to the result fragment.
        mEdtKey.setText("");
        mAddTag.setVisibility(View.GONE);
    }

    private void back() {
        finish();
    }

    private void showSearchResultFragment(final String keyword) {
        // Hides the soft keyboard 100 ms later through a Handler on the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtil.hideKeyboard(SearchAddProductTagActivity.this);
            }
        }, 100);


        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Reuses an existing result fragment found by tag. Only a newly created one receives the
        // keyword as its extra_search_key argument, so later keywords must reach it through
        // onSearch.
        mFragResult = (AddProductTagFragment) fm.findFragmentByTag(FRAG_TAG_RESULT);
        if (mFragResult == null) {
            mFragResult = new AddProductTagFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_search_key", keyword);
            mFragResult.setArguments(bundle);
            transaction.add(R.id.search_frame_content, mFragResult, FRAG_TAG_RESULT);
        }
        transaction.show(mFragResult);

        // commit() is asynchronous, so a fragment added here cannot be found by tag until the
        // transaction runs.
        transaction.commit();
    }

    @OnTextChanged(value = R.id.search_edt_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterKeyTextChanged(Editable editable) {
        // INVISIBLE keeps the clear icon's space in the layout, while GONE removes the add-tag row
        // from it.
        if (editable.toString().length() == 0) {
            mImgClear.setVisibility(View.INVISIBLE);
            mAddTag.setVisibility(View.GONE);
        } else {
            mAddTag.setVisibility(View.VISIBLE);
            mImgClear.setVisibility(View.VISIBLE);
        }
        if (mEdtKey.getText().toString().trim() != null) {
            // Mirrors the trimmed text into the add-tag row; for example, "  tea " shows as "tea".
            mAddTagText.setText(mEdtKey.getText().toString().trim());
        }

        // Every edit, including clearing the box, hands the trimmed text to the result fragment.
        mFragResult.keyChangeLoadData(mEdtKey.getText().toString().trim());
    }

	@Override
	public void onSearch(String keyword) {
		// Null or empty keywords are ignored. Setting the text first fires afterKeyTextChanged,
		// then the cursor moves to the end and the search runs with the box's text.
		if (!TextUtils.isEmpty(keyword)) {
			mEdtKey.setText(keyword);
			mEdtKey.setSelection(mEdtKey.length());
            excuteSearch(mEdtKey.getText().toString());
		}
	}

	/**
	 * 执行搜索
	 */
	private void excuteSearch(String keyword) {
		// A nonempty keyword shows the add-tag row with that text; an empty one leaves the row as
		// it is.
		if (!TextUtils.isEmpty(keyword)) {
            mAddTag.setVisibility(View.VISIBLE);
            mAddTagText.setText(keyword);
		}

		// If the result fragment is already attached, it gets the keyword through onSearch and
		// must implement Search, or the cast fails. On the first call nothing is found yet, and
		// the keyword reaches the new fragment only as its argument.
		Fragment recordFragment = getSupportFragmentManager()
				.findFragmentByTag(FRAG_TAG_RESULT);
		if (recordFragment != null) {
			((Search) recordFragment).onSearch(keyword);
		}
		showSearchResultFragment(keyword);
    }

    @Override
    public void onTaskSuccess(Object param) {
        super.onTaskSuccess(param);
    }


    @Override
    public void onItemClick(View view, int pos) {
        // A tapped suggestion is searched as if it had been typed.
        onSearch(mKeyAdapter.getItem(pos));
    }

    @Override
    public void onItemLongClick(View view, int pos) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the upload-product return is handled. The keyboard is hidden whatever the result,
        // and the dialog shows only for RESULT_OK.
        if(requestCode == REQUEST_CODE_UPLOAD_PRODUCT){
            ViewUtil.hideKeyboard(this);
            if(resultCode == RESULT_OK){
                MessageDialogFragment dialogFragment = new DialogFactory(mContext).newMessageDialog()
                        .setMessage(getString(R.string.upload_product_toast_success))
                        .setPositiveText(getString(R.string.confirm));
                FragmentManager fragmentManager = getSupportFragmentManager();
                // The instanceof check sends DialogFragment instances through
                // VdsAgent.showDialogFragment and any others through the dialog's own show; both
                // use the tag Upload_Success.
                if (!(dialogFragment instanceof DialogFragment)) {
                    dialogFragment.show(fragmentManager, "Upload_Success");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) dialogFragment,fragmentManager, "Upload_Success");
                }
            }
        }
    }
}
