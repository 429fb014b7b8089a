/*
 * Shopping search screen that shows either a recent-searches fragment or a results fragment in one
 * container, with a live keyword suggestion list above them. Each text change sends a keyword
 * request through ApiManager with this activity as the listener. The replies land in onTaskSuccess
 * and are shown only while mShowSuggestKeyLayout is true. Searches from the search button, the
 * keyboard's search action, a suggestion tap or onSearch all end in excuteSearch. That method
 * hides suggestions, forwards the key to an existing results fragment, shows that fragment and
 * saves the key to history. mAllowSuggestKey skips exactly one suggestion request when the code
 * itself sets the text.
 */
package com.garrofen.mocha.module.shopping.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.module.find.adapter.RecyclerSuggestKeyAdapter;
import com.garrofen.mocha.module.find.search.Search;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.MoreDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShoppingSearchActivity extends BaseNetActivity implements BaseRecyclerAdapter.OnItemClickListener, Search {
    /**
     * When this holds a non-empty key, init fills the box and searches at once instead of showing
     * recent searches.
     */
    public static final String EXTRA_INIT_KEY = "extra_init_key";
    private static final String FRAG_TAG_RECORD = "record";
    private static final String FRAG_TAG_RESULT = "result";

    public static void showSearch(Context context) {
        showSearch(context, null);
    }

    public static void showSearch(Context context, String initKey) {
        Intent intent = new Intent(context, ShoppingSearchActivity.class);
        // NEW_TASK allows a non-Activity context, such as the application context, to start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_INIT_KEY, initKey);
        context.startActivity(intent);

        // The analytics event is counted on every launch, with or without an initial key.
        TCAgent.onEvent(context, "电商搜索按钮点击次数");
    }

    @BindView(R.id.suggestkey_layout_suggest_key)
    View mLayoutSuggestKey;
    @BindView(R.id.suggestkey_recycler_key)
    RecyclerView mRecyclerViewKey;
    @BindView(R.id.search_edt_content)
    EditText mEdtKey;
    @BindView(R.id.search_img_clear)
    ImageView mImgClear;
    @BindView(R.id.search_img_search)
    ImageView mImgSearch;

    private RecyclerSuggestKeyAdapter mKeyAdapter;
    /**
     * One-shot switch: set false just before a programmatic setText, then reset to true by the
     * next afterKeyTextChanged.
     */
    private boolean mAllowSuggestKey = true;
    /**
     * Cleared by excuteSearch so a suggestion reply that arrives after a search is not shown over
     * the results.
     */
    private boolean mShowSuggestKeyLayout = true;
    private Handler mHandler = new Handler();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopping_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        String initKey = getIntent().getStringExtra(EXTRA_INIT_KEY);

        initUI();

        if (!TextUtils.isEmpty(initKey)) {
            // Set before setText, because the text watcher runs during setText and would otherwise
            // request suggestions for the initial key.
            mAllowSuggestKey = false;
            mEdtKey.setText(initKey);
            mEdtKey.setSelection(initKey.length());

            // performClick goes through onClickSearch, the same path as a user tap.
            mImgSearch.performClick();
        } else {
            showSearchRecordFragment();
        }
        // With an initial key, this 200 ms toggle runs after the 100 ms hide posted by
        // showSearchResultFragment.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtil.toggleKeyboard(ShoppingSearchActivity.this);
            }
        }, 200);
    }

    /**
     * 初始化界面控件
     */
    private void initUI() {
        mRecyclerViewKey.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewKey.addItemDecoration(new MoreDividerItemDecoration(this, 1,
                R.drawable.find_suggest_key_divider));
        mKeyAdapter = new RecyclerSuggestKeyAdapter(new ArrayList<String>());
        mRecyclerViewKey.setAdapter(mKeyAdapter);
        mKeyAdapter.setOnItemClickListener(this);

        mEdtKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mImgSearch.performClick();
                }
                // Returning false leaves the default editor action handling in place after the
                // search is triggered.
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
        // System back and the back icon both finish with the fade animation, and super is not
        // called.
        back();
    }

    @OnClick(R.id.search_img_search)
    public void onClickSearch(View v) {
        String key = mEdtKey.getText().toString();
        // Only empty text is ignored; a key of spaces still reaches excuteSearch.
        if (key.length() == 0) {
            return;
        }
        excuteSearch(key);
    }

    @OnClick(R.id.search_img_clear)
    public void onClickClearInput(View v) {
        // Empty text reaches afterKeyTextChanged, which shows recent searches and hides
        // suggestions.
        mEdtKey.setText("");
    }

    @OnTouch(R.id.suggestkey_recycler_key)
    public boolean onTouchSuggestKeyLayout(View v, MotionEvent event) {
        mLayoutSuggestKey.setVisibility(View.GONE);
        // Returning false lets the RecyclerView keep handling the touch.
        return false;
    }

    @OnTextChanged(value = R.id.search_edt_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterKeyTextChanged(Editable s) {
        if (s.toString().length() == 0) {
            mImgClear.setVisibility(View.INVISIBLE);
        } else {
            mImgClear.setVisibility(View.VISIBLE);
        }

        // Clearing the box always returns to recent searches, whatever the suggestion flag is.
        if (s.length() == 0) {
            showSearchRecordFragment();
        }

        if (mAllowSuggestKey) {
            if (s.length() != 0) {
                mShowSuggestKeyLayout = true;
                // Each non-empty change sends a request, and mShowSuggestKeyLayout is turned back
                // on so the reply can be shown.
                ApiManager.getInstance(this).getShoppingKeywords(this, s.toString());
            } else {
                mLayoutSuggestKey.setVisibility(View.GONE);
            }
        } else {
            // Uses up the one-shot suppression, so the next edit requests suggestions again.
            mAllowSuggestKey = true;
        }
    }

    @Override
    public void onSearch(String key) {
        Log.e("======", "=====" + key);
        if (!TextUtils.isEmpty(key)) {
            // Suggestions are suppressed for the setText below, and the key then goes through
            // excuteSearch.
            mAllowSuggestKey = false;
            mEdtKey.setText(key);
            mEdtKey.setSelection(mEdtKey.length());

            excuteSearch(mEdtKey.getText().toString());
        }
    }

    private void showSearchRecordFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();

        Fragment short_trip_record = fm.findFragmentByTag(FRAG_TAG_RECORD);
        Fragment short_trip_result = fm.findFragmentByTag(FRAG_TAG_RESULT);

        // The record fragment is created once under its tag; later calls refresh its recent words
        // instead.
        if (short_trip_record == null) {
            short_trip_record = new ShoppingSearchRecordFragment();
            t.add(R.id.search_frame_content, short_trip_record, FRAG_TAG_RECORD);
        } else {
            ShoppingSearchRecordFragment recordFragment = (ShoppingSearchRecordFragment) short_trip_record;
            recordFragment.refreshRecentWordsLayout();
        }

        if (short_trip_result != null) {
            t.hide(short_trip_result);
        }

        t.show(short_trip_record);
        // commit() is asynchronous, so the fragment change appears after this method returns.
        t.commit();
    }

    private void showSearchResultFragment(String key) {
        // Hides the keyboard 100 ms later, when the results fragment is shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtil.hideKeyboard(ShoppingSearchActivity.this);
            }
        }, 100);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();

        Fragment short_trip_record = fm.findFragmentByTag(FRAG_TAG_RECORD);
        Fragment short_trip_result = fm.findFragmentByTag(FRAG_TAG_RESULT);
        // The key argument is used only when the fragment is first created; later keys arrive
        // through onSearch in excuteSearch.
        if (short_trip_result == null) {
            short_trip_result = new ShoppingSearchResultFragment();

            Bundle bundle = new Bundle();
            bundle.putString("extra_search_key", key);
            short_trip_result.setArguments(bundle);

            t.add(R.id.search_frame_content, short_trip_result, FRAG_TAG_RESULT);
        }

        if (short_trip_record != null) {
            t.hide(short_trip_record);
        }

        t.show(short_trip_result);
        t.commit();
    }

    private void back() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private void showSuggestKeyView(List<String> list) {
        mLayoutSuggestKey.setVisibility(View.VISIBLE);
        mKeyAdapter.setList(list);
    }

    private void excuteSearch(String key) {
        mShowSuggestKeyLayout = false;
        mLayoutSuggestKey.setVisibility(View.GONE);

        // This runs before showSearchResultFragment, so the first search is not sent twice. The
        // first time, no fragment exists, and the key goes in through the arguments. Later times,
        // the fragment exists and gets the key through onSearch.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAG_TAG_RESULT);
        if (fragment != null) {
            ((Search)fragment).onSearch(key);
        }
        showSearchResultFragment(key);

        // The history manager takes a list, so the key is wrapped in a one-element list.
        List<String> list = new ArrayList<>();
        list.add(key);
        SearchHistoryManager.getInstance(this).addShoppingSearchWords(list);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        // The result is treated as a List<String> of suggestions; an empty or null list leaves the
        // layout unchanged.
        if (mShowSuggestKeyLayout) {
            List<String> list = (List<String>) result;
            if (list != null && !list.isEmpty()) {
                showSuggestKeyView(list);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping a suggestion runs the same path as onSearch, so the box shows the chosen word
        // without a new suggestion request.
        onSearch(mKeyAdapter.getItem(position));
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
