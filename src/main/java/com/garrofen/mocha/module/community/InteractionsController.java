/*
 * Holds the four interaction slot views, in id order, for a list of Interactions; the binding
 * class fills them. The constructor passes null to BaseViewHolder.
 */
package com.garrofen.mocha.module.community;

import android.view.View;

import butterknife.BindViews;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.community.Interaction;
import com.garrofen.mocha.widget.BaseViewHolder;

import java.util.List;

public class InteractionsController extends BaseViewHolder<List<Interaction>> {
    @BindViews({R.id.interaction1, R.id.interaction2, R.id.interaction3, R.id.interaction4})
    List<View> mInteractionVList;

    protected InteractionsController() {
        super(null);
    }

}
