package com.garrofen.mocha.forum.post.vote;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.vote.VoteChooseModel;
import com.garrofen.mocha.model.forum.vote.VoteModel;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar handler for VoteActivity. The left button ends the screen with result code -1
 * (RESULT_OK) and no intent. The right button keeps each option row whose trimmed text is not
 * empty, storing the untrimmed text. For example, rows "A", " " and "B" give two options. A blank
 * title, then fewer than two options, each show a toast and keep the screen open, and only the
 * first failure is reported. Otherwise it builds a VoteModel with the typed title, type 1 if
 * single choice is checked or 2 otherwise, and those options. It returns the model under
 * "vote_model" with the activity's flag under "edit".
 */
final class VoteTitleListener implements TitleBar.TitleBarListener
{

    final VoteActivity activity;

    VoteTitleListener(VoteActivity voteActivity)
    {
        activity = voteActivity;
    }

    @Override
    public final void onLeftClick()
    {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onRightBtnClick(View view)
    {
        // 收集非空选项
        List<VoteChooseModel> list = new ArrayList<VoteChooseModel>();
        for (int i = 0; i < activity.optionContainer.getChildCount(); i++)
        {
            View choose = activity.optionContainer.getChildAt(i);
            if (choose == null)
            {
                continue;
            }
            EditText itemEdit = (EditText)choose.findViewById(R.id.item);
            String itemstr = itemEdit.getText().toString();
            if (itemstr != null && itemstr.trim().length() > 0){                
                VoteChooseModel item = new VoteChooseModel();
                item.setName((new StringBuilder(String.valueOf(itemEdit.getText()
						.toString()))).toString());
                list.add(item);
            }
        }

        VoteModel voteModel = null;
        if (activity.titleInput.getText().toString() == null){
        	 ToastUtil.showShortToast(activity.mContext, "要记得填标题喔~");
        }
        else if (activity.titleInput.getText().toString().trim().length() == 0){
       	 	ToastUtil.showShortToast(activity.mContext, "要记得填标题喔~");
        }
        else if (list.size() < 2){
        	  ToastUtil.showShortToast(activity.mContext, "至少两项选项喔~");
        }
        else
        {
            voteModel = new VoteModel();
            voteModel.setTitle(activity.titleInput.getText().toString());
            voteModel.setVoteType(activity.singleChoiceButton.isChecked() ? 1 : 2);
            voteModel.setItemList(list);
        }
        if (voteModel != null)
        {
            Intent intent = new Intent();
            intent.putExtra("vote_model", voteModel);
            intent.putExtra("edit", activity.editMode);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
