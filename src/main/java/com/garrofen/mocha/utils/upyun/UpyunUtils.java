package com.garrofen.mocha.utils.upyun;

import com.garrofen.mocha.forum.post.upyun.UpYunException;
import com.garrofen.mocha.forum.post.upyun.UpYunImageHelper;

/**
 * 又拍云表单上传的参数: the save path of an image, the policy that carries it with the image's
 * rotation, and the policy's signature. forum.post.upyun.UpYunImageHelper builds them.
 */
public final class UpyunUtils {

    /** "/prefix/WxH/nanoTime.ext", width and height as the image shows after its rotation. */
    public static String generatePicUrl(String filePath, String prefix) {
        return UpYunImageHelper.buildSavePath(filePath, prefix);
    }

    public static String makePolicy(String savePath, int degree) throws UpYunException {
        return UpYunImageHelper.buildRotatePolicy(savePath, degree);
    }

    public static String makeSignature(String policy) {
        return UpYunImageHelper.sign(policy);
    }
}
