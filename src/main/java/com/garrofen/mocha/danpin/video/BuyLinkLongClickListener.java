/*
 * Long-pressing a buy link opens dialog 2020 with the item's entity id under "id", which
 * DeleteItemListener later passes to deleteReply.
 */
package com.garrofen.mocha.danpin.video;

import android.os.Bundle;
import android.view.View;

import com.garrofen.mocha.model.gobuy.BuyProInfo;

final class BuyLinkLongClickListener
    implements android.view.View.OnLongClickListener
{

    final DanPinVideoDetails details;
    final BuyProInfo info;

    BuyLinkLongClickListener(DanPinVideoDetails details, BuyProInfo info)
    {
        this.details = details;
        this.info = info;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("id", info.getEntityId());
        details.showDialog(2020, bundle);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
