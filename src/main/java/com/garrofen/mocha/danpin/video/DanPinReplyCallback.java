/*
 * Turns reply-bar submissions into background reply tasks on DanPinVideoDetails. The submitted
 * text or reply model is stored on details first, a shared loading dialog is shown, and then a
 * TextReplyTask or VideoReplyTask is started with that dialog. Keyboard, panel and plain
 * floor-reply events are ignored.
 */
package com.garrofen.mocha.danpin.video;

import com.garrofen.mocha.forum.ReplyBar;
import com.garrofen.mocha.model.danpin.details.reply.VideoReplyReplyFloorModel;
import com.garrofen.mocha.model.forum.ReplyFloorModel;
import com.garrofen.mocha.util.DialogUtils;

/**
 * Callback for reply panel submission and visibility.
 */
final class DanPinReplyCallback implements ReplyBar.ReplyListener
{
	final DanPinVideoDetails details;

	DanPinReplyCallback(DanPinVideoDetails details)
	{
		this.details = details;
	}

	@Override
	public void onTextSubmit(String text)
	{
		details.replyContent = text;
		// The loading dialog is created only once and is reused by later submissions of either
		// kind.
		if (details.progressDialog == null)
		{
			details.progressDialog = DialogUtils.createLoadingDialog(details);
		}
		details.progressDialog.show();
		details.new ReplyFloorTask(details.appContext, details.progressDialog).execute();
	}

	@Override
	public void onKeyboardShown()
	{
	}

	@Override
	public void onPanelHidden()
	{
	}

	@Override
	public void onReplySubmit(ReplyFloorModel model)
	{
	}

	@Override
	public void onVideoReplySubmit(VideoReplyReplyFloorModel model)
	{
		details.pendingReplyReply = model;
		if (details.progressDialog == null)
		{
			details.progressDialog = DialogUtils.createLoadingDialog(details);
		}
		details.progressDialog.show();
		details.new ReplyReplyTask(details.appContext, details.progressDialog).execute();
	}
}
