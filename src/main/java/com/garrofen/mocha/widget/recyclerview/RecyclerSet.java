/*
 * Contract for adding header and footer views and removing them without an argument.
 */
package com.garrofen.mocha.widget.recyclerview;

import android.view.View;

public interface RecyclerSet {

    void addHeaderView(View headerView);

    void removeHeaderView();

    void addFooterView(View footerView);

    void removeFooterView();
}
