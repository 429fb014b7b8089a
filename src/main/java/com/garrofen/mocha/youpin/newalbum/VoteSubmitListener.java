/*
 * Submits a vote for one poll in the album. A logged-out user is sent to login instead. Otherwise
 * the listener collects the chosen option ids for this poll and shows a toast if none are chosen.
 * With a choice, it builds a SubjectVoteWriteModel from the album id, session account, uid and
 * vote id, then passes it to album.submitVote.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.model.forum.vote.VoteModel;
import com.garrofen.mocha.model.subject.vote.SubjectVoteWriteModel;
import com.garrofen.mocha.util.ToastUtil;

import java.util.List;

final class VoteSubmitListener implements View.OnClickListener {
    final RadioGroup radioGroup;
    final NewAlbum album;
    /**
     * Identifies this poll. It is passed with the radio group, option layout and vote model to
     * getSelectedOptionIds to read the user's choice.
     */
    final int index;
    final LinearLayout optionLayout;
    final VoteModel voteModel;
    final View optionView;

    VoteSubmitListener(NewAlbum album, int i, RadioGroup radioGroup, LinearLayout linearLayout, VoteModel voteModel, View view) {
        this.album = album;
        this.index = i;
        this.radioGroup = radioGroup;
        this.optionLayout = linearLayout;
        this.voteModel = voteModel;
        this.optionView = view;
    }

    @Override
    public final void onClick(View view) {
        if (!album.prefs3.isLoggedIn()) {
            Login.startLoginPage(album.appContext);
        } else {
            List ids = NewAlbum.getCheckedVoteIds(index, radioGroup, optionLayout, voteModel);
            if (ids.size() == 0) {
                ToastUtil.showShortToast(album.appContext, "\u8981\u9009\u9009\u9879\u5594~");
            } else {
                // Recorded on the album just before submitVote runs; nothing is recorded when the
                // selection is empty or the user is logged out.
                album.voteView = optionView;
                SubjectVoteWriteModel params = new SubjectVoteWriteModel();
                params.setItemIDList(ids);
                params.setVideoSubjectID(album.albumId);
                params.setAccountId(album.prefs3.getString("accountId"));
                params.setUid(album.prefs3.getUid());
                params.setVoteID(voteModel.getId());
                album.submitVote(params);
            }
        }
    }
}
