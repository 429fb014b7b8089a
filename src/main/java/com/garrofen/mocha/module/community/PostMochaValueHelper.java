/*
 * Renders two parts of a post detail view. bindContentText shows or hides the post body text and
 * styles its tags. renderMochaValues rebuilds a list of value records with one inflated row per
 * model, each row holding a colored, signed amount and a reason line.
 */
package com.garrofen.mocha.module.community;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.PostMochaValueModel;
import com.garrofen.mocha.utils.TextStyleUtil;

import java.util.List;

public class PostMochaValueHelper {

  public static final String TAG = PostMochaValueHelper.class.getSimpleName();

  /**
   * 渲染文本内容
   */
  public static void bindContentText(String content, View contentView, Context context) {


    // The view passed in must contain a TextView with the id content.
    TextView textView = (TextView) contentView.findViewById(R.id.content);

    if (content != null && content.length() > 0) {
      // Only GONE and VISIBLE are switched, so a text view that is INVISIBLE keeps that state in
      // both branches.
      if (textView.getVisibility() == View.GONE) {
        textView.setVisibility(View.VISIBLE);
      }

      // Tags marked with "#" in the content are styled by TextStyleUtil.
      TextStyleUtil.setTextWithTags(textView, content, "#");


    } else {

      if (textView.getVisibility() == View.VISIBLE) {
        textView.setVisibility(View.GONE);
      }
    }

  }

  /**
   * 渲染出茶妖币记录
   */
  public static void renderMochaValues(LinearLayout mochavalueLayout, List<PostMochaValueModel> mochaValueModels) {


    if (mochavalueLayout == null) {
      return;
    }

    // Old rows are cleared before the null check, so a null list leaves the layout empty instead
    // of showing stale records.
    mochavalueLayout.removeAllViews();

    if (mochaValueModels == null) {
      return;
    }


    for (PostMochaValueModel mochaValueModel : mochaValueModels) {

      View itemView = createMochaValueItem(mochaValueModel,
              mochavalueLayout.getContext());

      mochavalueLayout.addView(itemView);
    }

  }

  /**
   * 新建一个茶妖币记录的item
   */
  private static View createMochaValueItem(PostMochaValueModel mochaValueModel,Context context){

    // The row is inflated with no parent and is attached only when renderMochaValues adds it to
    // the layout.
    View itemView = LayoutInflater.from(context)
            .inflate(R.layout.activity_forum_mochavalue_item, null);


    TextView mochaValueView = (TextView) itemView.findViewById(R.id.mocha_value);

    String mochaValue = mochaValueModel.mochaValue;

    // mochaValue must not be null. A negative value such as "-5" already carries its sign and is
    // shown as it is. Any other value, such as "5", gets a "+" prefix and shows as "+5".
    if (mochaValue.startsWith("-")) {
      mochaValueView.setText(Html.fromHtml("<font color=\"#ff5050\">"
              + mochaValue + "</font><font color=\"#8b8b8b\">茶妖币</font>"));
    } else {
      // The color is an int read from resources and written straight into the font tag.
      mochaValueView.setText(Html.fromHtml("<font color="
              + context.getResources().getColor(R.color.mocha) + ">"
              + "+" + mochaValue + "</font>"
              + "<font color=\"#8b8b8b\">茶妖币</font>"));
    }


    TextView mochaReason = (TextView) itemView.findViewById(R.id.mocha_value_reason);

    mochaReason.setText("理由: " + mochaValueModel.reason);

    return itemView;
  }



}
