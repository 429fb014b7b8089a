/*
 * Title bar listener for the publish screen: back closes it. The right button first requires a
 * non-empty tag, then publishes or submits the video, or reports that the upload is still running.
 */
package com.garrofen.mocha.danpin.upload;

import android.view.View;

import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.TitleBar;

final class PublishTitleBarListener implements TitleBar.TitleBarListener {
    final VideoUpload upload;

    PublishTitleBarListener(VideoUpload upload) {
        this.upload = upload;
    }

	@Override
	public void onLeftClick() {
		upload.finish();
	}

	@Override
	public void onRightBtnClick(View rightBtn) {
		if(upload.tagText.getText().toString().equals("")){
			ToastUtil.showShortToast(upload.appContext, "必须加标签哦~");
		}else{
			// videoInfo is checked before videoUri, so updateVideo runs when both are set;
			// videoUri is set only by a successful upload.
			if(upload.videoInfo!=null){
                VideoUpload.updateVideo(upload);
            }else if (upload.videoUri != null) {
                VideoUpload.writeVideo(upload);
            } else {
                ToastUtil.showShortToast(upload.appContext, "正在上传视频~");
            }
		}
	}

}
