/*
 * Hosts the four-page guide pager: it builds the adapter, records each page's root ID and parallax
 * view IDs, adds one dot indicator per page, and installs a parallax transformer. When a page is
 * selected, it moves the disabled dot and, after a delay, calls that page's animate() through
 * SelectPageRunnable. The map filled in onCreate is what links each fragment to the views it
 * moves.
 */
package com.garrofen.mocha.guide;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nineoldandroids.view.animation.AnimatorProxy;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseFragmentActivity;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.forum.view.MyViewPager;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class GuideActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
	private MyViewPager viewPager;

	private Context appContext;
	
	private ImageView[] indicatorViews ;
	private int currentPage;
	
	// 每个页面根view的ID -> 需要随滑动移动的view的ID
	private SparseArray<int[]> pageViewIds = new SparseArray<int[]>();
	GuidePageAdapter pageAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_page);
		appContext = getApplicationContext();
		viewPager = (MyViewPager) findViewById(R.id.guide_viewpager);
		
		pageAdapter = new GuidePageAdapter(getSupportFragmentManager());
		
		viewPager.setAdapter(pageAdapter);
		
		// This reads IDs from the adapter's fragment instances before they are attached; it works
		// because getRootViewId and getViewIds only return constants.
		for (int i = 0; i < pageAdapter.getCount(); i++) {
			GuideBaseFragment fragment = pageAdapter.fragments[i];
			int rootId = fragment.getRootViewId();
			pageViewIds.put(rootId, fragment.getViewIds());
		}
		
		viewPager.setOnPageChangeListener(this);
		// With four pages, a limit of 3 keeps every page's fragment alive, so the views keep their
		// visibility flags between swipes.
		viewPager.setOffscreenPageLimit(3);
		LayoutInflater inflater = LayoutInflater.from(appContext);
		LinearLayout indicators = (LinearLayout) findViewById(R.id.indicators);
		int padding = CommonUtils2.dipToPx(appContext, 5);
		indicatorViews = new ImageView[4];
		for(int i=0;i<4;i++)
		{
			indicatorViews[i] = (ImageView) inflater.inflate(R.layout.view_indicator, null);
			indicatorViews[i].setEnabled(true);
			indicatorViews[i].setTag(i);
			indicatorViews[i].setPadding(padding, 0, padding, 0);
			indicatorViews[i].setImageResource(R.drawable.login_indicator);
			indicators.addView(indicatorViews[i]);
		}
		currentPage = 0 ;
		// The current page's dot is the disabled one; onPageSelected moves that flag to the new
		// page.
		indicatorViews[currentPage].setEnabled(false);
		viewPager.setPageTransformer(true, new ParallaxPageTransformer());
	}

	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int index) {
		if(index >= 0 && index <= 4 && currentPage != index){
			indicatorViews[index].setEnabled(false);
			indicatorViews[currentPage].setEnabled(true);
			currentPage = index;
		}
		
		// Start the selected page's animation after a delay
		int delayTime = index == 3 ? 400 : 1000;
		// The last page waits 400 ms and the others 1000 ms. Nothing cancels the task, so it still
		// fires if the user swipes on before then.
		new Handler().postDelayed(new SelectPageRunnable(this, index), delayTime);
	}
	
	final class ParallaxPageTransformer implements ViewPager.PageTransformer {
		float distanceFactor = 1.2f;
		float decayFactor = 0.5f;
		public final void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			// Example: a width of 1000 px at position 0.5 gives 600 px for the first listed view,
			// then 300, then 150 as the decay halves it, so views earlier in the list move
			// farthest.
			float translateValueX = pageWidth * distanceFactor * position;
			float distance = translateValueX;
			ViewGroup vg = (ViewGroup) view;
	        // The page root's first child must carry the ID returned by getRootViewId; otherwise
	        // no list is found and the page is left untouched.
	        int viewId = vg.getChildAt(0).getId();
	        int[] ids = pageViewIds.get(viewId);       
	        if (ids == null) {
	        	return;
	        }
	       
	        for (int i = 0, len = ids.length; i < len; i++) {
				View innerView = view.findViewById(ids[i]);
				if (innerView != null) {
					// On platforms that need it, nineoldandroids' AnimatorProxy emulates
					// translation and rotation.
					if (AnimatorProxy.NEEDS_PROXY) {
						AnimatorProxy.wrap(innerView).setTranslationX(distance);
					} else {
						innerView.setTranslationX(distance);
					}
				}
				// The guide-one icon also rotates by the same value, read as degrees.
				if (ids[i] == R.id.guide_one_icon) {
					if (AnimatorProxy.NEEDS_PROXY) {
						AnimatorProxy.wrap(innerView).setRotation(distance);
					} else {
						innerView.setRotation(distance);
					}
				}
				distance *= decayFactor;
			}
		}

	}

}
