/*
 * Shows a fixed list of upgrade items, built from two string-array resources, with cancel and
 * confirm buttons. Confirming calls letterUpdate, opens UpdateSuccessActivity with the result,
 * finishes this screen, and marks the locally stored user as subscribed to the letter. No network
 * load happens on entry, so the loading layout is hidden as soon as the list is filled.
 */
package com.garrofen.mocha.module.letter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.letter.UpdateInfoItemModel;
import com.garrofen.mocha.model.letter.UpdateResultModel;
import com.garrofen.mocha.module.letter.update.UpdateInfoAdapter;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 升级内容
 * @package: com.garrofen.mocha.module.letter
 */

public class LetterUpdateActivity extends BaseInitActivity {

  @BindView(R.id.update_title_bar) TitleBar mTitleBar;
  @BindView(R.id.update_recycler) RecyclerView mRecyclerView;

  private UpdateInfoAdapter mUpdateInfoAdapter;

  public static void start(Context context) {
    Intent intent = new Intent(context, LetterUpdateActivity.class);
    context.startActivity(intent);
  }

  @Override protected int getContentViewId() {
    return R.layout.letter_activity_update;
  }

  /**
   * Uses the adapter created in initData. The list comes from resources, which is why loading is
   * hidden right away instead of waiting for a request.
   */
  @Override protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    mUpdateInfoAdapter.setList(getUpdateInfo());
    hideLoadingLayout();
  }

  /**
   * Starts the adapter with an empty list so initView can attach it before the real items are set.
   */
  @Override public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    mUpdateInfoAdapter = new UpdateInfoAdapter(new ArrayList<UpdateInfoItemModel>());
  }

  @Override public void initView(View view) {
    super.initView(view);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
        LinearLayoutManager.VERTICAL, false));
    mRecyclerView.setAdapter(mUpdateInfoAdapter);
  }

  @Override public void initListener() {
    super.initListener();
    mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
      @Override public void onLeftBtnClick() {
        finish();
      }

      @Override public void onRightBtnClick(View view) {

      }
    });
  }

  @OnClick(R.id.update_btn_negative)
  public void onClickNegative(View view) {
    finish();
  }

  /**
   * view is final so the callback can use its context after the click returns.
   */
  @OnClick(R.id.update_btn_positive)
  public void onClickPositive(final View view) {
    showLoadingLayout();
    ApiManager.getInstance(view.getContext()).letterUpdate(new ApiManager.ResultCallBack() {
      @Override public void onTaskSuccess(Object _ret) {
        UpdateResultModel result = (UpdateResultModel) _ret;
        UpdateSuccessActivity.start(view.getContext(), result);
        // finish only schedules the close, so the user update below still runs in this callback.
        finish();

        // Reads the stored user, sets the subscription flag and saves it back. The user returned
        // by getUserModel is dereferenced without a null check.
        UserModel user = PreferenceStore.getInstance(view.getContext()).getUserModel();
        user.setSubBeautyLetter(true);
        PreferenceStore.getInstance(view.getContext()).saveUser(user);
      }

      // A failure shows nothing, and onTaskFinish only hides the loading layout.
      @Override public void onTaskFailed(GsonModel error) {

      }

      @Override public void onTaskFinish() {
        hideLoadingLayout();
      }
    });
  }

  /**
   * Pairs titles[i] with des[i]. The description array must have at least as many entries as the
   * titles array, or an ArrayIndexOutOfBoundsException follows. Extra descriptions are ignored,
   * and an empty titles array yields an empty list.
   */
  private List<UpdateInfoItemModel> getUpdateInfo() {
    List<UpdateInfoItemModel> infoModels = new ArrayList<>();
    String[] titles = getResources().getStringArray(R.array.letter_update_info_title);
    String[] des = getResources().getStringArray(R.array.letter_update_info_des);
    for (int i = 0; i < titles.length; i++) {
      infoModels.add(new UpdateInfoItemModel(titles[i], des[i]));
    }

    return infoModels;
  }
}
