/*
 * On a tap in the section grid, re-enables the previously selected cell and disables the tapped
 * one. It then returns the chosen SectionModel to the caller as the "section" extra with RESULT_OK
 * and finishes.
 */
package com.garrofen.mocha.forum.post;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.forum.SectionModel;

final class SectionClickListener implements AdapterView.OnItemClickListener {
    final ChooseForumSection section;

    SectionClickListener(final ChooseForumSection chooseForumSection) {
        section = chooseForumSection;
    }

    final public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // -1 means no cell was selected before.
        if (section.adapter.selectedPosition != -1) {
            View previous = parent.getChildAt(section.adapter.selectedPosition - parent.getFirstVisiblePosition());
            if (previous != null) {
                previous.setEnabled(true);
            }
        }
        view.setEnabled(false);
        section.selectedSection = section.sectionList.get(position);
        Intent intent = new Intent();
        intent.putExtra("section", section.selectedSection);
        section.setResult(android.app.Activity.RESULT_OK, intent);
        section.finish();
    }
}
