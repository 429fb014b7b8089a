/*
 * Mirrors selection changes in the follow list into the selected-names view of AddAtActivity,
 * hiding the keyboard first. Selecting adds the user's name, and deselecting removes the first
 * child whose tag has the same uid.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.util.CommonUtils2;

/**
 * 用户选中或则取消选中的回调通知
 * 第一个参数标志着是选中的回调通知还是取消选中的回调通知
 */
final class AtUserSelectListener implements FollowAdapter.OnSelectChangeListener {

    final AddAtActivity activity;

    AtUserSelectListener(AddAtActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSelectChanged(boolean isSelect, UserFollowListModel userFollowListModel) {
        CommonUtils2.hideKeyboard(activity);
        if (!isSelect) {
            // 移除 tag 中用户 id 相同的名字
            AtSelectNameView nameView = activity.selectNameView;
            int uId = userFollowListModel.getUId();
            int childCount = nameView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Each child's tag must be a UserFollowListModel. The loop returns after one
                // removal, so only the first match goes, and an unmatched uid changes nothing.
                if (uId == ((UserFollowListModel) nameView.getChildAt(i).getTag()).getUId()) {
                    nameView.removeViewAt(i);
                    return;
                }
            }
            return;
        }
        activity.selectNameView.addName(userFollowListModel);

    }
}
