/*
 * Screen for publishing a new video or editing an existing one. If the intent carries a "video"
 * model, the form is filled from it. Otherwise the local file's duration and size are read, an
 * upload token is requested, and the file is uploaded under a key built from user id, size and
 * timestamp. Product entries (type 1) and cover entries (type 2) live in updateItems and are shown
 * through updateAdapter, between a header holding the description and tags and a footer holding
 * the add buttons. writeVideo or updateVideo picks the cover path and runs a task that uploads the
 * cover when needed and posts the JSON model.
 */
package com.garrofen.mocha.danpin.upload;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.quarevan.selectimages.bean.Photo;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.danpin.upload.upyun.UploadParams;
import com.garrofen.mocha.danpin.upload.upyun.UploadTokenModel;
import com.garrofen.mocha.danpin.upload.upyun.VideoUploader;
import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.forum.post.ChooseProducts;
import com.garrofen.mocha.forum.post.ImageUtils;
import com.garrofen.mocha.forum.post.upyun.CloudUploader;
import com.garrofen.mocha.forum.post.upyun.UpYunImageHelper;
import com.garrofen.mocha.forum.post.upyun.UploadException;
import com.garrofen.mocha.model.danpin.UpdateInfoModel;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.model.danpin.video.VideoDataInModel;
import com.garrofen.mocha.model.danpin.video.VideoTagModel;
import com.garrofen.mocha.model.danpin.video.VideoUpdateModel;
import com.garrofen.mocha.model.danpin.video.VideoWriteModel;
import com.garrofen.mocha.model.danpin.video.WriteVideoSuccessModel;
import com.garrofen.mocha.model.forum.PostImageListModel;
import com.garrofen.mocha.model.selected.TagModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.util.MediaUriUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.TitleBar;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoUpload extends BaseActivity {

	/**
	 * Pixel size read from the file's metadata in onCreate; it is sent with the token request and
	 * embedded in the storage key.
	 */
	private int videoWidth, videoHeight;
	public static String videoHost = "v.app.example";
	/**
	 * duration holds the metadata text in milliseconds, uploadKey the token from VideoInfoTask,
	 * coverUrl the remote cover address set by the submit tasks, and videoUrl the local path from
	 * the "url" extra.
	 */
	private String duration, uploadKey, coverUrl, videoUrl;
	public String token = "<token>";
	private AppPrefs userAccount;
	Context appContext;
	private TitleBar titleBar;
	private View headerView, footerView;
	private View processLayout;
	EditText describeEdit;
	TextView describeHint;
	ProgressBar progressBar;
	TextView progressText;
	private HListView tagListView;
	String videoUri;
	TagAdapter tagAdapter;
	List<String> savedTags;
	ListView listView;
	View productButton;
	View coverButton;
	TextView tagText;
	/**
	 * Holds the last tag text returned by the tag screen; the submit tasks read tagText instead of
	 * this field.
	 */
	String selectedTag = "";
	private LayoutInflater layoutInflater;
	private TextView hintText;

	TextWatcher describeWatcher = new CharCountWatcher(this);

	/** 更新信息项列表 */
	List<UpdateInfoModel> updateItems = new ArrayList<UpdateInfoModel>();
	UpdateInfoAdapter updateAdapter;
	
	/** 如果是编辑，后台返回的带过来的对象 */
	VideoInfoModel videoInfo;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_v_update);
		appContext = getApplicationContext();
		userAccount = AppPrefs.getInstance(appContext);
		layoutInflater = LayoutInflater.from(appContext);
		videoUrl = getIntent().getStringExtra("url");
		// Non-null only when editing; it decides below whether the form is filled from the model
		// or the file is read for upload.
		videoInfo = (VideoInfoModel) getIntent().getSerializableExtra("video");
		Log.e("url", videoUrl + "*********");
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setOnBtnClickListener(new PublishTitleBarListener(this));
		
		headerView = layoutInflater.inflate(R.layout.view_update_v_header, null);

		// 缓冲界面
		processLayout = headerView.findViewById(R.id.process_layout);

		progressBar = (ProgressBar) headerView.findViewById(R.id.update_progressbar);
		progressText = (TextView) headerView.findViewById(R.id.update_progress_text);

		describeEdit = (EditText) headerView.findViewById(R.id.video_describtion);
		describeHint = (TextView) headerView.findViewById(R.id.video_describtion_hint);
		tagText = (TextView) headerView.findViewById(R.id.post_video_tag);
		describeEdit.addTextChangedListener(describeWatcher);
		savedTags = userAccount.getTags();
		tagListView = (HListView) headerView.findViewById(R.id.tag_list);
		hintText = (TextView) headerView.findViewById(R.id.hint);
		// With no saved tags the horizontal list is hidden and the hint shown, though the adapter
		// is still created with the null list.
		if (savedTags == null) {
			tagListView.setVisibility(View.GONE);
			hintText.setVisibility(View.VISIBLE);
		} else {
			tagListView.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.GONE);
		}

		tagAdapter = new TagAdapter(savedTags, this);
		tagListView.setAdapter(tagAdapter);
		tagListView.setOnItemClickListener(new TagPickListener(this));
		tagText.setOnClickListener(new CoverTagClickListener());

		// footer
		footerView = layoutInflater.inflate(R.layout.view_update_v_footer, null);
		productButton = footerView.findViewById(R.id.add_product);
		productButton.setOnClickListener(new CoverTagClickListener());
		coverButton = footerView.findViewById(R.id.add_fengmian);
		coverButton.setOnClickListener(new CoverTagClickListener());

		listView = (ListView) findViewById(R.id.update_v_list);

		describeEdit.setOnTouchListener(new ParentInterceptTouchListener(this));
		// Header and footer are added before setAdapter because older ListView versions reject
		// addHeaderView once an adapter is set.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		updateAdapter = new UpdateInfoAdapter(updateItems, appContext,
				new ItemRemovedListener(this));
		listView.setAdapter(updateAdapter);
		listView.setOnItemClickListener(new EmptyItemClickListener(this));

		if (videoInfo != null) {
			fillFromModel(videoInfo);
		} else {
			// For a new upload, the file's metadata decides whether an upload starts at all;
			// duration comes back as milliseconds in text form.
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(videoUrl);
			duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

			// A missing duration or one of "0" is treated as an unreadable video: only a toast is
			// shown, so no token is requested and nothing is uploaded.
			if (duration == null || duration.equals("0")) {
				ToastUtil.showLongToast(appContext, "视频错误，请重新选取视频");
			} else {
				videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
				videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
				// The dialog is created lazily here and passed to VideoInfoTask, which shows it
				// when the upload starts.
				if (progressDialog == null) {
					new DialogUtils();
					progressDialog = DialogUtils.createLoadingDialog(this);
				}
				new VideoInfoTask(appContext, progressDialog).execute();
			}
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * One listener serves the add-product, add-cover and tag views by switching on the view id;
	 * each starts a screen whose result comes back to onActivityResult under the matching request
	 * code.
	 */
	private final class CoverTagClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View v) {
			switch (v.getId()) {
				case R.id.add_product: {
					Intent addIntent = new Intent(VideoUpload.this, ChooseProducts.class);
					startActivityForResult(addIntent, UPDATE_PRODUCT_CHOOSE);
					break;
				}
	
				case R.id.add_fengmian: {
					MediaUriUtils.pickImage(VideoUpload.this, UPDATE_COVER, 1);
					break;
				}
				case R.id.post_video_tag: {
					Intent addIntent = new Intent(VideoUpload.this, VideoTagActivity.class);
					// Passes the current tag text so the tag screen can start from the tags
					// already chosen.
					addIntent.putExtra("tag", tagText.getText().toString());
					startActivityForResult(addIntent, TAG_PICK);
					break;
				}
				default:
					break;
			}
		}
	}

	/**
	 * Request codes that route results in onActivityResult; they only need to differ from each
	 * other.
	 */
	final static int UPDATE_PRODUCT_CHOOSE = 1000;
	final static int TAG_PICK = 3000;
	final static int UPDATE_COVER = 4000;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 防止取消的时候仍然添加
		if (resultCode == RESULT_OK) {
			if (requestCode == UPDATE_PRODUCT_CHOOSE && resultCode == RESULT_OK) {
				// Disabled before the result is read, so at most one product entry gets added.
				productButton.setEnabled(false);
				PostImageListModel listModel = (PostImageListModel) data.getSerializableExtra("imgUrl");
				if (listModel.getList() != null && listModel.getList().size() != 0) {
					// Only the first chosen product is kept: with three chosen, the toast appears
					// and item 0 becomes the type 1 entry.
					if (listModel.getList().size() > 1) {// 只能添加一个单品
						ToastUtil.showShortToast(appContext, "只能添加一个单品~");
					}
					UpdateInfoModel model = new UpdateInfoModel();
					model.setType(1);
					model.setPrice(listModel.getList().get(0).getPrice());
					model.setProductId(listModel.getList().get(0).getpId());
					model.setProductUrl(listModel.getList().get(0).getImageUrl());
					model.setProductName(listModel.getList().get(0).getName());
					model.setShopName("淘宝keke");
					updateItems.add(model);
					updateAdapter.notifyDataSetChanged();
				}
			} else if (requestCode == TAG_PICK && resultCode == RESULT_OK) {
				selectedTag = data.getStringExtra("tag");
				tagText.setText(selectedTag);
			} else if (requestCode == UPDATE_COVER && resultCode == RESULT_OK) {
				if (null != data) {
					ArrayList<Photo> list = data.getParcelableArrayListExtra("com.github.quarevan.selectimages.PHOTO_LIST");
					if (list != null && list.size() > 0) {
						// Field c of the first picked Photo is used as the image path; a null path
						// shows an error instead of adding an entry.
						String imageUrl = list.get(0).c;
						if (imageUrl == null) {
							ToastUtil.showShortToast(this, R.string.add_img_error);
						} else {
							UpdateInfoModel model = new UpdateInfoModel();
							// Disabled so that only one cover entry exists; the toast below states this limit.
							coverButton.setEnabled(false);
							model.setType(2);
							model.setPicUrl(imageUrl);
							updateItems.add(model);
							updateAdapter.notifyDataSetChanged();
						}
					}
				}
				ToastUtil.showShortToast(appContext, "只能添加一张封面~");
			}
		}
	}

	/** 将编辑页面的数据转成VideoDataInModel */
	private List<VideoDataInModel> buildDataList() {
		List<VideoDataInModel> list = new ArrayList<VideoDataInModel>();
		if(updateItems == null)
			list = null;
		else {
			for (int i = 0; i < updateItems.size(); i++) {
				VideoDataInModel in = new VideoDataInModel();
				if (updateItems.get(i).getType() == 1) {
					in.setContent("");
					in.setDataType(1);
					in.setDataInfo(updateItems.get(i).getProductId() + "");
					list.add(in);
				}
			}
		}
		
		return list;
	}

	/** 上传封面图片，返回url */
	private String uploadCover(final String imagePath) {
		Log.e("path", imagePath + "-------");
		if (CommonUtils2.isNetworkConnected(getApplicationContext())) {
			String filePath = imagePath.replace("file://", "");
			InputStream stream = null;
			String url = null;
			try {
				String bucket = UpYunImageHelper.buildImagePolicy(filePath,
						"video" + File.separator + "fengmian");
				String sign = UpYunImageHelper.sign(bucket);
				stream = ImageUtils.compressToStream(imagePath, filePath);
				try {
					url = CloudUploader.uploadStream(bucket, sign, "<bucket>",
							"1", stream);
				} catch (UploadException e) {
					// 上传失败时url保持为null
				}

				if (url != null) {
					Log.e("success", "upload success = " + url);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return url;
		}
		return null;
	}

	@Deprecated
	@Override
	@SuppressLint("NewApi")
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT > 10) {
			builder = new AlertDialog.Builder(this, R.style.dialog);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info)
				.setMessage("编辑会尽快审核视频，请耐心等待")
				.setPositiveButton("确定",
						new HomeNavigateDialogListener(this));
		return builder.create();
	}
	
	/**
	 * Fills the form from the server model when editing, so the progress area is hidden because no
	 * file upload runs. A product entry comes only from the first data item, with its id parsed
	 * from the dataInfo text and its price fixed at "0"; a cover entry is always added from
	 * picURL. Both add buttons end up disabled, so the one-product, one-cover limit still holds.
	 */
	private void fillFromModel(VideoInfoModel model) {
		processLayout.setVisibility(View.GONE);
		describeEdit.setText(model.getContent());
		List<String> tagNames = new ArrayList<String>();
		for (TagModel tagModel : model.getTagList()) {
			tagNames.add(tagModel.getName());
		}
		tagText.setText(TagTextUtils.joinTags(tagNames));
		
		UpdateInfoModel u = new UpdateInfoModel();
		if(model.getDataList() != null && model.getDataList().size() != 0) {
			u.setProductName(model.getDataList().get(0).getProductName());
			u.setProductId(Integer.parseInt(model.getDataList().get(0).getDataInfo()));
			u.setPrice("0");
			u.setProductUrl(model.getDataList().get(0).getProductPicURL());
			u.setType(1);
			updateItems.add(u);
			productButton.setEnabled(false);
		}
		UpdateInfoModel m = new UpdateInfoModel();
		m.setPicUrl(model.getPicURL());
		m.setType(2);
		updateItems.add(m);
		updateAdapter.notifyDataSetChanged();
		coverButton.setEnabled(false);
	}

	/** 提交编辑 */
	static void updateVideo(VideoUpload upload) {
		if (upload.progressDialog == null) {
			upload.progressDialog = DialogUtils.createLoadingDialog(upload);
		}
		String coverPath = null;
		for (int i = 0; i < upload.updateItems.size(); i++) {
			if (upload.updateItems.get(i).getType() == 2) {
				coverPath = upload.updateItems.get(i).getPicUrl();
			}
		}
		upload.progressDialog.show();
		upload.new UpdateVideoTask(upload.appContext, upload.progressDialog).execute(coverPath);
	}

	/** 提交发布 */
	static void writeVideo(VideoUpload upload) {
		if (upload.progressDialog == null) {
			upload.progressDialog = DialogUtils.createLoadingDialog(upload);
		}
		String coverPath = null;
		for (int i = 0; i < upload.updateItems.size(); i++) {
			if (upload.updateItems.get(i).getType() == 2) {
				coverPath = upload.updateItems.get(i).getPicUrl();
			}
		}
		upload.progressDialog.show();
		upload.new WriteVideoTask(upload.appContext, upload.progressDialog).execute(coverPath);
	}
	
	
	/** 获取上传token */
	private final class VideoInfoTask extends JsonRequestTask {

		protected VideoInfoTask(Context context, Dialog progressBar) {
			super(context, progressBar);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			return MochaApi.getVideoToken(userAccount.getUid(),
					userAccount.getString("accountId"), videoWidth, videoHeight);
		}

		@Override
		protected final Type getResultType() {
			return UploadTokenModel.class;
		}

		@Override
		protected final void onSuccess2(Object result) {
			UploadTokenModel model = (UploadTokenModel) result;
			if (model != null) {
				uploadKey = model.token;
				progressDialog.show();
				Uri uri = Uri.parse(videoUrl);
				String key = userAccount.getUid() + "/" + videoWidth + "x"
						+ videoHeight + "/" + ((System.currentTimeMillis() / 1000) + 50000) + ".mp4";
				UploadParams params = new UploadParams();
				params.fields = new HashMap<String, String>();
				VideoUploader.startUpload(VideoUpload.this, uploadKey, key,
						uri, params,new UploadCallback(VideoUpload.this,key));
			}
		}

		@Override
		protected final void onErrorCode(int responseCode) {
			progressDialog.dismiss();
		}
	}

	/** 发布视频 */
	private final class WriteVideoTask extends JsonRequestTask {
		protected WriteVideoTask(Context context, Dialog progressBar) {
			super(context, progressBar);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			String uploadCover = (String) params[0];

			if (uploadCover != null) {
				coverUrl = uploadCover(uploadCover);
				if (coverUrl == null) {
					return null;
				}
			}
			VideoWriteModel model = new VideoWriteModel();
			model.setAccountId(userAccount.getString("accountId"));
			model.setContent(describeEdit.getText().toString());
			model.setCur_uid(userAccount.getUid());
			model.setDuration(Integer.parseInt(duration) / 1000);
			if (coverUrl != null) {
				model.setUserPicURL(coverUrl);
			}
			// The video URI is added to the model only once videoUri has been set.
			if (videoUri != null) {
				model.setVideoURI(videoUri);
			}
			model.setTagList(TagTextUtils.splitTags(tagText.getText()
					.toString()));
			model.setDataList(buildDataList());
			return MochaApi.postEncoded("http://api.app.example/youpin/video/write", 
					JsonUtil.toJson(model));
		}

		@Override
		protected final Type getResultType() {
			return WriteVideoSuccessModel.class;
		}

		@Override
		protected final void onSuccess2(Object result) {
			WriteVideoSuccessModel model = (WriteVideoSuccessModel) result;
			if (model != null) {
				showDialog(0);
				Log.e("videoId", "--" + model.getVideoId());
			}
		}

		@Override
		protected final void onErrorCode(int responseCode) {
			
		}
	}
	
	/** 编辑视频 */
	private final class UpdateVideoTask extends JsonRequestTask {
		protected UpdateVideoTask(Context context, Dialog progressBar) {
			super(context, progressBar);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			String uploadCover = (String) params[0];

			if (uploadCover != null) {
				if(uploadCover.contains("http"))
					coverUrl = uploadCover;
				else {
					coverUrl = uploadCover(uploadCover);
					if (coverUrl == null) {
						ToastUtil.showShortToast(VideoUpload.this,"图片上传失败");
						return null;
					}
				}
			}
			
			VideoUpdateModel model = new VideoUpdateModel();
			model.setAccountId(userAccount.getString("accountId"));
			model.setContent(describeEdit.getText().toString());
			model.setCur_uid(userAccount.getUid());
			model.setUserPicURL(coverUrl);
			model.setVideoID(videoInfo.getId());
			// Each tag in the text is matched by name against the video's original tags to reuse
			// its id, while new names go without one. With original tag A (id 5) and tags A and B
			// in the text, A is sent with id 5 and B with no id.
			List<String> tags = TagTextUtils.splitTags(tagText.getText().toString());
			List<VideoTagModel> models = new ArrayList<VideoTagModel>();
			for(String tg : tags) {
				VideoTagModel tm = new VideoTagModel();
				tm.setName(tg);
				for (TagModel tagModel : videoInfo.getTagList()) {
					if(tagModel.getName().equals(tg))
						tm.setId(tagModel.getId());
				}
				models.add(tm);
			}
			model.setTagList(models);
			List<VideoDataInModel> dataList = buildDataList();
			// buildDataList gives null only when updateItems is null, and in that case the model
			// itself is nulled before serialising.
			if (dataList == null) {
				model = null;
			} else {
				model.setDataList(dataList);
			}
			
			return MochaApi.postEncoded("http://api.app.example/youpin/video/update", 
					JsonUtil.toJson(model));
		}

		@Override
		protected final Type getResultType() {
			return WriteVideoSuccessModel.class;
		}

		@Override
		protected final void onSuccess2(Object result) {
			WriteVideoSuccessModel model = (WriteVideoSuccessModel) result;
			if (model != null) {
				Intent intent = new Intent(VideoUpload.this, DanPinVideoDetails.class);
				intent.putExtra("video_id", model.getVideoId());
				startActivity(intent);
				finish();
				Log.e("videoId", "--" + model.getVideoId());
			}
		}

		@Override
		protected final void onErrorCode(int responseCode) {
			
		}
	}
}
