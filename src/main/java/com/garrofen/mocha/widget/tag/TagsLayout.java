/*
 * Flow layout that shows one TextView per Tag and reports taps on them. The tags are held in
 * mListTag. Each refreshView call removes all children and rebuilds them from that list, so
 * showTags, addTag and removeTag all end in a full rebuild. Views are inflated from mTagResId when
 * it is nonzero; otherwise plain TextViews are created.
 */
package com.garrofen.mocha.widget.tag;

import com.garrofen.mocha.view.tag.FlowLayout;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.model.Tag;

import java.util.Collections;
import java.util.List;

public class TagsLayout extends FlowLayout {

    private OnItemClickListener mOnItemClickListener;

    private int mTagResId = 0;

    private List<Tag> mListTag;

    public interface OnItemClickListener {
        void onItemClick(TagsLayout tagLayout, Tag item);
    }

    public TagsLayout(Context context) {
        super(context);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public int getTagResId() {
        return mTagResId;
    }

    public void setTagResId(int id) {
        this.mTagResId = id;
    }

    public List<Tag> getListTag() {
        return mListTag;
    }

    public void setListTag(List<Tag> tags) {
        this.mListTag = tags;
    }

    public void showTags(List<Tag> tags) {
        setListTag(tags);
        refreshView();
    }

    public void showTags(List<Tag> tags, boolean isReverse) {
        setListTag(tags);
        refreshView(true);
    }

    public void refreshView() {
        refreshView(false);
    }

    public void refreshView(boolean isReverse) {
        refreshView(mListTag, isReverse);
    }

    public void refreshView(List<Tag> tags, boolean isReverse) {
        removeAllViews();
        if (mListTag != null) {
            if (isReverse) {
                // Collections.reverse reorders the passed list in place; when that list is
                // mListTag, the stored order changes too, and the next reversed refresh flips it
                // back.
                Collections.reverse(tags);
            }
            for (final Tag tag : mListTag) {
                TextView tv_tag;
                if (mTagResId != 0) {
                    // The inflated root must be a TextView; with no parent passed, its layout_
                    // attributes are dropped and addView applies default params.
                    tv_tag = (TextView) View.inflate(getContext(), mTagResId, null);
                } else {
                    tv_tag = new TextView(getContext());

                }
                tv_tag.setText(tag.name);
                tv_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The listener is read at tap time, so one set after the views are built
                        // still gets taps; the analytics call above runs even when no listener is
                        // set.
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(TagsLayout.this, tag);
                    }
                });
                addView(tv_tag);
            }
        }
    }

    public void addTag(Tag tag) {
        // Needs a list already set that supports add, such as an ArrayList; with none set this
        // throws.
        mListTag.add(tag);
        refreshView();
    }

    public void removeTag(Tag tag) {
        mListTag.remove(tag);
        refreshView();
    }
}
