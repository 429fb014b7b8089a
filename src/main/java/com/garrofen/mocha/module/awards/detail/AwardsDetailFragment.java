/*
 * Shows one tab of the award detail pager as a list. init reads the item and list ids from the
 * arguments, registers the InnerListView with the outer scroller, then requests the tab data by
 * item id. The result arrives in onTaskSuccess as a list of SubjectDataListModel. That list goes
 * to an AwardsFragmentAdapter together with the list id, and a null or empty result shows the
 * empty view.
 */
package com.garrofen.mocha.module.awards.detail;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.subject.data.SubjectDataListModel;
import com.garrofen.mocha.module.awards.widget.AbsDemoFragment;
import com.garrofen.mocha.module.awards.widget.InnerListView;
import com.garrofen.mocha.module.awards.widget.InnerScroller;
import com.garrofen.mocha.web.ApiManager;

import java.util.List;

public class AwardsDetailFragment extends AbsDemoFragment {

    @BindView(R.id.list_view)
    InnerListView mListView;
    @BindView(R.id.empty_layout)
    View mEmptyView;
    private AwardsFragmentAdapter mAdapter;

    private int mListID;
    private int mItemID;

    /**
     * Needed so the framework can recreate the fragment; init then depends on the arguments that
     * recreation restores.
     */
    public AwardsDetailFragment() {
    }

    /**
     * Keeps the ids in the arguments, which the framework passes back to a recreated fragment.
     */
    public AwardsDetailFragment(int id,int listID) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("list_id", listID);
        setArguments(args);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.awards_fragment_detail;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {

        super.init(inflater, contentView, savedInstanceState);
        // The arguments must come from the two-argument constructor; without them, getArguments()
        // returns null.
        mItemID = getArguments().getInt("id");
        mListID = getArguments().getInt("list_id");
        initList();
        loadData();
    }

    private void initList(){
        // A transparent selector and zero divider height, so items draw with no press highlight
        // and no separators.
        mListView.setSelector(new ColorDrawable(0));
        mListView.setDividerHeight(0);
        // Links the list to the outer scroller at this page's index; both mOuterScroller and
        // mIndex come from the base fragment.
        mListView.register2Outer(mOuterScroller,mIndex);
        mListView.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.listview_footer_10dp,null));
    }

    private void setupListView(List<SubjectDataListModel> dataList){
        if(dataList == null || dataList.size() == 0){
            mEmptyView.setVisibility(View.VISIBLE);
        }else {
            mEmptyView.setVisibility(View.GONE);
        }
        // The adapter is built even for an empty list, and the cast requires the host activity to
        // be an AwardsDetailActivity.
        mAdapter = new AwardsFragmentAdapter((AwardsDetailActivity)getActivity(),dataList,mListID);

        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        // The result is cast to the list type without a check.
        setupListView((List<SubjectDataListModel>) data);
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
    }

    @Override
    protected void loadData() {
        ApiManager.getInstance(mContext).getAwardsDetailTabData(mItemID,this);
    }

    @Override
    public InnerScroller getInnerScroller() {
        return mListView;
    }
}
