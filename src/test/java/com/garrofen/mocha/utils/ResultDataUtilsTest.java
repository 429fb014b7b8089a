/*
 * Checks ResultDataUtils.flattenReplyData, which turns a floor's content and its list of typed
 * segments into display blocks. Text segments and product segments join into one text block. A
 * picture segment becomes a block of its own, and text after it starts a new block. A segment of
 * an unknown type ends the list, so nothing after it is kept. At-user marks in the text are
 * replaced with the name of the matching user.
 */
package com.garrofen.mocha.utils;

import static org.junit.Assert.assertEquals;

import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.postphoto.floor.result.AtUserInfoModel;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.model.reply.FloorModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultDataUtilsTest {

    /**
     * Builds a segment of the given type: 0 is text, 1 is a product and 2 is a picture. Other
     * types are unknown.
     */
    private static ReplyDataModel seg(int type, String content) {
        ReplyDataModel m = new ReplyDataModel();
        m.dataType = type;
        m.content = content;
        return m;
    }

    /** A floor's segments merge into display blocks: text and product names join, a picture starts a block, an unknown type ends the list. */
    @Test
    public void flattenMergesTextAndStopsAtUnknownType() {
        AtUserInfoModel at = new AtUserInfoModel();
        at.uid = 7;
        at.name = "Ann";
        // The product segment's text comes first, and the product name follows it between # signs.
        ReplyDataModel product = seg(1, "with ");
        product.dataProduct = new WantProductModel();
        product.dataProduct.productName = "Lip";
        ReplyDataModel pic = seg(2, null);
        FloorModel floor = new FloorModel();
        floor.content = "old ";
        floor.atUserList = Arrays.asList(at);
        // Type 9 is unknown here, so "never" after it must not show up.
        floor.dataList = new ArrayList<>(Arrays.asList(seg(0, "hi (@7) "), product, pic, seg(0, "after"), seg(9, "lost"), seg(0, "never")));

        List<ReplyDataModel> out = ResultDataUtils.flattenReplyData(floor).getDataList();

        assertEquals(3, out.size());
        // "old " from the floor, "hi (@7) " with the mark replaced by user 7's name, then "with "
        // and "#Lip#" joined into one block.
        assertEquals("old hi @Ann with #Lip#", out.get(0).content);
        // The picture segment itself is returned as the second block.
        assertEquals(pic, out.get(1));
        assertEquals("after", out.get(2).content);
    }
}
