/*
 * Shows the sign-in rules as a list of text items fetched from the service. onCreate wires the
 * retry and back buttons, then either restores the SignRulesModel saved across recreation or
 * starts a load. SignRulesLoadTask stores the result in mSignRulesModel and calls setLayout.
 * setLayout hides the bad-network view and sets a fresh adapter that reads the rules straight from
 * that field. On failure, the bad-network view is shown, and its retry button runs the same load
 * again.
 */
package com.garrofen.mocha.module.profile.signin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.sign.SignRulesModel;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.TitleBar;

import java.lang.reflect.Type;

public class SignRulesActivity extends BaseActivity {

    private View mBadNetwork;
    private SignRulesModel mSignRulesModel;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the fetched rules so a recreated activity can draw them without another request.
        outState.putSerializable("sign_rules_model", mSignRulesModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sign_rules_layout);
        mAuthManager = PreferenceStore.getInstance(this);

        mBadNetwork = findViewById(R.id.bad_network_layout);
        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadInfo();
            }
        });

        TitleBar titleBar = (TitleBar) findViewById(R.id.sign_rules_title_bar);
        titleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View rightBtn) {
            }
        });

        if (savedInstanceState != null) {
            mSignRulesModel = (SignRulesModel) savedInstanceState.getSerializable(
                    "sign_rules_model");
        }
        if (mSignRulesModel != null) {
            setLayout();
        } else {
            loadInfo();
        }
    }

    private void setLayout() {
        // Success or a restored model always clears any earlier bad-network view.
        mBadNetwork.setVisibility(View.GONE);

        ListView listView = (ListView) findViewById(R.id.sign_rules_list);
        // A new adapter is created on each call, so a reload replaces the list contents rather
        // than updating them.
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Null checks let the list render empty if the model or its rules are absent.
                return (mSignRulesModel != null && mSignRulesModel.rules != null) ? mSignRulesModel.rules.size() : 0;
            }

            @Override
            public Object getItem(int position) {
                return (mSignRulesModel != null && mSignRulesModel.rules != null) ? mSignRulesModel.rules.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(SignRulesActivity.this).inflate(R.layout.sign_rules_item, null);
                }
                TextView itemText = (TextView) convertView.findViewById(R.id.sign_rules_item_text);
                View divider = convertView.findViewById(R.id.sign_rules_item_divider);
                // Replaces the literal backslash escape text found in a rule with real newlines.
                // The Java literal here is four characters: backslash, r, backslash, n.
                itemText.setText(mSignRulesModel.rules.get(position).replace("\\r\\n", "\n"));
                // The last rule hides its divider, and every other row sets the divider visible
                // again, because recycled views may carry the hidden state.
                if (position == (getCount() - 1)) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                
                return convertView;
            }
        });
    }

    private void loadInfo() {
        // The loading dialog is created on the first load and shown again on each retry.
        if (mLoadingDialog == null) {
            mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
        } else {
            VdsAgent.showDialog(mLoadingDialog);
        }

        // No parameters are passed, because the rules request takes none.
        new SignRulesLoadTask(this, mLoadingDialog).execute();
    }

    private class SignRulesLoadTask extends BaseRequestTask {
        protected SignRulesLoadTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String requestData(Object[] params) {
            return WebServiceHelper.getSignRule();
        }

        @Override
        protected void onSuccess2(Object data) {
            mSignRulesModel = (SignRulesModel) data;
            setLayout();
        }

        @Override
        protected void onFailure(int code) {
            mBadNetwork.setVisibility(View.VISIBLE);
        }

        @Override
        protected Type getDataType() {
            // Tells the base task to parse the response into a SignRulesModel before onSuccess2
            // receives it.
            return SignRulesModel.class;
        }
    }
}
