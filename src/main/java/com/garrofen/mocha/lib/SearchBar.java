/*
 * Wraps a search view's text field, delete button, mask overlay and search button, and hands each
 * one a small listener that calls back into this object's package-visible fields. When the field
 * gains focus, the mask and search button appear; when it loses focus, they hide. Submitting from
 * the keyboard or the button reports the text to the listener and then drops focus, which closes
 * the mask.
 */
package com.garrofen.mocha.lib;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrofen.mocha.R;

public final class SearchBar {

    public interface SearchListener {
        void onSearch(String str);

        void onDismiss();
    }

    private View rootView;
    public EditText searchText;
    protected View deleteButton;
    View maskFrame;
    TextView searchButton;
    /**
     * Optional: every caller checks it for null before using it.
     */
    public SearchListener listener;

    public SearchBar(View searchView) {
        rootView = searchView;
        searchText = (EditText) rootView.findViewById(R.id.search_text);
        deleteButton = rootView.findViewById(R.id.search_delete);
        searchButton = (TextView) rootView.findViewById(R.id.search_button);

        deleteButton.setOnClickListener(new ClearTextListener(this));
        maskFrame = rootView.findViewById(R.id.mask_frame);
        maskFrame.setOnClickListener(new MaskClickListener(this));

        searchText.setOnFocusChangeListener(new SearchFocusListener(this));
        searchText.addTextChangedListener(new DeleteButtonWatcher(this));
        searchText.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchButton.setOnClickListener(new SearchButtonClickListener(this));
    }

    /**
     * The listener is told of the dismissal before focus is cleared.
     */
    protected final void clearSearchFocus() {
        if (listener != null)
            listener.onDismiss();
        searchText.clearFocus(); // 自动触发 OnFocusChange 从而关闭mask
    }

    public final void requestSearchFocus() {
        searchText.requestFocus();
    }
}
