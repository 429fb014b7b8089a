/*
 * Supplies only the tag intro layout id to its base fragment class, adding no behavior of its own.
 */
package com.garrofen.mocha.module.postphoto;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitFragment;

public class TagIntroFragment extends BaseInitFragment {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.postphoto_fragment_tag_intro;
    }
}
