/*
 * Supplies ViewPager pages for a list of answers. It creates one AnswerDetailFragment per
 * AnswerIDListModel and passes the model through the fragment's arguments. Page titles and item
 * ids come from the model's id. getItemPosition looks up a live fragment's model in the current
 * list so that a page keeps its slot or is dropped. saveState and restoreState carry the list
 * along with the base adapter's state.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.garrofen.mocha.model.question.AnswerIDListModel;

import java.util.ArrayList;

/**
 * 答案详情页面 adapter
 */
public class AnswerPageAdapter extends BaseAnswerPageAdapter {
    private static final String TAG = "AnswerPageAdapter";

    private ArrayList<AnswerIDListModel> mGroups;
    /**
     * AnswerDetailFragment.init reads its model back under this key.
     */
    public static final String EXTRAL_MODEL = "view_model";

    public AnswerPageAdapter(FragmentManager fm, ArrayList<AnswerIDListModel> groups) {
        super(fm);
        mGroups = groups;
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return mGroups != null ? mGroups.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "" + mGroups.get(position).id;
    }

    @Override
    public Fragment getItem(int position) {
        Log.v(TAG, "Getting item #" + position);
        return getFrag(position);
    }

    public Fragment getFrag(int position) {
        AnswerIDListModel model = mGroups.get(position);
        AnswerDetailFragment fragment = new AnswerDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRAL_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemId(int position) {
        return mGroups.get(position).id;
    }

    @Override
    public int getItemPosition(Object object) {
        int index;
        AnswerDetailFragment answerDetailFragment = (AnswerDetailFragment) object;
        // indexOf compares with equals, so whether a fragment is found depends on how
        // AnswerIDListModel defines equality.
        index = mGroups.indexOf(answerDetailFragment.getAnswerModel());
        if (index >= 0) {
            Log.v(TAG, "Item found at index " + index + ": " + answerDetailFragment.getAnswerModel().id);
        } else {
            Log.v(TAG, "Item not found");
            // POSITION_NONE tells the ViewPager to remove this page.
            index = POSITION_NONE;
        }
        return index;
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = new Bundle();
        // The base state and the list go under separate keys, and restoreState reads back the same
        // two keys.
        bundle.putParcelable("super", super.saveState());
        bundle.putSerializable("groups", this.mGroups);
        return bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void restoreState(Parcelable savedInstanceState, ClassLoader loader) {
        Bundle bundle = (Bundle) savedInstanceState;
        super.restoreState(bundle.getParcelable("super"), loader);
        // The restored list replaces whatever list the constructor received.
        this.mGroups = (ArrayList<AnswerIDListModel>) bundle.getSerializable("groups");
    }

    public void setGroups(ArrayList<AnswerIDListModel> groups) {
        // Swaps the list. Existing pages are re-placed through getItemPosition when the ViewPager
        // is next told the data changed.
        mGroups = groups;
    }
}
