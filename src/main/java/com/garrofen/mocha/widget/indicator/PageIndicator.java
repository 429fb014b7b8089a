package com.garrofen.mocha.widget.indicator;

import android.support.v4.view.ViewPager;

/**
 *
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view.
 *
 */
/**
 * 页面指示器接口，定义对页面的操作&（ViewPager）通知等
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	/**
	 * 绑定到一个Viewpager
	 */
	public void setViewPager(ViewPager view);

	/**
	 * 绑定到一个Viewpager 并可以设置所选的第page个为页
	 */
	public void setViewPager(ViewPager view, int initialPosition);

	/**
	 * 当前页面栈中的内容改变时调用
	 */
	public void notifyDataSetChanged();

	/**
	 * 设置一个监听器，当Viewpager内容改变时通知
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * 手动设置当前位置
	 */
	public void setCurrentItem(int item);

}
