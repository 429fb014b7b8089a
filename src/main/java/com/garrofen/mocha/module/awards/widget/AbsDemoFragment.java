package com.garrofen.mocha.module.awards.widget;

import com.garrofen.mocha.app.BaseNetFragment;

/**
 * A pager page whose list scrolls with the outer header. The pager adapter sets the outer scroller
 * and the page index before the page's view exists; the page registers its list in init.
 */
public abstract class AbsDemoFragment extends BaseNetFragment implements InnerScrollerContainer {

    protected OuterScroller mOuterScroller;
    protected int mIndex;

    @Override
    public void setOuterScroller(OuterScroller outerScroller, int index) {
        mOuterScroller = outerScroller;
        mIndex = index;
        InnerScroller innerScroller = getInnerScroller();
        if (innerScroller != null) {
            innerScroller.register2Outer(outerScroller, index);
        }
    }
}
