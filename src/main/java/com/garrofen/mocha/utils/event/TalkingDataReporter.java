/*
 * Sends named events to TCAgent, building each name from text labels and dropping the event when
 * any label is null or empty.
 */
package com.garrofen.mocha.utils.event;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.utils.ParseUtils;

public class TalkingDataReporter
{
    public static void trackEvent(@NonNull Context context, @Nullable String title, @Nullable String manu1, @Nullable String fromTitle, @Nullable String detailSelect)
    {
        if(ParseUtils.isNullOrEmpty(title) || ParseUtils.isNullOrEmpty(manu1) || ParseUtils.isNullOrEmpty(fromTitle) || ParseUtils.isNullOrEmpty(detailSelect))
        {
            return;
        }
        // Example: labels A, B, C and D give A-BC（D）, with nothing between the second and third
        // labels and full-width brackets around the last.
        String event = title + "-" + manu1 + fromTitle + "（" + detailSelect + "）";
        TCAgent.onEvent(context, event);
    }

    public static void trackEvent(@NonNull Context context, @Nullable String groupName, @Nullable String detailName)
    {
        if(ParseUtils.isNullOrEmpty(groupName) || ParseUtils.isNullOrEmpty(detailName))
        {
            return;
        }
        // Example: groupName Home and detailName Banner give Home-Banner.
        String event = groupName + "-" + detailName;
        TCAgent.onEvent(context, event);
    }
}
