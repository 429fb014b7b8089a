/*
 * Wires up the ChooseForumSection title bar: the left button finishes that screen and the right
 * button does nothing.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class TitleBarListener implements TitleBar.TitleBarListener {
    final ChooseForumSection section;

    TitleBarListener(final ChooseForumSection chooseForumSection) {
        section = chooseForumSection;
    }

    final public void onLeftClick() {
        section.finish();
    }

    final public void onRightBtnClick(View view) {

    }
}
