/*
 * A tap on a task row goes to the task's screen through jumpToTask. List positions count the
 * header, so it is subtracted first; taps on the header or the footer are ignored.
 */
package com.garrofen.mocha.coin;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.coin.UserMochaValueTaskModel;

import java.util.List;

final class TaskItemClickListener implements AdapterView.OnItemClickListener {
  final MyCoinsActivity activity;
  final List<UserMochaValueTaskModel> tasks;

  TaskItemClickListener(MyCoinsActivity activity, List<UserMochaValueTaskModel> tasks) {
    this.activity = activity;
    this.tasks = tasks;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    int index = position - activity.listView.getHeaderViewsCount();
    if (index >= 0 && index < tasks.size() && tasks.get(index).jumpType != null) {
      activity.jumpToTask(tasks.get(index).jumpType);
    }
  }
}
