/*
 * Opens MakePostActivity with a forum section preselected from the cached section list, then
 * closes the skin result activity.
 */
package com.garrofen.mocha.skintest.result;

import android.content.Intent;

import com.garrofen.mocha.forum.post.MakePostActivity;
import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.model.forum.SectionModel;

import java.util.Iterator;
import java.util.List;

final class OpenPostRunnable implements Runnable {
    final SkinResultActivity activity;

    OpenPostRunnable(SkinResultActivity skinResultActivity) {
        activity = skinResultActivity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity.getApplicationContext(),
                MakePostActivity.class);
        // The cached list may be null, in which case the editor starts without a section extra.
        List<SectionModel> list = ProductDataCache.getInstance(activity)
                .getForumSections();
        if (list != null) {
            Iterator<SectionModel> iterator = list.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                SectionModel sectionModel = iterator.next();
                // Matches the section name exactly against a fixed literal. The loop does not stop
                // on a match, so if several sections share that name the last one becomes the
                // section extra.
                if (sectionModel.getName().equals("问答区"))
                    intent.putExtra("section", sectionModel);
            } while (true);
        }
        activity.startActivity(intent);
        // finish runs after startActivity, so going back from the editor does not return to the
        // result screen.
        activity.finish();
    }
}
