/*
 * Builds one row view for the upgrade screen. A task row has an action button wired to a click
 * listener, and a welfare row has no button. Both public factories return null for a null model
 * and otherwise call buildItemView. That method inflates the row, loads the left thumbnail and an
 * optional right one, sets the label, and limits the label width to the space left beside the
 * images and the button.
 */
package com.garrofen.mocha.bonus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.welfare.JumpTypeModel;
import com.garrofen.mocha.model.welfare.TaskListModel;
import com.garrofen.mocha.model.welfare.WelfareListModel;
import com.garrofen.mocha.util.CommonUtils2;

public final class UpgradeItemViews {
    
    public static View createTaskView(Context ctx, TaskListModel task,
            boolean isLast, View.OnClickListener ocl) {
        View view = null;
        if (task == null) {
            return view;
        }
        
        // The button is enabled only while the task is not completed.
        boolean toComplete = !task.isComplete();
        view = buildItemView(ctx, task.getIconURL(), task.getName(),
                task.getPicURL(), true, toComplete, isLast);
        Button button = (Button)view.findViewById(R.id.upgrade_item_but);
        JumpTypeModel jumpType = task.getJumpType();
        if (jumpType != null) {
            // The tag holds the jump type that UpgradeClickListener switches on. Without a jump
            // type the button gets neither a tag nor a listener, so taps on it do nothing.
            button.setTag(Integer.valueOf(jumpType.getType()));
            button.setOnClickListener(ocl);
        }
        return view;
    }
    
    public static View createWelfareView(Context ctx, WelfareListModel welfare,
            boolean isLast) {
        View view = null;
        if (welfare == null) {
            return view;
        }
        
        return buildItemView(ctx, welfare.getIconURL(), welfare.getName(),
                welfare.getPicURL(), false, false, isLast);
    }
    
    @SuppressLint("InflateParams")
    private static View buildItemView(Context ctx, String leftImgUrl,
            String text, String rightImgUrl, boolean button, boolean toComplete,
            boolean isLast) {
        
        // The label width starts at the screen width minus 50dp and shrinks for each optional
        // element. For example, on a 360dp-wide screen with a right image and an active button it
        // is 360 - 50 - 37 - 100 = 173dp.
        int maxWithPx = CommonUtils2.getScreenWidth(ctx)
                - CommonUtils2.dipToPx(ctx, 50);

        LayoutInflater li = LayoutInflater.from(ctx);
        // The row is inflated without a parent, so it is not attached and the caller has to add it
        // to a container.
        View view = li.inflate(R.layout.upgrade_item, null);

        ImageView leftImage = (ImageView) view
                .findViewById(R.id.upgrade_item_left_img);
        TextView textView = (TextView) view.findViewById(R.id.upgrade_item_text);

        ProductImageLoader loader = ProductImageLoader.getInstance(ctx);
        loader.displayThumbnail200(leftImage, leftImgUrl);
        textView.setText(text);

        if (rightImgUrl != null) {
            ImageView rightImage = (ImageView) view
                    .findViewById(R.id.upgrade_item_right_img);
            rightImage.setVisibility(View.VISIBLE);
            ProductImageLoader.getInstance(ctx).displayThumbnail200(rightImage, rightImgUrl);

            maxWithPx -= CommonUtils2.dipToPx(ctx, 37);
        }

        if (button) {
            Button but = (Button) view.findViewById(R.id.upgrade_item_but);
            but.setVisibility(View.VISIBLE);
            // A completed task gets a disabled button and grey label text.
            but.setEnabled(toComplete);
            but.setText(toComplete ? "现在就去" : "已完成");
            if (!toComplete) textView.setTextColor(ctx.getResources()
                    .getColor(R.color.mocha_text_grey));

            maxWithPx -= CommonUtils2.dipToPx(ctx, toComplete ? 100 : 90);
        }

        textView.setMaxWidth(maxWithPx);

        View divider = view.findViewById(R.id.upgrade_item_divider);
        // The divider shows only on the row marked last and is removed from the layout on all
        // other rows.
        divider.setVisibility(isLast ? View.VISIBLE : View.GONE);
        return view;
    }
    
}
