/*
 * Sends app content to WeChat moments, WeChat friends, QQ Zone, QQ friends or Weibo. A public
 * entry method stores an item ID and a numeric shareType, then usually opens a chooser whose item
 * order (0 to 4) matches the platform codes the tasks branch on. executeShareTask picks the inner
 * task for shareType. Each task fetches a ShareModel from MochaApi, downloads a thumbnail for
 * WeChat and Weibo, records the share in AppPrefs and passes title, link, summary and image to the
 * matching SDK call. sendShareResult later reads those saved prefs back to upload and broadcast
 * the result, so recordShareState must run before the platform is opened.
 */
package com.garrofen.mocha.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.net.ApiResult;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.net.ResultRequestTask;
import com.garrofen.mocha.net.ShareCallbackUploader;
import com.garrofen.mocha.model.share.ShareModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ExceptionFormatter;
import com.garrofen.mocha.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 分享管理
 */
public final class ShareManager {
	/**
	 * Application context taken from the activity. It is used for prefs, resources and as every
	 * task's context, so it stays usable after release() clears activity.
	 */
	Context context;
	/**
	 * Created once in the constructor. The QQ branches of every task read qqAuth.a.a to build
	 * their share objects.
	 */
	private com.tencent.tauth.c_2 qqAuth;
	/**
	 * Built by showShareDialog on first use and then reused. release() dismisses it and drops the
	 * reference, so a later call builds a new one.
	 */
	private AlertDialog chooserDialog;
	/**
	 * Loading dialog shared by all tasks. It is created on first use by executeShareTask,
	 * shareVideoAlbum or shareDiscountTopic, and release() dismisses and clears it.
	 */
	AlertDialog dialog;
	AppPrefs prefs;
	/**
	 * Created in the constructor with the activity. Only the four-argument Weibo shareProduct uses
	 * it.
	 */
	private com.sina.weibo.sdk.api.a.f weiboApi;

	/**
	 * Used for dialogs and SDK calls and cleared by release(). recordShareState and shareWebpage
	 * check it for null and then do nothing.
	 */
	Activity activity;

	/**
	 * 分享平台
	 */
	int platform;
	
	/**
	 * 精选商品ID
	 */
	int productId;
	
	/**
	 * 商品单品ID
	 */
	public int danpinId;
	
	/**
	 * 帖子ID
	 */
	public int postId;

	/**
	 * 视频专辑ID
	 */
	public int videoAlbumId;

	/**
	 * 中奖信息ID
	 */
	public int prizeId;

	/**
	 * 真的够了宝贝ID
	 */
	public int buyItemId;

	/**
	 * 视频ID
	 */
	int videoId;

	/**
	 * 爱自拍ID
	 */
	int selfieId;

	/**
	 * 爱自拍排行/期刊ID
	 */
	public int selfieListId;

	/**
	 * 专题ID
	 */
	public int subjectId;

	/**
	 * 真的够了折扣ID
	 */
	int discountTopicId;

	/**
	 * 分享类型
	 */
	public int shareType;

	/**
	 * 分享链接key
	 */
	String linkKey;
	/**
	 * 分享链接type
	 */
	String linkType;
	/**
	 * 分享链接params
	 */
	String linkParam;
	
	/**
	 * 分享分类ID
	 */
	public String catId;

	/**
	 * Both SDK handles are created eagerly, so one manager serves every share from its activity.
	 * The Weibo handle is given the activity itself, while the QQ handle gets the application
	 * context.
	 */
	public ShareManager(Activity activity) {
		this.activity = activity;
		context = activity.getApplicationContext();

		prefs = AppPrefs.getInstance(activity.getApplicationContext());
		qqAuth = com.tencent.tauth.c_2.a("YOUR_QQ_APP_ID", context);
		weiboApi = com.sina.weibo.sdk.api.a.n.a(this.activity, "YOUR_WEIBO_APP_KEY");

	}

	/**
	 * 释放资源
	 */
	public final void release() {
		// Clearing activity first turns recordShareState and shareWebpage into no-ops for any task
		// that finishes afterwards.
		this.activity = null;

		if (dialog != null) {
			dialog.dismiss();

			dialog = null;
		}

		// The chooser is dismissed as well and dereferenced, so
		// showShareDialog builds a fresh one next time.
		if (this.chooserDialog != null) {
			this.chooserDialog.dismiss();
		}
		this.chooserDialog = null;
	}

	/**
	 * 分享精选商品
	 */
	final class ProductShareTask extends ResultRequestTask {
		/**
		 * parseResponse writes these fields and onSuccess of the same instance reads them.
		 * thumbData stays null for QQ platforms 2 and 3, because those branches send the picture
		 * URL instead of bytes.
		 */
		private ShareModel shareData;
		private byte[] thumbData;

		protected ProductShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * Fetches share text for productId, passing uid before accountId, the reverse of most
		 * tasks here. It returns code -1 when the API gives null or the thumbnail is missing,
		 * otherwise 0. Thumbnails load only for platform 0, 1 and 4 or higher: for platform 2 both
		 * 2 < 2 and 2 > 3 are false, so QQ skips the download.
		 */
		@Override
		protected final ApiResult parseResponse(Object[] params) {
			shareData = MochaApi.shareProduct(prefs.getUid(), prefs.getString("accountId"), productId);

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());

				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}

			return new ApiResult(0, null);
		}

		/**
		 * Records the share before dispatching, so sendShareResult can later find what was shared.
		 * Platforms 0 and 1 go to WeChat and 2 and 3 to QQ with a Bundle. Platform 4 or higher
		 * goes to Weibo through the four-argument shareProduct overload, not the public
		 * shareProduct(int).
		 */
		@Override
		protected final void onSuccess() {
			recordShareState("SHARE_PRODUCT", String.valueOf(productId), "product");
			if (platform < 2) {				
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					// Both QQ targets get the same Bundle. Only the type of the imageUrl entry
					// differs: a string list for platform 2 and a single string for platform 3.
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					// Each dispatch gets a fresh listener that holds this manager.
					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());
						
						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}
					

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	/**
	 * 真的够了折扣分享
	 */
	final class BuyTopicShareTask extends ResultRequestTask {
		/**
		 * shareDiscountTopic sets platform to 0 before execute(), so from there the thumbnail is
		 * loaded and the WeChat moments branch is taken.
		 */
		private ShareModel shareData;
		private byte[] thumbData;

		protected BuyTopicShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * Passes accountId before uid. The TCAgent event fires only after both the share data and
		 * the thumbnail are obtained, so failed attempts are not counted.
		 */
		@Override
		protected final ApiResult parseResponse(Object[] params) {
			shareData = MochaApi.shareGobuyTopic(prefs.getString("accountId"), prefs.getUid(), discountTopicId);

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());

				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}
			
			TCAgent.onEvent(activity, "分享真的够了折扣次数");
			return new ApiResult(0, null);
		}

		@Override
		protected final void onSuccess() {
			
			// Stored under BUY_DISCOUNT with the name gobuytopic and the topic ID as the share ID.
			recordShareState("BUY_DISCOUNT", String.valueOf(discountTopicId), "gobuytopic");
			
			
			if (platform < 2) {				
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());
						
						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}
					

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	
	/**
	 * 真的够了宝贝分享
	 */
	final class BuyItemShareTask extends ResultRequestTask {
		/**
		 * Started by executeShareTask for shareType 16. buyItemId is public and no method in this
		 * class sets it, so callers assign it before the chooser is used.
		 */
		private ShareModel shareData;
		private byte[] thumbData;

		protected BuyItemShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * Like the topic task, counts its event only after a successful fetch.
		 */
		@Override
		protected final ApiResult parseResponse(Object[] params) {
			shareData = MochaApi.shareGobuyItem(prefs.getString("accountId"), prefs.getUid(), buyItemId);

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());

				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}
			
			TCAgent.onEvent(activity, "分享真的够了宝贝次数");
			return new ApiResult(0, null);
		}

		@Override
		protected final void onSuccess() {
			
			// Recorded as BUY_PRODUCT and gobuyitem, with buyItemId as the share ID.
			recordShareState("BUY_PRODUCT", String.valueOf(buyItemId), "gobuyitem");
			
			if (platform < 2) {				
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());
						
						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}
					

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	/**
	 * 爱自拍排行榜分享
	 */
	final class SelfieRankShareTask extends ResultRequestTask {
		/**
		 * The rank task (shareType 11) and the topic task (shareType 13) both read the public
		 * selfieListId. They differ only in API call, event name and recorded keys.
		 */
		private ShareModel shareData;
		private byte[] thumbData;

		protected SelfieRankShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * The rank event is logged after the thumbnail check, so it counts only fetches that can
		 * proceed to onSuccess.
		 */
		@Override
		protected final ApiResult parseResponse(Object[] params) {
			shareData = MochaApi.shareSelfieRank(prefs.getString("accountId"), prefs.getUid(), selfieListId);

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());

				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}
			
			TCAgent.onEvent(activity, "爱自拍分享排行次数");
			return new ApiResult(0, null);
		}

		@Override
		protected final void onSuccess() {
			// Saved as SELFIE_RANK with name selfierank, so the broadcast later tells rank shares
			// apart from topic shares that use the same ID field.
			recordShareState("SELFIE_RANK", String.valueOf(selfieListId), "selfierank");
			if (platform < 2) {				
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());
						
						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}
					

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	/**
	 * 爱自拍期刊分享
	 */
	final class SelfieTopicShareTask extends ResultRequestTask {
		private ShareModel shareData;
		private byte[] thumbData;

		protected SelfieTopicShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * Same flow as the rank task but calls shareSelfieTopic and logs its own event.
		 */
		@Override
		protected final ApiResult parseResponse(Object[] params) {
			shareData = MochaApi.shareSelfieTopic(prefs.getString("accountId"), prefs.getUid(), selfieListId);

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());

				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}
			
			TCAgent.onEvent(activity, "爱自拍分享期刊次数");
			
			return new ApiResult(0, null);
		}

		@Override
		protected final void onSuccess() {
			// Saved as SELFIE_TOPIC with name selfietopic and selfieListId as the ID.
			recordShareState("SELFIE_TOPIC", String.valueOf(selfieListId), "selfietopic");
			if (platform < 2) {				
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());
						
						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}
					

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	/**
	 * 爱自拍分享
	 */
	final class SelfieShareTask extends ResultRequestTask {
		/**
		 * Reached through shareSelfie, which stores selfieId and sets shareType 12 before opening
		 * the chooser.
		 */
		private ShareModel shareData;
		private byte[] thumbData;

		protected SelfieShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * The event is logged once both fetches succeed. QQ platforms skip the thumbnail, so for
		 * them only the share data has to arrive.
		 */
		@Override
		protected final ApiResult parseResponse(Object[] params) {
			shareData = MochaApi.shareSelfie(prefs.getString("accountId"), prefs.getUid(), selfieId);

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());
				 
				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}
			TCAgent.onEvent(activity, "爱自拍分享图片次数");
			return new ApiResult(0, null);
		}

		@Override
		protected final void onSuccess() {
			recordShareState("SELFIE", String.valueOf(selfieId), "selfie");
			if (platform < 2) {				
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());
						
						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}
					

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	/**
	 * 分享中奖信息
	 */
	final class PrizeShareTask extends ResultRequestTask {
		/**
		 * Started for shareType 10. prizeId is public and is set from outside this class. Unlike
		 * the selfie tasks, no event is counted.
		 */
		private ShareModel shareData;
		private byte[] thumbData;

		protected PrizeShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final ApiResult parseResponse(Object[] params) {
			shareData = MochaApi.sharePrize(prefs.getString("accountId"), prefs.getUid(), prizeId);

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());

				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}

			return new ApiResult(0, null);
		}

		@Override
		protected final void onSuccess() {
			// Saved with the key MOCHA_BILL_PRIZE and the name prize.
			recordShareState("MOCHA_BILL_PRIZE", String.valueOf(prizeId), "prize");
			if (platform < 2) {				
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());
						
						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}
					

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	/**
	 * 分享视频专题
	 */
	final class SubjectShareTask extends ResultRequestTask {
		private ShareModel shareData;
		private byte[] thumbData;

		protected SubjectShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * Passes subjectId converted to a string, and uid before accountId, unlike most sibling
		 * tasks.
		 */
		@Override
		protected final ApiResult parseResponse(Object[] params) {
			shareData = MochaApi.shareVideoSubject(prefs.getUid(), prefs.getString("accountId"), String.valueOf(subjectId));

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());

				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}

			return new ApiResult(0, null);
		}

		@Override
		protected final void onSuccess() {
			// Saved as SUBJECT with name videosubject.
			recordShareState("SUBJECT", String.valueOf(subjectId), "videosubject");
			if (platform < 2) {				
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());
						
						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}
					

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	/**
	 * 分享单品
	 */
	final class DanpinShareTask extends ResultRequestTask {
		/**
		 * Runs for shareType 7. shareWebpage checks this type and, for WeChat moments, puts the
		 * description in the title slot.
		 */
		private ShareModel shareData;
		private byte[] thumbData;

		protected DanpinShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final ApiResult parseResponse(Object[] params) {
			shareData = MochaApi.shareDanpin(prefs.getString("accountId"), prefs.getUid(), danpinId);

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());

				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}

			return new ApiResult(0, null);
		}

		@Override
		protected final void onSuccess() {
			// Saved as YOUPIN_SHARE_DANPIN with name danpin.
			recordShareState("YOUPIN_SHARE_DANPIN", String.valueOf(danpinId), "danpin");
			if (platform < 2) {				
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());
						
						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}
					

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	/**
	 * 分享视频专辑
	 */
	final class VideoAlbumShareTask extends ResultRequestTask {
		/**
		 * Started either by executeShareTask for shareType 9 or directly by shareVideoAlbum. The
		 * direct route skips the chooser and takes platform from its category argument.
		 */
		private ShareModel shareData;
		private byte[] thumbData;

		protected VideoAlbumShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final ApiResult parseResponse(Object[] params) {
			shareData = MochaApi.shareVideoAlbum(prefs.getString("accountId"), prefs.getUid(), videoAlbumId);

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());

				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}

			return new ApiResult(0, null);
		}

		@Override
		protected final void onSuccess() {
			// Saved as YOUPIN_SHARE_VIDEO_ALBUM with name videoalbum.
			recordShareState("YOUPIN_SHARE_VIDEO_ALBUM", String.valueOf(videoAlbumId), "videoalbum");
			if (platform < 2) {				
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());
						
						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}
					

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	/**
	 * 分享视频
	 */
	final class VideoShareTask extends ResultRequestTask {
		private ShareModel shareData;
		private byte[] thumbData;

		protected VideoShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * videoId is package-private and set by shareVideo before the chooser opens.
		 */
		@Override
		protected final ApiResult parseResponse(Object[] params) {
			// 分享视频
			shareData = MochaApi.shareVideo(prefs.getString("accountId"), prefs.getUid(), videoId);

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());

				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}
			return new ApiResult(0, null);
		}

		@Override
		protected final void onSuccess() {
			// Saved as YOUPIN_SHARE_VIDEO with name video.
			recordShareState("YOUPIN_SHARE_VIDEO", String.valueOf(videoId), "video");
			if (platform < 2) {				
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());
						
						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}
					

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	/**
	 * 分享帖子
	 */
	final class PostShareTask extends ResultRequestTask {
		/**
		 * Runs for shareType 5. postId is public and is set from outside this class.
		 */
		private ShareModel shareData;
		private byte[] thumbData;

		protected PostShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final ApiResult parseResponse(Object[] params) {
			shareData = MochaApi.sharePost(prefs.getString("accountId"), prefs.getUid(), postId);

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());

				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}

			return new ApiResult(0, null);
		}

		@Override
		protected final void onSuccess() {
			// Saved as FORUM_SHARE_POST with name post.
			recordShareState("FORUM_SHARE_POST", String.valueOf(postId), "post");
			if (platform < 2) {
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());
						
						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}
					

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	/**
	 * 分享橱柜
	 */
	final class ShelfShareTask extends ResultRequestTask {
		/**
		 * shelfId and shelfName are per-task fields because they depend on shareType. shareType 3
		 * gives collectshelf, 4 gives catshelf with an ID parsed from catId, and 2 gives
		 * star5shelf. Apart from that parse, shelfId keeps its default 0.
		 */
		private ShareModel shareData;
		private byte[] thumbData;
		private int shelfId;
		private String shelfName;

		protected ShelfShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final ApiResult parseResponse(Object[] params) {
			// Any other shareType leaves shareData null, so the check below returns -1. Example:
			// shareType 4 with catId "12" gives shelfId 12 and name catshelf. With catId null,
			// shelfId stays 0 and null is passed to the API.
			switch (shareType) {
			case 3:
				shelfName = "collectshelf";
				shareData = MochaApi.shareCollectShelf(prefs.getUid(), prefs.getString("accountId"));
				break;
			case 4:
				shelfName = "catshelf";
				if (catId != null) {					
					shelfId = Integer.parseInt(catId);
				}
				shareData = MochaApi.shareCatShelf(prefs.getUid(), prefs.getString("accountId"), catId);
				break;
			case 2:
				shelfName = "star5shelf";
				shareData = MochaApi.shareStarShelf(prefs.getUid(), prefs.getString("accountId"));
				break;
			}

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());

				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}

			return new ApiResult(0, null);
		}

		@Override
		protected final void onSuccess() {
			// Uses the same SHARE_PRODUCT key as ProductShareTask. Only shelfName separates the
			// two in the saved prefs.
			recordShareState("SHARE_PRODUCT", String.valueOf(shelfId), shelfName);
			if (platform < 2) {				
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());
						
						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}
					

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	/**
	 * 分享链接
	 */
	final class LinkShareTask extends ResultRequestTask {
		private ShareModel shareData;
		private byte[] thumbData;
		/**
		 * Copies linkKey at fetch time, so the recorded ID matches the request even if shareLink
		 * changes linkKey before onSuccess runs.
		 */
		private String shareKey;

		protected LinkShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final ApiResult parseResponse(Object[] params) {
			shareKey = linkKey;
			shareData = MochaApi.shareLink(prefs.getString("accountId"), prefs.getUid(), linkKey, linkType, linkParam);

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());

				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}

			return new ApiResult(0, null);
		}

		@Override
		protected final void onSuccess() {
			// The key is a string rather than a numeric ID, and sendShareResult parses share IDs
			// as integers.
			recordShareState("SHARE_LINK", shareKey, "link");
			if (platform < 2) {
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());

						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	/**
	 * 分享App
	 */
	final class AppShareTask extends ResultRequestTask {
		/**
		 * Reached from shareInvite through shareType 1. It needs no item ID, so only the user
		 * identifiers are sent.
		 */
		private ShareModel shareData;
		private byte[] thumbData;

		protected AppShareTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final ApiResult parseResponse(Object[] params) {
			shareData = MochaApi.shareApp(prefs.getUid(), prefs.getString("accountId"));

			if (shareData == null) {
				return new ApiResult(-1, null);
			}

			if (platform < 2 || platform > 3) {
				thumbData = loadThumbnail(shareData.getPicUrl());
				if (thumbData == null) {
					return new ApiResult(-1, null);
				}
			}

			return new ApiResult(0, null);
		}

		@Override
		protected final void onSuccess() {
			// Recorded with share ID "0" because there is no item to identify.
			recordShareState("SHARE_APP", String.valueOf(0), "app");
			if (platform < 2) {				
				shareWebpage(shareData.getDetailUrl(), shareData.getTitle(), shareData.getContent(), thumbData);
			} else {
				if (platform < 4) {
					final Bundle params = new Bundle();
					params.putString("title", shareData.getTitle());
					params.putString("targetUrl", shareData.getDetailUrl());
					params.putString("summary", shareData.getContent());
					params.putString("appName", "示例应用");
					params.putInt("req_type", 1);
					params.putInt("cflag", 0x00);

					TencentShareListener listener = new TencentShareListener(ShareManager.this);

					if (platform == 2) {
						ArrayList<String> imgArray = new ArrayList<String>();
						imgArray.add(shareData.getPicUrl());

						params.putStringArrayList("imageUrl", imgArray);

						// QQ空间
						new com.tencent.connect.c.d_2(qqAuth.a.a).a(activity, params, listener);
					} else {
						params.putString("imageUrl", shareData.getPicUrl());
						
						// QQ好友
						new com.tencent.connect.c.a_2(qqAuth.a.a).a(activity, params, listener);
					}
					

				} else {
					shareProduct(shareData.getTitle(), shareData.getContent(), shareData.getDetailUrl(), thumbData);
				}
			}
		}
	}

	/**
	 * 邀请好友
	 */
	public final void shareInvite() {
		// Type 1 makes executeShareTask run AppShareTask.
		shareType = 1;

		showShareDialog("邀请好友");
	}

	/**
	 * 分享链接
	 */
	public final void shareLink(String linkKey, String linkType, String linkParam) {
		shareType = 6;

		// These three values are kept for LinkShareTask, which reads them only when it runs.
		this.linkKey = linkKey;
		this.linkType = linkType;
		this.linkParam = linkParam;

		showShareDialog("分享链接");
	}

	/**
	 * 分享精选商品
	 */
	public final void shareProduct(int productId) {
		// Type 0 makes executeShareTask run ProductShareTask.
		shareType = 0;

		this.productId = productId;

		showShareDialog("分享妆品");
	}

	/**
	 * 分享爱自拍
	 * 
	 * @param id
	 *            爱自拍ID
	 */
	public final void shareSelfie(int id) {
		shareType = 12;

		selfieId = id;

		showShareDialog("分享爱自拍");
	}
	
	
	/**
	 * 分享视频专辑
	 */
	public final void shareVideoAlbum(int videoAlbumId,int category) {
		// The caller's category is used directly as the platform code, for example 0 for WeChat
		// moments or 4 for Weibo, and the task starts at once with no chooser.
		shareType = 9;

		 
		platform = category;
		this.videoAlbumId = videoAlbumId;
		
		// Creates the shared loading dialog on first use, the same way executeShareTask does.
		if (dialog == null) {
			dialog = DialogUtils.createLoadingDialog(activity);
		}

		dialog.show();
		
		new VideoAlbumShareTask(context, dialog).execute();
		
	}
	
	/**
	 * 分享视频
	 */
	public final void shareVideo(int videoId) {
		// Type 8 makes executeShareTask run VideoShareTask.
		shareType = 8;

		this.videoId = videoId;

		showShareDialog("分享视频");
	}

	/**
	 * 分享折扣期刊（微信朋友圈）
	 */
	public final void shareDiscountTopic(int topicId) {
		// executeShareTask has no case for 15. This method starts BuyTopicShareTask itself, with
		// platform fixed at 0 and no chooser.
		shareType = 15;

		this.discountTopicId = topicId;

		this.platform = 0;
		
		if (dialog == null) {
			dialog = DialogUtils.createLoadingDialog(activity);
		}

		dialog.show();

		new BuyTopicShareTask(context, dialog).execute();
	}

	/**
	 * 记录状态
	 */
	final void recordShareState(String shareType, String shareId, String shareName) {
		// Writes five prefs keys that sendShareResult reads back. Each call overwrites the
		// previous values, so only the latest share is reported. The shareType parameter here is a
		// text key such as SELFIE, not the numeric field of the same name.
		if (activity != null) {
			String activityName = activity.getClass().getSimpleName();

			prefs.putString("share_acivity_name", activityName);
			prefs.putString("share_type", shareType);
			// Platform is stored as text, for example "4", and sendShareResult parses it back to
			// an int.
			prefs.putString("share_platform", String.valueOf(platform));
			prefs.putString("share_data", shareId);
			prefs.putString("share_name", shareName);
		}
	}

	/**
	 * 加载缩略图
	 */
	final byte[] loadThumbnail(String originalUrl) {
		// Rewrites the picture URL to request a 100-pixel-wide variant before downloading.
		// Example: a URL ending in "!w640" is cut at "!w" and becomes "...!w100". A URL on the
		// first listed host without "!w" gets "!w100" appended, and one on the second host gets
		// the query "?imageView2/2/w/100".
		if (originalUrl != null && originalUrl.length() > 0) {
			String cutUrl = null;

			if (originalUrl.contains("!w")) {
				// indexOf finds the first "!w", so everything after it, including any other
				// suffix, is dropped.
				cutUrl = originalUrl.substring(0, originalUrl.indexOf("!w"));

				cutUrl += "!w100";
			} else if (originalUrl.contains("upaiyun.com")) {
				cutUrl = originalUrl + "!w100";
			} else if (originalUrl.contains("v.media-cdn.example")) {
				cutUrl = originalUrl + "?" + "imageView2/2/w/100";
			}

			// Parse and read errors are only logged. Control then falls through to the bundled
			// logo below.
			try {
				URL url = new URL(cutUrl);
				return CommonUtils2.readStreamBytes(url.openStream());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// A null or empty URL, or a failed download, yields the weixin_logo drawable encoded as
		// PNG bytes instead of the item's picture.
		Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.weixin_logo)).getBitmap();
		return CommonUtils2.bitmapToPngBytes(bitmap);
	}

	/**
	 * 发送分享结果
	 */
	public static void sendShareResult(Context context) {
		// Static and driven only by the prefs that recordShareState wrote, so any Context can call
		// it without a ShareManager instance. A null context makes it do nothing.
		if (context != null) {
			final AppPrefs prefs = AppPrefs.getInstance(context);

			String activityName = prefs.getString("share_acivity_name");
			String shareType = prefs.getString("share_type");
			String sharePlatform = prefs.getString("share_platform");
			// A missing platform defaults to "0" so the parseInt below has a number.
			if (sharePlatform == null) {
				sharePlatform = "0";
			}
			final String shareId = prefs.getString("share_data");
			final String shareName = prefs.getString("share_name");

			final int uid = prefs.getUid();
			final int i = Integer.parseInt(sharePlatform);
			// The upload runs on a plain background thread. The broadcast below is sent without
			// waiting for it.
			new Thread(new ShareCallbackUploader(uid, shareName, shareId, i)).start();

			Intent broadcastIntent = new Intent();

			broadcastIntent.setAction("wxshare_result");
			// The category is the simple class name of the activity that shared, so a receiver
			// filtering on that name gets only its own results.
			broadcastIntent.addCategory(activityName);
			broadcastIntent.putExtra("share_type", shareType);
			broadcastIntent.putExtra("share_platform", sharePlatform);

			try {
				// When share_data is not numeric, for example a link key, the exception is
				// reported and the broadcast still goes out, just without share_id.
				broadcastIntent.putExtra("share_id", Integer.parseInt(shareId));
			} catch (NumberFormatException e) {
				MochaApi.reportError("ShareManager NumberFormatException: " + ExceptionFormatter.formatException(e));
			}

			context.sendBroadcast(broadcastIntent);
		}
	}

	/**
	 * 按分享类型执行分享任务
	 */
	protected final void executeShareTask() {
		// The loading dialog is shown before the task starts, and the task receives that same
		// dialog. shareType picks the task: for example 8 runs VideoShareTask, while 2, 3 and 4
		// reach ShelfShareTask through default.
		if (dialog == null) {
			dialog = DialogUtils.createLoadingDialog(activity);
		}

		dialog.show();
		switch (shareType) {
		// case 0 分享精选商品
		case 0:
			new ProductShareTask(context, dialog).execute();
			break;
		// case 1 邀请好友
		case 1:
			new AppShareTask(context, dialog).execute();
			break;
		// case 5 分享帖子
		case 5:
			new PostShareTask(context, dialog).execute();
			break;
		// case 6 分享链接
		case 6:
			new LinkShareTask(context, dialog).execute();
			break;
		// case 9 分享视频专辑
		case 9:
			new VideoAlbumShareTask(context, dialog).execute();
			break;
		// case 7 分享单品
		case 7:
			new DanpinShareTask(context, dialog).execute();
			break;
		// case 8 分享视频
		case 8:
			new VideoShareTask(context, dialog).execute();
			break;
		// case 12 爱自拍分享
		case 12:
			new SelfieShareTask(context, dialog).execute();
			break;
		// case 10 分享中奖信息
		case 10:
			new PrizeShareTask(context, dialog).execute();
			break;
		// case 11 爱自拍排行
		case 11:
			new SelfieRankShareTask(context, dialog).execute();
			break;
		// case 14 专题
		case 14:
			new SubjectShareTask(context, dialog).execute();
			break;
		// case 13 分享期刊爱自拍
		case 13:
			new SelfieTopicShareTask(context, dialog).execute();
			break;
			// case 16 分享商品
		case 16:
			new BuyItemShareTask(context, dialog).execute();
			break;
		// default is Shelf
		default:
			// This branch uses the activity's application context instead of the context field, so
			// it needs activity to be non-null.
			new ShelfShareTask(activity.getApplicationContext(), dialog).execute();
			break;
		}
	}

	/**
	 * 分享对话框
	 */
	@SuppressLint("NewApi")
	public final void showShareDialog(String title) {
		// The chooser is built once and reused, and its title is set on every call. Example:
		// calling shareVideo after shareSelfie on the same manager shows the video title.
		if (this.chooserDialog == null && activity != null) {
			// 判断版本号
			AlertDialog.Builder builder = null;
			// API levels above 10 use the themed constructor with R.style.dialog. Older levels
			// fall back to the default theme.
			if (Build.VERSION.SDK_INT > 10) {
				builder = new AlertDialog.Builder(activity, R.style.dialog);
			} else {
				builder= new AlertDialog.Builder(activity);
			}

			// Item positions 0 to 4 match the platform codes tested in the tasks: WeChat moments,
			// WeChat friend, QQ Zone, QQ friend, Weibo. The negative button has no listener, so it
			// only closes the dialog.
			builder.setTitle(title).setIcon(android.R.drawable.ic_dialog_info).setItems(new String[] { "微信朋友圈", "微信好友", "QQ空间", "QQ好友", "新浪微博" }, new PlatformSelectListener(this)).setNegativeButton("取消", null);

			this.chooserDialog = builder.create();
		}

		if (this.chooserDialog != null) {
			this.chooserDialog.setTitle(title);
			this.chooserDialog.show();
		}
	}

	/**
	 * 微信网页分享
	 */
	protected final void shareWebpage(String webpageUrl, String title, String description, byte[] thumbData) {
		// Does nothing after release(). The WeChat handle is created on every call, and the method
		// stops with a toast when the first api.a call returns false.
		if (activity != null) {
			final com.tencent.mm.sdk.g.a_2 api = com.tencent.mm.sdk.g.d_2.a(activity, "YOUR_WECHAT_APP_ID");
			boolean result = api.a("YOUR_WECHAT_APP_ID");
			
			if(!result) {
				ToastUtil.showLongToast(activity, "注册微信失败！");
				return;
			}
			WXWebpageObject mediaObject = new WXWebpageObject();
			mediaObject.webpageUrl = webpageUrl;

			WXMediaMessage message = new WXMediaMessage();
			message.mediaObject = mediaObject;
			// The description goes in the title slot only for single items (shareType 7) sent to
			// moments. With platform 1 the same item keeps its normal title.
			if (platform == 0 && shareType == 7) {				
				message.title = description;
			} else{
				message.title = title;
			}
			message.description = description;
			message.thumbData = thumbData;

			com.tencent.mm.sdk.modelmsg.d_2.a_2 mReq = new com.tencent.mm.sdk.modelmsg.d_2.a_2();
			// Set from the current time in milliseconds, the same source the Weibo request in
			// shareProduct uses.
			mReq.a = String.valueOf(System.currentTimeMillis());
			mReq.c = message;

			// 1 朋友圈，0 好友会话
			if (platform == 0) {
				mReq.d = 1;
			} else {
				mReq.d = 0;
			}

			// A false result from sending shows the generic share error string from resources.
			result = api.a(mReq);

			if (!result) {
				ToastUtil.showLongToast(activity, activity.getResources().getString(R.string.share_error_text));
			}
		}
	}
	/**
	 * 微博分享
	 */
	protected final void shareProduct(String title, String content, String webUrl, byte[] thumb) {
		// Weibo sender, separate from the public shareProduct(int). The three checks return early
		// in order: only the first gives no toast, and the third compares weiboApi.c() against
		// 10351.
		weiboApi.d();
		if (!weiboApi.a()) {
			return;
		}
		if (!weiboApi.b()) {
			Toast.makeText(activity, "客户端不支持分享", Toast.LENGTH_SHORT).show();
			return;
		}
		if (weiboApi.c() < 10351) {
			ToastUtil.showLongToast(activity, "微博客户端版本过低，请更新～");
			return;
		}
		com.sina.weibo.sdk.api.h weiboMessage = new com.sina.weibo.sdk.api.h();
		TextObject textObject = new TextObject();
		// Example: title "A" and content "B" give "A：B...". The ellipsis is appended whatever the
		// content length.
		textObject.g = title + "："+content+"...";
		weiboMessage.a = textObject;
		// 设置图片
		ImageObject imageObject = new ImageObject();
		imageObject.g = thumb;
		weiboMessage.b = imageObject;
		WebpageObject mediaObject = new WebpageObject();
		// A random UUID with its dashes removed, leaving 32 hex characters.
		mediaObject.c = UUID.randomUUID().toString().replace("-",
				"");
		mediaObject.d = title;
		mediaObject.e_3 = content;
		// 缩略图压缩为JPEG
		Bitmap bmp = BitmapFactory.decodeByteArray(thumb,
				0, thumb.length);
		// The thumbnail bytes are decoded and re-encoded as JPEG at quality 85. A failure is
		// logged through the SDK logger and the webpage object is sent without that byte array.
		ByteArrayOutputStream baos = null;
		try{
		    baos = new ByteArrayOutputStream();
		    bmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
		    mediaObject.f = baos.toByteArray();
		}catch(Exception e){
		    e.printStackTrace();
		    com.sina.weibo.sdk.c.e.c("Weibo.BaseMediaObject", "put thumb failed");
		}finally{
		    if(baos != null)
		        try {
		            baos.close();
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		
		}
		// The link and the fixed default text are set after the thumbnail step, so they are
		// present even when compression fails.
		mediaObject.a = webUrl;
		mediaObject.g = "Webpage 默认文案";
		weiboMessage.c  = mediaObject;
		// Built and sent last, after all three message parts are attached.
		com.sina.weibo.sdk.api.a.h request = new com.sina.weibo.sdk.api.a.h();
		// 用transaction唯一标识一个请求
		request.a = String.valueOf(System.currentTimeMillis());
		request.b = weiboMessage;
		weiboApi.a(activity, request);
	}

}
