package com.garrofen.mocha.module.community.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.community.CommunityNewModel;
import com.garrofen.mocha.model.community.topic.TopicInfoModel;
import com.garrofen.mocha.module.community.topic.adapter.TopicDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the topic detail page: the topic's contents in three staggered columns. The
 * arguments carry the loaded TopicInfoModel ("data_model") and the tab ("page_type"): the hot tab
 * shows its hotList, the default tab its comprehensiveList.
 */
public class TopicDetailFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_fragment_topic_detail, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.topic_recycler);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The list sits inside the page's scroll view, which does the scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        Bundle args = getArguments();
        TopicInfoModel model = args == null ? null : (TopicInfoModel) args.getSerializable("data_model");
        List<CommunityNewModel> list = null;
        if (model != null) {
            // "hot" is TopicDetailActivity.HOT_TAB.
            list = "hot".equals(args.getString("page_type")) ? model.hotList : model.comprehensiveList;
        }
        recyclerView.setAdapter(new TopicDetailAdapter(list != null ? list : new ArrayList<CommunityNewModel>()));
        return view;
    }
}
