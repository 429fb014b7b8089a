/*
 * Extends the floor reply list with three extra row kinds for reply details: text, picture and
 * post. translateToFloorList wraps raw reply data in ArticleItemModel items. getNewItemViewType
 * maps their dataType to a row type, onNewCreateViewHolder builds the matching holder, and
 * onNewBindViewHolder hands it the matching part of the item. Items of other classes or data types
 * take the base adapter's types and holders.
 */
package com.garrofen.mocha.module.community.adapter;

import android.view.ViewGroup;

import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.community.ArticleItemModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.module.community.adapter.viewholder.DetailPicViewHolder;
import com.garrofen.mocha.module.community.adapter.viewholder.DetailPostViewHolder;
import com.garrofen.mocha.module.community.adapter.viewholder.DetailTextViewHolder;
import com.garrofen.mocha.module.floor.FloorRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复详情适配器
 *
 */
public class DetailAdapter extends FloorRecyclerAdapter {
    public DetailAdapter(List<FloorModel> list) {
        super(list);
    }

    /**
     * 转换回复列表数据
     */
    public static List<FloorModel> translateToFloorList(List<ReplyDataModel> list) {
        // A null input gives null back, while an empty input gives an empty list.
        List<FloorModel> floorList = null;
        if (list != null) {
            floorList = new ArrayList<>();
            for (ReplyDataModel item : list) {
                // Each reply gets its own new wrapper, in the same order as the input.
                ArticleItemModel article = new ArticleItemModel();
                article.setItemData(item);
                floorList.add(article);
            }
        }
        return floorList;
    }

    @Override
    public int getNewItemViewType(int position) {
        FloorModel item = getItem(position);
        if (item instanceof ArticleItemModel) {
            ArticleItemModel articleItem = (ArticleItemModel) item;
            // Example: dataType 2 gives row type 102, a picture row; dataType 1 or any other
            // unmatched value falls to the base type below.
            switch (articleItem.itemData.dataType) {
                //content
                case 0:
                    return 101;
                //picture
                case 2:
                    return 102;
                //post
                case 3:
                    return 103;
            }
        }
        return super.getNewItemViewType(position);
    }

    @Override
    public DataRecyclerViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        DataRecyclerViewHolder holder;
        // Row types 101 to 103 must match the values returned above; anything else is built by the
        // base adapter.
        switch (viewType) {
            case 101:
                holder = new DetailTextViewHolder(parent);
                break;
            case 102:
                holder = new DetailPicViewHolder(parent);
                break;
            case 103:
                holder = new DetailPostViewHolder(parent);
                break;
            default:
                holder = super.onNewCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onNewBindViewHolder(DataRecyclerViewHolder holder, int position) {
        // The base bind runs first for every row, then the detail holders get their content.
        super.onNewBindViewHolder(holder, position);
        // The cast to ArticleItemModel relies on these holders being created for types 101 to 103,
        // which getNewItemViewType returns for ArticleItemModel items.
        if (holder instanceof DetailPicViewHolder) {
            ArticleItemModel itemModel = (ArticleItemModel) getItem(position);
            DetailPicViewHolder picviewHolder = (DetailPicViewHolder) holder;
            picviewHolder.showViewContent(itemModel.itemData.dataPic);
        } else if (holder instanceof DetailTextViewHolder) {
            ArticleItemModel itemModel = (ArticleItemModel) getItem(position);
            DetailTextViewHolder textViewHolder = (DetailTextViewHolder) holder;
            textViewHolder.showViewContent(itemModel.itemData.content);
        } else if (holder instanceof DetailPostViewHolder) {
            ArticleItemModel itemModel = (ArticleItemModel) getItem(position);
            DetailPostViewHolder postViewHolder = (DetailPostViewHolder) holder;
            postViewHolder.showViewContent(itemModel.itemData.dataPost);
        }
    }

}
