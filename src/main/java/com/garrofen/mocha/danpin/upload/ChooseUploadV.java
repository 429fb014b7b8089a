/*
 * Lets the user pick a video to upload. A user whose stored privilege passes the BitFlags check
 * sees the upload layout and gets a temp output file in the external mochaCache folder. Other
 * users see a loading dialog while LoadPrivilegeTask fetches three posts that fill the three
 * links. A local pick goes through the system chooser with request code 100. onActivityResult then
 * resolves the path, checks duration and size, and hands the path to VideoUpload. When the screen
 * is destroyed, it kills any leftover libffmpeg.so processes.
 */
package com.garrofen.mocha.danpin.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.danpin.upload.process.ProcessUtils;
import com.garrofen.mocha.danpin.upload.process.VideoProcessor;
import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.model.danpin.video.PriModel;
import com.garrofen.mocha.model.danpin.video.PrivilegeModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.AppStoreUtils;
import com.garrofen.mocha.util.BitFlags;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.MediaUriUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

@SuppressLint("InlinedApi")
public class ChooseUploadV extends BaseActivity implements View.OnClickListener {
	private Context appContext;
	private TitleBar titleBar;
	
	private View roleLayout;
	private View noRoleLayout;
	
	
	private TextView bianjiView;
	
	private TextView darenView;
	
	private TextView meirenView;

	public final String xiaoyingPackage = "com.quvideo.xiaoying";
	
	/**
	 * Fetches the video privilege data for the stored user id and parses it as a PriModel.
	 */
	final class LoadPrivilegeTask extends JsonRequestTask {
		
		protected LoadPrivilegeTask(Context context, Dialog dialog) {
			super(context, dialog);
		}
		
		@Override
		protected final String fetchRawResponse(Object[] params) {
			return MochaApi.getVideoPrivilege(prefs.getUid());
		}
		
		@Override
		protected final Type getResultType() {
			return PriModel.class;
		}
		
		@Override
		protected final void onErrorCode(int errorCode) {}
		
		@Override
		protected final void onSuccess2(Object result) {
			// A non-null result must hold at least three posts. Entry 0 fills the daren link, 1
			// the meiren link and 2 the bianji link, and each id becomes that view's tag, which
			// onClick casts back to Integer. A null result changes nothing.
			PriModel priModel = (PriModel) result;
			if(priModel != null) {
				List<PrivilegeModel> postList = priModel.getPostList();
				darenView.setText(postList.get(0).getTitle());
				darenView.setTag(postList.get(0).getId());
				meirenView.setText(postList.get(1).getTitle());
				meirenView.setTag(postList.get(1).getId());
				bianjiView.setText(postList.get(2).getTitle());
				bianjiView.setTag(postList.get(2).getId());
				
				roleLayout.setVisibility(View.GONE);
				noRoleLayout.setVisibility(View.VISIBLE);
			} 
		}
	}
	
	/** 视频时长限制 */
	private int maxDurationMs = 3 * 60 * 1000;
	/**
	 * Together with maxDurationMs (3 * 60 * 1000 = 180000), this bounds the accepted duration to
	 * 30000 through 180000 ms, both ends inclusive.
	 */
	private int minDurationMs = 30 * 1000;
	
	boolean privilegeLoaded = false;
	
	/**
	 * Resolves a picked URI to a path. Content URIs are looked up through the MediaStore DATA
	 * column of the first row, file URIs return their own path, and any other scheme yields
	 * unknown_ plus the last path segment.
	 */
	private String getVideoPath(Uri uri) {
		String filePath = "";

		new StringBuilder("uri = ").append(uri);
		String scheme = uri.getScheme();
		if (scheme.compareTo("content") == 0) {
			Cursor cursor = null;
			try {
				String[] proj = { MediaStore.Images.Media.DATA };
				 ContentResolver contentResolver = getContentResolver();
				 cursor = contentResolver.query(uri, proj, null,
						null, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				filePath = cursor.getString(column_index);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else if (scheme.compareTo("file") == 0) {
			filePath = uri.getPath();
		} else {
			filePath = "unknown_" + uri.getLastPathSegment();
		}
		return filePath;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick with data from the chooser started in onClick under request 100
		// is handled; a cancelled pick is ignored.
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == 100) {
				Uri uri = data.getData();
				new StringBuilder().append(uri).append("---");
				int duration = 0;
				int width = 0;
				int height = 0;
				String video = null;
				// Media-store video URIs go through getVideoPath. Any other URI must pass
				// MediaUriUtils.isValidUri, or the user gets a toast and nothing else happens.
				if(uri.toString().contains("content://media/external/video/media")) {
					video = getVideoPath(uri);
				} else {
					if(!MediaUriUtils.isValidUri(uri)) {
						ToastUtil.showShortToast(appContext, "暂不支持");
						return;
					} else {
						video = MediaUriUtils.getPathFromUri(appContext, uri);
					}
				}
				// The field is set before any check, so it also keeps the path of a rejected
				// video.
				videoPath = video;
				
				// Missing metadata makes parseInt throw, which lands in the catch below and shows
				// the generic retry toast.
				try {
					if (video != null) {
						MediaMetadataRetriever retriever = new MediaMetadataRetriever();
						try {
						retriever.setDataSource(video);
						duration = Integer.parseInt(retriever
								.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
						width = Integer
								.parseInt(retriever
										.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
						height = Integer
								.parseInt(retriever
										.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

						// Example: a 200000 ms clip exceeds 180000 and a 20000 ms clip is under
						// 30000, so both are rejected with a toast.
						if (duration > maxDurationMs
								|| duration < minDurationMs) {
							ToastUtil.showShortToast(appContext, "视频必须在30秒到3分钟之间");
							return;
						}
						} finally {
							retriever.release();
						}
					}
					new StringBuilder().append(videoPath).append("---");
					// Width and height must each be 480 to 800 inclusive. When video is null both
					// stay 0, so this check also keeps a null path from reaching startVideoUpload.
					if (width > 800 || height > 800 || width < 480
							|| height < 480) {
						ToastUtil.showShortToast(appContext, "视频宽高必须在400到800之间");
						return;
					}
					startVideoUpload(video);

				} catch (Exception e) {
					ToastUtil.showShortToast(appContext, "未知错误，请重新选取");
					e.printStackTrace();
				}
			}
		}
	}
	
	/** 开始上传视频 */
	void startVideoUpload(String videoPath) {
		// Passes the path to VideoUpload under the url extra and finishes this screen, so going
		// back from the upload screen skips this one.
		Intent upload = new Intent(ChooseUploadV.this, VideoUpload.class);
		upload.putExtra("url", videoPath);
		startActivity(upload);
		finish();
	}
	
	/** Drops the video processor and deletes the temp output file made in onCreate. */
	void releaseResources() {
		videoProcessor = null;
		if (outputFile != null) {
			outputFile.delete();
		}
	}
	
	void dismissProgressDialog() {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.dismiss();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.update_local:
			TCAgent.onEvent(appContext, "点击上传视频");
			// Opens the system chooser for any openable video; the result comes back to
			// onActivityResult under request code 100.
			Intent intent = new Intent();
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("video/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intent, "选择视频"), 100);
			break;
		case R.id.record_xiaoying:
			// Launches the external app when its package has a launch intent; otherwise logs an
			// event and opens that package's store page.
			Intent launchIntent = getPackageManager().getLaunchIntentForPackage(xiaoyingPackage);
			if(launchIntent != null) {
				startActivity(launchIntent);
			} else {
				TCAgent.onEvent(appContext, "点击下载小影");
				AppStoreUtils.openInStore(appContext, xiaoyingPackage);
			}
			break;
		case R.id.to_daren:
			PostDetailsActivity.startPostById(appContext, (Integer)view.getTag());
			break;
		case R.id.to_meiren:
			PostDetailsActivity.startPostById(appContext, (Integer)view.getTag());
			break;
		case R.id.to_bianji:
			PostDetailsActivity.startPostById(appContext, (Integer)view.getTag());
			break;
		default:
			break;
		}
	}
	
	private File cacheDir;

	VideoProcessor videoProcessor;

	// 要处理的视频路径
	private String videoPath;
	
	// 暂存文件
	File outputFile, unusedFile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_update_v);
		appContext = getApplicationContext();
		// prefs must be set here, before LoadPrivilegeTask can run, because its request reads the
		// user id from it.
		prefs = AppPrefs.getInstance(appContext);

		roleLayout = findViewById(R.id.role_layout);
		noRoleLayout = findViewById(R.id.no_role_layout);
		
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setOnBtnClickListener(new ChooseUploadBackListener(this));

		findViewById(R.id.update_local).setOnClickListener(this);
		findViewById(R.id.record_xiaoying).setOnClickListener(this);
		
		bianjiView = (TextView) findViewById(R.id.to_bianji);
		bianjiView.setOnClickListener(this);
		darenView = (TextView) findViewById(R.id.to_daren);
		darenView.setOnClickListener(this);
		meirenView = (TextView) findViewById(R.id.to_meiren);
		meirenView.setOnClickListener(this);
		
		if(BitFlags.isBitSet(4, prefs.getUser().getPrivilege())) {
			roleLayout.setVisibility(View.VISIBLE);
			noRoleLayout.setVisibility(View.GONE);
			
			// 创建临时目录
			cacheDir = new File(Environment.getExternalStorageDirectory(), "mochaCache");
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			// 输出文件
			try {
				// The temp file is created only on this branch; if createTempFile throws,
				// outputFile stays null.
				outputFile = File.createTempFile("output", ".mp4", cacheDir);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} else {
			progressDialog = DialogUtils.createLoadingDialog(this);
			new LoadPrivilegeTask(appContext, progressDialog).execute();
		}
	}

	Handler handler = new UploadHandler(this);
	Runnable onExitRunnable = new UploadRunnable(this);
	
	/**
	 * Looks for processes running libffmpeg.so from the lib folder beside the app's files
	 * directory. It kills them one PID at a time with kill -9, waiting 300 ms after each. It
	 * returns once findProcessId reports -1, or reports the same PID again after a kill attempt.
	 * Exceptions from the kill or the sleep are swallowed.
	 */
	final void killFfmpegProcesses() {
		final File dataDir = new File(new File(appContext.getFilesDir()
				.getAbsolutePath()).getParent(), "lib");
		final String exePath = new File(dataDir, "libffmpeg.so")
				.getAbsolutePath();
		int lastProcessID = -1;
		while (true) {
			int processID = ProcessUtils.findProcessId(exePath);
			if (processID == -1 || processID == lastProcessID) {
				return;
			}
			lastProcessID = processID;
			new StringBuilder().append("Found PID=").append(processID)
					.append(" - killing now...").toString();

			try {
				new ProcessOutputListener(this);
				ProcessUtils.runCommand(new String[] { "kill -9 "
						+ processID });
				Thread.sleep(300);
			} catch (Exception ioe) {
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		killFfmpegProcesses();
	}
}
