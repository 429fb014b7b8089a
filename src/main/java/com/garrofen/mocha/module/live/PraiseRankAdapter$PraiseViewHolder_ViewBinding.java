/*
 * Binds a PraiseViewHolder to its row view. The base binding runs first, then the two text fields
 * are filled and two clickable views are wired to the holder's follow and avatar handlers. unbind
 * reverses all of this so the views no longer point back at the holder.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.community.adapter.viewholder.BaseRankAdapter_ViewBinding;

public class PraiseRankAdapter$PraiseViewHolder_ViewBinding<T extends PraiseRankAdapter.PraiseViewHolder>
        extends BaseRankAdapter_ViewBinding<T> {
    /**
     * Kept only so unbind can detach the click listener from the follow view.
     */
    private View followView;
    private View iconView;

    @UiThread
    public PraiseRankAdapter$PraiseViewHolder_ViewBinding(final T target,
                                                          View source) {
        // The base class binds its own fields first, before this subclass adds its two text fields
        // and two click targets.
        super(target, source);

        target.countTxt = Utils.findRequiredViewAsType(source, R.id.praise_txt_count, "field 'countTxt'", TextView.class);
        target.intimacyValue = Utils.findRequiredViewAsType(source, R.id.intimacy_txt_value, "field 'intimacyValue'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.watcher_txt_follow, "method 'onClickFollow'");
        followView = view;
        // Butter Knife's debouncing listener drops a repeat click that arrives in quick
        // succession, so one tap cannot start two follow requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollow();
            }
        });
        view = Utils.findRequiredView(source, R.id.watcher_img_icon, "method 'onClickImg'");
        iconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImg();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied into a local before super.unbind(), so the subclass fields can still be cleared
        // afterwards whatever the base does with its own reference.
        T target = this.target;
        super.unbind();
        target.countTxt = null;
        target.intimacyValue = null;

        // Each anonymous listener holds the holder, so clearing the listeners releases that
        // reference.
        followView.setOnClickListener(null);
        followView = null;
        iconView.setOnClickListener(null);
        iconView = null;
    }
}
