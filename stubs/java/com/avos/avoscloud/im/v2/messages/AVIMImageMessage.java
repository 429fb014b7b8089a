// Stand-in for the LeanCloud IM image message (com.avos.avoscloud.im.v2.messages.AVIMImageMessage):
// an image file on this device, its file:// URL and pixel size. No file service uploads it.
package com.avos.avoscloud.im.v2.messages;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.io.File;
import java.io.FileNotFoundException;

public class AVIMImageMessage extends AVIMTypedMessage {
    private final String fileUrl;
    private final int width;
    private final int height;

    public AVIMImageMessage(String localPath) throws FileNotFoundException {
        super(AVIMReservedMessageType.ImageMessageType.getType());
        File file = new File(localPath);
        if (!file.isFile()) {
            throw new FileNotFoundException(localPath);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, options);
        fileUrl = Uri.fromFile(file).toString();
        width = options.outWidth;
        height = options.outHeight;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
