/*
 * Full-screen image gallery. start passes a URL list and a starting index in the intent, and
 * onCreate builds a pager of ImageDetailFragment pages over that list. A text indicator shows the
 * current page out of the total, and PageChangeListener updates it when the page changes. The
 * current page is saved and restored when the activity is recreated.
 */
package com.garrofen.mocha.forum.imagepreview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;

import java.util.ArrayList;

//ImagePreview界面
public class ImagePreviewActivity extends FragmentActivity
{
    //前后翻动的界面
    private final class ImagePagerAdapter2 extends FragmentStatePagerAdapter
    {
        /**
         * May be null if the intent carried no list; getCount then reports zero pages.
         */
        public ArrayList<String> imageUrls; // 图片路径

        public ImagePagerAdapter2(FragmentManager fm, ArrayList<String> mImageUrls)
        {
            super(fm);
            this.imageUrls = mImageUrls;
        }

        @Override
        public final int getCount()
        {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public final Fragment getItem(int position)
        {
            final String url = imageUrls.get(position);
            return ImageDetailFragment.newInstance(url);
        }
    }

    static public void start(Context context, int position, ArrayList<String> imageUrls)
    {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        // NEW_TASK lets callers start the gallery from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    HackyViewPager pager;
    TextView indicator;
    private int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        currentIndex = getIntent().getIntExtra("image_index", 0);
        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("image_urls");

        pager = (HackyViewPager)findViewById(R.id.pager);
        ImagePagerAdapter2 adapter = new ImagePagerAdapter2(getSupportFragmentManager(), imageUrls);
        pager.setAdapter(adapter);

        indicator = (TextView)findViewById(R.id.indicator);
        // The indicator first shows page 1 of the total, and it is hidden only when there is
        // exactly one image.
        CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        if (pager.getAdapter().getCount() == 1) {
            indicator.setVisibility(View.INVISIBLE);
        }
        indicator.setText(text);

        pager.setOnPageChangeListener(new PageChangeListener(this));

        // A saved position takes priority over the intent index, so after recreation the user
        // stays on the same page.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("STATE_POSITION");
        }
        // The page listener is registered before this call, so moving to a non-zero index also
        // replaces the initial "1" in the indicator.
        pager.setCurrentItem(currentIndex);
    }

    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }
}
