/*
 * Holds the result page shown after a scan: a product panel that slides down from above over an
 * overlay, with a JumpPageWheel inside it. When slideInAnimation ends, ResultAnimationListener
 * passes product to the wheel, so product must be set before that animation starts. dismiss slides
 * the panel down and out, and ScanDismissListener then hides everything, resets the wheel and
 * clears dismissing. Taps on the overlay and close button dismiss the page, and taps on the
 * container call dismissListener when one is set.
 */
package com.garrofen.mocha.view.wheel;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductActions;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.ProductDoBarcodeModel;
import com.garrofen.mocha.product.details.StarView;
import com.garrofen.mocha.session.AppPrefs;

/**
 * 扫描跳转页面
 */
public final class ScanJumpPage {

    public TextView titleText;

    public TextView priceText;

    public ImageView productImage;

    public Activity activity;

    public StarView editorStar;

    public TextView disadvantageText;

    public TextView advantageText;
    public TextView suitableCrowdText;
    public TextView unsuitableCrowdText;
    public TextView tipsText;

    public TextView editorTitle, editorName, editorDescription;
    public ImageView editorImage;

    public ProductActions productActions;

    /**
     * Read when slideInAnimation ends and by WheelActionHandler when it opens the comment screen.
     */
    public ProductDoBarcodeModel product;

    public TranslateAnimation slideInAnimation;

    private TranslateAnimation slideOutAnimation;

    public View commentLayout;

    /**
     * May stay null; ContainerClickListener checks it before calling.
     */
    public DismissListener dismissListener;

    public View overlayView;

    public View pageView;

    public ProductImageLoader productImageLoader;

    /**
     * True from the start of the slide-out until its end listener clears it.
     */
    protected boolean dismissing;

    protected AppPrefs userSession;

    JumpPageWheel wheel;

    public ScanJumpPage(Activity activity, View root) {
        this.activity = activity;
        // The overlay and the wheel are looked up in the root view; the other views are looked up
        // inside pageView or commentLayout.
        overlayView = root.findViewById(R.id.scan_jumppage_overlay);
        overlayView.setOnClickListener(new OverlayClickListener(this));
        pageView = root.findViewById(R.id.scan_jumppage);
        userSession = AppPrefs.getInstance(activity.getApplicationContext());

        // One listener is shared by the container and its scroll layout.
        ContainerClickListener containerListener = new ContainerClickListener(this);

        pageView.findViewById(R.id.container).setOnClickListener(containerListener);
        pageView.findViewById(R.id.scroll_layout).setOnClickListener(containerListener);
        wheel = (JumpPageWheel) root.findViewById(R.id.jump_wheel);
        wheel.setWheelActionListener(new WheelActionHandler(this));
        titleText = (TextView) pageView.findViewById(R.id.jump_ptitle);
        priceText = (TextView) pageView.findViewById(R.id.jump_price);
        productImage = (ImageView) pageView.findViewById(R.id.jump_pimg);
        commentLayout = pageView.findViewById(R.id.fragment_comment_layout);
        editorImage = (ImageView) commentLayout.findViewById(R.id.editor_img);
        editorTitle = ((TextView) commentLayout.findViewById(R.id.editor_title));
        editorName = ((TextView) commentLayout.findViewById(R.id.editor_name));
        editorDescription = ((TextView) commentLayout.findViewById(R.id.editor_des));
        advantageText = ((TextView) commentLayout.findViewById(R.id.comment_advantage));
        disadvantageText = ((TextView) commentLayout.findViewById(R.id.comment_disadvantage));
        suitableCrowdText = ((TextView) commentLayout.findViewById(R.id.suitable_crowd));
        unsuitableCrowdText = ((TextView) commentLayout.findViewById(R.id.not_suitable_crowd));
        tipsText = ((TextView) commentLayout.findViewById(R.id.eiditor_tips));
        editorStar = ((StarView) commentLayout.findViewById(R.id.editor_star));

        pageView.findViewById(R.id.jump_close).setOnClickListener(new CloseClickListener(this));

        productActions = new ProductActions(pageView,activity);

        // Moves from one parent height above to its resting place over 800 ms; nothing in this
        // class starts it.
        slideInAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT,
                0.0F,
                TranslateAnimation.RELATIVE_TO_PARENT,
                0.0F,
                TranslateAnimation.RELATIVE_TO_PARENT,
                -1.0F,
                TranslateAnimation.RELATIVE_TO_PARENT,
                0.0F);

        slideInAnimation.setDuration(800);
        slideInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        slideInAnimation.setAnimationListener(new ResultAnimationListener(this));

        // Moves from rest to one parent height below over the same 800 ms.
        slideOutAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT,
                0.0F,
                TranslateAnimation.RELATIVE_TO_PARENT,
                0.0F,
                TranslateAnimation.RELATIVE_TO_PARENT,
                0.0F,
                TranslateAnimation.RELATIVE_TO_PARENT,
                1.0F);

        slideOutAnimation.setDuration(800);
        slideOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        slideOutAnimation.setAnimationListener(new ScanDismissListener(this));
    }

    /**
     * 滑出隐藏
     */
    public final void dismiss() {
        // Repeated taps during the slide-out start it only once; ScanDismissListener clears the
        // flag when the slide-out ends.
        if (!dismissing) {
            dismissing = true;

            pageView.startAnimation(slideOutAnimation);
        }
    }

    /**
     * 容器点击监听器
     */
    public interface DismissListener {
        void onDismiss();
    }
}
