/*
 * Wires ShoppingSearchActivity's annotated fields and handlers to its inflated layout. Each view
 * is looked up in source, cast to the field's type and assigned to the target, and the listeners
 * pass touch, text-change and click events to the target's methods. The views and the text watcher
 * are kept in fields so unbind can detach exactly those listeners. unbind then nulls the target's
 * fields and its own references, and a second call throws IllegalStateException.
 */
package com.garrofen.mocha.module.shopping.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class ShoppingSearchActivity_ViewBinding<T extends ShoppingSearchActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    protected T target;

    private View recyclerKeyView;
    /**
     * Kept so that removeTextChangedListener can remove this same watcher instance.
     */
    private TextWatcher keyTextWatcher;
    private View edtKeyView;
    private View clearView;
    private View searchView;
    private View backView;

    @UiThread
    public ShoppingSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails when the id is absent, and puts the given description in its
        // message.
        target.mLayoutSuggestKey = Utils.findRequiredView(source, R.id.suggestkey_layout_suggest_key, "field 'mLayoutSuggestKey'");
        recyclerKeyView = Utils.findRequiredView(source, R.id.suggestkey_recycler_key, "field 'mRecyclerViewKey' and method 'onTouchSuggestKeyLayout'");
        // castView checks that the found view is a RecyclerView before assigning it.
        target.mRecyclerViewKey = Utils.castView(recyclerKeyView, R.id.suggestkey_recycler_key, "field 'mRecyclerViewKey'", RecyclerView.class);
        recyclerKeyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                // Returns the target's value, false, so the touch is not consumed.
                return target.onTouchSuggestKeyLayout(p0, p1);
            }
        });
        edtKeyView = Utils.findRequiredView(source, R.id.search_edt_content, "field 'mEdtKey' and method 'afterKeyTextChanged'");
        target.mEdtKey = Utils.castView(edtKeyView, R.id.search_edt_content, "field 'mEdtKey'", EditText.class);
        // Only afterTextChanged is forwarded, matching the AFTER_TEXT_CHANGED callback the
        // activity asked for.
        keyTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterKeyTextChanged(p0);
            }
        };
        ((TextView) edtKeyView).addTextChangedListener(keyTextWatcher);
        clearView = Utils.findRequiredView(source, R.id.search_img_clear, "field 'mImgClear' and method 'onClickClearInput'");
        target.mImgClear = Utils.castView(clearView, R.id.search_img_clear, "field 'mImgClear'", ImageView.class);
        // DebouncingOnClickListener filters rapid repeated clicks; performClick calls from the
        // activity also pass through it.
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClearInput(p0);
            }
        });
        searchView = Utils.findRequiredView(source, R.id.search_img_search, "field 'mImgSearch' and method 'onClickSearch'");
        target.mImgSearch = Utils.castView(searchView, R.id.search_img_search, "field 'mImgSearch'", ImageView.class);
        // The search icon's clicks, including performClick from init and the keyboard's search
        // action, reach onClickSearch here.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch(p0);
            }
        });
        // The back icon is bound only to a method, so the target has no field to assign or clear
        // for it.
        backView = Utils.findRequiredView(source, R.id.search_img_back, "method 'onClickBack'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws if unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the views once the bindings are
        // cleared.
        target.mLayoutSuggestKey = null;
        target.mRecyclerViewKey = null;
        target.mEdtKey = null;
        target.mImgClear = null;
        target.mImgSearch = null;

        // Each listener is detached before its reference is dropped, so no view keeps calling into
        // the target.
        recyclerKeyView.setOnTouchListener(null);
        recyclerKeyView = null;
        ((TextView) edtKeyView).removeTextChangedListener(keyTextWatcher);
        keyTextWatcher = null;
        edtKeyView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        backView.setOnClickListener(null);
        backView = null;

        // Nulling the target last is what makes a second unbind call fail.
        this.target = null;
    }
}
