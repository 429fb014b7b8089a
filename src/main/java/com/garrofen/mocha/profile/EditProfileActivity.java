/*
 * Lets the signed-in user edit their name, signature, avatar and a contact record (receiver name,
 * address, phone). On a fresh start it shows a loading dialog and fetches the profile; that fetch,
 * on success, starts a fetch of the contact record, which fills the three contact fields. After
 * recreation, both models and the typed text come back from the saved Bundle and nothing is
 * fetched. A new avatar comes from the gallery picker (request 1) or the camera (request 2), and
 * both go through the system crop (request 3), whose output file becomes the profile's photo URL.
 * Saving runs SaveProfileTask, which uploads a local avatar first, updates the user, and posts the
 * contact record only if the update returned code 0.
 */
package com.garrofen.mocha.profile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.quarevan.selectimages.bean.Photo;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.post.ImageUtils;
import com.garrofen.mocha.forum.post.upyun.CloudUploader;
import com.garrofen.mocha.forum.post.upyun.UpYunException;
import com.garrofen.mocha.forum.post.upyun.UpYunImageHelper;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.model.newprofile.NewUserProfileModel;
import com.garrofen.mocha.model.profile.UserUpdateInModel;
import com.garrofen.mocha.net.ApiResult;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.net.ResultRequestTask;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.CircularImageView;
import com.garrofen.mocha.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EditProfileActivity extends BaseActivity implements OnClickListener {
	private static final String sdCardPath = Environment.getExternalStorageDirectory().getPath();
	/**
	 * Cache directory under the external storage root; createCacheImagePath creates it on demand.
	 */
	private static final String cacheDir = sdCardPath + "/mochaCache/";

	@SuppressLint("SimpleDateFormat")
	static String createCacheImagePath() {
		File cache = new File(cacheDir);
		if (!cache.exists()) {
			cache.mkdirs();
		}

		// File names have one-second resolution, so two calls within the same second return the
		// same path.
		SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
		File file = new File(cacheDir, format.format(new Date()) + ".jpg");

		return file.getAbsolutePath();
	}

	private ProductImageLoader imageLoader;
	private AppPrefs userAccount;

	private CircularImageView avatarImage;
	private EditText userNameEdit;

	private EditText signatureEdit;

	EditText receiverNameEdit;
	EditText addressEdit;
	EditText phoneEdit;

	private View editImageButton;
	private TitleBar titleBar;

	/**
	 * Camera output path; it is kept in a field because the camera result Intent carries no data,
	 * and request 2 reads it from here.
	 */
	String imagePath;
	/**
	 * Set each time cropImage runs; while non-null, SaveProfileTask checks whether the avatar
	 * needs uploading.
	 */
	private String cropOutputPath;

	/**
	 * Passed to showDialog; onCreateDialog ignores the id and always builds the source chooser.
	 */
	private int dialogId = 10000;

	NewUserProfileModel userProfile;
	private UserLinkModel userLink;
	Context context;

	/**
	 * Remote avatar URL from the last upload, written on the save task's thread; when non-null it
	 * is sent as the head URL.
	 */
	private String headUrl = null;

	/**
	 * Returns the uploaded image's remote URL, or null when offline, when building the meta or
	 * policy throws, or when the upload throws UpYunException, which is swallowed. SaveProfileTask
	 * treats null as a reason to abort the save.
	 */
	private String uploadImage(String imageUrl) {
		String retUrl = null;
		String filePath;
		if (!CommonUtils2.isNetworkConnected(getApplicationContext())) {
			return null;
		}
		// Meta and policy are built from the plain filesystem path, while compressToStream still
		// receives the original string with its scheme.
		filePath = imageUrl.replace("file://", "");
		InputStream in = null;
		try {
			String meta = ImageUtils.getImageExtension(filePath);
			// Uploads go under the "user/upload" directory, joined with the platform separator.
			String policy = UpYunImageHelper.buildImagePolicy(filePath,
					"user" + File.separator + "upload");

			String signature = UpYunImageHelper.sign(policy);

			// open input stream
			in = ImageUtils.compressToStream(imageUrl, meta);

			try {
				retUrl = CloudUploader.upload(policy, signature,
						"mocha-image", "1", in);
			} catch (UpYunException e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed on every path, including when the upload fails.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return retUrl;
	}

	/**
	 * Requests a square crop scaled to 400x400 JPEG. The image is written to a fresh cache file
	 * rather than returned in the Intent (return-data false), so the request 3 handler reads it
	 * back through cropOutputPath.
	 */
	private void cropImage(Uri uri) {
		CommonUtils2.getScreenWidth(context);

		cropOutputPath = createCacheImagePath();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		intent.putExtra("scale", false);
		intent.putExtra("output", Uri.parse("file://" + cropOutputPath));
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);

		startActivityForResult(intent, 3);
	}

	private void loadImage(ImageView imageView, String imageUrl) {
		imageLoader.displayThumbnail300(imageView,imageUrl);
	}

	private void fillUserLink(UserLinkModel userLink) {
		if (userLink != null) {
			receiverNameEdit.setText(userLink.getName());
			addressEdit.setText(userLink.getAddress());
			phoneEdit.setText(userLink.getPhoneNo());
		}
	}

	// Uploads the edited profile; without a loaded profile the screen just closes.
	void saveProfile() {
		// A null profile means the fetch has not delivered one, so there is nothing to send and
		// the screen simply closes.
		if (userProfile == null) {
			finish();
		} else {
			CommonUtils2.getScreenWidth(this);
			if (CommonUtils2.isNetworkConnected(getApplicationContext())) {
				// The loading dialog is shared with the fetch path and created only once.
				if (progressDialog == null) {
					progressDialog = DialogUtils.createLoadingDialog(this);
				}
				progressDialog.show();
				new SaveProfileTask(context, progressDialog).execute(new String[0]);
			} else {
				ToastUtil.showShortToast(getApplicationContext(), "没有网络");
			}
		}
	}

	// Starts the camera, writing the photo to a new cache file.
	void takePhoto() {
		// A new file per shot; onActivityResult's case 2 crops whatever was written to this path.
		imagePath = createCacheImagePath();
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra("output", Uri.parse("file://" + imagePath));
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For any non-OK result, such as a cancelled pick, shot or crop, the avatar is redrawn
		// from the profile's current photo URL.
		if (resultCode == RESULT_OK) {
			Uri imageUri;
			switch (requestCode) {
			case 1:
				if (data != null) {
					if (data != null) {
						ArrayList<Photo> photos = data
								.getParcelableArrayListExtra("com.github.quarevan.selectimages.PHOTO_LIST");

						// Only the first selected photo is used, and an empty selection does
						// nothing.
						if (photos != null && photos.size() > 0) {
							Photo photo = photos.get(0);
							String imagePath = photo.c;
							if (imagePath == null) {
								ToastUtil.showShortToast(this, R.string.add_img_error);
								return;
							}
							// The picked path becomes a file URI so that it can be handed to the
							// crop activity.
							Uri uri = Uri.parse("file://" + imagePath);
							cropImage(uri);
						}
					}
				}
				break;
			case 2:
				// The camera wrote to external storage, so the crop only starts when that storage
				// is mounted.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					imageUri = Uri.parse("file://" + imagePath);
					cropImage(imageUri);
				} else {
					ToastUtil.showShortToast(getApplicationContext(),
							"SDCard不存在,相机功能暂时无法使用");
				}
				break;
			case 3:
				// The photo URL now holds a bare local path without "http", which is how
				// SaveProfileTask recognises that an upload is needed.
				userProfile.setPhotoURL(cropOutputPath);
				if (CommonUtils2.isNetworkConnected(getApplicationContext())){
					// The placeholder is set first so the old avatar is not shown while the loader
					// reads the cropped file.
					avatarImage.setImageResource(R.drawable.touxiang_none);
					loadImage(avatarImage, "file://" + cropOutputPath);
				} else {
					ToastUtil.showShortToast(getApplicationContext(), "没有网络喔:)");
				}
				break;
			default:
				break;

			}
		} else if (userProfile != null) {
			loadImage(avatarImage, userProfile.getPhotoURL());
		}
	}




	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.profile_edit_image:
			showDialog(dialogId);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_edit_profile_legacy);
		// The application context, not the activity, is shared by the loader, the prefs and the
		// tasks.
		context = getApplicationContext();
		imageLoader = ProductImageLoader.getInstance(context);
		userAccount = AppPrefs.getInstance(context);
		avatarImage = (CircularImageView) findViewById(R.id.profile_img);
		editImageButton = findViewById(R.id.profile_edit_image);
		editImageButton.setOnClickListener(this);

		userNameEdit = (EditText) findViewById(R.id.user_name_text);
		avatarImage.setImageResource(R.drawable.touxiang_none);
		signatureEdit = (EditText) findViewById(R.id.user_signature_text);

		receiverNameEdit = (EditText) findViewById(R.id.contact_shoujianren);
		addressEdit = (EditText) findViewById(R.id.contact_emailaddress);
		phoneEdit = (EditText) findViewById(R.id.contact_phone);
		phoneEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

		titleBar = (TitleBar) findViewById(R.id.profile_edit_title_bar);
		titleBar.setOnBtnClickListener(new EditProfileTitleListener(this));

		// When saved state holds a profile, both models and the field texts are restored from the
		// Bundle instead of being fetched again.
		if (savedInstanceState != null && savedInstanceState.getSerializable("userProfile") != null) {
			userProfile = (NewUserProfileModel) savedInstanceState
					.getSerializable("userProfile");
			userLink = (UserLinkModel) savedInstanceState
					.getSerializable("userLink");

			String path = savedInstanceState.getString("imgPath");
			if (path != null) {
				imagePath = path;
				loadImage(avatarImage, "file://"+userProfile.getPhotoURL());
			} else {
				loadImage(avatarImage, userProfile.getPhotoURL());
			}

			userNameEdit.setText(savedInstanceState.getString("userName"));

			signatureEdit.setText(savedInstanceState.getString("userSignature"));

			fillUserLink(userLink);
		} else {
			if (progressDialog == null) {
				progressDialog = DialogUtils.createLoadingDialog(this);
			}
			progressDialog.show();
			// The fetch task itself gets no dialog; the dialog shown here is later handed to
			// FetchUserLinkTask at the end of the fetch chain.
			new FetchUserProfileTask(context).execute();
		}
	}

	@SuppressLint("NewApi")
	@Deprecated
	@Override
	protected Dialog onCreateDialog(int id) {
		final String items[] = { "从相册选取", "拍照" };
		AlertDialog.Builder builder;
		// The constructor that takes a theme exists from API 11, hence the check for a version
		// above 10.
		if (Build.VERSION.SDK_INT > 10) {
			builder = new AlertDialog.Builder(this, R.style.dialog);
		} else {
			builder = new AlertDialog.Builder(this);
		}

		// Item taps are handled by EditProfileDialogListener; the negative button only dismisses
		// the dialog.
		builder.setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info)
				.setItems(items, new EditProfileDialogListener(this))
				.setNegativeButton("取消", null);

		return builder.create();
	}

	/**
	 * Runs the save through ResultRequestTask with the shared loading dialog. The steps are
	 * strictly ordered: optional avatar upload, then user update, then the contact record. Each
	 * step runs only if the one before it succeeded.
	 */
	final class SaveProfileTask extends ResultRequestTask {

		protected SaveProfileTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected ApiResult parseResponse(Object[] params) {
			ApiResult result = null;

			// An upload happens only when a crop ran in this instance and the photo URL has no
			// "http". For example, a cropped local file leads to an upload, while an untouched
			// remote URL skips it and leaves headUrl null. A failed upload returns a null result,
			// and updateUser is never called.
			if (cropOutputPath != null
					&& !userProfile.getPhotoURL().contains("http")) {
				headUrl = uploadImage(userProfile.getPhotoURL());

				if (headUrl == null) {
					return result;
				}
			}

			UserUpdateInModel model = new UserUpdateInModel();
			model.setAccountId(userAccount.getString("accountId"));
			model.setCur_uid(userAccount.getUid());

			// Without an upload, the head URL is left unset in the request.
			if (headUrl != null) {
				model.setHeadUrl(headUrl);
			}
			model.setName(userNameEdit.getText().toString());
			model.setSignature(signatureEdit.getText().toString());

			String jsonStr = MochaApi.updateUser(model);
			// A null or empty response becomes ApiResult(-1, null).
			if (jsonStr == null || jsonStr.equals("")) {
				result = new ApiResult(-1, null);
			} else {
				int resCode = MochaApi.getResponseCode(jsonStr);
				// A non-zero code returns the parsed error, and the contact record is not sent.
				if (resCode != 0) {
					return MochaApi.parseResponse(jsonStr);
				} else {
					AppPrefs prefs = AppPrefs.getInstance(EditProfileActivity.this.getApplicationContext());
					int userId = prefs.getUid();
					String accountId = prefs.getString("accountId");
					UserLinkModel linkModel = new UserLinkModel();
					linkModel.setAccountId(accountId);
					linkModel.setAddress(addressEdit.getText().toString());
					linkModel.setName(receiverNameEdit.getText().toString());
					linkModel.setPhoneNo(phoneEdit.getText().toString());
					linkModel.setUserID(userId);

					// The contact record is posted with the same uid and accountId, and its
					// response becomes the task's result.
					jsonStr = MochaApi.addUserLink(linkModel);
					if (jsonStr == null || jsonStr.equals("")) {
						result = new ApiResult(-1, null);
					} else {
						result = MochaApi.parseResponse(jsonStr);
					}
				}
			}

			return result;
		}

		@Override
		protected void onSuccess() {
			setResult(RESULT_OK);
			finish();
		}

	}

	/**
	 * Fetches the user's own profile, passing the stored uid as both arguments, and decodes it as
	 * NewUserProfileModel. An error code dismisses the loading dialog; the task has no own dialog.
	 */
	final class FetchUserProfileTask extends JsonRequestTask {

		protected FetchUserProfileTask(Context context) {
			super(context,null);
		}

		@Override
		protected Type getResultType() {
			return NewUserProfileModel.class;
		}

		@Override
		protected String fetchRawResponse(Object[] params) {
			AppPrefs prefs = AppPrefs.getInstance(mContext);
			int uid = prefs.getUid();
			return MochaApi.getUserProfile(uid, uid);
		}

		@Override
		protected void onErrorCode(int responseCode) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

		@Override
		protected void onSuccess2(Object result) {
			userProfile = (NewUserProfileModel) result;
			if (userProfile != null) {
				userNameEdit.setText(userProfile.getUserName() != null ? userProfile.getUserName() + "" : "");
				signatureEdit.setText(userProfile.getSignature() != null ? userProfile.getSignature() + "" : "");
				// The avatar is loaded only for a non-empty URL; otherwise the placeholder set in
				// onCreate remains.
				if (userProfile.getPhotoURL() != null
						&& !userProfile.getPhotoURL().equals("")) {
					loadImage(avatarImage, userProfile.getPhotoURL());
				}
			}
			if (progressDialog == null) {
				progressDialog = DialogUtils.createLoadingDialog(EditProfileActivity.this);
			}
			// Chains the contact fetch and passes it the dialog shown in onCreate, so the loading
			// indicator spans both requests.
			new FetchUserLinkTask(context,progressDialog).execute();
		}

		@Override
		protected boolean needsDialog() {
			return false;
		}
	}

	/**
	 * Fetches the contact record for the stored uid and accountId, then fills the three contact
	 * fields; error codes are ignored.
	 */
	final class FetchUserLinkTask extends JsonRequestTask {

		protected FetchUserLinkTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected Type getResultType() {
			return UserLinkModel.class;
		}

		@Override
		protected String fetchRawResponse(Object[] params) {
			AppPrefs prefs = AppPrefs.getInstance(mContext);
			int userId = prefs.getUid();
			String accountId = prefs.getString("accountId");
			return MochaApi.getUserLink(userId, accountId);
		}

		@Override
		protected void onErrorCode(int responseCode) {

		}

		@Override
		protected void onSuccess2(Object result) {
			userLink = (UserLinkModel) result;
			fillUserLink(userLink);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// This runs after onCreate and writes the same Bundle values again, replacing any text set
		// in between.
		super.onRestoreInstanceState(savedInstanceState);

		String path = savedInstanceState.getString("imgPath");
		if (path != null) {
			imagePath = path;
		}
		userNameEdit.setText(savedInstanceState.getString("userName"));

		signatureEdit.setText(savedInstanceState.getString("userSignature"));

		userProfile = (NewUserProfileModel) savedInstanceState
				.getSerializable("userProfile");
		userLink = (UserLinkModel) savedInstanceState.getSerializable("userLink");
		cropOutputPath = savedInstanceState.getString("cropOutputPath");
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("userName", userNameEdit.getText().toString());
		outState.putString("userSignature", signatureEdit.getText().toString());

		// Null values are not stored, so on restore the corresponding keys read back as null.
		if (imagePath != null) {
			outState.putString("imgPath", imagePath);
		}

		if (cropOutputPath != null) {
			outState.putString("cropOutputPath", cropOutputPath);
		}

		if (userProfile != null) {
			outState.putSerializable("userProfile", userProfile);
		}

		if (userLink != null) {
			outState.putSerializable("userLink", userLink);
		}
	}
}
