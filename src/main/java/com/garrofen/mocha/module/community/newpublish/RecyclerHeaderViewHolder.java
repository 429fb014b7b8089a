/*
 * Plain RecyclerView holder for a header row that keeps only the inflated view.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerHeaderViewHolder extends RecyclerView.ViewHolder {
    public RecyclerHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
