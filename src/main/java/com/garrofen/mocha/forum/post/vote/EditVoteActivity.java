/*
 * Shows a read-only preview of a vote passed in the intent, with delete and edit buttons. Delete
 * opens a confirmation dialog through showDialog(0) and onCreateDialog, and confirming ends this
 * screen with a "delete" flag. Edit opens VoteActivity with request code 1100, and a RESULT_OK
 * from it is passed straight back to this screen's caller. The model is kept across recreation
 * under "model". A touch-down that no child view consumes closes the screen.
 */
package com.garrofen.mocha.forum.post.vote;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.model.forum.vote.VoteChooseModel;
import com.garrofen.mocha.model.forum.vote.VoteModel;
import com.garrofen.mocha.view.TitleBar;

import java.util.List;

/**
 * 投票编辑
 *
 */
public class EditVoteActivity extends BaseActivity {

	private LayoutInflater inflater;
	private LinearLayout chooseContainer;
	private TextView titleView;
	private Button deleteButton;
	private Button editButton;
	private TextView voteTypeView;
	private TitleBar titleBar;
	private boolean editMode;
	
	private Context mContext;
	VoteModel voteModel;
	private Handler handler=new Handler();
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Data may be null here, because VoteActivity's back button also reports RESULT_OK
			// without an intent. It is forwarded as is.
			if (requestCode == 1100) {
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_vote);
		this.mContext=getApplicationContext();
		this.inflater = LayoutInflater.from(mContext);
		// 数据
		this.voteModel = (VoteModel) getIntent().getSerializableExtra("vote_model");
		// When true, the edit button is hidden and only delete is offered.
		this.editMode=getIntent().getBooleanExtra("edit_button", false);
		// 初始化
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setOnBtnClickListener(new EditVoteTitleListener(this));
		this.chooseContainer = (LinearLayout) findViewById(R.id.choose_container);
		this.voteTypeView = (TextView) findViewById(R.id.vote);
		this.titleView = (TextView) findViewById(R.id.title);
		this.deleteButton = (Button) findViewById(R.id.delete);
		this.editButton = (Button) findViewById(R.id.edit);
		this.deleteButton.setOnClickListener(new EditVoteDeleteClickListener(this));
		this.editButton.setOnClickListener(new EditVoteEditClickListener(this));
		if (editMode) {
			this.editButton.setVisibility(View.GONE);
		} else {
			this.editButton.setVisibility(View.VISIBLE);
		}
		
		// 状态恢复
		if (savedInstanceState != null) {
			// A saved model takes precedence over the intent extra.
			this.voteModel = (VoteModel) savedInstanceState.getSerializable("model");
		}
		// 刷新数据
		if (voteModel != null) {
			this.titleView.setText("" + voteModel.getTitle());
			// Type 1 is single choice. Any other value is shown as multiple choice.
			if (voteModel.getVoteType() == 1) {
				this.voteTypeView.setText("投票(单选)");
			} else {
				this.voteTypeView.setText("投票(多选)");
			}
			List<VoteChooseModel> mChooseList = voteModel.getItemList();
			this.chooseContainer.removeAllViews();
			if (mChooseList != null) {
				for (int i = 0; i < mChooseList.size(); i++) {
					VoteChooseModel item = mChooseList.get(i);
					TextView itemView = (TextView) inflater.inflate(R.layout.view_vote_choose_item, null);
					// Items are numbered from 1, so the first item reads "1.name".
					itemView.setText((i + 1) + "." + item.getName());
					chooseContainer.addView(itemView);
				}
			}
		}
	}
	@Deprecated
	@SuppressLint("NewApi")
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder=null;
		// The themed two-argument builder constructor exists only from API 11, which is why older
		// versions use the plain one.
		if(Build.VERSION.SDK_INT>10){
			builder = new AlertDialog.Builder(this,R.style.dialog);
		}
		else{
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info).setMessage("确定删除？")
				.setPositiveButton("确定", new DeleteConfirmListener(this)).setNegativeButton("取消", null);
		return builder.create();
	}
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("model", voteModel);
	}
	/**
	 * Activity.onTouchEvent only sees touches that no view handled, so a touch-down there acts
	 * like dismissing the screen.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			finish();
		}
		return super.onTouchEvent(event);
	}
}
