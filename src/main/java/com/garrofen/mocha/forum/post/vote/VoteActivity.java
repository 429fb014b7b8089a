/*
 * A form for creating or editing a vote, with a title, a single or multiple choice setting and
 * option rows. It always starts with three empty rows, then fills them from the intent or saved
 * model, adding rows when the model has more items. VoteTitleListener validates the form and
 * returns the result. AddOptionClickListener appends rows, and HideKeyboardTouchListener hides the
 * keyboard when the scroll view is touched.
 */
package com.garrofen.mocha.forum.post.vote;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.model.forum.vote.VoteChooseModel;
import com.garrofen.mocha.model.forum.vote.VoteModel;
import com.garrofen.mocha.view.TitleBar;

import java.util.List;

/**
 * 投票
 *
 */
public class VoteActivity extends BaseActivity {
	private TitleBar titleBar;

	Context mContext;
	private LayoutInflater inflater;
	LinearLayout optionContainer;// 投票选项视图容器
	RadioButton singleChoiceButton;// 单选
	private RadioButton multiChoiceButton;// 多选
	private RadioGroup typeGroup;// 单选或多选
	EditText titleInput;// 投票标题
	TextView addOptionView;// 添加投票选项
	ScrollView scrollView;

	private VoteModel voteModel;// 投票数据
	boolean editMode;
	
	Handler handler=new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote);
		mContext=getApplicationContext();
		inflater = LayoutInflater.from(mContext);
		// 初始化
		this.voteModel = (VoteModel) getIntent().getSerializableExtra("vote_model");
		this.editMode=getIntent().getBooleanExtra("edit", false);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setOnBtnClickListener(new VoteTitleListener(this));
		typeGroup = (RadioGroup) findViewById(R.id.group);
		singleChoiceButton = (RadioButton) findViewById(R.id.radio);
		multiChoiceButton = (RadioButton) findViewById(R.id.radio_more);
		optionContainer = (LinearLayout) findViewById(R.id.vote_container);
		titleInput = (EditText) findViewById(R.id.vote_title);
		addOptionView = (TextView) findViewById(R.id.add_option);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		this.addOptionView.setOnClickListener(new AddOptionClickListener(this));
		this.scrollView.setOnTouchListener(new HideKeyboardTouchListener(this));
		// 初始化选项
		for (int i = 0; i < 3; i++) {
			optionContainer.addView(createOptionView());
		}
		// 状态恢复
		if (savedInstanceState != null) {
			// Saved state overrides both the intent model and the intent's edit flag.
			this.voteModel = (VoteModel) savedInstanceState.getSerializable("model");
			this.editMode=savedInstanceState.getBoolean("edit");
		}
		// 刷新数据
		if (voteModel != null) {
			this.titleInput.setText(voteModel.getTitle());
			List<VoteChooseModel> mChooseList = voteModel.getItemList();
			if (mChooseList != null) {
				for (int i = 0; i < mChooseList.size(); i++) {
					// getChildAt returns null past the last row. For a fourth item, i equals the
					// child count, so the new row is appended at the end.
					View choose = optionContainer.getChildAt(i);
					if (choose == null) {
						choose = createOptionView();
						optionContainer.addView(choose, i);
						choose = optionContainer.getChildAt(i);
					}
					VoteChooseModel item = mChooseList.get(i);
					EditText itemEdit = (EditText) choose.findViewById(R.id.item);
					itemEdit.setText("" + item.getName());
				}
			}
			// With no model, neither button is checked here and the layout default applies.
			if (voteModel.getVoteType() == 1) {
				singleChoiceButton.setChecked(true);
			} else {
				multiChoiceButton.setChecked(true);
			}
		}
	}
	final View createOptionView() {
		View vote = inflater.inflate(R.layout.view_vote_item, null);
		EditText itemEdit = (EditText) vote.findViewById(R.id.item);
		// The hint number comes from the current child count, so this must run before the row is
		// added. With three rows present, the hint reads 选项4.
		itemEdit.setHint("选项" + (optionContainer.getChildCount() + 1) + "（内容不超过15个字）");
		return vote;
	}
	
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This saves the model as it was received, not the text currently typed into the rows.
		outState.putSerializable("model", voteModel);
		outState.putBoolean("edit", editMode);
	}
}
