package com.garrofen.mocha.module.video.verticalvideo;

import android.support.annotation.Nullable;

import com.garrofen.mocha.app.BaseInitFragment;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;

/**
 * 竖视频页上盖着视频的一层 (评论, 详情): 由 VerticalVideoActivity 给数据, 关闭时通知它恢复播放
 */
public abstract class VerticalVideoFragment extends BaseInitFragment {
  private OnLayerDismissListener mOnDismissListener;

  public void setOnDismissListener(OnLayerDismissListener listener) {
    mOnDismissListener = listener;
  }

  /**
   * The activity's loaded video, or null when the load failed.
   */
  public abstract void setData(@Nullable VideoInfoModel data);

  /**
   * @return true when the layer handled the back key itself
   */
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      notifyDismiss();
    }
  }

  /**
   * A popped layer is removed; an activity that is closing takes its layers down without a dismiss.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (isRemoving()) {
      notifyDismiss();
    }
  }

  private void notifyDismiss() {
    if (mOnDismissListener != null) {
      mOnDismissListener.onDismiss();
    }
  }
}
