/*
 * Feeds the rules activity's rule strings into a list, one text row per rule, with a divider under
 * every row except the last.
 */
package com.garrofen.mocha.sign;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrofen.mocha.R;

final class SignRulesAdapter extends BaseAdapter {
    final SignRulesActivity activity;

    SignRulesAdapter(SignRulesActivity activity) {
        this.activity = activity;
    }

    /**
     * Reports 0 rows while either the rules model or its list is null, so the list shows empty
     * until data is set.
     */
    @Override
    public final int getCount() {
        if (activity.rules == null || activity.rules.getRules() == null)
            return 0;
        return activity.rules.getRules().size();
    }

    @Override
    public final Object getItem(int position) {
        if (activity.rules == null || activity.rules.getRules() == null)
            return null;
        return activity.rules.getRules().get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View item, ViewGroup parent) {
        if (item == null)
            item = LayoutInflater.from(activity).inflate(R.layout.sign_rules_item, null);

        TextView contentView = (TextView)item.findViewById(R.id.sign_rules_item_text);
        View dividerView = item.findViewById(R.id.sign_rules_item_divider);
        // The search text is the literal four characters backslash r backslash n, which become one
        // real line break.
        contentView.setText(activity.rules.getRules()
                .get(position).replace("\\r\\n", "\n"));

        // With 3 rules, positions 0 and 1 show the divider and position 2 hides it. VISIBLE is set
        // back because a recycled row may have been the last one.
        if (position == getCount() - 1)
            dividerView.setVisibility(View.GONE);
        else
            dividerView.setVisibility(View.VISIBLE);

        return item;
    }
}
