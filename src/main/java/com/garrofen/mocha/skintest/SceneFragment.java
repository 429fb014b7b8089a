/*
 * Shows the last step, 11 of 11, a multi-choice list of life scenes, and on "next" submits the
 * whole collected result instead of moving to another step. SkinTestSubmitTask runs with a loading
 * dialog, fills in the account and user ids, posts the result as JSON and takes the reply as
 * SkinTestOutModel. On success it saves the returned user id and a tested flag in AppPrefs and
 * copies the reply into the SkinTest activity. It then caches the result and replaces the test
 * with the recommendation page.
 */
package com.garrofen.mocha.skintest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.SkinTestItem;
import com.garrofen.mocha.model.SkinTestOutModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.youpin.YouPinRecommendPage;

import java.lang.reflect.Type;

/**
 * 生活场景fragment
 */
public class SceneFragment extends SkinTestBaseFragment implements
        View.OnClickListener {


    /**
     * One loading dialog is reused across taps and is created only on the first; it is shown here
     * and then handed to the task through its constructor.
     */
    private void doSkinTest() {

        if (mLoadingDialog == null) {

            mLoadingDialog = DialogUtils.createLoadingDialog(getActivity());
        }

        mLoadingDialog.show();
        // The task gets the application context rather than the activity, so its AppPrefs calls
        // use a context that outlives this fragment.
        new SkinTestSubmitTask(getActivity().getApplicationContext(),
                mLoadingDialog).execute();
    }

    @Override
    protected SkinTestItem getResultItem(final int id) {

        SkinTestItem item;
        switch (id) {

            case R.id.key_1:
                item = new SkinTestItem(1, "scene_1", "经常熬夜", "经常熬夜");
                break;
            case R.id.key_2:
                item = new SkinTestItem(2, "scene_2", "长时间面对电脑", "长时间面对电脑");
                break;
            case R.id.key_3:
                item = new SkinTestItem(3, "scene_3", "从事户外工作", "从事户外工作");
                break;
            case R.id.key_4:
                item = new SkinTestItem(4, "scene_4", "长时间在屋内", "长时间在屋内");
                break;
            default:
                item = new SkinTestItem(0, "", "", "");
                break;
        }

        return item;
    }

    @Override
    protected void initUI(View v) {
        mImageBgId = R.drawable.fuzhitest_selected_bg;

        FrameLayout container = (FrameLayout) v.findViewById(R.id.skin_test_container);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.skintest_scene, null);
        container.addView(contentView);

        TextView num = (TextView) v.findViewById(R.id.skin_test_number);
        num.setText("11/11");

        TextView title = (TextView) v.findViewById(R.id.skin_test_title);
        title.setText("您的生活场景");

        TextView option = (TextView) v.findViewById(R.id.skin_test_option);
        option.setText("(多选)");

        setOptions(4);
        setSingleChoice(false);

    }

    /**
     * This step has no next fragment; the scene list must be saved before doSkinTest, because the
     * task serializes mSkinTestResult when it runs.
     */
    @Override
    protected void onNextClick() {
        // 保存到SkinResult对象
        mSkinTestResult.setSceneList(getResults());

        // 提交测试结果
        ((SkinTest)getActivity()).skinFlag = false;
        doSkinTest();
    }

    @Override
    protected void updateSelelctedBg() {

        // 恢复选中状态
        if (mSkinTestResult != null && mSkinTestResult.getSceneList() != null) {
            for (SkinTestItem item : mSkinTestResult.getSceneList()) {
                // Same last-digit rule as the other steps: a stored "scene_2" re-highlights option
                // 2.
                updateBg(Integer.parseInt(item.getKey().substring(item.getKey().length() - 1)));
            }
        }
    }


    /**
     * Inner class so its callbacks can reach the fragment's mSkinTestResult and getActivity().
     */
    final class SkinTestSubmitTask extends JsonRequestTask {

        protected SkinTestSubmitTask(Context ctx, Dialog progressDialog) {
            super(ctx, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {

            // accountId is copied only when an account exists, while cur_uid is always set from
            // prefs before posting.
            AppPrefs prefs = AppPrefs.getInstance(context);
            if (prefs.hasAccount()) {
                mSkinTestResult.setAccountId(prefs.getString("accountId"));
            }
            mSkinTestResult.setCur_uid(prefs.getUid());

            // The whole result, including the ids just set, is serialized and posted; the raw
            // reply is returned, and getResultType names SkinTestOutModel as the type for that
            // reply.
            final String json = MochaApi.postEncoded(
                    "http://api.skinapp.example/user/skintest/do",
                    JsonUtil.toJson(mSkinTestResult));
            return json;
        }

        @Override
        protected final Type getResultType() {
            return SkinTestOutModel.class;
        }

        @Override
        protected final void onErrorCode(int code) {
        }

        @Override
        protected final void onSuccess2(Object result) {

            AppPrefs prefs = AppPrefs.getInstance(context);

            SkinTestOutModel out = (SkinTestOutModel) result;
            // A null reply skips every update below, so neither prefs nor the activity change.
            if (out != null) {
                prefs.setUid(out.getUserID());
                prefs.setTestSkin(true);

                SkinTest act = (SkinTest) getActivity();

                // getActivity() is null once the fragment is detached; the uid and tested flag are
                // then still saved, but nothing is cached or launched.
                if (act != null) {

                    act.advisorCount = out.getAdvisorCount();
                    act.mochaBill = out.getMochaBill();
                    act.outModel = out;

                    if (mSkinTestResult != null) {
                        // 肤质测试结果写入缓存
                        prefs.setSkinTest(mSkinTestResult);
                    }

                    Intent intent = new Intent(act.getApplicationContext(),
                            YouPinRecommendPage.class);
                    // finish() right after the start closes the test screen, so going back from
                    // the recommendations does not return to it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // The bill that was just copied from the reply is passed under
                    // "extra_mocha_bill" to the recommendation page.
                    intent.putExtra("extra_mocha_bill", act.mochaBill);

                    act.startActivity(intent);
                    act.finish();
                }
            }
        }
    }

}
