/*
 * Shows a dialog with an optional title above a vertical list of GroupListModel items. Tapping an
 * item closes the dialog and passes the tap on to the caller's listener. The caller sets the
 * title, list and listener through the chained setters before the dialog is shown, because init
 * reads all three when it builds the adapter and the title view.
 */
package com.garrofen.mocha.module.community.publish;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseDialogFragment;
import com.garrofen.mocha.model.group.GroupListModel;
import com.garrofen.mocha.widget.dialog.MessageDialogFragment;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;

import java.util.List;

public class PublishChooseDialogFragment extends BaseDialogFragment {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.dialog_recycler)
    RecyclerView mRecyclerView;


    private PublishChooseAdapter mAdapter;
    private MessageDialogFragment.OnDialogDismissListener mOnDialogListener;
    private OnDialogClickListener mOnPositiveClickListener;

    private String mTitle;
    /**
     * Handed to the adapter as-is in init, so it must be set before the view is created; calling
     * setList later only replaces this field and does not rebuild an adapter that already exists.
     */
    private List<GroupListModel> mList;
    private BaseRecyclerAdapter.OnItemClickListener mListener;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.dialog_publish_video_choose;
    }

    @Override
    protected void init(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.init(inflater, view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.VERTICAL,false));
        mAdapter=new PublishChooseAdapter(mList);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog is dismissed first, then the original view and position go to the
                // caller's listener, which must be set before any tap because it is called without
                // a check.
                dismiss();
                mListener.onItemClick(view,position);
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // A null or empty title hides the header view instead of leaving a blank line.
        if (TextUtils.isEmpty(mTitle))
            mTxtTitle.setVisibility(View.GONE);
        else {
            mTxtTitle.setVisibility(View.VISIBLE);
            mTxtTitle.setText(mTitle);
        }

    }


    public PublishChooseDialogFragment setTitle(String title){
        mTitle=title;
        return this;
    }
    public PublishChooseDialogFragment setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listeners){
        mListener=listeners;
        return this;
    }
    public PublishChooseDialogFragment setList(List<GroupListModel> list){
        mList=list;
        return this;
    }

    /**
     * Builds and configures a new instance rather than this one, so the receiver is left unchanged
     * and the returned fragment is the one to show.
     */
    public PublishChooseDialogFragment buildDialogFragment(String title,List<GroupListModel> list,BaseRecyclerAdapter.OnItemClickListener listeners){
        return new PublishChooseDialogFragment().setTitle(title)
                .setList(list)
                .setOnItemClickListener(listeners);
    }

}
