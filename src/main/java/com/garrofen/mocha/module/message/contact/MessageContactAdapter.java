/*
 * Groups a list of contacts into letter sections for a sticky-header RecyclerView and reports taps
 * on contacts. setData walks the list once and opens a new section each time the first character
 * of firstAlpha changes. It records each new section's index under that firstAlpha string, so
 * getPosition can turn a side-bar letter into a section index. Every section has a header showing
 * its letter and no footer. Tapping a row hands the user's uid, as a string, to the listener set
 * through setOnCreateConv.
 */
package com.garrofen.mocha.module.message.contact;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.message.UserInfo;
import com.garrofen.mocha.widget.UserInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageContactAdapter extends SectioningAdapter {
    private List<Section> mSectionList = new ArrayList<Section>();
    /**
     * Maps a firstAlpha string to the index of the section it opened; only the first user of each
     * run is recorded.
     */
    Map<String, Integer> mKeys = new HashMap<>();
    private Activity mActivity;

    /**
     * setData runs before mActivity is assigned; it touches only the list and the section state.
     */
    public MessageContactAdapter(Activity activity, List<UserInfo> list) {
        setData(list);
        mActivity = activity;
    }

    /**
     * Grouping only merges adjacent users, so the list should already be sorted: A, B, A yields
     * three sections titled A, B, A. Every user needs a non-empty firstAlpha, since charAt(0) is
     * read for each entry. An empty list leaves zero sections.
     */
    public void setData(List<UserInfo> list) {
        mSectionList.clear();
        mKeys.clear();

        // Consecutive users with the same first letter form one section
        Section section = null;
        // Starting at char 0 makes the first user open a section unless its firstAlpha starts with
        // the NUL character.
        char oldChar = 0;
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            UserInfo userInfo = list.get(i);
            if (userInfo.firstAlpha.charAt(0) != oldChar) {
                // A section is stored only when the next one starts; the last open section is
                // stored after the loop.
                if (null != section) {
                    mSectionList.add(section);
                }
                section = new Section();

                oldChar = userInfo.firstAlpha.charAt(0);
                section.title = String.valueOf(oldChar);
                // index counts the sections opened so far, so it equals this section's later
                // position in mSectionList; e.g. Amy, Ann, Bob give A→0 and B→1.
                mKeys.put(userInfo.firstAlpha, index++);
            }
            if (null != section) {
                section.users.add(userInfo);
            }
        }
        if (null != section) {
            mSectionList.add(section);
        }
        // Makes the base adapter recompute its positions for every section after the rebuild.
        notifyAllSectionsDataSetChanged();
    }

    public int getPosition(String firstAlpha) {
        // An unknown letter falls back to section 0, the top of the list.
        return mKeys.containsKey(firstAlpha) ? mKeys.get(firstAlpha) : 0;
    }

    @Override
    public int getNumberOfSections() {
        return mSectionList.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        return mSectionList.get(sectionIndex).users.size();
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public TextViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_contact_item, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public DividerViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_contact_divider, parent, false);
        return new DividerViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
        super.onBindItemViewHolder(viewHolder, sectionIndex, itemIndex, itemType);
        Section section = mSectionList.get(sectionIndex);
        final UserInfo userInfo = section.users.get(itemIndex);

        if (null != userInfo) {
            TextViewHolder holder = (TextViewHolder) viewHolder;
            holder.userView.setUserInfo(userInfo);
            TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
            // The listener is replaced on every bind, so a recycled row reports the user it
            // currently shows.
            textViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // The click is first passed to the GrowingIO agent, then forwarded to the
                    // listener if one is set.
                    VdsAgent.onClick(this, v);
                    if (null != mOnCreateConvListener) {
                        mOnCreateConvListener.onVerify(userInfo.uid + "");
                    }
                }
            });

            // The last row of a section hides its divider, since the next header follows. E.g.
            // with three users, itemIndex 2 is GONE and rows 0 and 1 stay VISIBLE.
            holder.divider.setVisibility(itemIndex == section.users.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
        Section section = mSectionList.get(sectionIndex);

        DividerViewHolder holder = (DividerViewHolder) viewHolder;
        holder.dividerName.setText(section.title);
    }

    class TextViewHolder extends ItemViewHolder {
        @BindView(R.id.user_info_view)
        UserInfoView userView;
        @BindView(R.id.divider)
        View divider;

        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class DividerViewHolder extends HeaderViewHolder {
        @BindView(R.id.divider_name)
        TextView dividerName;

        public DividerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One letter group: its title is the first character shared by its users' firstAlpha, in list
     * order.
     */
    private class Section {
        String title;
        ArrayList<UserInfo> users = new ArrayList<>();
    }

    private OnCreateConvListener mOnCreateConvListener;

    /**
     * Receives the tapped contact's uid as a string.
     */
    public interface OnCreateConvListener {
        void onVerify(String tagUid);
    }

    public void setOnCreateConv(OnCreateConvListener listener) {
        mOnCreateConvListener = listener;
    }
}
