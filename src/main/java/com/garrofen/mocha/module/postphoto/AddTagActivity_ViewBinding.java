/*
 * Binds AddTagActivity's view fields and listeners, and later removes them. The constructor looks
 * up each required view by id, assigns it to the activity's field, and connects the custom-tag
 * box's after-text event to afterKeyTextChanged. It also connects debounced clicks to
 * onClickSuggestKeyLayout and onClick. unbind nulls every field, detaches every listener, and may
 * be called only once.
 */
package com.garrofen.mocha.module.postphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.tag.TagsLayout;

public class AddTagActivity_ViewBinding<T extends AddTagActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * These views keep the listeners added here, so unbind can detach them.
     */
    private View viewCustomTag;
    private TextWatcher customTagTextWatcher;
    private View viewSuggestKey;
    private View viewAddCustomTag;
    private View viewClearRecent;

    @UiThread
    public AddTagActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw if the id is missing or the view has another type,
        // and the quoted text names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.addtag_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mTagsLayoutAdded = Utils.findRequiredViewAsType(source, R.id.addtag_tagslayout_added, "field 'mTagsLayoutAdded'", TagsLayout.class);
        target.mTagsLayoutHot = Utils.findRequiredViewAsType(source, R.id.addtag_tagslayout_hot, "field 'mTagsLayoutHot'", TagsLayout.class);
        target.mTagsLayoutRecent = Utils.findRequiredViewAsType(source, R.id.addtag_tagslayout_recent, "field 'mTagsLayoutRecent'", TagsLayout.class);
        // The edit text is looked up once and then used both as the field and as the source of the
        // text watcher.
        view = Utils.findRequiredView(source, R.id.addtag_edt_customtag, "field 'mEdtCustomTag' and method 'afterKeyTextChanged'");
        target.mEdtCustomTag = Utils.castView(view, R.id.addtag_edt_customtag, "field 'mEdtCustomTag'", EditText.class);
        viewCustomTag = view;
        // Only afterTextChanged forwards to the activity, matching its AFTER_TEXT_CHANGED binding;
        // the other two callbacks do nothing.
        customTagTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterKeyTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(customTagTextWatcher);
        view = Utils.findRequiredView(source, R.id.addtag_layout_suggest_key, "field 'mLayoutSuggestKey' and method 'onClickSuggestKeyLayout'");
        target.mLayoutSuggestKey = Utils.castView(view, R.id.addtag_layout_suggest_key, "field 'mLayoutSuggestKey'", ViewGroup.class);
        viewSuggestKey = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls the
        // handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSuggestKeyLayout(v);
            }
        });
        target.mRecyclerViewKey = Utils.findRequiredViewAsType(source, R.id.addtag_recycler_key, "field 'mRecyclerViewKey'", RecyclerView.class);
        // The add button and the clear-recent text have no fields; both call the same onClick,
        // which chooses an action by view id.
        view = Utils.findRequiredView(source, R.id.addtag_btn_addcustomtag, "method 'onClick'");
        viewAddCustomTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.addtag_txt_clearrecent, "method 'onClick'");
        viewClearRecent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are nulled so the activity keeps no view references after unbinding.
        target.mTitleBar = null;
        target.mTagsLayoutAdded = null;
        target.mTagsLayoutHot = null;
        target.mTagsLayoutRecent = null;
        target.mEdtCustomTag = null;
        target.mLayoutSuggestKey = null;
        target.mRecyclerViewKey = null;

        ((TextView) viewCustomTag).removeTextChangedListener(customTagTextWatcher);
        // The watcher is removed from the edit text before the references to both are dropped.
        customTagTextWatcher = null;
        viewCustomTag = null;
        viewSuggestKey.setOnClickListener(null);
        viewSuggestKey = null;
        viewAddCustomTag.setOnClickListener(null);
        viewAddCustomTag = null;
        viewClearRecent.setOnClickListener(null);
        viewClearRecent = null;

        // Clearing the target last ensures that any further unbind fails the check above.
        this.target = null;
    }
}
