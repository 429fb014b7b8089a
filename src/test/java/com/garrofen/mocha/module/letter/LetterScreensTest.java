package com.garrofen.mocha.module.letter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garrofen.mocha.App;
import com.garrofen.mocha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LetterScreensTest {

    @Test
    public void upgradeScreenListsTheUpgradeNotes() {
        Application app = RuntimeEnvironment.application;
        LetterUpdateActivity activity = Robolectric.buildActivity(LetterUpdateActivity.class,
                new Intent(app, LetterUpdateActivity.class)).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.update_recycler);
        assertEquals(app.getResources().getStringArray(R.array.letter_update_info_title).length,
                list.getAdapter().getItemCount());
    }
}
