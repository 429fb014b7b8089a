/*
 * Shows the sign-in rules. onCreate restores a SignRulesModel from saved state or fetches one with
 * LoadRulesTask. On success showRules hides the error layout and attaches a SignRulesAdapter to
 * the list. An error code shows the bad-network layout, and the retry view and title bar get their
 * own listener classes.
 */
package com.garrofen.mocha.sign;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.model.sign.SignRulesModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;

/**
 * 签到规则界面，使用适配器将规则绑定到ListView进行显示
 */
public class SignRulesActivity extends BaseActivity {
    
    /**
     * Null until LoadRulesTask succeeds or saved state supplies it; showRules is only called after
     * it is set.
     */
    SignRulesModel rules;
    private View badNetworkLayout;
    /**
     * 显示规则
     */
    private void showRules() {
        badNetworkLayout.setVisibility(View.GONE);
        ListView listView = (ListView)findViewById(R.id.sign_rules_list);
        listView.setAdapter(new SignRulesAdapter(this));
    }
    
    /**
     * 从服务器加载签到规则
     */
    final void loadRules(){
        // The dialog is created on the first call and shown only on later calls; the task receives
        // it in both cases.
        if(progressDialog == null){
            progressDialog = DialogUtils.createLoadingDialog(this);
        } else {
            progressDialog.show();
        }
        new LoadRulesTask(this, progressDialog).execute();
    }
    
    private final class LoadRulesTask extends JsonRequestTask {

        protected LoadRulesTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            return MochaApi.getSignRule(prefs.getUid(), prefs.getString("accountId"));
        }
 
        @Override
        protected final void onSuccess2(Object data) {
            // Stored before showRules so the adapter and onSaveInstanceState see the new rules.
            rules = (SignRulesModel)data;
            showRules();
        }

        @Override
        protected final Type getResultType() {
            return SignRulesModel.class;
        }

        @Override
        protected final void onErrorCode(int status) {
            badNetworkLayout.setVisibility(View.VISIBLE);
        }
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_rules_layout_legacy);
        prefs = AppPrefs.getInstance(this);
        badNetworkLayout = findViewById(R.id.bad_network_layout);
        findViewById(R.id.retry).setOnClickListener(new SignRulesBackClickListener(this));
        // 返回按钮
        TitleBar titleBar = (TitleBar)findViewById(R.id.sign_rules_title_bar);
        titleBar.setOnBtnClickListener(new SignRulesTitleBarListener(this));
        
        // Restored under the same key that onSaveInstanceState writes.
        if(savedInstanceState != null){
            rules = (SignRulesModel)savedInstanceState.getSerializable("sign_rules_model");
        }
        if(rules != null){
            showRules();
        } else {
            loadRules();
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores rules under the key onCreate reads, even when it is still null.
        outState.putSerializable("sign_rules_model", rules);
    }
}
