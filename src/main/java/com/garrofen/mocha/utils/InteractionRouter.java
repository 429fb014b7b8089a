/*
 * Turns a tapped community interaction into navigation. Type 11 opens its data as a URL in the
 * in-app browser; other types are read as a numeric content id and routed.
 */
package com.garrofen.mocha.utils;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.model.community.Interaction;
import com.garrofen.mocha.module.community.ActivitySetActivity;
import com.garrofen.mocha.module.freetry.FreeTryHomeActivity;

public class InteractionRouter {

    public static void openInteraction(Context context, Interaction interaction) {
        if(interaction.dataType == 11) {
            BrowserActivity.openUrl(interaction.dataInfo, false, context);
        } else{
            // Parsed for every non-URL type, including 101 and 102, which ignore it.
            int contentId = ParseUtils.parseInt(interaction.dataInfo);
            switch (interaction.dataType) {
                // Both fixed entry points record a TCAgent analytics event before starting their
                // screen.
                case 101:
                    TCAgent.onEvent(context, "茶社活动汇点击次数");
                    ActivitySetActivity.start(context);
                    break;
                case 102:
                    TCAgent.onEvent(context, "茶社免费试用点击次数");
                    FreeTryHomeActivity.start(context);
                    break;
                // Any other type is handed to ContentRouter, along with the parsed id and the
                // isVertical flag.
                default:
                    ContentRouter.openContent(context, interaction.dataType, contentId, interaction.isVertical);
                    break;
            }
        }
    }
}
