/*
 * Handles a tap on a floor's like control. Logged-out users are sent to login; otherwise the count
 * is raised on screen and in the model before the adapter sends the like request.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.subject.reply.SubjectFloorPropertyModel;

final class FloorLikeClickListener implements View.OnClickListener {
  final PostFloorAdapter adapter;
  final SubjectFloorPropertyModel model;

  FloorLikeClickListener(PostFloorAdapter adapter, SubjectFloorPropertyModel model) {
    this.adapter = adapter;
    this.model = model;
  }

  @Override
  public final void onClick(View view) {
    if (!adapter.loginManager.isLoggedIn()) {
      Login.startLoginPage(adapter.context);
    } else {
      TCAgent.onEvent(adapter.context, "赞楼层次数");
      TextView textView = (TextView) view;
      // Disabling the view blocks a second tap, so a count of 12 becomes 13 only once.
      textView.setEnabled(false);
      textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_selected, 0, 0, 0);
      int likeCount = model.getLikeCount() + 1;
      textView.setText(String.valueOf(likeCount));
      model.setLikeCount(likeCount);
      model.setIToped(true);
      adapter.runInBackground(model.getId());
    }
  }
}
