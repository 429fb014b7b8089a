/*
 * Serializable wrapper around one list of PostAttachmentModel; setPics stores the list that
 * getAttachments returns, with no copy or null check.
 */
package com.garrofen.mocha.model.forum;

import java.io.Serializable;
import java.util.List;

/**
 * 保存贴子或回帖的图片,帖子,CMS文章,视频。
 */
public class AttachmentsContainer implements Serializable {

    private static final long serialVersionUID = -3012881321504805774L;
    private List<PostAttachmentModel> attachments;

    public List<PostAttachmentModel> getAttachments() {
        return attachments;
    }

    public void setPics(List<PostAttachmentModel> attachments) {
        this.attachments = attachments;
    }
}
