/*
 * Builds the settings screen, where onClick sends each row either to the login screen (when signed
 * out) or to its action. Those actions flip local preferences kept in mAuthManager, send push and
 * message-receive settings to the server through ApiManager, clear the cache, or open other
 * screens. init fills the views from intent extras and mAuthManager, then asks the server for the
 * current push and message states. onActivityResult asks again after a successful login, and shows
 * any number returned from phone binding. Logout calls the server; on success, or on failure code
 * 4, it clears the local session and finishes with RESULT_OK.
 */
package com.garrofen.mocha.module.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.tendcloud.tenddata.TCAgent
import com.xiaomi.mipush.sdk.MiPushClient
import com.garrofen.mocha.R
import com.garrofen.mocha.config.StoragePaths
import com.garrofen.mocha.app.BaseNetActivity
import com.garrofen.mocha.app.BrowserActivity
import com.garrofen.mocha.model.GsonModel
import com.garrofen.mocha.model.message.ContactControlModel
import com.garrofen.mocha.model.profile.UserPushState
import com.garrofen.mocha.module.live.tcloud.model.LiveRoomManager
import com.garrofen.mocha.module.login.BindPhoneActivity
import com.garrofen.mocha.module.login.Login
import com.garrofen.mocha.module.message.utils.IMLoginChatHelper
import com.garrofen.mocha.module.profile.EditProfileActivity
import com.garrofen.mocha.utils.CacheManager
import com.garrofen.mocha.utils.ToastUtils
import com.garrofen.mocha.web.ApiManager
import com.garrofen.mocha.widget.TitleBar
import com.garrofen.mocha.widget.dialog.DialogFactory
import com.garrofen.mocha.widget.dialog.OnDialogClickListener
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_settings.*

class NewSettings : BaseNetActivity(), View.OnClickListener {

    // Created in init and read with !! by showCacheSize, so any cache size display must happen
    // after init has assigned it.
    private var mClearCacheManager: CacheManager? = null
    // Taken from the "phoneNo" extra; it is only shown when the user is logged in and the value is
    // neither null nor empty.
    private var mPhoneNO: String? = null
    private var mUrl: String? = null
    // Every login launch in this screen shares this code, so any successful login makes
    // onActivityResult reload both server-side toggle states.
    private val LOGIN_REQUEST_CODE = 10000
    // Used both for a first binding and for the change-number dialog, so either path ends in the
    // same result handling.
    private val REQUEST_BIND_PHONE = 10101

    private val EXTRA_PHONE_NUMBER: String = "phoneNo"

    override fun getContentViewId(): Int {
        return R.layout.activity_settings
    }

    // Only RESULT_OK results are acted on; cancelled or failed results go straight to the
    // superclass.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == LOGIN_REQUEST_CODE) {
                // 登录成功，获取设置信息
                getUserMessageControlState()
                getPushControlState()
                // The user is now signed in, so the logout row that init hid is shown.
                logout.visibility = View.VISIBLE
            } else if (requestCode == REQUEST_BIND_PHONE) {
                var phoneNO: String? = null
                if (data != null) {
                    // BindPhoneActivity hands back the new number under "bound_number"; with no
                    // data the value stays null and the label is left as it was.
                    phoneNO = data!!.getStringExtra("bound_number")
                }
                // 如果手机号不为空，则更新手机号
                if (!TextUtils.isEmpty(phoneNO)) {
                    // Replaces whatever number init showed from the launch extra.
                    phone_number.text = phoneNO
                }
            }
        }

        // Runs for every request and result code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The screen is filled from local state and from request callbacks, so the loading layout
        // is hidden right away.
        hideLoadingLayout()
        // Must be set before the showCacheSize call below, which dereferences it with !!.
        mClearCacheManager = CacheManager(applicationContext)
        // get the url
        mUrl = getIntent().getStringExtra("url")

        // An extra that is missing or empty leaves the phone label at its layout default.
        mPhoneNO = intent.getStringExtra(EXTRA_PHONE_NUMBER)

        // init listener
        initListener()
        // 获取消息控制状态
        getUserMessageControlState()
        // 获取推送控制状态
        getPushControlState()
        // show cache size
        val cacheSizeTextView = cache_size
        // Shows the size that mClearCacheManager reports, formatted by showCacheSize.
        showCacheSize(cacheSizeTextView)

        // initialize the source ID switch
        showSourceIDSwitch()

        // initialize the auto play video
        initControl()

        // The represent row and its divider are shown or hidden together, so the list never keeps
        // a stray divider.
        if (mAuthManager.hasTotalFee()) {
            represent_layout.visibility = View.VISIBLE
            represent_divider.visibility = View.VISIBLE
        } else {
            represent_layout.visibility = View.GONE
            represent_divider.visibility = View.GONE
        }

        // When logged out the logout row stays hidden; it is shown again after a successful login.
        if (mAuthManager.isLoggedIn) {
            logout.visibility = View.VISIBLE
            // show phone
            if (mPhoneNO != null && mPhoneNO != "") {
                // show specific phone number
                phone_number.text = mPhoneNO
            }
        } else {
            logout.visibility = View.GONE
        }
    }

    override fun loadData() {
        throw UnsupportedOperationException("not implemented")
    }

    //初始化控制器
    fun initControl() {
        // Restores the switch from the locally stored preference; clicking it writes the new value
        // back.
        video_auto_play.isSelected = mAuthManager.isVideoAutoPlay
    }

    fun initListener() {
        //个人信息详情
        edit_message.setOnClickListener(this)
        // about
        about_mocha.setOnClickListener(this)
        // clear cache
        clear_cache.setOnClickListener(this)
        // show source ID
        settings_layout_source_id.setOnClickListener(this)
        // bound phone number
        bind_phone_layout.setOnClickListener(this)
        //接受关注用户消息
        control_sound_message.setOnClickListener(this)
        // logout
        logout.setOnClickListener(this)
        //消息推送控制
        control_message.setOnClickListener(this)
        // address
        address_layout.setOnClickListener(this)
        // plant
        plant_layout.setOnClickListener(this)
        // represent
        represent_layout.setOnClickListener(this)
        //控制视频自动播放
        video_auto_play.setOnClickListener(this)

        // Back sends RESULT_CANCELED, carrying the current state of the followed-users-only
        // message switch as the "sound" extra, while logout finishes with RESULT_OK instead.
        title_bar.setOnBtnClickListener(object : TitleBar.OnBtnClickListener{
            override fun onLeftBtnClick() {
                var intent: Intent = Intent()
                intent.putExtra("sound",control_sound_message.isSelected)
                setResult(Activity.RESULT_CANCELED,intent)
                finish()
            }

            // The right button has no action on this screen.
            override fun onRightBtnClick(v: View?) {

            }
        })
    }

    private fun showSourceIDSwitch(){
        // For non-VIP users the row and its divider are hidden and the switch state is not loaded.
        val isVip = mAuthManager.isVipPrivilege
        settings_layout_source_id.visibility = if(isVip) View.VISIBLE else View.GONE
        settings_v_divider_source_id.visibility = if(isVip) View.VISIBLE else View.GONE
        if(isVip) settings_img_source_id_switch.isSelected = mAuthManager.isShowSourceId
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.edit_message -> {
                TCAgent.onEvent(this,"设置-个人资料")
                if (!mAuthManager.isLoggedIn) {
                    startActivityForResult(Intent(this, Login::class.java), LOGIN_REQUEST_CODE)
                } else {
                    startActivity(Intent(this,EditProfileActivity::class.java))
                }
            }
            R.id.about_mocha -> {//关于
                TCAgent.onEvent(this,"设置-建议反馈")
                AboutActivity.startActivity(this)
            }
            R.id.logout -> {//退出
                TCAgent.onEvent(this,"设置-退出")
                logAppOut()
            }
            R.id.clear_cache -> {//清除缓存
                TCAgent.onEvent(this,"设置-清除缓存")
                // Clears through a fresh CacheManager, then recomputes the label via
                // mClearCacheManager, so the size shown reflects the cleared cache.
                CacheManager(applicationContext).clearAll()
                ToastUtils.show(this,R.string.clear_cache_tips)
                val cacheSizeTextView = cache_size
                showCacheSize(cacheSizeTextView)
            }
            R.id.control_message -> {//控制消息推送
               if(!mAuthManager.isLoggedIn){
                   startActivityForResult(Intent(this,Login::class.java),LOGIN_REQUEST_CODE)
               }else{
                   // The switch is flipped before the request; the cached flag and IM
                   // notifications follow in setPushControlState only if the server accepts it.
                   control_message.isSelected = !control_message.isSelected
                   setPushControlState(control_message.isSelected)
               }
            }
            R.id.control_sound_message -> {//控制接收对方消息
                TCAgent.onEvent(this,"设置-仅接受已关注用户私信")
                if(!mAuthManager.isLoggedIn){
                    startActivityForResult(Intent(this,Login::class.java),LOGIN_REQUEST_CODE)
                }else {
                    // The tip toast appears only when turning the restriction on, not when turning
                    // it off.
                    if(!control_sound_message.isSelected){
                        control_sound_message.isSelected = true
                        ToastUtils.show(applicationContext,resources.getString(R.string.setting_message_tips))
                    }else{
                        control_sound_message.isSelected = false
                    }
                    // The new state is sent as 0 when selected and 1 when not; see controlPush.
                    controlPush(control_sound_message.isSelected)
                }
            }
            // bind phone number
            R.id.bind_phone_layout -> {
                TCAgent.onEvent(this,"设置-绑定手机")
                // show change phone dialog
                if(!mAuthManager.isLoggedIn){
                    startActivityForResult(Intent(this,Login::class.java),LOGIN_REQUEST_CODE)
                }else{
                    // Without a bound phone the user goes straight to binding; with one, the
                    // dialog asks before rebinding.
                    if(!mAuthManager.isBind) startActivityForResult(Intent(this,BindPhoneActivity::class.java),REQUEST_BIND_PHONE)
                    else showChangeBoundDialog()
                }
            }
            R.id.address_layout -> {
                editAddress()
            }
            // represent
            R.id.represent_layout -> {
                showMsgWithH5(StoragePaths.URL_REPRESENT)
            }
            // plant
            R.id.plant_layout -> {
                showMsgWithH5(StoragePaths.URL_PLANT)
            }
            // show source ID
            R.id.settings_layout_source_id -> {
                // Flips the stored value, not the view state, and writes the result both to the
                // switch and to storage, so the two stay in step.
                val originState = mAuthManager.isShowSourceId()
                settings_img_source_id_switch.isSelected = !originState
                mAuthManager.isShowSourceId = !originState
            }
            R.id.video_auto_play -> {
                // A local toggle only; no server request is made for auto play.
                if(!video_auto_play.isSelected){
                   video_auto_play.isSelected = true
                }else{
                    video_auto_play.isSelected = false
                }
                //本地保存视频自动播放控制
                mAuthManager.isVideoAutoPlay = video_auto_play.isSelected
            }
        }
    }

    // Signed-out users get the login screen, whose result reloads the settings states.
    private fun editAddress(){
        if (!mAuthManager.isLoggedIn) {
            startActivityForResult(Intent(this, Login::class.java), LOGIN_REQUEST_CODE)
        } else {
            startActivity(Intent(this, AddressListActivity::class.java))
        }
    }

    // Shared by the represent and plant rows, which differ only in the URL opened.
    private fun showMsgWithH5(url: String){
        if (!mAuthManager.isLoggedIn) {
            startActivityForResult(Intent(this, Login::class.java), LOGIN_REQUEST_CODE)
        } else {
            BrowserActivity.openPersonalDetailUrl(url, this)
        }
    }

    /**
     * 获取推送控制状态
     */
    private fun getPushControlState() {
        // Skipped when logged out, so no request is sent without a session.
        if (mAuthManager.isLoggedIn) {
            ApiManager.getInstance(this).getPushSettings(object : ApiManager.ResultCallBack {
                override fun onTaskSuccess(data: Any) {
                    val model = data as UserPushState
                    // The server value drives the switch, the cached flag in mAuthManager and the
                    // IM notification setting, so all three agree after loading.
                    control_message.isSelected = model.isPush
                    mAuthManager.isMessageControl = model.isPush

                    /*设置消息推送状态*/
                    var ywimKit = IMLoginChatHelper.getInstance().imKit
                    // The IM kit may be absent, in which case only the switch and the cached flag
                    // change.
                    if (ywimKit != null) {
                        ywimKit.setEnableNotification(model.isPush)
                    }
                }

                override fun onTaskFailed(result: GsonModel) {
                }

                override fun onTaskFinish() {

                }
            })
        }
    }

    /**
     * 获取消息状态
     */
    private fun getUserMessageControlState() {
        // 此处加个判断，如果是登陆状态再进行网络请求，否则没必要发起网络请求
        if (mAuthManager.isLoggedIn) {
            ApiManager.getInstance(this).getMessageReceiveStatus(object : ApiManager.ResultCallBack {
                override fun onTaskSuccess(data: Any) {
                    val model = data as ContactControlModel
                    // Status 0 means only followed users may message, which matches controlPush
                    // sending 0 for a selected switch; for example, 1 leaves the switch
                    // unselected.
                    control_sound_message.isSelected = (model.receiveStatus == 0)
                }

                override fun onTaskFailed(result: GsonModel) {

                }

                override fun onTaskFinish() {

                }
            })
        }
    }

    /**
     * 设置推送控制状态
     * @param isPush true打开消息推送，false关闭消息推送
     */
    private fun setPushControlState(isPush: Boolean) {
        // The cached flag and IM notifications change only in the success callback; the switch was
        // already flipped by onClick.
        ApiManager.getInstance(this).setPushSettings(isPush, object : ApiManager.ResultCallBack {
            override fun onTaskSuccess(data: Any) {
                mAuthManager.isMessageControl = isPush

                /*设置消息推送状态*/
                var ywimKit = IMLoginChatHelper.getInstance().imKit
                if (ywimKit != null) {
                    ywimKit.setEnableNotification(isPush)
                }
            }

            override fun onTaskFailed(result: GsonModel) {
                control_message.isSelected = !isPush
            }

            override fun onTaskFinish() {
            }
        })
    }

    // 显示更换手机号Dialog
    private fun showChangeBoundDialog() {
        // Confirming dismisses the dialog and opens BindPhoneActivity with REQUEST_BIND_PHONE, so
        // onActivityResult shows the new number; cancelling only dismisses.
        var fragment = DialogFactory(this).newDecideDialog()
                .setContent("是否更换绑定手机号")
                .setPositiveButton(activity.getString(R.string.confirm), object : OnDialogClickListener {
                    override fun onClick(fragment: DialogFragment) {
                        fragment.dismiss()
                        var intent = Intent(this@NewSettings, BindPhoneActivity::class.java)
                        startActivityForResult(intent, REQUEST_BIND_PHONE)
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancle), DismissDialogListener)
        // Shown through the activity's support fragment manager under the tag "Living_Dialog".
        fragment.show(supportFragmentManager, "Living_Dialog")
    }

    private fun showCacheSize(cacheText: TextView) {
        // Always two decimals with at least one integer digit: a size of 3.14159 becomes "3.14"
        // and 0.5 becomes "0.50", giving the clear_cache text, a space, the number and "MB".
        val df = DecimalFormat("#0.00")
        cacheText.text = StringBuilder()
                .append(this@NewSettings.getText(R.string.clear_cache).toString())
                .append(" ")
                .append(df.format(mClearCacheManager!!.cacheSize))
                .append("MB")
                .toString()
    }

    //消息推送状态
    private fun controlPush(isSelect: Boolean) {
        // Maps the switch to the server's status: selected sends 0, unselected sends 1; the
        // response is ignored.
        ApiManager.getInstance(this).setMessageReceiveStatus(if(isSelect) 0 else 1,NoOpResultCallback())
    }

    private fun logAppOut() {
        // Hidden again in onTaskFinish, which runs after either success or failure.
        showLoadingLayout()
        ApiManager.getInstance(this).logout(object : ApiManager.ResultCallBack {
            override fun onTaskSuccess(data: Any) {
                // 解除小米推送账号
                MiPushClient.unsetUserAccount(applicationContext, mAuthManager.uid.toString(), null)
                mAuthManager.clearAll()

                // 退出IM登录
                IMLoginChatHelper.getInstance().logout2()

                // 直播登出
                LiveRoomManager.getInstance().logout(this@NewSettings)

                // RESULT_OK tells the caller the session ended, unlike the RESULT_CANCELED sent by
                // the back button.
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onTaskFailed(result: GsonModel?) {
                // 返回码为4时，强制清空所有用户数据
                if (result != null) {
                    // Code 4 forces a local logout: session data and IM login are cleared, but the
                    // push account and live room logout are not run; other failure codes leave the
                    // user signed in.
                    if (result.code == 4) {
                        mAuthManager.clearAll()

                        // 退出IM登录
                        IMLoginChatHelper.getInstance().logout2()

                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }

            override fun onTaskFinish() {
                hideLoadingLayout()
            }
        })
    }
}
