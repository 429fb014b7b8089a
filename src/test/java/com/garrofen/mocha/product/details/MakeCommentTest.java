/*
 * Drives MakeComment and ProductDetailsActivity under Robolectric against a ShopServer. Its reply
 * sets a canned body for a path, and its await blocks until that path has been requested. One test
 * checks that an existing review is loaded, that a short text is refused with a toast, and that a
 * longer one goes out as an update. The other checks that a details screen restored from an empty
 * Bundle still asks for its product.
 */
package com.garrofen.mocha.product.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.shopping.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MakeCommentTest {
    private final ShopServer server = new ShopServer();

    public MakeCommentTest() throws Exception {
    }

    /**
     * Each test builds its own ShopServer through the field initializer, so each one is stopped
     * after its test.
     */
    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void editsTheUsersExistingReviewAndRefusesShortTexts() throws Exception {
        server.reply("/mark/product/used", "{\"comment\":{\"cid\":3,\"star\":4,\"textContent\":\"really nice cream\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeComment.class);
        intent.putExtra("pid", 12); // as UsedToggleListener opens it
        intent.putExtra("pname", "Cream");
        MakeComment activity = Robolectric.buildActivity(MakeComment.class, intent).setup().get();
        server.await("/mark/product/used");

        EditText input = (EditText) activity.findViewById(R.id.user_comment);
        assertEquals("really nice cream", input.getText().toString());

        input.setText("too short");
        activity.findViewById(R.id.title_bar_right_text_button).performClick(); // the title bar's publish
        assertEquals("\u6700\u5c11\u898110\u4e2a\u5b57\u54e6 :)", ShadowToast.getTextOfLatestToast());

        input.setText("really nice cream, again");
        activity.findViewById(R.id.title_bar_right_text_button).performClick();
        server.await("/update/comment"); // the existing review is updated, not added again
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDetailsScreenRecreatedBeforeItsProductCameFetchesItAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("productID", 12);
        // setup(Bundle) hands a saved state to onCreate, as after recreation. The empty bundle
        // holds no product model, so the screen has to request the detail again rather than
        // rebuild from saved state.
        Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup(new Bundle()); // saved with no model
        server.await("/product/detail");
        assertTrue(server.paths.contains("/product/detail"));
    }
}
