/*
 * Holds the search input and its listener; closing the search calls onClose before clearing the
 * input's focus.
 */
package com.garrofen.mocha.module.community;

import android.widget.EditText;

public class SearchWidget {

    EditText searchInput;
    OnSearchListener listener;

    /** 关闭搜索框 **/
    protected void closeSearch() {
        if (listener != null) {
            listener.onClose();
        }
        searchInput.clearFocus();
    }


    /**
     * onSearch receives the raw input text; onClose runs on each close.
     */
    public interface OnSearchListener {
        void onSearch(String searchContent);

        void onClose();
    }
}
