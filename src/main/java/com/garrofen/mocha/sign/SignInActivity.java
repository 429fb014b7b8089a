/*
 * Shows the daily sign-in page. On create it either redraws a saved UserLevelHomeModel or fetches
 * one with LoadHomeTask, and users without an account are first sent to login for request 10001.
 * showHome fills the header and attaches ButtonClickListener, while buildProductView and
 * buildTaskView inflate the prize and welfare sections. homeModel is the shared state: SignInTask
 * and SetSignPushTask update it in place after the server replies, and onSaveInstanceState stores
 * it so a recreated activity redraws without a network call. A sign-in that earns coins starts an
 * animation chain that FadeOutAnimationListener, StartFadeRunnable and HideCoinLayoutListener
 * carry to its end.
 */
package com.garrofen.mocha.sign;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.bonus.UpgradeActivity;
import com.garrofen.mocha.coin.MyCoinsActivity;
import com.garrofen.mocha.coin.rank.RankActivity;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.sign.UserLevelHomeModel;
import com.garrofen.mocha.model.sign.UserLevelHomeProductPrizeModel;
import com.garrofen.mocha.model.sign.UserLevelHomeWelfareModel;
import com.garrofen.mocha.model.sign.UserLevelProductPrizeInfoModel;
import com.garrofen.mocha.model.sign.UserLevelSignInModel;
import com.garrofen.mocha.model.sign.UserLevelWelfareModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.profile.NewProfileActivity;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.view.CircularImageView;
import com.garrofen.mocha.view.TitleBar;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class SignInActivity extends BaseActivity {

	private ImageView roleImage;
    private CircularImageView photoView;
    private TextView mochaBillText;
    private ImageView levelImage;
    private TextView levelNameText;
    private TextView rankText;
    private TextView signCountText;
    private TextView loginButton;
    private TextView settingText;
    
	ImageView successImage;
    private ImageView successBottomImage;
    
    /**
     * Package-private so StartFadeRunnable can start the fade-out on it and HideCoinLayoutListener
     * can hide it afterwards.
     */
    View coinLayout;
    
    private LinearLayout productLayout;
    private LinearLayout taskLayout;
    
    private Context context;
    private LayoutInflater inflater;

    private TitleBar titleBar;

    /**
     * Last loaded or restored model, null until then. ButtonClickListener and the tasks read it
     * without a null check, so listeners are only attached in showHome, after this field is set.
     */
    private UserLevelHomeModel homeModel;

    private View contentLayout;

    private ProductImageLoader imageLoader;
    private View dividerView;
    
    /**
     * Package-private so RetryClickListener can hide it; LoadHomeTask shows it on an error code.
     */
    View badNetworkLayout;
 
    // 用于在onActivityResult中判断
    private boolean isLoading;
    /**
     * Null when the raw sound failed to load in createCoinSound.
     */
    MediaPlayer coinSound;
    
    /**
     * Used by FadeOutAnimationListener to post the delayed coin fade-out onto the thread that
     * created the activity.
     */
    Handler handler = new Handler();

    /**
     * Builds a player from R.raw.coins and prepares it synchronously, so it is ready to start at
     * once; any IOException during setup makes the method return null instead of a half-built
     * player.
     */
    private static MediaPlayer createCoinSound(Context context) {
        MediaPlayer mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setOnCompletionListener(new MediaCompletionRewindListener());
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.coins);
        try {
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mp.setVolume(1.0f, 1.0f);
            mp.prepare();
        } catch (IOException e) {
            mp = null;
        }
        return mp;
    }

    // 播放金币音效（加载失败时为null）
    static void playCoinSound(SignInActivity activity) {
        if (activity.coinSound != null) {
            activity.coinSound.start();
        }
    }
    
    /**
     * Holds no state, so showHome can give each clickable view its own instance; every click is
     * dispatched by view id.
     */
    final class ButtonClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
            case R.id.photo:
            	NewProfileActivity.start(context, prefs.getUid());
                break;
			// Tapping the sign-count text does the same as tapping setting_text. The switch icon
			// flips at once to the opposite of homeModel.isSignPush(), and
			// SetSignPushTask.onSuccess then sets the icon from the server reply; e.g. push on →
			// switch_off shown → reply 1 → switch_on again.
			case R.id.count:
				if (homeModel.isSignPush()) {
                    settingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_off, 0);
                } else {
                    settingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_on, 0);
                }		
                // The loading dialog is created lazily and reused by every task on this screen.
                if (progressDialog == null) {
                    progressDialog = DialogUtils.createLoadingDialog(SignInActivity.this);
                } 
                progressDialog.show();
                new SetSignPushTask(context, progressDialog).execute();
				break;
			case R.id.rank:
				startActivity(new Intent(getApplicationContext(), RankActivity.class));
				break;
			case R.id.setting_text:
				if (homeModel.isSignPush()) {
					settingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_off, 0);
				} else {
					settingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_on, 0);
				}
				if (progressDialog == null) {
					progressDialog = DialogUtils.createLoadingDialog(SignInActivity.this);
				} 
				progressDialog.show();
				new SetSignPushTask(context, progressDialog).execute();
				break;				
            case R.id.login_button:
                // Once homeModel says today is signed, taps do nothing, so no second SignInTask is
                // sent.
                if (!homeModel.isTodaySign()) {
                    if (progressDialog == null) {
                        progressDialog = DialogUtils.createLoadingDialog(SignInActivity.this);
                    } 
                    progressDialog.show();
                    new SignInTask(context, progressDialog).execute();
                }
                break;
			// Level image, level name and task section all open UpgradeActivity with request 3001,
			// which onActivityResult uses to decide on a reload.
			case R.id.level:
				startActivityForResult(new Intent(SignInActivity.this, UpgradeActivity.class), 3001);
				break;	
			case R.id.level_text:
				startActivityForResult(new Intent(SignInActivity.this, UpgradeActivity.class), 3001);
				break;		            
			case R.id.product_layout:
				startActivity(new Intent(SignInActivity.this, MyCoinsActivity.class));
				break;
			case R.id.task_layout:
				startActivityForResult(new Intent(SignInActivity.this, UpgradeActivity.class), 3001);
				break;
			default:
				break;
            }
        }
    }

    @SuppressLint("InflateParams")
    private View buildProductView(UserLevelHomeProductPrizeModel productPrizeModel, boolean newcomer) {
    	View v = inflater.inflate(R.layout.view_sign_product_layout, null);
        LinearLayout container = (LinearLayout)v.findViewById(R.id.container);
        // Clears any children the layout file put in the container, so it holds only the rows
        // added below.
        container.removeAllViews();
        TextView contentText = (TextView)v.findViewById(R.id.content);
        TextView button = (TextView)v.findViewById(R.id.button);
        TextView title = (TextView)v.findViewById(R.id.title);
        ImageView newComerImage = (ImageView)v.findViewById(R.id.new_comer);
        contentText.setText("" + productPrizeModel.getInfo());
        button.setText("" + productPrizeModel.getBtnText());
        title.setText("" + productPrizeModel.getTitle());
        if (newcomer) {
            newComerImage.setVisibility(View.VISIBLE);
        } else {
            newComerImage.setVisibility(View.GONE);
        }
    	
        List<UserLevelProductPrizeInfoModel> prizeInfoModels = productPrizeModel.getPrizeInfoModels();
        // A null or empty prize list leaves the container empty; the header texts are still shown.
        if (prizeInfoModels != null && prizeInfoModels.size() != 0) {
            for (UserLevelProductPrizeInfoModel prizeInfo : prizeInfoModels) {
                View productV = inflater.inflate(R.layout.view_sign_product, null);
                ImageView productImage = (ImageView)productV.findViewById(R.id.product_image);
                TextView productName = (TextView) productV.findViewById(R.id.product_name);
                productImage.setImageResource(R.drawable.product_default_pic_100);
                imageLoader.displayThumbnail100(productImage, prizeInfo.getPicURL());
                productName.setText("" + prizeInfo.getContent());

                container.addView(productV);
			}
		}
        return v;
    }

    @SuppressLint("InflateParams")
    private View buildTaskView(UserLevelHomeWelfareModel welfareModel) {
    	View v = inflater.inflate(R.layout.view_sign_task_layout, null);
        LinearLayout container = (LinearLayout)v.findViewById(R.id.container);
        container.removeAllViews();
        TextView button = (TextView)v.findViewById(R.id.button);
        TextView contentText = (TextView)v.findViewById(R.id.content);
        TextView title = (TextView)v.findViewById(R.id.title);
        TextView emptyTaskText = (TextView)v.findViewById(R.id.empty_task_text);
        View line1 = v.findViewById(R.id.line1);
        View line2 = v.findViewById(R.id.line2);
        button.setText("" + welfareModel.getBtnText());
        
        if(welfareModel.getInfo() != null){
            contentText.setText("" + welfareModel.getInfo());
        }
        if(welfareModel.getTitle() != null){
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            title.setText("" + welfareModel.getTitle());
        } else {
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        List<UserLevelWelfareModel> welfareModelList = welfareModel.getWelfareModelList();
        if (welfareModelList != null && welfareModelList.size() != 0) {
            for (UserLevelWelfareModel welfare : welfareModelList) {
                View productV = inflater.inflate(R.layout.view_sign_task, null);
                ImageView productImage = (ImageView)productV.findViewById(R.id.task_image);
                TextView productName = (TextView) productV.findViewById(R.id.task_name);
                ImageView newComerImage = (ImageView)productV.findViewById(R.id.new_comer);
                ImageView iconImage = (ImageView)productV.findViewById(R.id.icon);
                // The welfare picture URL goes to the small icon view and the icon URL goes to the
                // task image.
                imageLoader.displayThumbnail100(iconImage, welfare.getPicURL());
                imageLoader.displayThumbnail100(productImage, welfare.getIconURL());
                productName.setText("" + welfare.getShortName());
                if (welfare.isNewcomer()) {
                    newComerImage.setVisibility(View.VISIBLE);
                } else {
                    newComerImage.setVisibility(View.GONE);
                }

                container.addView(productV);
            }
        } else {
            // With no welfare entries, an empty-state text one third of the screen high takes the
            // space; e.g. a 1920 px tall screen gives 640 px.
            emptyTaskText.setVisibility(View.VISIBLE);
            emptyTaskText.setHeight(CommonUtils2.getScreenHeight(this) / 3);
        }
        return v;
    }

    /**
     * JsonRequestTask subclass: fetchRawResponse supplies the raw reply, getResultType names the
     * model it is parsed into, and the parsed object reaches onSuccess.
     */
    private final class LoadHomeTask extends JsonRequestTask {

        protected LoadHomeTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            // The uid is passed both as the second and the third argument.
            return MochaApi.getLevelInfo(prefs.getString("accountId"),
                    prefs.getUid(), prefs.getUid());
        }

        @Override
        protected final void onSuccess2(Object data) {
            UserLevelHomeModel home = (UserLevelHomeModel)data;
            if (home != null) {
                // homeModel is replaced before the sections and header are rebuilt, so the
                // listeners that showHome attaches read the new data.
                homeModel = home;     
                // Each section is rebuilt only when the reply has it; a missing section keeps
                // whatever was shown before.
                if(home.getProductPrizeModel() != null){
                    productLayout.removeAllViews();
                    productLayout.addView(buildProductView(home.getProductPrizeModel(), home.isNewcomer()));
                }
                if(home.getWelfareModel() != null){
                	taskLayout.removeAllViews();
                	taskLayout.addView(buildTaskView(home.getWelfareModel()));
                }
				showHome(home);
            }

        }

        @Override
        protected final Type getResultType() {
            return UserLevelHomeModel.class;
        }

        @Override
        protected final void onPreUpdate() {
            // Clears the flag set in loadHomeData, so a later return from UpgradeActivity may
            // reload again.
            isLoading = false;
            if (badNetworkLayout.getVisibility() == View.VISIBLE) {
                badNetworkLayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected final void onErrorCode(int status) {
            // Only the retry layout is shown; content from an earlier load stays visible under it.
            badNetworkLayout.setVisibility(View.VISIBLE);
        }
 
    }

    /**
     * Package-private so RetryClickListener can call it. isLoading is set before the task starts,
     * so onActivityResult skips a second reload while this one is pending.
     */
    final void loadHomeData() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(SignInActivity.this);
        } 
        isLoading = true;
        progressDialog.show();
        new LoadHomeTask(context, progressDialog).execute();
    }

    /**
     * Content and divider become visible here, after the first successful load or restore. HTML
     * markup colours parts of the rank and streak texts.
     */
    private void showHome(UserLevelHomeModel home) {
    	contentLayout.setVisibility(View.VISIBLE);
    	dividerView.setVisibility(View.VISIBLE);
    	
        mochaBillText.setText("我的抹茶币: " + home.getMochaValue());
        rankText.setText(Html.fromHtml("<font color=\"#8b8b8b\">排名: </font>" + home.getMochaRank()));
        signCountText.setText(Html.fromHtml("已连续签到 <font color=\"#ffa531\">" + 
                home.getSignContinueCount() + "</font> 天"));
        
        // Already signed today: the button is disabled and shows the dimmed icon.
        if (home.isTodaySign()) {
            loginButton.setEnabled(false);
            loginButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.login_button_icon_40, 0, 0, 0);
        } else {
            loginButton.setEnabled(true);
            loginButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.login_button_icon, 0, 0, 0);
        }
        if (home.isSignPush()) {
            settingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_on, 0);
        } else {
            settingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_off, 0);
        }
        // The default avatar is set first, before the loader is asked for the photo URL.
        photoView.setImageResource(R.drawable.touxiang_none);
        imageLoader.displayThumbnail200(photoView, home.getPhotoURL());
        if (home.getLevelPicURL() != null) {
            levelImage.setVisibility(View.VISIBLE);
            imageLoader.displayThumbnail100(levelImage, home.getLevelPicURL());
        } else {
            levelImage.setVisibility(View.GONE);
        }
        //角色标识
        imageLoader.displayThumbnail100(roleImage, home.getRoleImg());

        levelNameText.setText("" + home.getLevelName());

        // Listeners are attached here rather than in onCreate, so no click reaches
        // ButtonClickListener while homeModel is still null.
        productLayout.setOnClickListener(new ButtonClickListener());
        taskLayout.setOnClickListener(new ButtonClickListener());
        loginButton.setOnClickListener(new ButtonClickListener());
        settingText.setOnClickListener(new ButtonClickListener());
        levelImage.setOnClickListener(new ButtonClickListener());
        levelNameText.setOnClickListener(new ButtonClickListener());
        signCountText.setOnClickListener(new ButtonClickListener());
        rankText.setOnClickListener(new ButtonClickListener());
        photoView.setOnClickListener(new ButtonClickListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                // 登录成功后加载积分信息
                loadHomeData();
            } else {
                finish(); // 取消登录，或登录不成功，则退出
            }
        } else if (requestCode == 3001) {
            // A reload is skipped while LoadHomeTask has not yet reached onPreUpdate, so no
            // duplicate request is sent.
            if (resultCode == RESULT_OK && !isLoading) {
                // 由升级界面返回签到界面，若升级成功，则刷新
                loadHomeData();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_in);

        // The application context backs the inflater, image loader and every task this activity
        // starts.
        context = getApplicationContext();
        inflater = LayoutInflater.from(context);

        imageLoader = ProductImageLoader.getInstance(context);
        prefs = AppPrefs.getInstance(context);
        titleBar = (TitleBar)findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new SignInTitleBarListener(this));
        contentLayout = findViewById(R.id.layout);
        dividerView = findViewById(R.id.divider);
        roleImage = (ImageView)findViewById(R.id.role);
        photoView = (CircularImageView)findViewById(R.id.photo);
        mochaBillText = (TextView)findViewById(R.id.mocha_bill);
        levelImage = (ImageView)findViewById(R.id.level);
        levelNameText = (TextView)findViewById(R.id.level_text);
        rankText = (TextView)findViewById(R.id.rank);
        signCountText = (TextView)findViewById(R.id.count);
        loginButton = (TextView)findViewById(R.id.login_button);
		settingText = (TextView)findViewById(R.id.setting_text);
        successImage = (ImageView)findViewById(R.id.success_img);
        successBottomImage = (ImageView)findViewById(R.id.success_img_buttom);
        coinLayout = findViewById(R.id.coin_layout);
        productLayout = (LinearLayout)findViewById(R.id.product_layout);
        taskLayout = (LinearLayout)findViewById(R.id.task_layout);  
        
        badNetworkLayout = findViewById(R.id.bad_network_layout);
        badNetworkLayout.findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));
        // The coin sound is prepared on the UI thread during creation.
        coinSound = createCoinSound(getApplicationContext());
        // Restored under the same key that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            homeModel = (UserLevelHomeModel) savedInstanceState.getSerializable("home_model");
        }
        if (homeModel != null) {
            // 当前已经显示首页之后，保存状态，因此可以直接显示
            if(homeModel.getProductPrizeModel() != null){
                productLayout.removeAllViews();
                productLayout.addView(buildProductView(homeModel.getProductPrizeModel(), homeModel.isNewcomer()));
            }
            if(homeModel.getWelfareModel() != null){
                taskLayout.removeAllViews();
                taskLayout.addView(buildTaskView(homeModel.getWelfareModel()));
            }
            showHome(homeModel);
        } else {
            // With no account, login is started for request 10001. Its result either loads the
            // data or finishes this activity.
            if(!prefs.hasAccount()) {
                Login.startLoginPage(SignInActivity.this, 10001);
            } else {
                loadHomeData();
            }
        }
    }
    

    /**
     * Sends the sign-in request. On success the shown views and homeModel are updated in place
     * rather than reloading the whole page.
     */
    private final class SignInTask extends JsonRequestTask
    {
        protected SignInTask(Context context, Dialog progressDialog)
        {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params)
        {
            return MochaApi.signLevel(prefs.getString("accountId"),
                    prefs.getUid());
        }

        @Override
        protected final void onSuccess2(Object data)
        {
            UserLevelSignInModel sign = (UserLevelSignInModel)data;
            if (sign != null) {
                // Puts the button in the same signed-today state that showHome uses.
                if (loginButton.isEnabled()) {
                    loginButton.setEnabled(false);
                    loginButton.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.login_button_icon_40, 0, 0, 0);
                }
                // 签到字样和金币上浮动画
                if (sign.getMochaBill() != null
                        && sign.getMochaBill().getActionValue() > 0) {
                    coinLayout.setVisibility(View.VISIBLE);
                    successBottomImage.setVisibility(View.VISIBLE);
                    // The entry set moves the coins up 80 px into place over 400 ms while fading
                    // them in over 450 ms. AnimationSet(false) lets each child keep its own
                    // interpolator.
                    TranslateAnimation entry = new TranslateAnimation(0, 0,
                            80, 0);
                    entry.setDuration(400);
                    AlphaAnimation entryAlpha = new AlphaAnimation(0,
                            1);
                    entryAlpha.setDuration(450);

                    // fillAfter keeps the layout transparent after the fade ends, until
                    // HideCoinLayoutListener sets it to GONE.
                    AlphaAnimation alpha = new AlphaAnimation(1, 0);
                    alpha.setFillAfter(true);
                    alpha.setDuration(400);
                    AnimationSet set = new AnimationSet(false);
                    set.addAnimation(entry);
                    set.addAnimation(entryAlpha);
                    set.setAnimationListener(new FadeOutAnimationListener(SignInActivity.this, alpha));
                    alpha.setAnimationListener(new HideCoinLayoutListener(SignInActivity.this));
                    // Chain: coinToTitle runs on successBottomImage, and its listener is given the
                    // entry set. When the set ends, FadeOutAnimationListener posts the fade-out
                    // two seconds later, and the fade's end hides coinLayout.
                    Animation coinToTitle = AnimationUtils.loadAnimation(context,
                            R.anim.coinview_scale_in);
                    coinToTitle
                            .setAnimationListener(new SignInEntryAnimListener(SignInActivity.this, set));
                    successBottomImage.startAnimation(coinToTitle);
                }
                if (sign.getMochaBill() != null) {
                    mochaBillText.setText("我的抹茶币: "
                            + sign.getMochaBill().getCurrentValue());
                    homeModel.setMochaValue(sign.getMochaBill()
                            .getCurrentValue());
                }

                rankText.setText(Html.fromHtml("<font color=\"#8b8b8b\">排名: </font>" + sign.getMochaRank()));
                signCountText.setText(Html.fromHtml("已连续签到 <font color=\"#ffa531\">" + 
                        sign.getSignContinueCount() + "</font> 天"));
                // Keeping homeModel in sync means a saved state or later showHome shows the
                // sign-in, and setTodaySign(true) turns later login_button taps into no-ops.
                homeModel.setMochaRank(sign.getMochaRank());
                homeModel.setTodaySign(true);
            }
        }

        @Override
        protected final Type getResultType()
        {
            return UserLevelSignInModel.class;
        }

        @Override
        protected final void onErrorCode(int status)
        {

        }
    }

	/**
	 * The request carries no wanted on/off value. A reply of 1 means push is on and any other
	 * value means off, and both homeModel and the switch icon follow the reply.
	 */
	private final class SetSignPushTask extends JsonRequestTask 
    {
        protected SetSignPushTask(Context context, Dialog progressDialog) 
        {
            super(context, progressDialog);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) 
        {
            return MochaApi.signLevelNotify(prefs.getString("accountId"), prefs.getUid());
        }

        @Override
        protected final void onSuccess2(Object data) 
        {
            // The cast matches getResultType, which asks for an Integer.
            int result = (Integer)data;                    
            if (result == 1) {
                homeModel.setSignPush(true);
                settingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_on, 0);
            } else {
                settingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_off, 0);
                homeModel.setSignPush(false);
            }            
        }

        @Override
        protected final Type getResultType() 
        {
            return Integer.class;
        }

        @Override
        protected final void onErrorCode(int status) 
        {
            if (homeModel.isSignPush()) {
                settingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_on, 0);
            } else {
                settingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_off, 0);
            }
        }
    }
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (homeModel != null) {
            outState.putSerializable("home_model", homeModel);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (coinSound != null) {
            coinSound.release();
            coinSound = null;
        }
        super.onDestroy();
    }
}
