/*
 * Shows the user's recent shopping search words as tappable tags read from SearchHistoryManager.
 * The user can clear them all, and the whole section is hidden whenever no words are shown.
 * Tapping a tag hands the word to the host activity, which must implement Search, and saves the
 * word to history again. Other code can call refreshRecentWordsLayout to reload the tags from
 * history after a search.
 */
package com.garrofen.mocha.module.shopping.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetFragment;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.module.find.search.Search;
import com.garrofen.mocha.widget.tag.WordsLayout;

import java.util.ArrayList;
import java.util.List;

public class ShoppingSearchRecordFragment extends BaseNetFragment implements View.OnClickListener, WordsLayout.OnItemClickListener {
    /**
     * Filled by ShoppingSearchRecordFragment_ViewBinding.
     */
    @BindView(R.id.searchrecord_wordslayout_recent)WordsLayout mWordsLayoutRecent;

    /**
     * This fragment makes no network request; all its data comes from local search history.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_shopping_search_record;
    }

    @Override
    protected void init(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.init(inflater, view, savedInstanceState);
        initUI();
    }

    private void initUI() {
        mWordsLayoutRecent.setWordResId(R.layout.postphoto_flow_item_tag);
        mWordsLayoutRecent.showWords(SearchHistoryManager.getInstance(getActivity()).getShoppingSearchWords(), true);
        checkoutLayoutShow();
        // The listener is set after the words are shown, so the initial showWords call happens
        // before any tap can be reported.
        mWordsLayoutRecent.setOnItemClickListener(this);
    }

    public void refreshRecentWordsLayout() {
        // Returns quietly if the views are not bound yet or the fragment has no activity, because
        // both are needed below.
        if (mWordsLayoutRecent == null || getActivity() == null) {
            return;
        }
        mWordsLayoutRecent.showWords(SearchHistoryManager.getInstance(getActivity()).getShoppingSearchWords(), true);
        checkoutLayoutShow();
    }

    @OnClick(R.id.searchrecord_txt_clearrecent)
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.searchrecord_txt_clearrecent:
                // Empties the displayed tags and the stored history, then checkoutLayoutShow hides
                // the section if the layout now holds no words.
                mWordsLayoutRecent.showWords(null);
                SearchHistoryManager.getInstance(getActivity()).clearShoppingSearchWords();
                checkoutLayoutShow();
                break;
        }
    }

    @Override
    public void onItemClick(WordsLayout wordsLayout, String tag) {
        switch (wordsLayout.getId()) {
            case R.id.searchrecord_wordslayout_recent:
                // Throws ClassCastException if the host activity does not implement Search.
                Search home = (Search) getActivity();
                home.onSearch(tag);
                List<String> listTag = new ArrayList<String>();
                listTag.add(tag);

                // Adds the tapped word to history again as a one-item list; the tags shown here
                // are not reloaded by this call.
                SearchHistoryManager.getInstance(getActivity()).addShoppingSearchWords(listTag);
                break;
            default:
                break;
        }
    }

    private void checkoutLayoutShow() {
        // Hides or shows the parent container rather than only the tag layout; the cast needs that
        // parent to be a ViewGroup.
        ViewGroup parent = (ViewGroup) mWordsLayoutRecent.getParent();
        if (mWordsLayoutRecent.getListWord() == null || mWordsLayoutRecent.getListWord().isEmpty()) {
            // No recent words: hide the whole section.
            parent.setVisibility(View.GONE);
        } else {
            parent.setVisibility(View.VISIBLE);
        }
    }
}
