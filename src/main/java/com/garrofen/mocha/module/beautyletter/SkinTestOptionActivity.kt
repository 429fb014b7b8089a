/*
 * Runs a single-choice skin test as swipeable pages, one SkinTestOptionFragment per entry in the
 * model's questionList. The model either arrives as an extra through startForResult or is fetched
 * by tag id through getSkinTestInfo after start, and both paths end in initView. currentPosition
 * tracks the shown page. scrollToPage uses it to step forward or back, closing the screen when
 * stepping back from the first page and submitting when stepping forward past the last. Submission
 * gathers each fragment's answer model into one SkinTestResultModel and finishes with RESULT_OK on
 * success.
 */
package com.garrofen.mocha.module.beautyletter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.garrofen.mocha.R
import com.garrofen.mocha.app.BaseNetActivity
import com.garrofen.mocha.model.GsonModel
import com.garrofen.mocha.model.letter.skintest.SkinTestModel
import com.garrofen.mocha.model.letter.skintest.SkinTestResultModel
import com.garrofen.mocha.model.letter.skintest.SkinTestResultQuesModel
import com.garrofen.mocha.web.ApiManager
import com.garrofen.mocha.widget.TitleBar

import java.util.ArrayList

import kotlinx.android.synthetic.main.skintest_option_activity.*

/**
 * 单选测肤详情

 */
class SkinTestOptionActivity : BaseNetActivity() {

    /**
     * 当前问题id
     */
    var tagID: Int = 0
    /**
     * 当前页面
     */
    var currentPosition: Int = 0

    override fun getContentViewId(): Int {
        return R.layout.skintest_option_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // startForResult supplies the whole model under "skin_model", while start supplies only
        // "tag_id".
        val skinTestModel = intent.getSerializableExtra("skin_model") as? SkinTestModel
        // Defaults to 0 when absent; initView later overwrites it with the model's id.
        tagID = intent.getIntExtra("tag_id", 0)
        if (skinTestModel != null) {
            // With the model already in hand no request is made, so the loading layout is hidden
            // straight away.
            hideLoadingLayout()
            initView(skinTestModel)
        } else {
            // Uses the tagID read just above; onTaskSuccess then builds the pages.
            loadData()
        }

    }

    fun initView(skinModel: SkinTestModel) {
        // Keeps the id sent with the answers matched to the model actually shown.
        tagID = skinModel.id
        title_bar.setOnBtnClickListener(object : TitleBar.OnBtnClickListener {
            override fun onLeftBtnClick() {
                finish()
            }

            override fun onRightBtnClick(v: View?) {

            }

        })

        // Pages follow questionList order, so page index equals question index.
        val pageAdapter = SkinTestOptionAdapter(supportFragmentManager, getFrags(skinModel))
        skin_view_pager.adapter = pageAdapter
        pager_indicator.setViewPager(skin_view_pager)
        skin_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Updated only here; scrollToPage computes its target from this value.
                currentPosition = position
                if (position == pageAdapter.count - 1) {
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * wheel down 为true
     * @param isNext
     */
    fun scrollToPage(isNext: Boolean) {
        // Example with 4 pages: forward from position 3 gives 4, which is not below count, so the
        // answers are submitted. Back from position 0 gives -1, so the screen closes.
        if (isNext) {
            val position = currentPosition + 1
            if (position < skin_view_pager.adapter!!.count) {
                skin_view_pager.setCurrentItem(position)
            } else {
                finishUserSkinTest()
            }
        } else {
            val position = currentPosition - 1
            if (position < 0) {
                finish()
            } else {
                skin_view_pager.setCurrentItem(position)
            }
        }
    }

    fun finishUserSkinTest() {
        showLoadingLayout()
        val adapter = skin_view_pager!!.adapter!!

        var skinTestResultModel: SkinTestResultModel? = null
        val list = ArrayList<SkinTestResultQuesModel>()
        // Asks the adapter for the fragment at each index from 0 to count-1 and reads its answer.
        // The cast requires every page to be a SkinTestOptionFragment.
        for (i in 0..adapter.count - 1) {
            val fragment = adapter.instantiateItem(skin_view_pager, i) as SkinTestOptionFragment
            list.add(fragment.getQuesModel())
        }

        skinTestResultModel = SkinTestResultModel()
        // tagID tells the server which test these answers belong to.
        skinTestResultModel!!.tagID = tagID
        skinTestResultModel.quesList = list

        // An anonymous callback is used here, so this activity's own onTaskSuccess, which builds
        // pages, is not triggered by the submit.
        ApiManager.getInstance(mContext).submitSkinTest(skinTestResultModel, object : ApiManager.ResultCallBack {

            override fun onTaskSuccess(data: Any?) {
                // Only a caller that used startForResult receives this result; start launches with
                // startActivity.
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onTaskFailed(result: GsonModel?) {

            }

            override fun onTaskFinish() {
                // Runs after success or failure, removing the loading layout shown at the start of
                // submission; on failure the user stays on the last page.
                hideLoadingLayout()
            }

        })
    }

    fun getFrags(skinModel: SkinTestModel): List<Fragment> {
        val frags = ArrayList<Fragment>()
        for (queModel in skinModel.questionList) {
            val bundle = Bundle()
            // Each fragment reads its question from its arguments under "question_model".
            bundle.putSerializable("question_model", queModel)
            val fragment = SkinTestOptionFragment()
            fragment.arguments = bundle
            frags.add(fragment)
        }
        return frags
    }

    override fun loadData() {
        ApiManager.getInstance(this).getSkinTestInfo(tagID, this)
    }

    override fun onTaskSuccess(data: Any?) {
        super.onTaskSuccess(data)
        val skinModel = data as? SkinTestModel
        // If the response is not a SkinTestModel, initView is skipped and no pages are built.
        skinModel?.let { initView(it) }
    }

    override fun onTaskFinish() {
        super.onTaskFinish()
    }

    override fun onTaskFailed(result: GsonModel?) {
        super.onTaskFailed(result)
    }

    companion object {

        fun startForResult(activity: Activity, model: SkinTestModel, requestCode: Int) {
            val intent = Intent(activity, SkinTestOptionActivity::class.java)
            intent.putExtra("skin_model", model)
            activity.startActivityForResult(intent, requestCode)
        }

        fun start(context: Context, tagId: Int) {
            val intent = Intent(context, SkinTestOptionActivity::class.java)
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("tag_id", tagId)
            context.startActivity(intent)
        }
    }
}
