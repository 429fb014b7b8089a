/*
 * Base for view holders that keep one root view and bind the subclass's annotated fields to it
 * with ButterKnife. Both inflating constructors delegate to the View constructor, so binding runs
 * once per holder.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> {
    private View rootView;

    public BaseViewHolder(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    /**
     * Inflates against the parent so its layout params apply, but does not attach the view to it.
     */
    public BaseViewHolder(@NonNull ViewGroup parent, @LayoutRes int resId) {
        this(LayoutInflater.from(parent.getContext()).inflate(resId,parent,false));
    }

    public BaseViewHolder(Context context, @LayoutRes int resId) {
        this(LayoutInflater.from(context).inflate(resId,null));
    }

    protected Context getContext(){
        return getRootView().getContext();
    }

    public View getRootView() {
        return rootView;
    }
}
