/*
 * Rebuilds the sign-in rules screen from a saved-instance Bundle and inspects its list. Each rule
 * becomes one row, and an escaped line-break sequence inside a rule shows as a real newline. Only
 * the last row hides its divider, and the bad-network panel stays hidden.
 */
package com.garrofen.mocha.module.profile.signin;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.sign.SignRulesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SignRulesActivityTest {

    @Test
    public void restoredRulesAreListedWithLineBreaksAndNoDividerUnderTheLast() {
        SignRulesModel model = new SignRulesModel();
        // The Java literal holds a backslash-r-backslash-n text sequence, not control characters;
        // the first assert expects the screen to turn it into one newline.
        model.rules = new ArrayList<>(Arrays.asList("sign daily\\r\\nget coins", "keep going"));
        Bundle saved = new Bundle();
        // The activity reads the model back from this key during create(saved), so the list is
        // filled without any network request.
        saved.putSerializable("sign_rules_model", model);

        SignRulesActivity activity = Robolectric.buildActivity(SignRulesActivity.class)
                .create(saved).start().resume().visible().get();

        ListView list = (ListView) activity.findViewById(R.id.sign_rules_list);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        View last = list.getAdapter().getView(1, null, list);
        assertEquals("sign daily\nget coins",
                ((TextView) first.findViewById(R.id.sign_rules_item_text)).getText().toString());
        // Every row except the last shows its divider.
        assertEquals(View.VISIBLE, first.findViewById(R.id.sign_rules_item_divider).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.sign_rules_item_divider).getVisibility());
        // Data restored from saved state leaves the network error panel hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.bad_network_layout).getVisibility());
    }
}
