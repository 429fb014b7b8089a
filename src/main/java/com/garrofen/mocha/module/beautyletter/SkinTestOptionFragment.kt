/*
 * Shows one skin-test question, passed in the arguments under "question_model", and records the
 * user's answers directly on its option models. A vertical list or a four-column grid of options
 * is chosen from the question type, and taps toggle each option's isSelected flag. For
 * single-choice questions, a tap first clears every other option. When the question has a
 * fill-blank part, text fields are added below the list. getQuesModel later reads the selected
 * ids, plus the fill-blank text and id, from that shared model. The back and next buttons ask the
 * hosting SkinTestOptionActivity to page.
 */
package com.garrofen.mocha.module.beautyletter

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.RecyclerView.ViewHolder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.garrofen.mocha.R
import com.garrofen.mocha.app.BaseNetFragment
import com.garrofen.mocha.manager.MyImageLoader
import com.garrofen.mocha.model.letter.skintest.SkinTestOptionModel
import com.garrofen.mocha.model.letter.skintest.SkinTestQuesModel
import com.garrofen.mocha.model.letter.skintest.SkinTestResultQuesModel
import kotlinx.android.synthetic.main.skintest_option_fragment.*

class SkinTestOptionFragment : BaseNetFragment() {
    var isMutiChoose = false
    var itemAdapter : ItemAdapter? = null

    // The last fill-blank EditText built by getFillBlank; it stays null when the question has no
    // fill-blank part, so getQuesModel then adds no content.
    var contentTxt: TextView? = null
    // Id of the option whose EditText is held in contentTxt; getQuesModel appends it to the answer
    // only when that field has text.
    var fillOptionID =0

    override fun getContentViewLayoutId(): Int {
       return R.layout.skintest_option_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = arguments!!.getSerializable("question_model") as SkinTestQuesModel
        view!!.findViewById<TextView>(R.id.question_name).text = model.question

       isMutiChoose = if(model.isMultiChoose ==1 ) true else false
       // Type 1 gets one text row per option, and any other type gets a four-column grid;
       // onCreateViewHolder picks the matching holder from the same test.
       if(model.type ==1){
            val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.skin_recycler_view).setLayoutManager(layoutManager)
       }else{
            val layoutManager = GridLayoutManager(mContext,4)
            view.findViewById<RecyclerView>(R.id.skin_recycler_view).setLayoutManager(layoutManager)
       }
        view.findViewById<RecyclerView>(R.id.skin_recycler_view).isNestedScrollingEnabled =false

        itemAdapter = ItemAdapter(model)
        view.findViewById<RecyclerView>(R.id.skin_recycler_view).setAdapter(itemAdapter)

        // Fill-blank questions show option_container, with one text field for each option of
        // optionType 2.
        if(model.isFillBlank){
               view.findViewById<LinearLayout>(R.id.option_container).visibility  = View.VISIBLE
               addContainerView(model.optionList)
        }else{
               view.findViewById<LinearLayout>(R.id.option_container).visibility  = View.GONE
        }

        initBtn()
    }

    override fun loadData() {

    }

    fun initBtn(){
          back_btn.setOnClickListener {
              // The safe cast makes both buttons do nothing when the fragment is hosted by any
              // other activity.
              val activity = activity as? SkinTestOptionActivity
              activity?.scrollToPage(false)
          }

          next_btn.setOnClickListener {
             val activity = activity as? SkinTestOptionActivity
             activity?.scrollToPage(true)
          }
    }

    //添加额外的view
    fun addContainerView(list :List<SkinTestOptionModel>){
        // Cleared first so that a repeated call does not stack duplicate fields.
        option_container.removeAllViews()
        for(model in list){
            if(model.optionType ==2){
                option_container.addView(getFillBlank(model))
            }
        }
    }

    // Holds the question model itself, so selection changes made here are what getQuesModel reads
    // back.
    class ItemAdapter(val quesModel: SkinTestQuesModel):
            RecyclerView.Adapter<ViewHolder>(){
        override fun getItemCount(): Int {
             // For fill-blank questions the list shows one row fewer than the option list, so the
             // last entry gets no row; 5 options give 4 rows at positions 0 to 3.
             if(quesModel.isFillBlank){
                return quesModel.optionList.size-1
             }else{
                return quesModel.optionList.size
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The option's type is reported, but onCreateViewHolder ignores viewType and chooses
            // its layout only from quesModel.type.
            return   quesModel.optionList.get(position).optionType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view :View
            if(quesModel.type ==1){
                view = LayoutInflater.from(parent?.context).inflate(R.layout.skintest_item_txt,parent,false)
                return TxtViewHolder(view)
            }else{
                view = LayoutInflater.from(parent?.context).inflate(R.layout.skintest_item_img,parent,false)
                return IconViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val option = quesModel.optionList!!.get(position)
            if(quesModel.type ==1){
                val viewHolder = holder as TxtViewHolder
                viewHolder.name.setText(option.optionName)

                viewHolder.layout.isSelected = option.isSelected
                viewHolder.okImg.visibility = if(option.isSelected) View.VISIBLE else View.GONE

                // notifyDataList runs before the toggle, so a single-choice tap clears the others
                // and then flips this option; tapping an already selected option deselects it,
                // leaving nothing chosen.
                viewHolder.layout.setOnClickListener {
                    notifyDataList(option.id)
                    if(option.isSelected){
                        viewHolder.layout.isSelected =false
                        viewHolder.okImg.visibility = View.INVISIBLE
                        option.isSelected =false
                    }else{
                        viewHolder.layout.isSelected =true
                        viewHolder.okImg.visibility = View.VISIBLE
                        option.isSelected =true
                    }
                }
            }else{
                val viewHolder = holder as IconViewHolder
                // Loads the option picture resized to 300 through the app's image loader.
                MyImageLoader.getInstance(viewHolder.itemView.context).loadResized(viewHolder.iconView,option.optionPicURL,300)

                viewHolder.iconView.setOnClickListener {
                    notifyDataList(option.id)
                    if(option.isSelected){
                        viewHolder.selectedIcon.visibility = View.GONE
                        option.isSelected =false
                    }else{
                        viewHolder.selectedIcon.visibility = View.VISIBLE
                        option.isSelected =true
                    }
                }
                viewHolder.selectedIcon.visibility = if(option.isSelected) View.VISIBLE else View.GONE
                // Turns the two characters backslash and n in the option name into real line
                // breaks.
                viewHolder.optionName.setText(option.optionName.replace("\\n","\n"))
            }
        }

        /**
         * Does nothing for multi-choice questions (isMultiChoose == 1); otherwise clears every
         * option except optionID, so with ids 3, 5 and 7, tapping 5 clears 3 and 7, then rebinds
         * all rows.
         */
        fun notifyDataList(optionID:Int){
            if(quesModel.isMultiChoose !=1){
                for( i in 0 until quesModel.optionList.size){
                      if( quesModel.optionList.get(i).id != optionID){
                           quesModel.optionList.get(i).isSelected =false
                       }
                }
                notifyDataSetChanged()
            }
        }

        class TxtViewHolder(itemView: View):ViewHolder(itemView){
            val layout = itemView.findViewById<RelativeLayout>(R.id.item_txt_layout)
            val name = itemView.findViewById<TextView>(R.id.name_txt)
            val okImg = itemView.findViewById<ImageView>(R.id.ok_img)
        }

        class IconViewHolder(itemView: View):ViewHolder(itemView) {
            val iconView = itemView.findViewById<SimpleDraweeView>(R.id.option_icon)
            val selectedIcon = itemView.findViewById<ImageView>(R.id.selected_img)
            val optionName = itemView.findViewById<TextView>(R.id.option_name)
        }
    }

    //返回当前页面的答题数据
    fun getQuesModel():SkinTestResultQuesModel{
        // Needs onViewCreated to have run first, because itemAdapter is created there.
        val quesModel =itemAdapter!!.quesModel
        val resultModel =SkinTestResultQuesModel()
        resultModel.quesID = quesModel.id

        val list  = ArrayList<Int>()
        for(model in quesModel.optionList){
            if (model.isSelected){
                list.add(model.id)
            }
        }
        resultModel.optionList = list

        // Non-empty fill-blank text is saved as content, and its option id is added after the
        // selected ids.
        if(!TextUtils.isEmpty(contentTxt?.text)){
            resultModel.content = contentTxt?.text.toString()
            resultModel.optionList.add(fillOptionID)
        }
        return resultModel
    }

    fun getFillBlank(model: SkinTestOptionModel):View{
        // Each call overwrites contentTxt and fillOptionID, so when a question has several
        // optionType 2 options, only the last one's text and id are reported.
        val view = LayoutInflater.from(mContext).inflate(R.layout.skintest_item_fillblank,null)
        contentTxt = view.findViewById<EditText>(R.id.content_txt)
        fillOptionID = model.id
        // Shows any content already stored on the option in the field.
        if(!TextUtils.isEmpty(model.content)){
            contentTxt?.setText(model.content)
        }
        return view
    }
}
