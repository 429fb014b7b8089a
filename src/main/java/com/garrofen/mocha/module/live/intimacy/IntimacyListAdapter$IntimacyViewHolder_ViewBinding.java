/*
 * Attaches the head view and rank medal image of an IntimacyViewHolder row to its fields and
 * clears them on unbind.
 */
package com.garrofen.mocha.module.live.intimacy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;

public class IntimacyListAdapter$IntimacyViewHolder_ViewBinding <T extends IntimacyListAdapter.IntimacyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public IntimacyListAdapter$IntimacyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups throw when source lacks the id or the view found has a different class, so
        // the failure shows at bind time.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.live_intimacy_list_head, "field 'mHeadView'", UserHeadView.class);
        target.mRankLevel = Utils.findRequiredViewAsType(source, R.id.rank_level, "field 'mRankLevel'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadView = null;
        target.mRankLevel = null;

        this.target = null;
    }
}
