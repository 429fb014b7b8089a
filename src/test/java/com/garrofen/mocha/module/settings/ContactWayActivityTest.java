/*
 * Fills the four contact fields of the contact screen and calls its genarateContact check
 * directly. The text of the latest toast then tells which validation rejected the input.
 */
package com.garrofen.mocha.module.settings;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.garrofen.mocha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactWayActivityTest {

    /**
     * Sets the recipient, address, phone and postcode fields in that order; each call overwrites
     * the previous text.
     */
    private void fill(ContactWayActivity activity, String name, String address, String phone, String zip) {
        ((EditText) activity.findViewById(R.id.contact_shoujianren)).setText(name);
        ((EditText) activity.findViewById(R.id.contact_emailaddress)).setText(address);
        ((EditText) activity.findViewById(R.id.contact_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.contact_youbian)).setText(zip);
    }

    @Test
    public void incompleteContactIsRefusedWithATipForTheMissingPart() {
        ContactWayActivity activity = Robolectric.buildActivity(ContactWayActivity.class).setup().get();

        // A 7-digit phone with a full address gets the toast asking for every field to be
        // complete.
        fill(activity, "Lin", "Road 1 No 2", "1380000", "100000");
        activity.genarateContact();
        assertEquals("每一个都要填完整喔 :)", ShadowToast.getTextOfLatestToast());

        // With an 11-digit phone the phone check passes, and the short address "Road" gets the
        // toast asking for a full mailing address instead.
        fill(activity, "Lin", "Road", "13800000000", "100000");
        activity.genarateContact();
        assertEquals("邮寄地址也要填完整喔 :)", ShadowToast.getTextOfLatestToast());
    }
}
