/*
 * Edits posts and replies that mix text, ## topic tags, linked posts and pictures. Content enters
 * and leaves as ReplyDataModel lists: data type 0 is text, 3 a linked post and 2 a picture, and
 * two private methods convert between those lists and the editor's patches. Each local picture
 * starts uploading through ImagesUploader as soon as it is inserted or restored.
 * applyPublishContent waits until every local picture has a URL and then delivers the list with
 * those URLs; applySaveContent delivers local paths at once. Network pictures are fetched through
 * MyImageLoader, with the URL rewritten to a smaller width when it reports a wider image.
 */
package com.garrofen.mocha.widget.communityedt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.util.AttributeSet;

import com.jph.imageedittext.IExtra;
import com.jph.imageedittext.ILocalPic;
import com.jph.imageedittext.INetPic;
import com.jph.imageedittext.ImageEditText;
import com.jph.imageedittext.LocalPicSpan;
import com.jph.imageedittext.NetPicSpan;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.postphoto.data.PicDataModel;
import com.garrofen.mocha.model.postphoto.data.PostDataModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.utils.ImageUrlUtils;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ParseUtils;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 新帖子、新回复的编辑框
 * 用于编辑 文字、##话题标签、帖子、图片
 *
 */
public class CommunityEditText extends ImageEditText implements ImagesUploader.AllUploadedCallback {

    /**
     * Created in init with this view as owner; it reads patches back from this view when an upload
     * finishes.
     */
    private ImagesUploader mImagesUploader;

    /**
     * Set to the screen width in init unless setPicMaxWidth replaces it; used only by loadImage to
     * cap the fetched width.
     */
    private int mPicMaxWidth = 0;

    public CommunityEditText(Context context) {
        super(context);
        init();
    }

    public CommunityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommunityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setPicMaxWidth(int maxWidth) {
        this.mPicMaxWidth = maxWidth;
    }

    private void init() {
        mImagesUploader = new ImagesUploader(this);
        mPicMaxWidth = ViewUtil.getScreenWidth(getContext());
    }

    public void setUploadPicType(String type) {
        mImagesUploader.setUploadType(type);
    }

    @Override
    protected ISpan createExtraSpan(IExtra extra) {
        // Linked posts are drawn with ColoredExtraSpan, which supplies the mocha color.
        return new ColoredExtraSpan(extra);
    }

    @Override
    public void insertLocalImage(ILocalPic localPic) {
        super.insertLocalImage(localPic);
        // The upload starts right away, keyed by the picture's path, which later maps that path to
        // its URL for publishing.
        mImagesUploader.uploadPic(localPic.getXPath());
        // Focus and ViewUtil.toggleKeyboard run on a later pass of the main loop, after the image
        // insert has returned.
        post(new Runnable() {
            @Override
            public void run() {
                requestFocus();
                ViewUtil.toggleKeyboard(getContext());
            }
        });
    }

    @Override
    public void loadImage(final NetPicSpan netPicSpan) {

        String url = netPicSpan.getNetPic().getXUrl();
        String parsedUrl = url;

        // If the URL carries no size, wh is null and the URL is used as it is; for example, a
        // width of 1440 with a 1080 cap gives a URL resized to 1080, while a width of 800 keeps
        // the original.
        int[] wh = ImageUrlUtils.parseImageSize(netPicSpan.getNetPic().getXUrl());
        if (wh != null) {
            if(wh[0] > mPicMaxWidth) {
                parsedUrl = ImageUrlUtils.resizeImageUrl(netPicSpan.getNetPic().getXUrl(), mPicMaxWidth);
            }
        }

        MyImageLoader.getInstance(getContext()).loadBitmap(getContext(), parsedUrl,
                new MyImageLoader.LoadBitmapCallbackAdapter() {
            @Override
            public boolean loadComplete(CloseableReference<CloseableBitmap> bitmapRef) {
                super.loadComplete(bitmapRef);
                // The bitmap is taken out with Bitmap.createBitmap before the reference is closed,
                // and that bitmap is what the span receives.
                Bitmap bitmap = Bitmap.createBitmap(bitmapRef.get().getUnderlyingBitmap());
                CloseableReference.closeSafely(bitmapRef);

                onNetImageLoaded(bitmap, netPicSpan);

                return true;
            }
        });
    }

    // 在编辑框中插入话题标签
    public void insertTag() {

        Editable editable = getEditableText();
        // A negative value, meaning no selection, leads to the append branch below.
        int insertIndex = getSelectionStart();

        // 如果当前光标不是在行首则插入一个换行符
        if(!selectionStartInLine()) {
            editable.insert(insertIndex, "\n");
            ++insertIndex;
        }

        // Example: "abc" with the cursor at 3, not at line start, gets "\n" at 3, so the index
        // becomes 4; 4 equals the length, so "##" is appended, giving "abc\n##".
        if(insertIndex < 0 || insertIndex >= editable.length()) {
            editable.append("##");
        } else {
            editable.insert(insertIndex, "##");
        }

        // Moving one past the insert point puts the cursor between the two # characters, at 5 in
        // the example above.
        ++insertIndex;
        // The length limit may have taken in less than the line break and the tag.
        setSelection(Math.min(insertIndex, editable.length()));
        requestFocus();
    }

    public int getImageCount() {
        int count = 0;
        Editable editable = getEditableText();
        // Only picture spans count; linked-post spans and plain text are ignored.
        ISpan[] spans = editable.getSpans(0, editable.length(), ISpan.class);
        for(ISpan span : spans) {
            if(span instanceof NetPicSpan || span instanceof LocalPicSpan) {
                count++;
            }
        }
        return count;
    }

    public void setContent(List<ReplyDataModel> list, final SetContentCallback callback) {

        // A null or empty model list calls the callback at once, on the caller's thread, and
        // leaves the editor unchanged.
        final List content = convertDataListToContent(list);
        if(ListUtils.isEmpty(content)) {
            if(callback != null) {
                callback.onSetContentFinished();
            }
        } else {
            // setPatches runs on a later pass of the main loop; once the patches are set, restored
            // local pictures are uploaded again, the callback runs, and then a trailing line break
            // may be added.
            post(new Runnable() {
                @Override
                public void run() {
                    setPatches(content, new SetPatchesCallback() {
                        @Override
                        public void onFinished() {
                            for(Object obj : content) {
                                if(obj instanceof ILocalPic) {
                                    ILocalPic localPic = (ILocalPic) obj;
                                    mImagesUploader.uploadPic(localPic.getXPath());
                                }
                            }
                            if(callback != null) {
                                callback.onSetContentFinished();
                            }
                            checkAppendBreakLine();
                        }
                    });
                }
            });
        }
    }

    // ImageEditText 的内容转化成 ReplyDataModel 的列表
    private List<ReplyDataModel> convertContent2DataList(boolean isPublish) {

        // Returns null when the editor yields no patches; patches of any other kind are skipped.
        List patches = getPatches();
        if(patches == null) {
            return null;
        } else {

            List<ReplyDataModel> dataList = new ArrayList<>();
            for(Object obj : patches) {

                if(obj instanceof String) {

                    ReplyDataModel dataModel = new ReplyDataModel();
                    dataModel.setDataType(0);
                    dataModel.setContent(obj.toString());
                    dataList.add(dataModel);

                } else if(obj instanceof IExtra) {

                    IExtra extra = (IExtra) obj;
                    ReplyDataModel dataModel = new ReplyDataModel();
                    dataModel.setDataType(3);
                    PostDataModel post = new PostDataModel();
                    // The id round-trips: ExtraItem turns its int into a string, and
                    // ParseUtils.parseInt turns it back.
                    post.setId(ParseUtils.parseInt(extra.getXId()));
                    post.setTitle(extra.getXTitle());
                    dataModel.setDataPost(post);
                    dataList.add(dataModel);

                } else if(obj instanceof ILocalPic) {

                    ILocalPic localPic = (ILocalPic) obj;
                    ReplyDataModel dataModel = new ReplyDataModel();
                    dataModel.setDataType(2);
                    PicDataModel dataPic = new PicDataModel();
                    // 如果是要发布就找到他的网络路径
                    if(isPublish) {
                        // When the upload has not finished, this URL is null.
                        String uploadedUrl = mImagesUploader.getUploadedUrl(localPic.getXPath());
                        dataPic.setPicURL(uploadedUrl);
                    } else {
                        dataPic.setLocalPath(localPic.getXPath());
                    }
                    dataModel.setDataPic(dataPic);
                    dataList.add(dataModel);

                } else if(obj instanceof INetPic) {

                    INetPic netPic = (INetPic) obj;
                    ReplyDataModel dataModel = new ReplyDataModel();
                    dataModel.setDataType(2);
                    PicDataModel dataPic = new PicDataModel();
                    dataPic.setPicURL(netPic.getXUrl());
                    dataModel.setDataPic(dataPic);
                    dataList.add(dataModel);

                }
            }
            return dataList;
        }
    }

    // ReplyDataModel 列表的内容转化成 ImageEditText 能用的数据形式
    private List convertDataListToContent(List<ReplyDataModel> modelList) {
        // The inverse of the method above: unknown data types, a missing post, and a picture that
        // is neither a network nor a local picture are dropped.
        if(modelList == null) {
            return null;
        } else {
            List list = new ArrayList();
            for(ReplyDataModel dataModel : modelList) {
                switch (dataModel.dataType) {
                    case 0:
                        list.add(dataModel.content);
                        break;
                    case 3:
                        PostDataModel post = dataModel.dataPost;
                        if(post != null) {
                            list.add(new ExtraItem(post.id, post.title));
                        }
                        break;
                    case 2:
                        PicDataModel dataPic = dataModel.dataPic;
                        if(dataPic != null) {
                            if(dataPic.isNetPic()) {
                                list.add(new NetPicItem(dataPic.picURL));
                            } else if(dataPic.isLocalPic()) {
                                list.add(new LocalImage(dataPic.localPath));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            return list;
        }
    }

    private void checkAppendBreakLine() {
        // Acts only when the last span returned ends exactly at the end of the text; if plain text
        // follows it, nothing is appended.
        ISpan[] spans = getEditableText().getSpans(0, length(), ISpan.class);
        if(spans != null && spans.length != 0) {
            ISpan lastSpan = spans[spans.length - 1];
            if(getEditableText().getSpanEnd(lastSpan) == length()) {
                // 如果最后一个span是图片则多加一个换行符
                if(lastSpan instanceof LocalPicSpan || lastSpan instanceof NetPicSpan) {
                    getEditableText().append("\n\n");
                } else {
                    getEditableText().append("\n");
                }
            }
        }
    }

    /**
     * Set by applyPublishContent and cleared after it fires once, or by stopUpload, so each apply
     * publishes at most once.
     */
    private ApplyCallback mApplyCallback;

    /**
     * Stops every running upload and drops any pending publish, so later upload results call
     * nothing.
     */
    public void stopUpload() {
        mImagesUploader.stopUpload();
        mApplyCallback = null;
    }

    @Override
    public void onAllPicsUploaded() {

        if(mApplyCallback != null) {
            List<ReplyDataModel> list = convertContent2DataList(true);
            mApplyCallback.onPublish(list);
            mApplyCallback = null;
        }
    }

    public void applyPublishContent(ApplyCallback callback) {
        mApplyCallback = callback;

        // 用于图片上传完成的回调
        mImagesUploader.setAllUploadedCallback(this);
        // 通知一遍是否已经传输完毕
        mImagesUploader.notifyIfAllUploaded(getPatches());
    }

    /**
     * A null callback does nothing; both the conversion and the delivery run on the main thread,
     * and local pictures keep their paths rather than URLs.
     */
    public void applySaveContent(final ApplyCallback callback) {
        if(callback != null) {
            Observable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Boolean, List<ReplyDataModel>>() {
                        @Override
                        public List<ReplyDataModel> call(Boolean aBoolean) {
                            return convertContent2DataList(false);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<ReplyDataModel>>() {
                        @Override
                        public void call(List<ReplyDataModel> dataList) {
                            callback.onPublish(dataList);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The draft is not saved if the conversion fails.
                        }
                    });
        }
    }

    public interface SetContentCallback {
        void onSetContentFinished();
    }

    /**
     * Both publish and save deliver their list through this one method.
     */
    public interface ApplyCallback {
        void onPublish(List<ReplyDataModel> dataList);
    }

    /**
     * Draws linked-post spans; draw only delegates, and b() returns the mocha color resource
     * resolved against this editor's context.
     */
    public class ColoredExtraSpan extends com.jph.imageedittext.a {

        public ColoredExtraSpan(IExtra extraPic) {
            super(extraPic);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {

            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }

        @Override
        protected int b() {
            return ContextCompat.getColor(getContext(), R.color.mocha);
        }

    }

}
