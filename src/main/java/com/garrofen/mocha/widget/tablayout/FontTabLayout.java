/*
 * Tab layout that draws each tab's label in a font loaded from the app's assets. Every constructor
 * loads the typeface once. Each addTab override lets the base class build the tab view first, then
 * finds that view and sets the typeface on its text.
 */
package com.garrofen.mocha.widget.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontTabLayout extends TabLayout {
    private Typeface mTypeface;

    public FontTabLayout(Context context) {
        super(context);

        init();

    }

    public FontTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();

    }

    public FontTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();

    }

    private void init(){
        mTypeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/HYXiZYJF.ttf");
    }

    @Override
    public void addTab(@NonNull Tab tab, int position) {
        super.addTab(tab, position);

        changeTabFont(tab);
    }

    @Override
    public void addTab(@NonNull Tab tab, boolean setSelected) {
        super.addTab(tab, setSelected);

        changeTabFont(tab);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);

        changeTabFont(tab);
    }

    private void changeTabFont(Tab tab){
        // Relies on the view tree TabLayout builds: child 0 is the strip of tab views in tab
        // order, and child 1 of a tab view is its label TextView; a different structure breaks
        // these casts.
        ViewGroup root = (ViewGroup)this.getChildAt(0);
        ViewGroup item = (ViewGroup)root.getChildAt(tab.getPosition());
        TextView textView = (TextView) item.getChildAt(1);
        textView.setTypeface(mTypeface, Typeface.NORMAL);
    }
}
