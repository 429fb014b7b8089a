/*
 * Routes the title bar's left button to the same result-setting finish as the back key; the right
 * button does nothing.
 */
package com.garrofen.mocha.forum.follower;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class FameHallTitleListener implements TitleBar.TitleBarListener
{
    final FameHall hall;

    FameHallTitleListener(FameHall outer)
    {
        hall = outer;
    }

    @Override
    public final void onLeftClick()
    {
        hall.finishWithResult();
    }

    @Override
    public final void onRightBtnClick(View view)
    {
    }
}
