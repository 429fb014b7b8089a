/*
 * A list adapter that passes the given list to BaseRecyclerAdapter, which holds it for the
 * recycler.
 */
package com.garrofen.mocha.module.profile.post;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ProfileSubjectAdapter extends BaseRecyclerAdapter {
  public ProfileSubjectAdapter(List mList) {
    super(mList);
  }

  @Override
  public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
    return null;
  }
}
