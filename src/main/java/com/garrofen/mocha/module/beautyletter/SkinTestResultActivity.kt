/*
 * Shows the results for one skin-test tag and lets the user pick one. The tag id arrives in the
 * start Intent, loadData fetches the test info with this activity as callback, and a successful
 * load fills the tag name and one tappable row per result. Tapping a row submits that result and
 * closes the screen once the submit succeeds. The enter button opens SkinTestOptionActivity for a
 * result, and an OK reply to that request also closes this screen.
 */
package com.garrofen.mocha.module.beautyletter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.garrofen.mocha.R
import com.garrofen.mocha.app.BaseNetActivity
import com.garrofen.mocha.model.GsonModel
import com.garrofen.mocha.model.letter.skintest.SkinTestModel
import com.garrofen.mocha.model.letter.skintest.SkinTestScoreModel
import com.garrofen.mocha.web.ApiManager
import com.garrofen.mocha.widget.TitleBar
import kotlinx.android.synthetic.main.skintest_result_activity.*

class SkinTestResultActivity : BaseNetActivity() {
    // Null until the info request succeeds and setData stores it.
    var skinTestModel :SkinTestModel? = null

    // Falls back to 0 when the Intent has no "tag_id" extra.
    var tagID =0
    // Used both to launch the option screen and to recognise its reply in onActivityResult.
    var SKIN_REQUEST_CODE = 10011

    override fun getContentViewId(): Int {
        return R.layout.skintest_result_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        tagID = intent.getIntExtra("tag_id",0)

        initBtn()
        loadData()
    }

    fun initBtn(){
        title_bar.setOnBtnClickListener(object :TitleBar.OnBtnClickListener{
            override fun onRightBtnClick(v: View?) {
            }

            override fun onLeftBtnClick() {
               finish()
            }
        })

        enter_skin_btn.setOnClickListener {
            // Needs skinTestModel to be loaded; a tap before setData has run hits the non-null
            // assertion.
            SkinTestOptionActivity.startForResult(this,skinTestModel!!,SKIN_REQUEST_CODE)
        }
    }

    fun setData(model: SkinTestModel){
          skinTestModel =model
         tag_name.setText(model.tagName)

         // Old rows are removed so that a repeated load does not duplicate results.
         result_container.removeAllViews()
         for (resultModel in model.resultList){
             result_container.addView(getItemView(resultModel))
         }
    }

    fun getItemView(model: SkinTestScoreModel): View{
        val view =LayoutInflater.from(this).inflate(R.layout.skintest_result_item,null)
        val name =  view.findViewById<TextView>(R.id.result_name)
         name.setText(model.resultName)

        name.setOnClickListener {
            showLoadingLayout()
            // The row's result is submitted with the tag id and result id from that row's own
            // model, not from tagID.
            ApiManager.getInstance(mContext).submitSkinTestResult(model.tagID,model.id,object :ApiManager.ResultCallBack{
                override fun onTaskFinish() {
                }

                override fun onTaskSuccess(data: Any?) {
                    hideLoadingLayout()
                    finish()
                }

                // On failure the loading layout is hidden so the user can choose again.
                override fun onTaskFailed(result: GsonModel?) {
                    hideLoadingLayout()
                }
            })
        }
        return view
    }

    override fun loadData() {
        // Passes this activity as callback, so onTaskSuccess below receives the loaded model.
        ApiManager.getInstance(this).getSkinTestInfo(tagID,this)
    }

    override fun onTaskFinish() {
        super.onTaskFinish()
    }

    override fun onTaskSuccess(data: Any?) {
        super.onTaskSuccess(data)
        // The success data is expected to be a SkinTestModel; any other type makes this cast
        // throw.
        setData(data as SkinTestModel)
    }

    override fun onTaskFailed(result: GsonModel?) {
        super.onTaskFailed(result)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK reply to SKIN_REQUEST_CODE closes this screen; a cancelled option screen
        // leaves it open.
        if(resultCode ==Activity.RESULT_OK && requestCode == SKIN_REQUEST_CODE){
            finish()
        }
    }

    companion object {
        /**
         * Builds the Intent with the "tag_id" extra that init reads back.
         */
        fun start(context: Context,tagID:Int){
               val intent = Intent(context,SkinTestResultActivity::class.java)
                intent.putExtra("tag_id",tagID)
                context.startActivity(intent)
        }
    }
}
