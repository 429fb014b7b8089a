/*
 * Overlay that drops a list of albums from the top of a given parent over a dimmed scrim and
 * reports the chosen album to a PickAlbumListener. The view tree is built once in the constructor
 * and re-added on each show; the dismissed flag lets show and dismiss act only when the state
 * changes. dismiss animates out and removes the view 300 ms later through removeRunnable, which
 * show cancels so a quick reopen is not taken away. A ShowListener hears both transitions.
 */
package com.garrofen.mocha.module.postphoto;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.album.Album;
import com.garrofen.mocha.module.postphoto.adapter.RecyclerAlbumAdapter;

import java.util.List;

/**
 * Description:选择相册
 */
public class PickAlbum {

    private List<Album> albums;

    /**
     * Starts true so the first show goes ahead.
     */
    private boolean dismissed = true;

    private View rootView;

    private View scrimView;

    /**
     * Parent from the last show; the delayed removal takes rootView out of it.
     */
    private ViewGroup containerView;

    private View panelView;

    private PickAlbumListener pickAlbumListener;

    private ShowListener showListener;

    /**
     * Pending delayed removal, kept so a later show can cancel it.
     */
    private Runnable removeRunnable;

    public PickAlbum(Context context, List<Album> albumList) {
        albums = albumList;
        rootView = createRootView(context);
    }

    public void show(ViewGroup parent) {
        if(!dismissed) {
            return;
        }
        if(removeRunnable != null) {
            rootView.removeCallbacks(removeRunnable);
        }
        containerView = parent;
        dismissed = false;
        // rootView can still be attached when a removal was cancelled, and adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        if(rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        containerView.addView(rootView);
        scrimView.startAnimation(createFadeInAnimation());
        panelView.startAnimation(createSlideInAnimation());
        if(showListener != null) {
            showListener.onShow();
        }
    }

    public void dismiss() {
        if(dismissed) {
            return;
        }
        dismissed = true;
        panelView.startAnimation(createSlideOutAnimation());
        scrimView.startAnimation(createFadeOutAnimation());
        removeRunnable = new Runnable() {
            @Override
            public void run() {
                containerView.removeView(rootView);
            }
        };
        // 300 ms matches the fade-out, the longer of the two exit animations (slide takes 200), so
        // the view is removed after both finish.
        rootView.postDelayed(removeRunnable, 300);
        if(showListener != null) {
            showListener.onDismiss();
        }
    }

    public boolean getDismissed() {
        return dismissed;
    }

    public void setPickAlbumListener(PickAlbumListener pickAlbumListener) {
        this.pickAlbumListener = pickAlbumListener;
    }

    private Animation createSlideInAnimation() {
        // Starts one own height above its place (Y factor -1) and slides down to it in 200 ms.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0.0f);
        ta.setDuration(200);
        return ta;
    }

    private Animation createFadeInAnimation() {
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setDuration(300);
        return aa;
    }

    private Animation createSlideOutAnimation() {
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1);
        ta.setDuration(200);
        // Fill-after keeps the panel out of sight until the view is removed, instead of snapping
        // back for the rest of the 300 ms.
        ta.setFillAfter(true);
        return ta;
    }

    private Animation createFadeOutAnimation() {
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(300);
        aa.setFillAfter(true);
        return aa;
    }

    private View createRootView(Context context) {
        FrameLayout rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        scrimView = new View(context);
        scrimView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Alpha 136 of 255, about 53% opaque black.
        scrimView.setBackgroundColor(Color.argb(136, 0, 0, 0));
        // Tapping the dimmed area closes the overlay.
        scrimView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        panelView = View.inflate(context, R.layout.postphoto_view_pickalbum, null);
        RecyclerView recyclerView = (RecyclerView) panelView.findViewById(R.id.pickalbum_recycler);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final RecyclerAlbumAdapter adapter = new RecyclerAlbumAdapter(albums);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The overlay starts closing before the listener hears of the pick.
                dismiss();
                if(pickAlbumListener != null) {
                    pickAlbumListener.onPickAlbum(adapter.getItem(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        // The panel has a fixed height from a dimension resource and is pinned to the top; the
        // scrim fills the rest.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.pickalbum_height));
        lp.gravity = Gravity.TOP;
        panelView.setLayoutParams(lp);

        // The scrim is added first so the panel draws above it and gets taps in its own area.
        rootView.addView(scrimView);
        rootView.addView(panelView);
        return rootView;
    }

    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    public interface PickAlbumListener {
        void onPickAlbum(Album item);
    }

    public interface ShowListener {
        void onShow();
        void onDismiss();
    }
}
