/*
 * Builds the views for a list of tag groups. Each group gets one inflated group view holding a
 * title and a RecyclerView. The layout manager, divider and adapter are chosen by showType. Types
 * 1 and 2 use a four-column grid with a text or image divider, and type 3 uses a two-column
 * vertical staggered grid with no divider. showTagGroups clears the container first, so calling it
 * again replaces the earlier groups rather than adding to them.
 */
package com.garrofen.mocha.module.find;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.find.TagGroup;
import com.garrofen.mocha.module.find.adapter.ImageTag2Adapter;
import com.garrofen.mocha.module.find.adapter.ImageTagAdapter;
import com.garrofen.mocha.module.find.adapter.TextTagAdapter;
import com.garrofen.mocha.widget.DividerGridItemDecoration;

import java.util.List;

/**
 * 生成妆品分类视图
 */
public class TagViewGenerator {
    private Context context;

    public TagViewGenerator(Context context) {
        this.context = context;
    }

    /**
     * 根据分组显示分类
     */
    public void showTagGroups(ViewGroup container, List<TagGroup> tagGroups) {
        // The container is cleared before the empty check, so a null or empty list leaves it with
        // no children.
        container.removeAllViews();

        if (tagGroups == null || tagGroups.isEmpty()) {
            return;
        }

        for (TagGroup group : tagGroups) {
            View tagGroupView = createTagGroupView(group);
            container.addView(tagGroupView);
        }
    }

    private View createTagGroupView(TagGroup tagGroup) {
        // Inflated with no parent, so the view is detached until showTagGroups adds it to the
        // container.
        View contentView = View.inflate(context, R.layout.find_tag_group, null);
        TextView titleTxt = (TextView) contentView.findViewById(R.id.title);
        titleTxt.setText(tagGroup.name);

        RecyclerView tagList = (RecyclerView) contentView.findViewById(R.id.tags);
        // For a showType other than 1, 2 or 3 the manager is null.
        RecyclerView.LayoutManager layoutManager = createLayoutManager(tagGroup.showType);
        tagList.setLayoutManager(layoutManager);

        // Type 3 gets no item decoration.
        if (tagGroup.showType == 1) {
            DividerGridItemDecoration dividerItemDecoration = new DividerGridItemDecoration(context,
                    R.drawable.find_txt_tag_divider);
            tagList.addItemDecoration(dividerItemDecoration);
        } else if (tagGroup.showType == 2) {
            DividerGridItemDecoration dividerItemDecoration = new DividerGridItemDecoration(context,
                    R.drawable.find_img_tag_divider);
            tagList.addItemDecoration(dividerItemDecoration);
        }

        RecyclerView.Adapter adapter = createTagAdapter(tagGroup);
        tagList.setAdapter(adapter);

        return contentView;
    }

    /**
     * An unknown showType gives a null adapter, so that group's list has no items.
     */
    private RecyclerView.Adapter createTagAdapter(TagGroup tagGroup) {
        RecyclerView.Adapter adapter = null;

        switch (tagGroup.showType) {
            case 1:
                adapter = new TextTagAdapter(tagGroup.tagList);
                break;
            case 2:
                adapter = new ImageTagAdapter(tagGroup.tagList);
                break;
            case 3:
                adapter = new ImageTag2Adapter(tagGroup.tagList);
                break;
            default:
                break;
        }

        if (adapter != null && adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) adapter).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }

        return adapter;
    }

    /**
     * Types 1 and 2 both use four columns, and type 3 uses two vertical staggered columns.
     */
    private RecyclerView.LayoutManager createLayoutManager(int showType) {
        RecyclerView.LayoutManager manager = null;

        switch (showType) {
            case 1:
                manager = new GridLayoutManager(context, 4);
                break;
            case 2:
                manager = new GridLayoutManager(context, 4);
                break;
            case 3:
                manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                break;
            default:
                break;
        }

        return manager;
    }
}
