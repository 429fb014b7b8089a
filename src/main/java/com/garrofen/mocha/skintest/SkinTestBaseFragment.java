/*
 * Runs one question of the skin test: it inflates a shared layout, wires three to six option
 * views, and tracks taps either as one choice (mLastView) or as several (mSelectedViews, where a
 * "no problem" option excludes the rest). Subclasses build the UI in initUI, turn chosen view ids
 * into SkinTestItem answers in getResultItem, restore earlier choices in updateSelelctedBg and act
 * in onNextClick. The setters for options and special must run before onCreateView, which reads
 * them. Moving between steps hides one fragment and shows another in a single back-stacked
 * transaction, and every step shares the SkinTestResult held by the SkinTest activity.
 */
package com.garrofen.mocha.skintest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseFragment;
import com.garrofen.mocha.model.SkinTestItem;
import com.garrofen.mocha.model.SkinTestResult;

import java.util.ArrayList;
import java.util.List;

public abstract class SkinTestBaseFragment extends BaseFragment implements View.OnClickListener {
	private static final String TAG = SkinTestBaseFragment.class.getSimpleName();
	protected SkinTestResult mSkinTestResult;
	protected View mLastView;
	protected View mNextButton;
	protected FragmentManager mFragmentManager;
	
	/** 选项的个数 */
	private int options = 3;
	/** 是否单选默认为单选 */
	private boolean singleChoice = true;
	/** 下一步按钮是否一直可以被点击 */
	private boolean special = false;

	/**
	 * True while the no-problem option is selected in multi-choice mode; while it is set,
	 * mSelectedViews holds only that option's view.
	 */
	private boolean mIsNoProblemItemSelect;
	/** 没有皮肤困扰的id */
	private int noProblemId;

	/** 选项1 */
	private View key1;
	/** 选项2 */
	private View key2;
	/** 选项3 */
	private View key3;
	/** 选项4 */
	private View key4;
	/** 选项5 */
	private View key5;
	/** 选项6 */
	private View key6;

	/**
	 * Multi-choice selection in tap order; within this class only updateMultiBg changes it.
	 */
	protected List<View> mSelectedViews = new ArrayList<View>();

	/** 背景资源id */
	protected int mImageBgId = R.drawable.skintest_face_bg_selected;

	public SkinTestBaseFragment(){}

	/**
	 * 下一步点击
	 */
	protected abstract void onNextClick();
	
	protected abstract SkinTestItem getResultItem(int id);
	
	protected abstract void initUI(View view);
	
	/**
	 * Keeps selection order; the list is empty when nothing is selected in multi-choice mode.
	 */
	protected List<SkinTestItem> getResults() {
		ArrayList<SkinTestItem> items = new ArrayList<SkinTestItem>(mSelectedViews.size());
		for(View view : mSelectedViews) {
			items.add(getResultItem(view.getId()));
		}
		return items;
	}

	public boolean isSingleChoice() {
		return singleChoice;
	}

	public boolean isSpecial() {
		return special;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fragment starts hidden, and only showNextFragment or showLastFragment reveals it;
		// the host activity must be SkinTest, or the cast below throws ClassCastException.
		mFragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction= mFragmentManager.beginTransaction();
		transaction.hide(this);
		transaction.commitAllowingStateLoss();
		super.onCreate(savedInstanceState);
		mSkinTestResult = ((SkinTest)getActivity()).getSkinTestResult();
	}

	protected boolean isNoProblemItemSelect() {
		return mIsNoProblemItemSelect;
	}

	protected void selectNoProblemItem(boolean selectNoProblemItem) {
		this.mIsNoProblemItemSelect = selectNoProblemItem;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.skintest_base, container, false);
		initUI(view);
		// Cases fall through with no break: 6 wires keys 6, 5 and 4 and then 1 to 3, while 4 wires
		// key 4 and then 1 to 3; keys left unwired stay null.
		switch (options) {
		case 6:
			key6 = view.findViewById(R.id.key_6);
			key6.setOnClickListener(this);
		case 5:
			key5 = view.findViewById(R.id.key_5);
			key5.setOnClickListener(this);
		case 4:
			key4 = view.findViewById(R.id.key_4);
			key4.setOnClickListener(this);
		case 3:
			key1 = view.findViewById(R.id.key_1);
			key1.setOnClickListener(this);
			key2 = view.findViewById(R.id.key_2);
			key2.setOnClickListener(this);
			key3 = view.findViewById(R.id.key_3);
			key3.setOnClickListener(this);
		default:
			break;
		}
		mNextButton = view.findViewById(R.id.next);
		if (!isSpecial()) {
			mNextButton.setEnabled(false);
		}
		mNextButton.setOnClickListener(new NextClickListener(this));
		// Runs after every key and the next button exist, so the subclass can re-highlight earlier
		// choices.
		updateSelelctedBg();
		return view;
	}
	
	

	@Override
	public void onClick(View v) {
		if (isSingleChoice()) {
			updateSingleBg(v);
		} else {
			updateMultiBg(v);
		}
	}

	/**
	 * 更新背景单选
	 */
	protected void updateSingleBg(View v) {
		// Tapping the current choice again clears it and disables next; tapping another moves the
		// highlight. Example: A is selected and B is tapped, so A is cleared, B is highlighted and
		// mLastView becomes B.
		if (mLastView == v) {
			mNextButton.setEnabled(false);
			v.setBackgroundDrawable(null);
			mLastView = null;
		} else {
			mNextButton.setEnabled(true);
			v.setBackgroundResource(mImageBgId);
			if (mLastView != null) {
				mLastView.setBackgroundDrawable(null);
			}
			mLastView = v;
		}
	}
	
	protected abstract void updateSelelctedBg();
	

	/**
	 * 更新多选背景
	 */
	private void updateMultiBg(View v) {
		if (mSelectedViews.contains(v)) {
			if (v.getId() == noProblemId) {
				selectNoProblemItem(false);
			}
			v.setBackgroundDrawable(null);
			mSelectedViews.remove(v);
			Log.e("noproblem", "noproblem");
		} else {
			// Picking the no-problem option clears every other selection, so the list ends up
			// holding only that option.
			if (v.getId() == noProblemId) {
				selectNoProblemItem(true);
				if (mSelectedViews.size() > 0) {
					for (View view : mSelectedViews) {
						view.setBackgroundDrawable(null);
					}
					mSelectedViews.clear();
				}
			} else if (isNoProblemItemSelect()) {
				if (mSelectedViews.size() > 0) {
					View view = mSelectedViews.get(0);
					view.setBackgroundDrawable(null);
					mSelectedViews.remove(0);
				}
				selectNoProblemItem(false);
			}
			v.setBackgroundResource(mImageBgId);
			mSelectedViews.add(v);
		}
		updateMultiNextButton();
	}

	/**
	 * Simulated taps go through onClick just like user taps, so the selection rules above still
	 * apply; ids outside 1 to 6 and null keys are ignored.
	 */
	public void updateBg(int id) {
		switch (id) {
		case 1:
			if (key1 != null) {
				key1.performClick();
			}
			break;
		case 2:
			if (key2 != null) {
				key2.performClick();
			}
			break;
		case 3:
			if (key3 != null) {
				key3.performClick();
			}
			break;
		case 4:
			if (key4 != null) {
				key4.performClick();
			}
			break;
		case 5:
			if (key5 != null) {
				key5.performClick();
			}
			break;
		case 6:
			if (key6 != null) {
				key6.performClick();
			}
			break;
		default:
			break;
		}
	}

	protected void updateBg(View v) {
		if (isSingleChoice()) {
			updateSingleBg(v);
		} else {
			updateMultiBg(v);
		}
	}

	/**
	 * 按编号5到8点击前四个选项
	 */
	public void updateFacial2Bg(int id) {
		// Ids outside 5 to 8 and keys left unwired are ignored.
		switch (id) {
		case 5:
			if (key1 != null) {
				key1.performClick();
			}
			break;
		case 6:
			if (key2 != null) {
				key2.performClick();
			}
			break;
		case 7:
			if (key3 != null) {
				key3.performClick();
			}
			break;
		case 8:
			if (key4 != null) {
				key4.performClick();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Unless special is set, next is enabled only while at least one option is selected.
	 */
	protected void updateMultiNextButton() {
		if (!isSpecial()) {
			if (mSelectedViews.size() == 0) {
				mNextButton.setEnabled(false);
			} else {
				mNextButton.setEnabled(true);
			}
		}
	}

	/**
	 * 显示上一个fragment
	 * 
	 */
	protected void showLastFragment(int hideFragmentId, int toFragment) {
		// Both ids must find fragments in this manager; the slide animations mirror those in
		// showNextFragment, so going back slides the other way.
		Fragment hide = mFragmentManager.findFragmentById(hideFragmentId);
		Fragment show = mFragmentManager.findFragmentById(toFragment);
		FragmentTransaction trans = mFragmentManager.beginTransaction();
		trans.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
		trans.hide(hide);
		trans.show(show);
		// The transaction is on the back stack, so the back button reverses this hide and show.
		trans.addToBackStack("iol");
		trans.commitAllowingStateLoss();
	}

	/**
	 * 显示下一个Fragment
	 */
	protected void showNextFragment(int currentId, int shownId) {
		Fragment hideFragment = mFragmentManager.findFragmentById(currentId);
		Fragment showFragment = mFragmentManager.findFragmentById(shownId);
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
		transaction.hide(hideFragment);
		transaction.show(showFragment);
		transaction.addToBackStack("iol");
		transaction.commitAllowingStateLoss();
	}

	public int getNoProblemId() {
		return noProblemId;
	}

	public void setNoProblemId(int noProblemId) {
		this.noProblemId = noProblemId;
	}

	protected void setOptions(int options) {
		this.options = options;
	}

	public void setSingleChoice(boolean singleChoice) {
		this.singleChoice = singleChoice;
	}

	public void setSpecial(boolean special) {
		this.special = special;
	}
}
