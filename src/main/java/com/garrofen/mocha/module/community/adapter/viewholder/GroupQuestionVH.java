/*
 * Holds the question item of a group detail list; it only passes its layout to the base holder and
 * adds no views or binding logic of its own.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.group.GroupDetailModel;

public class GroupQuestionVH extends DataRecyclerViewHolder<GroupDetailModel> {
    public GroupQuestionVH(@NonNull ViewGroup group) {
        super(group, R.layout.group_detail_item_question);
    }
}
