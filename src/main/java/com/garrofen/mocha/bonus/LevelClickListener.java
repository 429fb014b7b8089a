/*
 * Handles taps on the level slots. For a slot above the user's level, it shows a notice naming the
 * level that must be reached first. For a reachable slot other than the one shown, it redraws the
 * bar and the detail list for that level.
 */
package com.garrofen.mocha.bonus;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.welfare.LevelModel;

import java.util.List;

final class LevelClickListener implements View.OnClickListener {
    final UpgradeActivity activity;

    LevelClickListener(UpgradeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onClick(View v) {
        // The tag is the slot index that renderLevels stored.
        Integer levelId = (Integer) v.getTag();
        // Example: a user at level 2 who taps slot 4 gets the notice, while tapping slot 1
        // switches the view.
        if (levelId > activity.welfare.getLevelID()) {
            AlertDialog.Builder builder;
            // The themed dialog style is used only on API levels above 10; older versions use the
            // default builder.
            if (Build.VERSION.SDK_INT > 10) {
                builder = new AlertDialog.Builder(activity, R.style.dialog);
            } else {
                builder = new AlertDialog.Builder(activity);
            }
            List<LevelModel> levels = activity.welfare.getLevelList();
            // Slots beyond the server's level list show no notice, because there is no name to put
            // in the message.
            if (levelId < levels.size()) {
                String s = "小主，请先升级到" + levels.get(levelId).getLevelName() + "再来查看"
                        + levels.get(levelId).getLevelName()
                        + (levelId + 1 < levels.size() ? "到" + levels.get(levelId + 1).getLevelName() : "以后")
                        + "的升级福利和任务哦~~";
                builder.setTitle("提示").setMessage(s).setIcon(android.R.drawable.ic_dialog_info)
                        .setNegativeButton("确定", null).create().show();
            }
        } else {
            // Tapping the slot already shown does nothing, which avoids an identical redraw.
            if (levelId != activity.selectedLevel) {
                activity.renderLevels(levelId);
                activity.showLevelDetail(levelId);
            }
        }
    }
}
