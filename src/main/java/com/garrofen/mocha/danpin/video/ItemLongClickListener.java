/*
 * Long-pressing an item opens dialog 2020 with the model's id under "id", the value
 * DeleteItemListener reads for deleteReply; it mirrors BuyLinkLongClickListener but stores getId
 * rather than getEntityId.
 */
package com.garrofen.mocha.danpin.video;

import android.os.Bundle;
import android.view.View;

import com.garrofen.mocha.model.danpin.video.VideoDanPinInfoModel;

final class ItemLongClickListener
    implements android.view.View.OnLongClickListener
{

    final DanPinVideoDetails details;
    final VideoDanPinInfoModel model;

    ItemLongClickListener(DanPinVideoDetails details, VideoDanPinInfoModel model)
    {
        this.details = details;
        this.model = model;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("id", model.getId());
        details.showDialog(2020, bundle);
        // Returns false so the long press is not consumed.
        return false;
    }
}
