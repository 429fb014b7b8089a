/*
 * Renders one home top-entry tile from a SectionListModel and routes its taps. bindData fills the
 * name, colour and description, tags the name view with the picture URL, and loads that picture
 * asynchronously as the icon above the name. The tag lets a late download for an earlier URL be
 * dropped when the view has been rebound. A tap goes to openEntryLink, where a non-empty link URL
 * wins over the dataType switch.
 */
package com.garrofen.mocha.module.selected;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.model.main.SectionListModel;
import com.garrofen.mocha.module.awards.NewAwardsActivity;
import com.garrofen.mocha.module.freetry.FreeTryHomeActivity;
import com.garrofen.mocha.module.main.makeup.LearnMakeupActivity;
import com.garrofen.mocha.utils.ImageDownLoader;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.BaseViewHolder;

/**
 * 首页顶部入口
 */

public class TopEntryViewController extends BaseViewHolder<SectionListModel> {


    @BindView(R.id.name)
    TextView mNameTxt;

    @BindView(R.id.des)
    TextView mDesTxt;

    /**
     * Uses the entry item layout; TopViewHolder.setupEntries creates one of these per section,
     * adds its root view to the entry row and only then binds it.
     */
    public TopEntryViewController(@NonNull ViewGroup parent) {
        super(parent, R.layout.activity_selected_entry_item);

    }

    public void bindData(final SectionListModel model) {

        mNameTxt.setText(model.name);
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for a string it cannot parse, so model.color must hold a valid
        // colour.
        mNameTxt.setTextColor(Color.parseColor(model.color));
        mDesTxt.setText(model.des);

        final String picUrl = model.picURL;
        // The URL is stored as a tag before loading starts, so the check in the posted runnable
        // compares against the most recent bind of this view.
        mNameTxt.setTag(picUrl);

        ImageDownLoader.loadImage(picUrl, getContext(), new ImageDownLoader.ImageDownLoadedListener() {
            @Override
            public void downloaded(final Drawable drawable) {

                // A Handler built with no arguments uses the Looper of the thread running
                // downloaded(), and the constructor throws if that thread has none; the drawable
                // is applied in a later message on that looper.
                Handler h = new Handler();
                h.post(new Runnable() {
                    @Override
                    public void run() {

                        // 只在控件仍对应同一图片地址时设置图标
                        if (mNameTxt != null && picUrl.equals(mNameTxt.getTag())) {
                            // Draws the picture above the name at its intrinsic size and clears
                            // the other three compound drawables.
                            mNameTxt.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        }
                    }
                });
            }
        });


        // The listener is replaced on every bind and captures this model, so a reused view opens
        // the latest entry.
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                openEntryLink(model);
            }
        });
    }


    private void openEntryLink(SectionListModel model) {

        // A non-empty linkURL takes priority: the helper may handle it itself, as its boolean
        // result reports, and only otherwise is it opened in BrowserActivity; dataType is then not
        // consulted.
        if (!TextUtils.isEmpty(model.linkURL)) {
            boolean isHandled = NavigationHelper.showLetterUpdateIfNeeded(getContext(), model.linkURL);
            if (!isHandled) {
                BrowserActivity.openUrl(model.linkURL, true, getContext());
            }
        } else {


            // Without a link, dataType picks a screen and records a TCAgent event; values other
            // than 1 to 4 do nothing. Case 2 opens sign-in and records its event only when
            // checkLogin returns true.
            switch (model.dataType) {

                case 1:
                    LearnMakeupActivity.showMakeupActivity(getContext());
                    TCAgent.onEvent(getContext(), "首页学化妆点击次数");
                    break;

                case 2:
                    if (ViewUtil.checkLogin(getContext())) {
                        NavigationHelper.openSign(getContext());
                        TCAgent.onEvent(getContext(), "首页签到点击次数");
                    }
                    break;

                case 3:

                    FreeTryHomeActivity.start(getContext());
                    TCAgent.onEvent(getContext(), "首页免费试用点击次数 ");
                    break;

                case 4:
                    NewAwardsActivity.start(getContext());
                    TCAgent.onEvent(getContext(), "首页抹茶大赏点击次数 ");
                    break;
            }
        }
    }

}
