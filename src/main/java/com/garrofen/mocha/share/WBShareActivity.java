/*
 * Shows toasts for Weibo share results. onCreate gets shareApi from n.a and calls its d(); both
 * onCreate and onNewIntent pass the incoming intent to shareApi.a together with this activity,
 * which implements e.a_2 and whose a(c_2) turns the result status into a message.
 */
package com.garrofen.mocha.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.a.c_2;
import com.sina.weibo.sdk.api.a.e;
import com.sina.weibo.sdk.api.a.f;
import com.sina.weibo.sdk.api.a.n;

public class WBShareActivity extends Activity implements e.a_2{
	
	private f shareApi = null;
	
	@Override
	  public final void a(c_2 baseResp)
	  {
	    // Status 0 and 1 give success and cancel toasts, and 2 gives a failure toast with
	    // baseResp.c appended; any other value shows nothing.
	    switch (baseResp.b)
	    {
	    default:
	      return;
	    case 0:
	      Toast.makeText(this, "微博分享成功", Toast.LENGTH_LONG).show();
	      break;
	    case 1:
	      Toast.makeText(this, "取消微波分享", Toast.LENGTH_LONG).show();
	      break;
	    case 2:
	      Toast.makeText(this, "分享失败" + "Error Message: " + baseResp.c, Toast.LENGTH_LONG).show();
	    }
	  }
	  
	  @Override
	  protected void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    
	    shareApi = n.a(this, "YOUR_WEIBO_APP_KEY");
	    shareApi.d();
	    if (savedInstanceState != null)
	    {
	      shareApi.a(getIntent(), this);
	    }
	  }
	  
	  @Override
	  protected void onNewIntent(Intent intent)
	  {
	    super.onNewIntent(intent);
	    
	    shareApi.a(intent, this);
	  }

}
