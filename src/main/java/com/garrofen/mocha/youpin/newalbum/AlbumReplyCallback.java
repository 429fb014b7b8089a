/*
 * Connects the reply input panel to the album. Opening or closing the panel toggles the album's
 * back-to-top button. Each submission stores its content on the album, shows a shared loading
 * dialog and starts the matching submit task, which is handed the app context and that dialog.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.model.subject.reply.SubjectReplyFloorModel;
import com.garrofen.mocha.util.DialogUtils;

final class AlbumReplyCallback implements ReplyInputPanel.ReplyCallback {
    final NewAlbum album;

    AlbumReplyCallback(NewAlbum album) {
        this.album = album;
    }

    @Override
    public final void onPanelClosed() {
        album.showBackTop(true);
    }

    @Override
    public final void onFloorReplySubmit(SubjectReplyFloorModel model) {
        album.pendingReply = model;
        // The dialog is created on the first submit and reused after that, so both submit paths
        // share one dialog instance.
        if (album.progressDialog == null) album.progressDialog = DialogUtils.createLoadingDialog(album);
        album.progressDialog.show();
        album.new FloorReplyTask(album.appContext, album.progressDialog).execute();
    }

    @Override
    public final void onSubjectReplySubmit(String s) {
        album.replyContent = s;
        if (album.progressDialog == null) album.progressDialog = DialogUtils.createLoadingDialog(album);
        album.progressDialog.show();
        album.new SubmitReplyTask(album.appContext, album.progressDialog).execute();
    }

    @Override
    public final void onPanelOpened() {
        album.showBackTop(false);
    }
}
