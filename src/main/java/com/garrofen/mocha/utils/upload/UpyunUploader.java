/*
 * Uploads a queue of image files to Upyun one at a time, running one AsyncTask per file. Each task
 * reads the file's EXIF rotation and extension, builds the picture url, policy and signature
 * through UpyunUtils, compresses the image into a stream and posts it as a multipart form. Bytes
 * written are published as progress. Back on the main thread, a result removes the file from the
 * shared queue and starts the next one. A null result retries the head file through the base class
 * counter until reportFailure ends the run. stopUpload sets cancelled, which makes onPostExecute
 * stop the chain.
 */
package com.garrofen.mocha.utils.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.garrofen.mocha.utils.ImageUtil;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.forum.post.upyun.UpYunException;
import com.garrofen.mocha.utils.upyun.UpyunModel;
import com.garrofen.mocha.utils.upyun.UpyunMultipartEntity;
import com.garrofen.mocha.utils.upyun.UpyunUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 又拍云上传者
 */
public class UpyunUploader extends BaseUploader {


    public UpyunUploader(Context context) {
        super(context);
    }

    @Override
    public void startUpload(String folderNamePrefix, List<String> filePaths, UploadCallback callback) {
        fileExtension = folderNamePrefix;
        // The caller's list is used directly as the queue, so uploaded paths are removed from it.
        pendingFiles = filePaths;
        this.callback = callback;

        if (pendingFiles == null) {
            pendingFiles = new ArrayList<>();
        }

        beginUpload();
    }

    private void beginUpload() {
        // No token is needed here, because the policy and signature are built per file inside the
        // task.
        totalSize = computeTotalSize();

        uploadedSize = 0;
        uploadedModels = new ArrayList<>();
        cancelled = false;

        if (pendingFiles.size() > 0) {
            uploadFile(pendingFiles.get(0));
        } else {
            if (callback != null) {
                callback.onSuccess(uploadedModels);
            }
        }
    }

    @Override
    public void stopUpload() {
        cancelled = true;
        fileExtension = null;
        pendingFiles = null;
        callback = null;
        totalSize = 0;
        uploadedSize = 0;
    }

    public void uploadFile(final String path) {
        // A new task is created per attempt, since an AsyncTask instance can be executed only
        // once.
        new UpyunUploadTask(path).execute();
    }

    private class UpyunUploadTask extends AsyncTask<Void, Double, UpyunModel> {
        private String filePath;

        public UpyunUploadTask(String filePath) {
            this.filePath = filePath;
        }

        @Override
        protected UpyunModel doInBackground(Void... params) {

            // It stays null unless the post returns a url, so any exception or upload error
            // becomes a failed attempt in onPostExecute.
            UpyunModel model = null;

            String tmpFileName = filePath.replace("file://", "");

            InputStream inputStream = null;
            try {
                // The rotation is passed into the policy below.
                int degree = ImageUtil.readExifRotation(tmpFileName);
                String ext = ImageUtil.getImageExtension(tmpFileName);

                // The url is generated before the upload and stored in the model on success. The
                // url returned by the server is only checked for null.
                String imgUrl = UpyunUtils.generatePicUrl(tmpFileName, fileExtension);

                LogUtils2.debug(this, "generated picurl = " + imgUrl);

                String policy = UpyunUtils.makePolicy(imgUrl, degree);

                String sign = UpyunUtils.makeSignature(policy);

                // The image is compressed into a stream rather than sent as the raw file. The
                // finally block closes this stream.
                inputStream = ImageUtil.compressImageToStream(tmpFileName, ext);

                String ret = null;
                try {
                    // The bucket name is fixed. "1" only satisfies the fileName check in
                    // postToUpyun and is not sent.
                    ret = postToUpyun(policy, sign, "mocha-image",
                            "1", inputStream);
                } catch (UpYunException upx) {
                    // an upload error is treated as a failed upload below
                }

                if (ret != null) {
                    LogUtils2.debug(this, "upload success = " + ret);

                    model = new UpyunModel();
                    model.setLocalPicUrl(filePath);
                    model.setPicUrl(imgUrl);
                } else {
                    LogUtils2.error(this,"上传图片失败");
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return model;
        }

        @Override
        protected void onProgressUpdate(Double... values) {
            super.onProgressUpdate(values);

            if (callback != null) {
                long size = new File(filePath).length();
                double percentage = (size * values[0] + uploadedSize) / (totalSize);
                callback.onProgress(percentage);
            }
        }

        @Override
        protected void onPostExecute(UpyunModel model) {
            // Once stopUpload has run, pendingFiles and callback are null, so a late result is
            // dropped here.
            if (!cancelled) {
                if (model != null) {
                    resetFailureCount();

                    // Removes by value, so the first entry equal to this task's path is taken out
                    // of the queue.
                    pendingFiles.remove(filePath);
                    uploadedModels.add(model);
                    uploadedSize += new File(filePath).length();

                    if (pendingFiles.size() > 0) {
                        uploadFile(pendingFiles.get(0));
                    } else {
                        if (callback != null) {
                            callback.onSuccess(uploadedModels);
                        }
                    }
                } else {
                    // The retry reuses the queue head, which is the path this task was started
                    // with.
                    if (isRetryExhausted()) {
                        reportFailure();
                    } else {
                        incrementFailureCount();

                        uploadFile(pendingFiles.get(0));
                    }
                }
            }
        }

        /**
         * Validates the inputs, then posts the policy, signature and file stream to the bucket's
         * Upyun endpoint. It returns the url from a 200 response and turns anything else into an
         * UpYunException.
         */
        public String postToUpyun(String policy, String sign, String bucket_name,
                                  String fileName, InputStream inputStream) throws UpYunException {
            //检查输入
            if (bucket_name == null || bucket_name.equals("")) {
                // Input errors use codes 10 to 13, which keeps them apart from the transport codes
                // 30 to 33 below.
                throw new UpYunException(10, "bucket can not be empty.");
            }
            if (fileName == null || fileName.equals("")) {
                throw new UpYunException(11, "source file can not be empty.");

            }

            if (policy == null || policy.equals(""))
                throw new UpYunException(12, "policy can not be empty.");

            if (sign == null || sign.equals(""))
                throw new UpYunException(13, "signature can not be empty.");

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost postRequest = new HttpPost("https://v0.api.upyun.com/"
                    + bucket_name + "/");

            try {
                UpyunMultipartEntity multipartEntity = new UpyunMultipartEntity();
                multipartEntity.addStringPart("policy", policy);
                multipartEntity.addStringPart("signature", sign);
                // Progress is counted against the whole multipart body, so the string parts count
                // too and the fraction reaches 1 only when the full request is written.
                multipartEntity.addStreamPart("file", "test", inputStream);

                final long contentLength = multipartEntity.getContentLength();

                postRequest.setEntity(new ProgressOutHttpEntity(multipartEntity, new ProgressOutHttpEntity.ProgressListener() {

                    long lastReported = 0;

                    @Override
                    public void transferred(long bytesWritten) {
                        // Progress is reported when more than 10000 bytes have passed since the
                        // last report, and at the end. For a 25000-byte body, reports fall just
                        // past 10000 and 20000 bytes, then at 25000.
                        if (bytesWritten == contentLength || (bytesWritten - lastReported) > 10000) {
                            lastReported = bytesWritten;
                            publishProgress((double) bytesWritten / contentLength);
                        }
                    }
                }));

                org.apache.http.HttpResponse response = httpClient
                        .execute(postRequest);
                int httpCode = response.getStatusLine().getStatusCode();
                String body = EntityUtils.toString(response.getEntity());

                // A non-200 response body is read as JSON carrying message, url and time, plus
                // either a sign or a non-sign string. These are copied onto the thrown exception,
                // with isSigned true only for sign.
                if (httpCode != HttpURLConnection.HTTP_OK) {
                    JSONObject jo = new JSONObject(body);
                    String errorMessage = jo.getString("message");
                    errorMessage = new String(errorMessage.getBytes("UTF-8"), "UTF-8");
                    String url = jo.getString("url");
                    long time = jo.getLong("time");
                    String signString = "";
                    boolean signed = false;
                    if (!jo.isNull("sign")) {
                        signString = jo.getString("sign");
                        signed = true;
                    } else if (!jo.isNull("non-sign")) {
                        signString = jo.getString("non-sign");
                    }
                    UpYunException upYunException = new UpYunException(httpCode,
                            errorMessage);
                    upYunException.isSigned = signed;
                    upYunException.url = url;
                    upYunException.time = time;
                    upYunException.signString = signString;
                    throw upYunException;
                } else {
                    JSONObject jo = new JSONObject(body);
                    // On success the server's JSON url is returned. Callers use it only as a
                    // non-null success marker.
                    return jo.getString("url");
                }
            } catch (ClientProtocolException e) {
                // Each failure kind maps to its own code: protocol 30, I/O 31, JSON 32, out of
                // memory 33.
                e.printStackTrace();
                throw new UpYunException(30, e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                throw new UpYunException(31, e.getMessage());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                throw new UpYunException(33, e.getMessage());
            } catch (JSONException e) {
                throw new UpYunException(32, e.getMessage());
            } finally {
                // Each call creates its own client and shuts it down in finally, on success and on
                // failure alike.
                httpClient.getConnectionManager().shutdown();
            }

        }

    }



}
