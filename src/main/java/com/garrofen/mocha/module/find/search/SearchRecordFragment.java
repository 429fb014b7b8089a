/*
 * Shows the search start page: hot search words, recent words from local history, and horizontal
 * lists of hot users and recommended tag groups. Recent words are filled in initView from
 * SearchHistoryManager. Hot words and both lists are filled when the recommendation request
 * started in init succeeds. Tapping a word passes it to the hosting activity, which must implement
 * Search, and saves it to history; tapping a user or tag group opens its page. checkoutLayoutShow
 * hides the container of either word layout while that layout has no words, and it runs again
 * after each change.
 */
package com.garrofen.mocha.module.find.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseInitFragment;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.find.HotUser;
import com.garrofen.mocha.model.find.RecommendType;
import com.garrofen.mocha.model.find.SearchRecommendInfo;
import com.garrofen.mocha.module.find.RecommendActivity;
import com.garrofen.mocha.module.find.adapter.HotUserAdapter;
import com.garrofen.mocha.module.find.adapter.RecommendTypeAdapter;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.tag.WordsLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史显示
 */
public class SearchRecordFragment extends BaseInitFragment implements View.OnClickListener, WordsLayout.OnItemClickListener {
    @BindView(R.id.searchrecord_wordslayout_hot)
    WordsLayout mWordsLayoutHot;

    @BindView(R.id.searchrecord_wordslayout_recent)
    WordsLayout mWordsLayoutRecent;

    /**
     * Last recommendation response; it is read only by showViewContent.
     */
    private SearchRecommendInfo mSearchRecommendInfo;
    private HotUserAdapter mHotUserAdapter;
    private RecommendTypeAdapter mRecommendTypeAdapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.find_fragment_searchrecord;
    }

    @Override
    protected void init(LayoutInflater inflater, View parent, Bundle savedState) {
        super.init(inflater, parent, savedState);
        // The response arrives in onTaskSuccess, which fills views that must already be bound by
        // initView.
        ApiManager.getInstance(mContext).getSearchRecommendInfo(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both adapters start empty, so their lists show nothing until the recommendation response
        // arrives.
        mHotUserAdapter = new HotUserAdapter(new ArrayList<HotUser>());
        mRecommendTypeAdapter = new RecommendTypeAdapter(new ArrayList<RecommendType>());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mWordsLayoutHot.setWordResId(R.layout.postphoto_flow_item_tag);
        mWordsLayoutRecent.setWordResId(R.layout.postphoto_flow_item_tag);
        RecyclerView hotUserList = (RecyclerView) view.findViewById(R.id.searchrecord_recycler_hotuser);
        hotUserList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        hotUserList.setAdapter(mHotUserAdapter);
        RecyclerView typeList = (RecyclerView) view.findViewById(R.id.searchrecord_recycler_type);
        typeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        typeList.setAdapter(mRecommendTypeAdapter);
        // Recent words come from local history, so they appear without waiting for the network
        // response.
        mWordsLayoutRecent.showWords(SearchHistoryManager.getInstance(getActivity()).getRecentWords(), true);
        // Run after filling the recent words so that each section's visibility matches what the
        // word layouts now hold.
        checkoutLayoutShow();
    }

    @Override
    public void initListener() {
        super.initListener();
        mWordsLayoutHot.setOnItemClickListener(this);
        mWordsLayoutRecent.setOnItemClickListener(this);

        mHotUserAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int uid = mHotUserAdapter.getItem(position).uid;
                ProfileActicvity.viewUserProfile(getActivity(), uid);
                // Logs the tapped user's id, as a string, as the event label.
                TCAgent.onEvent(mContext, "发现页面红人点击次数", uid + "");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mRecommendTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int id = mRecommendTypeAdapter.getItem(position).id;
                RecommendActivity.startActivity(view.getContext(), id);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @OnClick({R.id.searchrecord_txt_clearrecent})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.searchrecord_txt_clearrecent:
                // Clears both the shown words and the stored history; checkoutLayoutShow then
                // hides the section, since it treats a null word list the same as an empty one.
                mWordsLayoutRecent.showWords(null);
                SearchHistoryManager.getInstance(getActivity()).clearRecentWord();
                checkoutLayoutShow();
                break;
        }
    }

    @Override
    public void onItemClick(WordsLayout view, String key) {
        // Dispatches on the id of the word layout that was tapped; both cases search, but only hot
        // words are logged.
        switch (view.getId()) {
            case R.id.searchrecord_wordslayout_recent:
                pickWord(key);
                break;
            case R.id.searchrecord_wordslayout_hot:
                TCAgent.onEvent(mContext, "发现页面热门搜索点击次数", key);
                pickWord(key);
                break;
        }
    }

    /**
     * Casts the host activity to Search, which throws if the host does not implement it; the
     * search runs before the word is saved, wrapped in a one-item list as addRecentWord requires.
     */
    private void pickWord(String key) {
        ((Search) getActivity()).onSearch(key);
        List<String> list = new ArrayList<>();
        list.add(key);
        SearchHistoryManager.getInstance(getActivity()).addRecentWord(list);
    }

    @Override
    public void onTaskSuccess(Object object) {
        super.onTaskSuccess(object);
        // showViewContent uses the bound word layouts, so the response must not arrive after they
        // are cleared.
        mSearchRecommendInfo = (SearchRecommendInfo) object;
        showViewContent();
    }

    /**
     * Lets the host redraw the recent words after history changes; it does nothing while the
     * layout is unbound or the fragment has no activity.
     */
    public void refreshRecentWordsLayout() {
        if (mWordsLayoutRecent != null && getActivity() != null) {
            mWordsLayoutRecent.showWords(SearchHistoryManager.getInstance(getActivity()).getRecentWords(), true);
            checkoutLayoutShow();
        }
    }

    private void showViewContent() {
        mWordsLayoutHot.showWords(mSearchRecommendInfo.hotSearchList);
        checkoutLayoutShow();

        mHotUserAdapter.setList(mSearchRecommendInfo.hotUserList);
        mRecommendTypeAdapter.setList(mSearchRecommendInfo.tagGroupList);
    }

    /**
     * Hides the parent of each word layout, not the layout itself, when the layout has no words;
     * each parent must be a ViewGroup.
     */
    private void checkoutLayoutShow() {
        ViewGroup parent = (ViewGroup) mWordsLayoutHot.getParent();
        if (mWordsLayoutHot.getListWord() == null || mWordsLayoutHot.getListWord().isEmpty()) {
            parent.setVisibility(View.GONE);
        } else {
            parent.setVisibility(View.VISIBLE);
        }
        parent = (ViewGroup) mWordsLayoutRecent.getParent();
        if (mWordsLayoutRecent.getListWord() == null || mWordsLayoutRecent.getListWord().isEmpty())
            parent.setVisibility(View.GONE);
        else
            parent.setVisibility(View.VISIBLE);
    }
}
