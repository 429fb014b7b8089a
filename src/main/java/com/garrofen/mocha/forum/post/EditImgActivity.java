/*
 * Lets the user edit the text description of one post attachment and hands it back to the caller.
 * The attachment model arrives in the "model" extra, or from the saved state under "ImgModel". Its
 * type picks the layout, title, hint and preview image: 1 is a product review picture, 2 an image,
 * 3 a post (text only), 5 a video cover. Every way out through finishWithResult returns RESULT_OK
 * with the text in "content". A confirmed delete also adds "delete" = true.
 */
package com.garrofen.mocha.forum.post;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.PostAttachmentModel;
import com.garrofen.mocha.view.TitleBar;

public class EditImgActivity extends BaseActivity  implements View.OnClickListener{
	EditText mEditText;
	/**
	 * 图片的类型，type=1 为点评图，type=2 为图片，type=3 为帖子，type=5 为视频
	 * */
	private PostAttachmentModel postAttachmentModel;
	private ProductImageLoader productImageLoader;
	/**
	 * Only looked up when type is not 3, so it stays null on the post layout, and the type-3
	 * branch never touches it.
	 */
	private PostRoundedCornerImageView imgImageView;//点评或者贴图主图
	TextView mHintText;//填写提示文字
	private Button deleteButton;
	private Button finishButton;
	private InputMethodManager inputMethodManager;
	/** 帖子描述时显示的帖子标题*/
	private TextView postTitle;
	private View lineView;
	
	/**
	 * Both the finish button and a tap on blank space pass false, and only the confirmed delete
	 * dialog passes true. The caller therefore always gets the current text and must check
	 * "delete" to tell a removal from a save.
	 */
	final void finishWithResult(boolean isDelete){
		Intent result = new Intent();
		result.putExtra("content", mEditText.getText().toString());

		if(isDelete){
			result.putExtra("delete", true);
		}
		EditImgActivity.this.setResult(RESULT_OK, result);
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A saved model from a recreated activity replaces the intent's model below, so edits kept
		// in the field survive rotation.
		postAttachmentModel = (PostAttachmentModel) getIntent().getSerializableExtra("model");
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		productImageLoader = ProductImageLoader.getInstance(getApplicationContext());
		if(savedInstanceState != null){
			postAttachmentModel = (PostAttachmentModel) savedInstanceState.getSerializable("ImgModel");
		}

		// Type 3 uses a text-only layout. Every other type uses the photo layout that holds the
		// rounded preview image.
		if(postAttachmentModel.getType() == 3){
			setContentView(R.layout.activity_publish_post_edit);
		}else{
			setContentView(R.layout.activity_publish_photo_edit_legacy);
			imgImageView = (PostRoundedCornerImageView)findViewById(R.id.post_edit_img);
		}


		TitleBar title = (TitleBar) findViewById(R.id.contact_title_bar);
		title.setOnBtnClickListener(new TitleBar.TitleBarListener() {

			@Override
			public void onRightBtnClick(View v) {
			}

			@Override
			public void onLeftClick() {
				// Leaves without setResult, so the caller sees RESULT_CANCELED and the edited text
				// is dropped.
				EditImgActivity.this.finish();
			}
		});
		deleteButton = (Button) findViewById(R.id.post_edit_delete);
		mEditText = (EditText) findViewById(R.id.post_edit_view);
		postTitle = (TextView) findViewById(R.id.post_edit_post_textview);
		lineView = findViewById(R.id.post_edit_post_line);
		mHintText = (TextView) findViewById(R.id.post_edit_hint);
		finishButton = (Button) findViewById(R.id.post_edit_finish);

		deleteButton.setText("删除");
		/** 加载图片 */
		int type = postAttachmentModel.getType();
		// A type outside 1, 2, 3 and 5 matches no branch and keeps the layout's own title, hint
		// and image.
		if(type == 1){//点评图
			imgImageView.setImageDrawable(getResources().getDrawable(R.drawable.product_default_pic_100));
			loadImage(imgImageView, postAttachmentModel.getPicUrl());//从网络加载图片
			title.setTitle("妆品点评");
			mEditText.setHint("输入妆品点评");
		}else if(type == 2){//图片
			imgImageView.setImageDrawable(getResources().getDrawable(R.drawable.product_default_pic_100));
			/** 使用本地图片路径显示图片 */
			if(postAttachmentModel.getLocalPicUrl() != null){
				//加载本地图片
				String url = postAttachmentModel.getLocalPicUrl();
				// A local file path, when present, is shown instead of the network URL, so a
				// picture not yet uploaded still previews.
				productImageLoader.displayImage(imgImageView, url);
				
			}else{
				loadImage(imgImageView, postAttachmentModel.getPicUrl());//从网络加载图片
			}
			title.setTitle("图片描述");
			mEditText.setHint("输入图片描述");
		}else if (type == 3) {
			postTitle.setVisibility(View.VISIBLE);
			postTitle.setText(postAttachmentModel.getPostTitle());
			lineView.setVisibility(View.VISIBLE);
			title.setTitle("帖子描述");
			mEditText.setHint("输入帖子描述");
		}else if(type == 5){//视频
			imgImageView.setImageDrawable(getResources().getDrawable(R.drawable.product_default_pic_100));
			loadImage(imgImageView, postAttachmentModel.getInsideVideoPicURL());//从网络加载图片
			title.setTitle("视频描述");
			mEditText.setHint("输入视频描述");
		}
		deleteButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);

		// The watcher is added before setText so the initial content also runs afterTextChanged.
		// For example, empty content leaves the hint visible, and "abc" hides it at once.
		mEditText.addTextChangedListener(textWatcher); 
		mEditText.setText(postAttachmentModel.getContent());

	}
	private void loadImage(ImageView imageView, String url) {

		productImageLoader.displayThumbnail100(imageView, url);
	}
	/**
	 * Only afterTextChanged does work. It keeps the hint label in step with whether the box is
	 * empty.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		@Override  
		public void onTextChanged(CharSequence s, int start, int before, int count) {  

		}  
		@Override  
		public void beforeTextChanged(CharSequence s, int start, int count,  
				int after) {  

		}  
		@Override  
		public void afterTextChanged(Editable s) {
			
			if(s.length() == 0){
				mHintText.setVisibility(View.VISIBLE);
			}else {
				mHintText.setVisibility(View.GONE);
			}
		}

	};
	
	/**
	 * The id is ignored, so every showDialog call builds the same delete confirmation. The
	 * positive button returns with the delete flag, and the negative button only dismisses.
	 */
	@Override
	@Deprecated
	@SuppressLint("NewApi")
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = null;
		// The themed Builder constructor exists only from API 11, so older devices get the default
		// theme.
		if(Build.VERSION.SDK_INT > 10){
			builder = new AlertDialog.Builder(this, R.style.dialog);
		}else{
			builder = new AlertDialog.Builder(this);
		}
		builder
		.setTitle("请选择")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setMessage("确定删除？")
		.setPositiveButton("确定", new  DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {

				finishWithResult(true);
			}
		})//end setPositiveButton
		.setNegativeButton("取消", null);
		AlertDialog dictAlert = builder.create();
		return dictAlert;
	}


	/**
	 * Runs after onCreate and re-reads the same saved model into the field. The views built in
	 * onCreate are not refreshed here.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		postAttachmentModel = (PostAttachmentModel) savedInstanceState.getSerializable("ImgModel");
	}

	/**
	 * A null model is simply not written, and the key is then absent on restore.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (postAttachmentModel != null) {
			outState.putSerializable("ImgModel", postAttachmentModel);
		}
	}

	/**
	 * Activity.onTouchEvent only sees touches no view consumed, i.e. taps on blank space. Such a
	 * tap, while some view holds focus with a window, hides the keyboard and returns the text as a
	 * save.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			System.out.println("down");
			if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null){
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				//点击空白处，保存数据
			 	finishWithResult(false);
			}
		}

		return super.onTouchEvent(event);
	}

	/**
	 * The delete button only opens the confirmation and does not finish by itself. The finish
	 * button returns the text without the delete flag.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.post_edit_delete:
			showDialog(0);
			break;
		case R.id.post_edit_finish:
			finishWithResult(false);
			break;
		default:
			break;
		}
	}
}
