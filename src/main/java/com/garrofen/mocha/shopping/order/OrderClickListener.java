/*
 * Routes clicks on OrderActivity's controls by view id: editing receiver info, submitting the
 * order, toggling free shipping and choosing the payment method. It reads and writes the
 * activity's payMode and freeShipping fields directly. The mode passed to submitOrder is therefore
 * whatever the last payment-method click left.
 */
package com.garrofen.mocha.shopping.order;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.profile.EditProfileActivity;

final class OrderClickListener        implements android.view.View.OnClickListener
{
    OrderClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.receiver_info:
            // Order state is saved before the activity hands over to EditProfileActivity.
            activity.needsRefresh = true;
            activity.startActivity(new Intent(activity, EditProfileActivity.class));
            break;

        case R.id.go_pay:
            // Records an analytics event first, then submits with the currently selected payMode.
            TCAgent.onEvent(activity, "\u8BA2\u5355\u786E\u8BA4\u53BB\u4ED8\u6B3E\u6309\u94AE\u70B9\u51FB\u6B21\u6570");
            activity.createOrder(activity.payMode);
            break;

        case R.id.free_shipping:
            // Turning free shipping on needs a mocha value of at least 50; turning it off is
            // always allowed, and without orderInfo the toggle goes ahead unchecked. For example,
            // value 30 with the flag off shows the toast, while value 30 with the flag on switches
            // it off.
            if(activity.orderInfo != null && activity.orderInfo.getMochaValue() < 50 && !activity.freeShipping)
            {
                Toast.makeText(activity, R.string.not_enough_mocha_bill, Toast.LENGTH_SHORT).show();
            } else
            {
                boolean freeShipping;
                // Flips the flag, then passes the new value to setFreeShipping.
                if(!activity.freeShipping)
                    freeShipping = true;
                else
                    freeShipping = false;
                activity.freeShipping = freeShipping;
                activity.switchFreeShipping(activity.freeShipping);
            }
            break;

        case R.id.alipay_pay:
            // The two radios are kept exclusive by hand. payMode 1 goes with Alipay and payMode 2
            // with WeChat, the same values PayParamsCallback checks.
            if(!activity.alipayRadio.isChecked())
            {
                activity.alipayRadio.setChecked(true);
                activity.wechatRadio.setChecked(false);
                activity.payMode = 1;
            }
            break;

        case R.id.wechat_pay:
            if(!activity.wechatRadio.isChecked())
            {
                activity.wechatRadio.setChecked(true);
                activity.alipayRadio.setChecked(false);
                activity.payMode = 2;
            }
            break;

        default:
            break;
        }
    }

    final OrderActivity activity;
}
