/*
 * Shows a subclass's layout inside an overlay view that is added to and removed from a given
 * parent ViewGroup. The constructor inflates the overlay shell, inflates the layout from
 * getLayoutId into the shell's content area, binds the subclass's annotated views and then calls
 * onViewInflated. All of this happens inside the subclass's super call, before its constructor
 * body runs. show attaches the shell to the parent, and hide detaches it and notifies the hide
 * listener. A click on the background view also hides it.
 */
package com.garrofen.mocha.widget.floatlayer;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;

public abstract class FloatLayer {

    private View layerView;

    private OnHideListener hideListener;

    // 父容器对象
    private ViewGroup parent;

    private ViewGroup contentLayout;

    public FloatLayer(@NonNull ViewGroup parent) {
        this.parent = parent;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, so the parent only supplies layout params here; show attaches the
        // view later.
        layerView = inflater.inflate(R.layout.float_layer_layout, parent, false);

        ButterKnife.findById(layerView, R.id.float_layer_img_trans_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hide();
            }
        });

        contentLayout = ButterKnife.findById(layerView, R.id.float_layer_layout_content);

        // 子类进行ButterKnife的绑定
        View view = inflater.inflate(getLayoutId(), contentLayout, true);
        /**
         * ButterKnife 连同在contentLayout上绑定,并不会对根节点,这里再自行bind一次,
         * 使子类的Viewields注解能生效
         */
        ButterKnife.bind(this, view);

        // Runs inside FloatLayer's constructor, before subclass field initializers run. A subclass
        // field set in this hook must have no initializer of its own, or the initializer
        // overwrites it afterwards.
        onViewInflated(view);
    }

    protected void onViewInflated(View v) {
    }

    /**
     * 判断当前是否显示中
     * @return true: 显示中  false： 隐藏中
     */
    public boolean isShowing() {
        // True only when the overlay is attached to this layer's own parent; attached to any other
        // parent counts as not showing.
        return layerView != null
                && layerView.getParent() != null
                && layerView.getParent() == this.parent;
    }

    /**
     * 显示在父布局上
     */
    public void show() {
        // Expects the layer to be hidden, because ViewGroup.addView throws IllegalStateException
        // for a view that already has a parent.
        parent.addView(layerView);
    }

    /**
     * 移除显示图层
     */
    public void hide() {
        // Removes the view from whatever parent holds it. Hiding an already hidden layer does
        // nothing and does not call the listener.
        if (layerView != null && layerView.getParent() != null) {
            ((ViewGroup) layerView.getParent()).removeView(layerView);
            if (hideListener != null) {
                hideListener.onHide();
            }
        }
    }


    /**
     * 返回具体的View的布局Id
     */
    public abstract int getLayoutId();

    public void setOnHideListener(OnHideListener hideListener) {
        // Null clears the listener; hide checks for null before calling it.
        this.hideListener = hideListener;
    }

    public interface OnHideListener {
        void onHide();
    }
}
