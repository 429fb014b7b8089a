/*
 * Pages through the selected photos; the check box takes the shown photo out of the selection or
 * puts it back, and the title counts the pages.
 */
package com.github.quarevan.selectimages;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.github.quarevan.selectimages.bean.Photo;
import com.github.quarevan.selectimages.util.ImageLoaderController;

import java.util.ArrayList;

public class PreviewActivity extends ImageBaseActivity implements View.OnClickListener {
    /**
     * A snapshot taken when the activity is constructed, before onCreate. Unchecking a photo
     * removes it from the shared list but keeps its page, so it can be checked again.
     */
    private final ArrayList<Photo> photos = new ArrayList<>(selectedPhotos);
    private ViewPager pager;
    private CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_preview);
        pager = (ViewPager) findViewById(R.id.pager);
        checkBox = (CheckBox) findViewById(R.id.check);
        checkBox.setOnClickListener(this);
        // Builds one ImageView per page on demand and removes it when the pager drops that page.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page's key object is its view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                ImageLoaderController.display(photos.get(position).c, imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new PreviewPageListener(this));
        // The page listener is not called for the opening page, so the title and box are set once
        // by hand.
        onPageChanged();
    }

    void onPageChanged() {
        int current = pager.getCurrentItem();
        // Example: the second of five photos gives "2/5"; with no photos it gives "1/0".
        setTitle((current + 1) + "/" + photos.size());
        // The bounds test leaves the box unchecked when there are no photos.
        checkBox.setChecked(current < photos.size() && selectedPhotos.contains(photos.get(current)));
    }

    /**
     * The box has already toggled itself when this runs, so isChecked is the new state.
     */
    @Override
    public void onClick(View v) {
        Photo photo = photos.get(pager.getCurrentItem());
        if (checkBox.isChecked()) {
            // The contains test keeps a photo from being added twice.
            if (!selectedPhotos.contains(photo)) {
                selectedPhotos.add(photo);
            }
        } else {
            selectedPhotos.remove(photo);
        }
    }
}
