/*
 * Shows intimacy entries in a horizontal list inside a given RecyclerView and opens a user card
 * when an entry is tapped. The constructor sets up the layout manager, an initially empty
 * IntimacyListAdapter and the click listener, so setList can be called any time after construction
 * to fill the adapter.
 */
package com.garrofen.mocha.module.live.intimacy;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.live.IntimacyModel;
import com.garrofen.mocha.module.live.IShowUserCard;
import com.garrofen.mocha.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class IntimacyRecyclerHelper {
    private AppCompatActivity activity;
    private RecyclerView recyclerView;
    private IntimacyListAdapter adapter;

    public IntimacyRecyclerHelper(AppCompatActivity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.activity = activity;

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new IntimacyListAdapter(new ArrayList<IntimacyModel>(), true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap does nothing unless the activity passed in is present and implements
                // IShowUserCard. Otherwise the tapped item's user uid is forwarded to it.
                if (activity == null) {
                    return;
                }

                if (activity instanceof IShowUserCard) {
                    IShowUserCard showUserCard = (IShowUserCard) activity;
                    if (showUserCard != null) {
                        IntimacyModel model = adapter.getItem(position);
                        showUserCard.showUserCard(model.user.uid);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Replaces the adapter's contents. A null or empty list is ignored, so the entries already
     * shown stay in place.
     */
    public void setList(List<IntimacyModel> intimacyModelList) {
        if (ListUtils.isEmpty(intimacyModelList)) {
            return;
        }

        // With more than ten entries, a fresh copy is handed to the adapter; for example, twelve
        // entries give a new twelve-element list. Otherwise the caller's own list object is
        // passed.
        if (intimacyModelList.size() > 10) {
            List<IntimacyModel> tempList = new ArrayList<>();
            for (IntimacyModel model : intimacyModelList) {
                tempList.add(model);
            }
            adapter.setList(tempList);
        } else {
            adapter.setList(intimacyModelList);
        }
    }
}
