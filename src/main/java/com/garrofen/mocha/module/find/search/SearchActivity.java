/*
 * Runs the search screen: an edit box with clear and search buttons, a list of server-suggested
 * words shown while typing, and a content frame that switches between a record fragment and a
 * result fragment by hiding and showing them under fixed tags. Typing drives the flow: empty text
 * shows the record fragment and hides suggestions, while non-empty text requests suggestions. The
 * reply arrives in onTaskSuccess and is shown only while mShowSuggestKeyLayout is still set. Every
 * search path ends in excuteSearch, which hides suggestions, passes the word to the result
 * fragment and shows it, and stores the word in history.
 */
package com.garrofen.mocha.module.find.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.module.find.adapter.RecyclerSuggestKeyAdapter;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.MoreDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索功能界面
 */
public class SearchActivity extends BaseInitActivity implements BaseRecyclerAdapter.OnItemClickListener, Search {

    /**
     * Optional start word; when the extra is present and not empty, init searches for it
     * immediately instead of showing the record fragment.
     */
    public static final String EXTRA_INIT_KEY = "extra_init_key";
    /**
     * Tags let each fragment be found again with findFragmentByTag, so each is created once and
     * afterwards only hidden or shown.
     */
    private static final String FRAG_TAG_RECORD = "record";
    private static final String FRAG_TAG_RESULT = "result";

    @BindView(R.id.suggestkey_layout_suggest_key)
    ViewGroup mLayoutSuggestKey;
    @BindView(R.id.suggestkey_recycler_key)
    RecyclerView mRecyclerViewKey;
    @BindView(R.id.search_edt_content)
    EditText mEdtKey;
    @BindView(R.id.search_img_clear)
    ImageView mImgClear;
    @BindView(R.id.search_img_search)
    ImageView mImgSearch;

    /**
     * When true, back closes the screen at once. It is set for launches with a start word and
     * cleared whenever the record fragment is shown.
     */
    private boolean mBackExit = false;
    /**
     * One-shot switch: false makes the next text change skip its suggestion request, then resets
     * to true. It is set just before the code itself calls setText.
     */
    private boolean mAllowSuggestKey = true;
    /**
     * Gate for suggestion replies that arrive late; a reply that comes in after a search started
     * or after the text was cleared is dropped.
     */
    private boolean mShowSuggestKeyLayout = true;

    private RecyclerSuggestKeyAdapter mKeyAdapter;

    public static void showSearch(Context context) {
        showSearch(context, null);
    }

    public static void showSearch(Context context, String initKey) {
        Intent intent = new Intent(context, SearchActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the screen be started from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_INIT_KEY, initKey);
        NavigationHelper.startSafely(context, intent);
        TCAgent.onEvent(context, "搜索按钮点击次数");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.find_activity_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        TCAgent.onEvent(mContext, "发现页面展现次数");

        String key = getInitKey();
        if (!TextUtils.isEmpty(key)) {
            // Both flags must be set before setText, because setText runs afterKeyTextChanged at
            // once. That call consumes mAllowSuggestKey, so no suggestion request is made, and
            // with non-empty text it does not show the record fragment, so mBackExit stays true.
            mBackExit = true;
            mAllowSuggestKey = false;
            mEdtKey.setText(key);
            mEdtKey.setSelection(key.length());
            // Runs onClickSearch as if the user had tapped the search button.
            mImgSearch.performClick();

        } else {
            showSearchRecordFragment();
        }
    }


    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Created with an empty list, because initView attaches this adapter and initListener
        // registers on it.
        mKeyAdapter = new RecyclerSuggestKeyAdapter(new ArrayList<String>());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // 建议关键词布局初始化
        mRecyclerViewKey.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mRecyclerViewKey.addItemDecoration(new MoreDividerItemDecoration(this, OrientationHelper.VERTICAL, R.drawable.find_suggest_key_divider));
        mRecyclerViewKey.setAdapter(mKeyAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mKeyAdapter.setOnItemClickListener(this);

        mEdtKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard's search key goes through the same path as the search button.
                    mImgSearch.performClick();
                }
                return false;
            }
        });
    }

    @OnClick(R.id.search_img_back)
    public void onClickBack(View v) {
        // The on-screen back button always closes the screen, unlike the system back key, which
        // may first clear the results.
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @OnClick(R.id.search_img_search)
    public void onClickSearch(View v) {
        String key = mEdtKey.getText().toString();
        // Only fully empty text is ignored; text made only of spaces, such as "  " with length 2,
        // is still searched.
        if (key.length() == 0) {
            return;
        }
        excuteSearch(key);
    }

    @OnClick(R.id.search_img_clear)
    public void onClickClearInput(View v) {
        mEdtKey.setText("");
    }

    /**
     * 返回
     */
    private void back() {
        if (mBackExit) {
            finish();

        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAG_TAG_RESULT);
            // When results are visible, back clears the text; afterKeyTextChanged then shows the
            // record fragment, and a second back closes the screen.
            if (fragment != null && !fragment.isHidden()) {
                mEdtKey.setText("");

            } else {
                finish();
            }
        }
    }

    @Override
    protected void uploadMochalog() {
        //目前限制为搜索结果fragment如果是可见的，则不统计mochalog日志

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAG_TAG_RESULT);
        // A missing result fragment also counts as not visible, so the log is uploaded before any
        // search has run.
        if (fragment == null || !fragment.isVisible()) {
            super.uploadMochalog();
        }
    }

    /**
     * 显示搜索记录界面
     */
    private void showSearchRecordFragment() {

        // Once the record screen is shown, later back presses clear results before exiting, even
        // after a launch with a start word.
        mBackExit = false;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment recordF = fm.findFragmentByTag(FRAG_TAG_RECORD);
        Fragment resultF = fm.findFragmentByTag(FRAG_TAG_RESULT);

        if (recordF == null) {
            recordF = new SearchRecordFragment();
            ft.add(R.id.search_frame_content, recordF, FRAG_TAG_RECORD);
        } else {
            ((SearchRecordFragment) recordF).refreshRecentWordsLayout();
        }

        if (resultF != null) {
            ft.hide(resultF);
        }

        ft.show(recordF);
        ft.commit();
    }

    /**
     * 显示搜索结果界面
     */
    private void showSearchResultFragment(String key) {
        TCAgent.onEvent(this, "搜索结果页展现次数");

        // 延迟100ms关闭键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtil.hideKeyboard(SearchActivity.this);
            }
        }, 100);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment recordF = fm.findFragmentByTag(FRAG_TAG_RECORD);
        Fragment resultF = fm.findFragmentByTag(FRAG_TAG_RESULT);

        // The key argument only reaches a newly created fragment; later searches reach the
        // existing one through onSearch in excuteSearch.
        if (resultF == null) {
            resultF = new SearchResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_search_key", key);
            resultF.setArguments(bundle);
            ft.add(R.id.search_frame_content, resultF, FRAG_TAG_RESULT);
        }

        if (recordF != null) {
            ft.hide(recordF);
        }

        ft.show(resultF);
        ft.commit();
    }

    private void showSuggestKeyView(List<String> datas) {
        mLayoutSuggestKey.setVisibility(View.VISIBLE);
        mKeyAdapter.setList(datas);
    }

    @OnTouch(R.id.suggestkey_recycler_key)
    public boolean onTouchSuggestKeyLayout(View v, MotionEvent e) {
        // Returns false, so the touch is not consumed here and still goes on to the list.
        mLayoutSuggestKey.setVisibility(View.GONE);
        return false;
    }

    @OnTextChanged(value = R.id.search_edt_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterKeyTextChanged(Editable s) {
        String key = s.toString();
        if (key.length() == 0) {
            mImgClear.setVisibility(View.INVISIBLE);
        } else {
            mImgClear.setVisibility(View.VISIBLE);
        }
        // Every way of emptying the box (typing, the clear button, back()) leads back to the
        // record fragment.
        if (s.length() == 0) {
            showSearchRecordFragment();
        }

        if (mAllowSuggestKey) {
            if (s.length() != 0) {
                // Set before the request, so the reply for this text is shown unless a search or
                // clear happens first.
                mShowSuggestKeyLayout = true;
                ApiManager.getInstance(this).suggestKey(this, s.toString());

            } else {
                // A reply for the cleared text arriving later is not shown.
                mShowSuggestKeyLayout = false;
                mLayoutSuggestKey.setVisibility(View.GONE);
            }
        } else {
            // Resets the one-shot switch so the next typed change asks for suggestions again.
            mAllowSuggestKey = true;
        }
    }

    @Override
    public void onSearch(String s) {
        if (!TextUtils.isEmpty(s)) {
            // Text set by the code should not start a suggestion request; the search is run with
            // the text read back from the box.
            mAllowSuggestKey = false;
            mEdtKey.setText(s);
            mEdtKey.setSelection(mEdtKey.length());

            excuteSearch(mEdtKey.getText().toString());
        }
    }

    private String getInitKey() {
        Intent intent = getIntent();

        String key = intent.getStringExtra(EXTRA_INIT_KEY);
        if (key == null) {
            return null;
        }
        // Start words longer than the resource limit are cut: with a limit of 20, a 30-character
        // word keeps its first 20 characters.
        int maxLength = getResources().getInteger(R.integer.search_key_max_length);
        if (key.length() > maxLength) {
            key = key.substring(0, maxLength);
        }
        return key;
    }

    private void excuteSearch(final String key) {
        // Clearing the gate makes any suggestion reply still on its way be ignored.
        mShowSuggestKeyLayout = false;
        mLayoutSuggestKey.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        // The result fragment is used through the Search interface. An existing one re-runs with
        // the new word here, while a new one gets the word through its arguments in
        // showSearchResultFragment.
        Search resultF = (Search) fm.findFragmentByTag(FRAG_TAG_RESULT);
        if (resultF != null) {
            resultF.onSearch(key);
        }

        showSearchResultFragment(key);

        List<String> keys = new ArrayList<>();
        keys.add(key);
        // History is updated after the result fragment is shown, so the record fragment reads the
        // new word the next time it is refreshed.
        SearchHistoryManager.getInstance((Context) this).addRecentWord(keys);
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);

        if (mShowSuggestKeyLayout) {
            List<String> datas = (List<String>) data;
            // A null or empty reply leaves the suggestion layout as it is.
            if (datas != null && !datas.isEmpty()) {
                showSuggestKeyView(datas);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping a suggestion runs the full search for that word through onSearch.
        String key = mKeyAdapter.getItem(position);
        onSearch(key);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
