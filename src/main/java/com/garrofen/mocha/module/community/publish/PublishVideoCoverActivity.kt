/*
 * Lets the user pick a cover image and a section for a video, then publishes it. Callers start it
 * through launch with a serialized PublishVideoInfo. On start, init restores the model and the
 * crop path from saved state, shows any existing cover, and fetches the section list. A tapped
 * cover goes through the picker (10011) and a crop into a timestamped file. When request 11123
 * returns OK, that file is uploaded and previewed, and the returned URL is written into the model.
 * Publishing sends the model with the chosen groupID, opens the new video's details and finishes
 * with RESULT_OK.
 */
package com.garrofen.mocha.module.community.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.garrofen.mocha.R
import com.garrofen.mocha.config.StoragePaths
import com.garrofen.mocha.adapter.BaseRecyclerAdapter
import com.garrofen.mocha.app.BaseNetActivity
import com.garrofen.mocha.manager.MyImageLoader
import com.garrofen.mocha.model.GsonModel
import com.garrofen.mocha.model.group.CommunityGroupModel
import com.garrofen.mocha.model.group.GroupListModel
import com.garrofen.mocha.model.video.PublishVideoInfo
import com.garrofen.mocha.model.video.PublishVideoResult
import com.garrofen.mocha.module.video.details.VideoDetailsActivity
import com.garrofen.mocha.utils.CameraUtils
import com.garrofen.mocha.utils.FileUtils
import com.garrofen.mocha.utils.ListUtils
import com.garrofen.mocha.utils.MediaPicker
import com.garrofen.mocha.utils.ToastUtils
import com.garrofen.mocha.utils.upload.UploaderFactory
import com.garrofen.mocha.utils.upload.UrlUploadCallback
import com.garrofen.mocha.web.ApiManager
import com.garrofen.mocha.widget.TitleBar

import java.io.Serializable

class PublishVideoCoverActivity : BaseNetActivity() {
    /**
     * The one object that the cover upload, the section choice and publishing all change; the same
     * instance is sent to writeVideo.
     */
    var videoModel: PublishVideoInfo? = null
    var mGroupList: List<GroupListModel>? = null
    /**
     * Zero means no section has been chosen yet.
     */
    var groupID: Int = 0

    /**
     * Path of the cropped output file. It is saved with the instance state, so after the activity
     * is recreated the 11123 result can still find and upload it.
     */
    var tempURL: String = ""
    /**
     * Upload category passed to the uploader with every cover upload.
     */
    private var mUploadPicType = "video"

    override fun getContentViewId() = R.layout.community_activity_publish_videocover

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // The keys "model" and "tempURL" must match the ones read back in init.
        outState?.putSerializable("model", videoModel)
        outState?.putString("tempURL", tempURL)
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        initTitleBar()
        hideLoadingLayout()
        // The launch extra is read first; saved state, when present, replaces it, so a cover URL
        // set before recreation is kept.
        videoModel = intent.getSerializableExtra("video_model") as PublishVideoInfo?
        if (savedInstanceState != null) {
            videoModel = savedInstanceState.getSerializable("model") as PublishVideoInfo?
            tempURL = savedInstanceState.getString("tempURL")
        }

        initView()
        showCover(videoModel)
        loadData()
    }

    fun initView() {
        val coverView = findViewById<RelativeLayout>(R.id.cover_layout)
        coverView.setOnClickListener {
            // 10011 must equal the request code checked in onActivityResult.
            MediaPicker.pickImage(this@PublishVideoCoverActivity, 10011)
        }
        val labelView = findViewById<TextView>(R.id.cover_tips)
        labelView.text = Html.fromHtml("TIPS<br>" +
                "1、漂亮的封面会大大提高推荐的概率，内容干货，画面精美的视频还有机会上到首页哟；<br>" +
                "2、<font color='#333333'>选择版块</font>方便给你的视频添加颜值分。")
    }

    fun uploadImage(path: String) {
        showLoadingLayout()
        val uploader = UploaderFactory.createUploader(mContext)
        uploader.startUpload(mUploadPicType, path, object : UrlUploadCallback() {
            override fun onProgress(percent: Double) {

            }

            // Only stores the remote URL in the model. The preview was already set from the local
            // file, and if videoModel is null the URL is dropped.
            override fun onUrlReady(url: String) {
                hideLoadingLayout()

                videoModel?.let {
                    it.userPicURL = url
                }
            }

            // On failure userPicURL keeps its earlier value, even though the preview now shows the
            // new local crop.
            override fun onFailed() {
                hideLoadingLayout()
                ToastUtils.showToast(mContext, "封面上传失败")
            }
        })
    }

    fun publishVideo() {
        // Returns without any message.
        if (videoModel == null || TextUtils.isEmpty(videoModel?.videoURI)) {
            return
        }

        // A nonzero themeID lets the publish go ahead with no section. For example, themeID 0 and
        // groupID 0 shows the toast, while themeID 5 and groupID 0 publishes with groupTagID 0.
        if (videoModel?.themeID == 0 && groupID == 0) {
            ToastUtils.showToast(mContext, "请选择一个版块")
            return
        }
        videoModel?.let {
            it.groupTagID = groupID
        }
        // The loading layout is hidden only in onTaskFailed; on success the activity finishes
        // instead.
        showLoadingLayout()
        ApiManager.getInstance(mContext).writeVideo(object : ApiManager.ResultCallBack {
            override fun onTaskSuccess(data: Any?) {
                val result = data as PublishVideoResult
                result?.let {
                    // Opens the details of the newly created video before this screen closes.
                    VideoDetailsActivity.openVideoDetails(mContext, it.id)
                }
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onTaskFailed(result: GsonModel?) {
                hideLoadingLayout()
                ToastUtils.showToast(mContext, "发布失败")
            }

            override fun onTaskFinish() {
            }
        }, videoModel)
    }

    fun showCover(model: PublishVideoInfo?) {
        if (model != null && !TextUtils.isEmpty(model.userPicURL)) {
            showImg(model.userPicURL)
        }

        // When a theme is already set, the section label is hidden and the publish button appears
        // at once. Otherwise the button is shown only after a section is picked in the dialog.
        if (model != null && model.themeID != 0) {
            findViewById<TextView>(R.id.publish_choose_text).visibility = View.INVISIBLE
            val titleBar = findViewById<TitleBar>(R.id.publish_title_bar)
            titleBar.showRightText("发布", ContextCompat.getColor(mContext, R.color.mocha))
        }
    }

    fun initTitleBar() {
        val titleBar = findViewById<TitleBar>(R.id.publish_title_bar)
        titleBar.setOnBtnClickListener(object : TitleBar.OnBtnClickListener {
            override fun onLeftBtnClick() {
                finish()
            }

            override fun onRightBtnClick(v: View?) {
                // Also requires non-empty content, which publishVideo itself does not check. If
                // any check fails, the tap does nothing.
                if (videoModel != null && !TextUtils.isEmpty(videoModel?.videoURI) && !TextUtils.isEmpty(videoModel?.content)) {
                    publishVideo();
                }
            }
        })
        // 选择板块
        val choiceText = findViewById<TextView>(R.id.publish_choose_text)
        choiceText.setOnClickListener {
            // The chooser only opens after loadData has filled mGroupList; a tap before the list
            // arrives, or with an empty list, requests the list again.
            if (!ListUtils.isEmpty(mGroupList)) {
                val chooseDialog = PublishChooseDialogFragment()
                val dialogFragment = chooseDialog.buildDialogFragment("选择板块", mGroupList,
                        object : BaseRecyclerAdapter.OnItemClickListener {
                            override fun onItemClick(v: View?, position: Int) {
                                // The position is used as an index into mGroupList, the same list
                                // handed to the dialog.
                                val model = mGroupList?.get(position)
                                model?.let {
                                    // The chosen id is used by publishVideo, and the label shows
                                    // the section's name.
                                    groupID = it.groupTagID
                                    findViewById<TextView>(R.id.publish_choose_text).text = it.groupTagName
                                    findViewById<TitleBar>(R.id.publish_title_bar).showRightText("发布", ContextCompat.getColor(mContext, R.color.mocha))
                                }
                            }

                            override fun onItemLongClick(v: View?, position: Int) {
                            }

                        }).setCanceledOnTouchOutside(true)
                dialogFragment.show(this@PublishVideoCoverActivity.supportFragmentManager, "choose_dialog")
            } else {
                loadData()
            }
        }
    }

    override fun loadData() {
        ApiManager.getInstance(mContext).getCommunityGroupInfo(object : ApiManager.ResultCallBack {
            override fun onTaskSuccess(data: Any?) {
                // Replaces mGroupList on each success. An empty list makes the next tap on the
                // section label reload it.
                val model = data as CommunityGroupModel
                if (model != null) {
                    mGroupList = model.groupSortList
                }
            }

            // On failure mGroupList is left as it was, so a later tap may retry.
            override fun onTaskFailed(result: GsonModel?) {
                ToastUtils.showToast(mContext, "版块加载失败")
            }

            override fun onTaskFinish() {

            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker result: the chosen image is cropped into a new file rather than uploaded
        // directly.
        if (resultCode == Activity.RESULT_OK && requestCode == 10011) {
            val imageURI = MediaPicker.getFirstMediaPath(data)
            // The file name is the current time in milliseconds under the picture path, and its
            // parent directory is created if missing.
            this.tempURL = FileUtils.ensureParentDir(StoragePaths.PICTURE_PATH +
                    System.currentTimeMillis()).absolutePath

            // Crops to 720 by 405 pixels, which is a 16:9 frame (720 / 405 ≈ 1.78).
            CameraUtils.cropImage(this, imageURI, tempURL, 720, 405)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 11123) {
            // The crop has completed; the upload and the preview both use the same local file.
            this.uploadImage(this.tempURL)
            this.showImg("file://" + this.tempURL)
        }
    }

    fun showImg(url: String) {
        if (!TextUtils.isEmpty(url)) {
            MyImageLoader.getInstance(applicationContext).loadScreenWidthMinus(findViewById<SimpleDraweeView>(R.id.video_cover),
                    url, 0)
        }
    }


    companion object {
        fun launch(activity: Activity, model: PublishVideoInfo, requestCode: Int) {
            val intent = Intent(activity, PublishVideoCoverActivity::class.java)
            // The cast selects the Serializable overload of putExtra, matching
            // getSerializableExtra in init.
            intent.putExtra("video_model", model as Serializable)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
