/*
 * Lists the user's skin tests and sends each one to the screen that fits its type. The list comes
 * from ApiManager.getSkinTestHomeData. Each row shows the tag name plus either the saved content
 * or a "not tested" prompt. The list is first requested in init and then again on each onResume
 * once a non-empty list has arrived, so returning from a sub-test refreshes the rows.
 * isSkinTestAll gates the result button, and the back button, the result button and
 * finish_subscribe all close with RESULT_OK for the caller of start.
 */
package com.garrofen.mocha.module.beautyletter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.garrofen.mocha.R
import com.garrofen.mocha.app.BaseNetActivity
import com.garrofen.mocha.app.BrowserActivity
import com.garrofen.mocha.model.GsonModel
import com.garrofen.mocha.model.letter.skintest.SkinTestModel
import com.garrofen.mocha.utils.ListUtils
import com.garrofen.mocha.utils.PreferenceUtils
import com.garrofen.mocha.utils.ToastUtils
import com.garrofen.mocha.web.ApiManager
import com.garrofen.mocha.widget.TitleBar

import kotlinx.android.synthetic.main.skintest_main_activity.*

/**
 * 测肤主页

 */
class SkinTestMainActivity : BaseNetActivity() {

    // Set to true in onTaskSuccess before the rows are rebuilt, then cleared by getSkinTestItem
    // for any model with empty content. Example: three rows all with content leave it true, but
    // one blank row makes it false.
    var isSkinTestAll: Boolean = true
    // 数据是否第一次加载 解决首次进入，调用一次加载数据，onResume又调用一次加载数据的问题
    var isFirstLoad = true

    override fun getContentViewId(): Int {
        return R.layout.skintest_main_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        initBtn()
        // isFirstLoad is still true here, so the onResume that follows init does not send a second
        // request.
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // isFirstLoad only turns false after a non-empty list arrives, so an empty first response
        // means later resumes send no request.
        if (!isFirstLoad) loadData()
    }

    fun initBtn() {
        title_bar.setOnBtnClickListener(object : TitleBar.OnBtnClickListener{
            override fun onLeftBtnClick() {
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onRightBtnClick(v: View?) {
                // do noting
            }
        })
        // isSkinTestAll reflects the most recently rebuilt list.
        skin_result_btn.setOnClickListener {
            if (!isSkinTestAll)
                ToastUtils.show(mContext, getString(R.string.skintest_no_finish))
            else {
                // Reads the page address from the LETTER_TEST_RESULT_URL preference, falling back
                // to the built-in default when that key is unset.
                BrowserActivity.openPersonalDetailUrl(PreferenceUtils.getString(context, "LETTER_TEST_RESULT_URL", "http://app.example/userSkinTest/testResult"), mContext)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        finish_subscribe.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    fun setData(list: List<SkinTestModel>?) {
        // Clearing first makes each reload from onResume replace the rows instead of appending to
        // them.
        skintest_container.removeAllViews()

        for (skinTestModel in list!!) {
            skintest_container.addView(getSkinTestItem(skinTestModel))
        }
    }

    fun getSkinTestItem(model: SkinTestModel): View {
        val view = LayoutInflater.from(this).inflate(R.layout.skintest_item, null)
        val tagNameView = view.findViewById<TextView>(R.id.tag_name)
        val tagContentView = view.findViewById<TextView>(R.id.tag_content)
        val itemLayout = view.findViewById<RelativeLayout>(R.id.item_layout)
        val okImg = view.findViewById<ImageView>(R.id.ok_img)
        tagNameView.text = model.tagName
        // Non-empty content marks the test as done (pink prompt and "not tested" icon otherwise).
        if (!TextUtils.isEmpty(model.content)) {
            tagContentView.text = model.content
            tagContentView.setTextColor(ContextCompat.getColor(this, R.color.letter_type_des))
            okImg.setImageResource(R.drawable.user_test_selected)
        } else {
            isSkinTestAll = false
            tagContentView.text = getString(R.string.skintest_none)
            tagContentView.setTextColor(ContextCompat.getColor(this, R.color.letter_pink_dark))
            okImg.setImageResource(R.drawable.user_test_not_tested)
        }
        itemLayout.setOnClickListener {
            // tagType 1 or 2 opens the result screen and 3 opens the option screen, both with only
            // model.id; any other tagType ignores the tap.
            if (model.tagType == 1 || model.tagType == 2) {
                SkinTestResultActivity.start(this@SkinTestMainActivity, model.id)
            } else if (model.tagType == 3) {
                SkinTestOptionActivity.start(this@SkinTestMainActivity, model.id)
            }
        }
        return view
    }

    override fun loadData() {
        ApiManager.getInstance(this).getSkinTestHomeData(this)
    }

    override fun onTaskSuccess(data: Any?) {
        super.onTaskSuccess(data)
        // The cast checks only that data is a List; the element type is unchecked, and any other
        // type yields null.
        val skintestModel = data as? List<SkinTestModel>
        if (!ListUtils.isEmpty(skintestModel)) {
            isFirstLoad = false
            isSkinTestAll = true
            setData(skintestModel)
        }
    }

    override fun onTaskFailed(result: GsonModel?) {
        super.onTaskFailed(result)
    }

    override fun onTaskFinish() {
        super.onTaskFinish()
    }

    companion object {

        /**
         * The caller receives RESULT_OK with this requestCode whenever the screen closes through
         * its buttons.
         */
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, SkinTestMainActivity::class.java), requestCode)
        }
    }
}
