package com.garrofen.mocha.module.profile.achieve;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.App;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.community.AchieveModel;
import com.garrofen.mocha.utils.ListUtils;

import java.util.List;

/**
 * Shows achievement dialogs one after another. Each dismissal advances index and opens the next
 * model in achieves.
 */
public class AchieveFlowHelper implements BaseAchieveFragment.OnDismissListener {


    private Context context;

    private List<AchieveModel> achieves;

    private int index;

    /**
     * 展示多个成就的逻辑
     *
     * @param context   上下文
     * @param achieves  成就列表
     * @param isMyself  是否是自己
     */

    public void showAchieves(Context context, List<AchieveModel> achieves, boolean isMyself){
        // This passes 0 as size and does not reset index. A second call with the same list resumes
        // from the stored index rather than from the first item.
        showAchievesFrom(context, achieves, isMyself, 0);
    }



    /**
     * 展示多个成就的逻辑，从当前记录的位置开始
     *
     * @param context   上下文
     * @param achieves  成就列表
     * @param isMyself  是否是自己
     * @param size      传给 MyAchieveFragment.newInstance 的参数
     */
    public void showAchievesFrom(Context context, List<AchieveModel> achieves, boolean isMyself,int size){
        if (achieves != this.achieves) this.index = 0;
        this.context = context;
        this.achieves = achieves;
        //列表为空直接退出
        if (ListUtils.isEmpty(achieves)) return;
        // index is kept across calls with the same list and starts at 0 for a new list.
        AchieveModel first = achieves.get(this.index);
        showAchieve(context,first,isMyself,size);

    }

    /**
     * 展示单一成就
     *
     * @param context   上下文
     * @param model     成就数据模型
     * @param isMyself  是否是自己
     * @param size      传给 MyAchieveFragment.newInstance 的参数
     */
    public void showAchieve(Context context, AchieveModel model, boolean isMyself, int size){
        //是自己
        if (isMyself) {
            showMyAchieveDialog(context, model, size);
        }
    }


    /**
     * 展示成就弹窗
     *
     * @param uid            我页面的用户id
     * @param context        上下文对象
     * @param model          成就数据
     * @param user_name      他人昵称
     * @param user_head      他人头像
     */
    public void showAchieveForUser(Context context, AchieveModel model, String user_head, String user_name, int uid){

        // The stored uid decides the dialog. When it equals uid, the own-achievement dialog opens
        // with size 0.
        if (PreferenceStore.getInstance(context).getUid() == uid) {
            showMyAchieveDefault(context, model);
        } else {
            showOtherAchieveDialog(context, model, user_head, user_name);
        }

    }

    /**
     * 展示我的成就 size
     *
     * @param context
     */
    private void showMyAchieveDefault(Context context, AchieveModel model) {
        showMyAchieveDialog(context, model, 0);
    }

    /**
     * 展示自己的成就
     */
    private void showMyAchieveDialog(Context context, AchieveModel model, int size) {
        // The cast fails unless context is an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) context;
        if (activity != null && !activity.isFinishing()) {
            MyAchieveFragment myAchieveFragment = MyAchieveFragment.newInstance(model, size);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            VdsAgent.showDialogFragment(myAchieveFragment, fragmentManager, "my_achieve");
            myAchieveFragment.setOnDismissListener(this);
        }
    }


    /**
     * 弹窗提示
     *
     * @param context   上下文对象
     * @param model     成就数据
     * @param user_name 名字
     * @param user_head 头像
     */
    public void showOtherAchieveDialog(Context context, AchieveModel model, String user_head, String user_name) {
        // An application context cannot host a dialog fragment, so it is skipped. Any other
        // context that is not an AppCompatActivity still fails at the cast.
        if (context instanceof App) {
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) context;
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        OtherAchieveFragment myAchieveFragment = OtherAchieveFragment.newInstance(model, user_head, user_name);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        VdsAgent.showDialogFragment(myAchieveFragment, fragmentManager, "other_achieve");
        myAchieveFragment.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
       // This is null when only single-dialog methods were used, so dismissal then chains nothing.
       if(achieves == null){
           return;
       }
       // Example: with 3 achievements and index 2, the check 2+1 < 3 is false, so the chain stops.
       // Every follow-up is shown as the user's own with size 0.
       if( index + 1 < achieves.size()){
           index ++;
        AchieveModel model = achieves.get(index);
        if(model != null){
            showAchieve(context,model,true,0);
        }
       }

    }
}
