/*
 * Swaps two panels with a single 200 ms animation: the incoming panel fades in and grows from half
 * size, while the outgoing one fades out and shrinks to half size. The outgoing panel becomes GONE
 * only when the animation ends. Nothing happens when the incoming panel is already visible, so
 * repeated calls, or a call made while it is still animating in, start no second animation. Each
 * animator sets its own start value, so alpha and scale left over from an earlier swap do not
 * carry into the next one.
 */
package com.garrofen.mocha.module.floor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 视图切换动画
 */
public class ViewSwitchAnimator {


	/**
	 * 淡入淡出交替动画
	 * 两种面板一进一出执行动画之后更换可见状态
	 * @param incoming 即将显示的面板
	 * @param outgoing 即将隐藏的面板
	 */
	public static void crossFade(final View incoming, final View outgoing) {
		//即将显示面板的动画
		if (incoming.getVisibility() != View.VISIBLE) {
			// The incoming panel is made visible before the animation starts so that it is drawn
			// from alpha 0.
			incoming.setVisibility(View.VISIBLE);
			ObjectAnimator incomingAlpha = ObjectAnimator.ofFloat(incoming, "alpha", 0f, 1.0f);
			ObjectAnimator incomingScaleX = ObjectAnimator.ofFloat(incoming, "scaleX", 0.5f, 1.0f);
			ObjectAnimator incomingScaleY = ObjectAnimator.ofFloat(incoming, "scaleY", 0.5f, 1.0f);
			//即将隐藏面板的动画
			ObjectAnimator outgoingAlpha = ObjectAnimator.ofFloat(outgoing, "alpha", 1.0f, 0);
			ObjectAnimator outgoingScaleX = ObjectAnimator.ofFloat(outgoing, "scaleX", 1.0f, 0.5f);
			ObjectAnimator outgoingScaleY = ObjectAnimator.ofFloat(outgoing, "scaleY", 1.0f, 0.5f);
			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.playTogether(incomingAlpha,
					incomingScaleX, incomingScaleY, outgoingAlpha,
					outgoingScaleX, outgoingScaleY);
			animatorSet.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					incoming.setVisibility(View.VISIBLE);
					// The outgoing panel keeps alpha 0 and scale 0.5 after it is hidden. A later
					// swap in the other direction resets these through its own start values.
					outgoing.setVisibility(View.GONE);
					super.onAnimationEnd(animation);
				}
			});
			animatorSet.setDuration(200);
			animatorSet.start();
		}
	}

}
