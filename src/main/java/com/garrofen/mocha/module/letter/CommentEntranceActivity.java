/*
 * Lists the objects of one letter that can be commented on. start puts the letter id in the
 * intent, initData reads it and creates an empty adapter, initView attaches that adapter to a
 * vertical list, and init triggers the first load after the base setup. The first load and every
 * pull-to-refresh both call loadData, which asks ApiManager for the letter's comment entrance and
 * passes this activity as the callback. onTaskSuccess tags each returned item with the letter id,
 * puts a row for the letter itself at the top, and replaces the adapter's list. onTaskFinish stops
 * the refresh indicator.
 */
package com.garrofen.mocha.module.letter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.model.letter.CommentEntranceModel;
import com.garrofen.mocha.model.letter.ObjectItemModel;
import com.garrofen.mocha.module.letter.comment.CommentObjectsAdapter;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.refresh.CustomPtrLayout;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class CommentEntranceActivity extends BaseInitActivity {

    /**
     * Key shared by start, which writes the id, and initData, which reads it.
     */
    private static final String EXTRA_LETTER_ID = "extra_letter_id";

    @BindView(R.id.entrance_refresh)
    CustomPtrLayout mRefreshLayout;

    @BindView(R.id.entrance_recycler)
    RecyclerView mRecyclerView;

    private int mLetterId;

    private CommentObjectsAdapter mAdapter;

    /**
     * Entry point for this screen; the letter id is its only input.
     */
    public static void start(Context context, int letterId) {
        Intent intent = new Intent(context, CommentEntranceActivity.class);
        intent.putExtra(EXTRA_LETTER_ID, letterId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.letter_activity_comment_entrance;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The first load runs straight after base setup, without any pull gesture.
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // If the extra is missing, the id falls back to 0, and that value is then sent in the
        // request.
        mLetterId = getIntent().getIntExtra(EXTRA_LETTER_ID,0);
        mAdapter = new CommentObjectsAdapter(new ArrayList<ObjectItemModel>());
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        mRecyclerView.addItemDecoration(new LinearItemDecoration(getContext(),R.color.transparent,R.dimen.letter_comment_entrance_divider));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mRefreshLayout.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reissues the same request as the first load.
                CommentEntranceActivity.this.loadData();
            }
        });
    }


    @Override
    protected void loadData() {
        super.loadData();
        ApiManager.getInstance(getContext()).letterCommentEntrance(mLetterId,this);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        // The cast expects this request to deliver a CommentEntranceModel. A null result leaves
        // the current list unchanged.
        final CommentEntranceModel entranceModel = (CommentEntranceModel) result;

        if(entranceModel != null){

            if(entranceModel.itemList != null){
                for (ObjectItemModel objectItemModel:entranceModel.itemList){
                    // Each child item carries the parent letter's id from here on.
                    objectItemModel.setLetterId(entranceModel.id);
                }
            }

            // Builds a row for the letter itself from the entrance fields; setLetterObject(true)
            // lets the adapter tell it apart from item rows.
            ObjectItemModel item = new ObjectItemModel();
            item.setId(entranceModel.id);
            item.setEvaluation(entranceModel.isEvaluation);
            item.setItemName(entranceModel.name);
            item.setPicURL(entranceModel.listPicURL);
            item.setLetterObject(true);

            // A missing item list is replaced with an empty one so the letter row can still be
            // inserted; the list then holds only that row.
            if(entranceModel.itemList == null){
                entranceModel.setItemList(new ArrayList<ObjectItemModel>());
            }

            // Index 0 puts the letter first. Two returned items therefore give the adapter three
            // rows: the letter, then the two items.
            entranceModel.itemList.add(0, item);
            mAdapter.setList(entranceModel.itemList);

        }
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Ends the pull-to-refresh animation once the request completes.
        mRefreshLayout.refreshComplete();
    }

}
