/*
 * Flow layout that shows one TextView per string and passes the tapped string to a listener. Each
 * refreshView call clears all children and rebuilds them from mListWord. It inflates mWordResId
 * when that is nonzero and creates plain TextViews otherwise.
 */
package com.garrofen.mocha.widget.tag;

import com.garrofen.mocha.view.tag.FlowLayout;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;

public class WordsLayout extends FlowLayout {
    private OnItemClickListener mOnItemClickListener;

    private int mWordResId = 0;

    private List<String> mListWord;

    public interface OnItemClickListener {
        void onItemClick(WordsLayout tagLayout, String item);
    }

    public WordsLayout(Context context) {
        super(context);
    }

    public WordsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public int getWordResId() {
        return mWordResId;
    }

    public void setWordResId(int id) {
        this.mWordResId = id;
    }

    public List<String> getListWord() {
        return mListWord;
    }

    public void setListWord(List<String> strings) {
        this.mListWord = strings;
    }

    public void showWords(List<String> words) {
        setListWord(words);
        refreshView();
    }

    public void showWords(List<String> words, boolean isReverse) {
        setListWord(words);
        refreshView(true);
    }

    public void refreshView() {
        refreshView(false);
    }

    public void refreshView(boolean isReverse) {
        refreshView(mListWord, isReverse);
    }

    public void refreshView(List<String> words, boolean isReverse) {
        removeAllViews();
        // A null list leaves the layout with no children.
        if (mListWord != null) {
            if (isReverse) {
                // Reversal is in place on the passed list; refreshView(boolean) passes mListWord
                // itself, so each reversed refresh flips the stored order and two refreshes
                // restore it.
                Collections.reverse(words);
            }
            for (final String word : mListWord) {
                TextView tv_word;
                if (mWordResId != 0) {
                    // The layout's root view must be a TextView, or this cast throws.
                    tv_word = (TextView) View.inflate(getContext(), mWordResId, null);
                } else {
                    tv_word = new TextView(getContext());

                }
                tv_word.setText(word);
                // Each listener captures its own word, so a tap reports the string shown on that
                // view even if the list changes before the next rebuild.
                tv_word.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Read at tap time, so a listener set after the views are built still
                        // fires.
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(WordsLayout.this, word);
                    }
                });
                addView(tv_word);
            }
        }
    }
}
