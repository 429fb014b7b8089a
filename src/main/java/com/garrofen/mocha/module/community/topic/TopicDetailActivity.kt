/*
 * Shows a topic's detail screen: its text and picture content, two tabbed lists and buttons to
 * follow the topic or publish into it. init takes the topic id from the launch intent, or from
 * saved state after recreation, and loadData requests the detail with this activity as the
 * callback. onTaskSuccess stores the model, swaps in a fresh default-tab fragment, renders the
 * content through setData, and one second later loadHotList fetches a second result whose hotList
 * is copied into the same model. The content container collapses to a fixed height or expands to
 * wrap its content, and mIsChange records which state it is in. Videos picked from the publish
 * sheet come back through onActivityResult under request code 10011.
 */
package com.garrofen.mocha.module.community.topic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.rockerhieu.emojicon.EmojiconTextView
import com.tendcloud.tenddata.TCAgent
import com.garrofen.mocha.R
import com.garrofen.mocha.app.BaseNetActivity
import com.garrofen.mocha.manager.MyImageLoader
import com.garrofen.mocha.model.GsonModel
import com.garrofen.mocha.model.community.topic.TopicInfoModel
import com.garrofen.mocha.module.community.newpublish.PublishFrame
import com.garrofen.mocha.module.community.publish.PublishPostActivity
import com.garrofen.mocha.module.community.publish.PublishVideoActivity
import com.garrofen.mocha.module.login.Login
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity
import com.garrofen.mocha.utils.ListUtils
import com.garrofen.mocha.utils.ViewUtil
import com.garrofen.mocha.utils.ImageUrlUtils
import com.garrofen.mocha.utils.MediaPicker
import com.garrofen.mocha.utils.reply.ReplyViews
import com.garrofen.mocha.web.ApiManager

import kotlinx.android.synthetic.main.community_activity_topic_detail.*

import java.util.ArrayList
import java.util.HashMap

/**
 * Class：话题详情页
 */
class TopicDetailActivity : BaseNetActivity() {
    /**
     * The tab names serve both as fragment-manager tags and as the "page_type" argument each
     * TopicDetailFragment receives, so every lookup depends on these two values.
     */
    companion object {
        var DEFAULT_TAB = "home"
        var HOT_TAB = "hot"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context launch this screen, and init reads
         * the "theme_id" extra.
         */
        fun start(context: Context, themeId: Int) {
            val intent = Intent(context, TopicDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("theme_id", themeId)
            context.startActivity(intent)
        }
    }

    /**
     * The id saved under "topic_id" overrides the intent extra in init after the activity is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if (null != outState)
            outState.putInt("topic_id", mTopicID)
    }

    var mInfoModel: TopicInfoModel? = null
    var mIsChange = false
    var mTopicID = 0;
    var mIsFirstLoad = true
    var mHandler: Handler = Handler()
    override fun getContentViewId(): Int {
        return R.layout.community_activity_topic_detail
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // If the extra is absent, the id defaults to 0.
        mTopicID = intent.getIntExtra("theme_id", 0);
        if (null != savedInstanceState) {
            mTopicID = savedInstanceState.getInt("topic_id")
        }
        initListener()
        loadData()
    }


    fun initListener() {
        // On every touch the bar title is checked again: a visible rect whose top is 0 means
        // title_txt's top edge is not scrolled away, so the bar stays blank. Otherwise the bar
        // shows the model's title. Returning false leaves the touch to the scroll view.
        nest_scroll.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                val rect = Rect()
                title_txt.getLocalVisibleRect(rect)
                if (rect.top == 0 || null == mInfoModel) {
                    title_bar_txt.setText("")
                } else {
                    title_bar_txt.setText(mInfoModel?.title)
                }
                return false
            }
        })

        title_bar_left.setOnClickListener { finish() }
        // A disabled tab marks the active one, so it cannot be clicked again. The default tab
        // starts active, and each click swaps the two states before showing that tab.
        tab_left_txt.setEnabled(false);
        tab_right_txt.setEnabled(true)
        tab_left_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                tab_left_txt.setEnabled(false);
                tab_right_txt.setEnabled(true)
                showFrag(DEFAULT_TAB)
            }
        })
        tab_right_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                tab_left_txt.setEnabled(true);
                tab_right_txt.setEnabled(false)
                showFrag(HOT_TAB);
            }
        })

        view_all_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // mIsChange is true while the container is collapsed, so this click expands it,
                // and otherwise collapses it back to the dimension height.
                if (mIsChange) {
                    view_all_txt.setText("收起内容")
                    setContainerHeight(data_container)
                } else {
                    view_all_txt.setText("查看全部")
                    val heightPixel = resources.getDimensionPixelOffset(R.dimen.question_conainer_height)
                    setContainerHeight(data_container, heightPixel)
                }
            }
        })
        title_bar_right_text_button.setOnClickListener {
            TCAgent.onEvent(mContext, "社区推荐-话题详情页-关注点击")
            if (!mAuthManager.isLoggedIn) {
                Login.startLoginPage(mContext)
            } else {
                // The button flips at once and then sends the request: 1 to follow, 0 to unfollow.
                // No callback is passed, so the button is not reconciled with the server's answer.
                if (title_bar_right_text_button.isSelected) {
                    title_bar_right_text_button.isSelected = false
                    title_bar_right_text_button.setText(resources.getString(R.string.follow))
                    followTopic(0)
                } else {
                    title_bar_right_text_button.isSelected = true
                    title_bar_right_text_button.setText(resources.getString(R.string.followed))
                    followTopic(1)
                }
            }
        }

        want_play_layout.setOnClickListener {
            TCAgent.onEvent(mContext, "社区推荐-话题详情页-我也要玩点击")
            if (!mAuthManager.isLoggedIn) {
                Login.startLoginPage(mContext)
            } else {
                // The ask action does nothing. The video action opens the picker under request
                // 10011, and the post action passes the topic id and title.
                PublishFrame.createBuilder(activity, supportFragmentManager)
                        .setActionListener(object : PublishFrame.ActionListener {
                            override fun onAskClick(view: View) {
                            }

                            override fun onVideoClick(view: View) {
                                MediaPicker.pickVideo(this@TopicDetailActivity, 10011)
                            }

                            override fun onPublishClick(view: View) {
                                PublishPostActivity.start(this@TopicDetailActivity, mTopicID, mInfoModel?.title)
                            }

                        })
                        .show()
            }
        }
    }

    fun followTopic(type: Int) {
        ApiManager.getInstance(mContext).followTopic(mTopicID, type, null)
    }

    private fun setContainerHeight(container: LinearLayout) {
        setContainerHeight(container, 0)
    }

    /**
     * A height of 0 means expand: WRAP_CONTENT, mask hidden, mIsChange false. Any other value
     * collapses the container to that height and shows the view-all text and mask. This path never
     * hides view_all_txt, so setData hides it itself. The cast requires the container's parent to
     * be a RelativeLayout.
     */
    private fun setContainerHeight(container: LinearLayout, height: Int) {
        val params = container.layoutParams as RelativeLayout.LayoutParams
        if (height != 0) {
            mIsChange = true
            view_all_txt.visibility = View.VISIBLE
            topic_more_mask.visibility = View.VISIBLE
            params.height = height
        } else {
            mIsChange = false
            topic_more_mask.visibility = View.GONE
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        }
        container.layoutParams = params
    }

    fun showFrag(tag: String) {
        showFrag(tag, false);
    }

    /**
     * Removes both tab fragments in one committed transaction, before showFrag adds a fresh one.
     */
    fun removeFrag() {
        var ft: FragmentTransaction? = supportFragmentManager.beginTransaction()
        var hotFrag = supportFragmentManager.findFragmentByTag(HOT_TAB)
        var defFrag = supportFragmentManager.findFragmentByTag(DEFAULT_TAB)
        if (null != hotFrag) {
            ft?.remove(hotFrag)
        }
        if (null != defFrag) {
            ft?.remove(defFrag)
        }
        ft?.commitAllowingStateLoss()
    }

    /**
     * An existing fragment with this tag is reused unless refresh is set. hideAllFragment removes
     * the other tab's fragment rather than hiding it, so coming back to a tab later usually builds
     * a new fragment from the current mInfoModel.
     */
    fun showFrag(tag: String, refresh: Boolean) {
        var ft: FragmentTransaction? = supportFragmentManager.beginTransaction()
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        if (refresh || null == fragment) {
            fragment = createPageFragment(tag);
        }
        // The fragment kept under `tag` is left alone here, and only the other tab's fragment is
        // removed.
        hideAllFragment(ft!!, tag)
        // A freshly built fragment is never added yet, so it goes to the add branch.
        if (fragment!!.isAdded) {
            ft?.show(fragment)
        } else {
            ft?.add(R.id.fragment_container, fragment, tag)
        }
        ft?.commitAllowingStateLoss()
    }


    /**
     * The reply arrives in this activity's onTaskSuccess or onTaskFailed. loadHotList makes the
     * same call with 2 instead of 1.
     */
    override fun loadData() {
        ApiManager.getInstance(this).getCommunityTopicDetail(mTopicID, 0, 1, this)
    }

    /**
     * The tab state is reset to default, then two transactions are queued: one removes both tab
     * fragments, and one adds a freshly built default fragment. Commits run in order, so the new
     * fragment is added after the old ones are gone. The hot list is fetched 1000 ms later on the
     * main-thread handler.
     */
    override fun onTaskSuccess(data: Any?) {
        super.onTaskSuccess(data)
        hideLoadingLayout();
        var model = data as TopicInfoModel
        if (null != model) {
            mInfoModel = model;
            tab_left_txt.setEnabled(false);
            tab_right_txt.setEnabled(true);
            removeFrag();

            showFrag(DEFAULT_TAB, true);
            setData(mInfoModel!!);
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    loadHotList()
                }
            }, 1000)
        }
    }

    /**
     * Only hotList is copied from this second result into mInfoModel, and nothing happens if
     * mInfoModel is null. Failure and finish are ignored.
     */
    fun loadHotList() {
        ApiManager.getInstance(this).getCommunityTopicDetail(mTopicID, 0, 2, object : ApiManager.ResultCallBack {
            override fun onTaskSuccess(data: Any?) {
                var model = data as TopicInfoModel
                if (null != model) {
                    mInfoModel?.hotList = model.hotList
                }
            }

            override fun onTaskFailed(result: GsonModel?) {

            }

            override fun onTaskFinish() {

            }
        });
    }

    override fun onTaskFinish() {
        super.onTaskFinish()
    }

    override fun onTaskFailed(result: GsonModel?) {
        super.onTaskFailed(result)
    }

    /**
     * The fragment gets mInfoModel as it is when the fragment is built, under "data_model", plus
     * its tab tag as "page_type".
     */
    fun createPageFragment(fragTag: String) : Fragment {
        var fragment: Fragment? = TopicDetailFragment()
        var bundle = Bundle()
        bundle.putSerializable("data_model", mInfoModel)
        bundle.putString("page_type", fragTag)
        fragment?.arguments = bundle
        return fragment!!
    }

    /**
     * Every tab tag other than fragName is looked up, and any fragment found is removed within the
     * caller's transaction.
     */
    private fun hideAllFragment(transaction: FragmentTransaction, fragName: String) {
        var tabs = arrayOf(DEFAULT_TAB, HOT_TAB)
        for (tab in tabs) {
            if (tab != fragName) {
                var fragment = supportFragmentManager.findFragmentByTag(tab)
                if (null != fragment) {
                    transaction.remove(fragment)
                }
            }
        }

    }

    /**
     * mImgPosition maps a reply id to that picture's index in mImgs, the ordered URL list handed
     * to the preview. setData clears and rebuilds both.
     */
    private val mImgPosition = HashMap<Int, Int>()
    private val mImgs = ArrayList<String>()
    /**
     * The preview gets the full URL list and opens at the tapped position.
     */
    private fun imageBrowser(position: Int, imgs: ArrayList<String>) {
        val intent = Intent(this, ImagePreviewActivity::class.java)
        intent.putStringArrayListExtra("image_urls", imgs)
        intent.putExtra("image_index", position)
        startActivity(intent)
    }

    /**
     * Replies with dataType 0 become text views, and those with dataType 2 and a picture become
     * image views. Any other reply is skipped. For example, replies [text, pic id 7, pic id 9]
     * give mImgs [url7, url9] and mImgPosition {7→0, 9→1}, so tapping picture 9 opens the preview
     * at index 1. If two pictures share an id, the later one wins the map entry.
     */
    fun setData(model: TopicInfoModel) {
        title_txt.setText(model.title)
        data_container.removeAllViews()
        var imageIndex = 0;
        mImgPosition.clear()
        mImgs.clear()
        if (!ListUtils.isEmpty(model.dataList)) {
            for (reply in model.dataList!!) {
                var view: View? = null;
                if (reply.dataType == 0) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.answer_detail_txt_view, null);
                    (view.findViewById(R.id.data_txt) as EmojiconTextView).setText(reply.content);
                } else if (reply.dataType == 2 && null != reply.dataPic) {
                    mImgPosition.put(reply.id, imageIndex)
                    mImgs.add(reply.dataPic.picURL)
                    view = LayoutInflater.from(mContext).inflate(R.layout.answer_detail_pic_view, null);
                    // loadImage fixes the view's height from the URL before the picture is loaded.
                    loadImage(reply.dataPic.picURL, view.findViewById(R.id.data_image) as SimpleDraweeView, 0);
                    ReplyViews.loadPic(reply.dataPic.picURL, view.findViewById(R.id.data_image) as SimpleDraweeView)
                    (view.findViewById(R.id.data_image) as SimpleDraweeView).setOnClickListener {
                        imageBrowser(mImgPosition.get(reply.id)!!, mImgs);
                    }
                    imageIndex++;
                }
                if (null != view) {
                    data_container.addView(view);
                }
            }
        }

        // The content-count text changes only when the count is non-zero, and otherwise keeps
        // whatever it showed before.
        if(model.contentCount!=0){
            view_count_txt.setText("共" + model.contentCount + "新内容")
        }
        var heightPixel = resources.getDimensionPixelOffset(R.dimen.question_conainer_height)
        data_container.measure(View.MeasureSpec.getMode(0), View.MeasureSpec.getMode(0));
        var parentCount = data_container.childCount
        // Collapsing and the follow-button state are set only on the first successful load, so
        // later reloads keep the user's choices. Two or more children collapse the container. A
        // single text child collapses only if it is longer than 80 characters; an 81-character
        // text collapses, and 80 characters expands. A single image child collapses. Any other
        // single child only hides view-all. No children expands the container.
        if (mIsFirstLoad) {  //只在首次加载时创建，用户手动点击时不生效
            mIsFirstLoad = false
            if (parentCount >= 2) {
                setContainerHeight(data_container, heightPixel)
            } else {
                var childCount: Int = data_container.childCount
                if (childCount > 0) {
                    var child = data_container.getChildAt(0)
                    if(child is EmojiconTextView){
                        if (child.text.toString().length > 80) {
                            setContainerHeight(data_container, heightPixel)
                        } else {
                            view_all_txt.visibility = View.GONE
                            setContainerHeight(data_container)
                        }
                    }else if(child is SimpleDraweeView){
                        setContainerHeight(data_container, heightPixel)
                    }else{
                        view_all_txt.visibility = View.GONE
                    }
                } else {
                    view_all_txt.visibility = View.GONE
                    setContainerHeight(data_container)
                }
            }
            title_bar_right_text_button.isSelected = model.isFollowed()
            title_bar_right_text_button.setText(if (model.isFollowed()) resources.getString(R.string.followed) else resources.getString(R.string.follow))
        }

    }

    /**
     * Only URLs containing "http" are sized and loaded, and only then does it return true. The
     * width is the screen width minus 32dp: on a 1080 px screen at density 3, that is 1080 − 96 =
     * 984 px. ImageUrlUtils gives the height for that width, and the view gets MATCH_PARENT width,
     * that height in px and the given top margin.
     */
    fun loadImage(url: String?, image: SimpleDraweeView, topMarginPixel: Int): Boolean {
        var result = false;
        if (url != null && url.contains("http")) {
            var context = image.context
            var imageWidth = ViewUtil.getScreenWidth(context) - ViewUtil.dpToPx(context, 32);
            val height = ImageUrlUtils.getHeightForWidth(url,
                    imageWidth)

            var layoutParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.floatToPx(context, height));
            layoutParam.topMargin = topMarginPixel;
            image.setLayoutParams(layoutParam);
            val imageLoader = MyImageLoader.getInstance(context)
            imageLoader.loadResizedWithScaleType(image, url, imageWidth, ScalingUtils.ScaleType.FIT_XY);
            result = true;
        }
        return result;
    }

    /**
     * Only a successful result for request 10011 is handled, and only once mInfoModel has loaded.
     * The first picked path is published with the topic's title and id.
     */
    override protected fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            val videoPath = MediaPicker.getFirstSelectedPath(data);
            if (null != mInfoModel) {
                PublishVideoActivity.publish(mContext, videoPath, mInfoModel?.title, mInfoModel?.id!!);
            }
        }
    }
}
