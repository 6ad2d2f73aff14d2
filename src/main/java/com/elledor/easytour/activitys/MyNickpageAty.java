/*
 * The profile screen for the current uid, with name, sex and age, signature and avatar. onCreate
 * sets up the shared ImageLoader and starts MyNickpageLoadInfoThread under the loading dialog. The
 * signature button copies the text into signature and starts MyNickpageSignThread. A tap on the
 * avatar opens the gallery, and the picked path is posted to the handler, which leads to
 * showAndUploadPhoto.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.elledor.easytour.api.BitmapUtil;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.UploadManager;
import com.elledor.easytour.app.AppData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//个人主页：资料、签名修改、头像上传
public class MyNickpageAty extends BaseActivity implements View.OnClickListener {

	Context context;
	private Button backButton, signButton;
	private TextView titleText;
	View rootView;
	TextView nameText, sexAgeText;
	EditText explainEdit;
	ImageView avatarImage;
	Bitmap avatarBitmap;

	String userId, sex, explain, signature, uploadResult;
	JSONObject userInfoJson, userInfo, signResult;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	Handler handler = new MyNickpageHandler(this);
	/**
	 * Field initializers run in textual order, so the handler on the line above already exists
	 * when it is passed here together with 21.
	 */
	UploadManager uploader = new UploadManager(handler, 21);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_nickpage);
		context = this;
		userId = AppData.getUid();
		// ImageLoader.getInstance is a process-wide singleton, and init is called with the default
		// configuration on every creation of this screen.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		// The placeholder avatar is used while loading, for an empty URI and when loading fails.
		// Images are cached in memory and drawn with corners rounded by 10 pixels.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.touxiangjzz)
				.showImageForEmptyUri(R.drawable.touxiangjzz).showImageOnFail(R.drawable.touxiangjzz)
				.cacheInMemory().displayer(new RoundedBitmapDisplayer(10)).build();

		backButton = (Button) findViewById(R.id.top_backbtn);
		titleText = (TextView) findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.fc06);
		backButton.setOnClickListener(this);

		rootView = findViewById(android.R.id.content);
		nameText = (TextView) findViewById(R.id.nick_nametext);
		sexAgeText = (TextView) findViewById(R.id.nick_agetext);
		explainEdit = (EditText) findViewById(R.id.nick_signature);
		signButton = (Button) findViewById(R.id.nick_signaturebtn);
		avatarImage = (ImageView) findViewById(R.id.nick_headpic);
		signButton.setOnClickListener(this);
		avatarImage.setOnClickListener(this);

		LoadingDialog.show(context, "");
		new MyNickpageLoadInfoThread(this).start();
	}

	// what 1 carries the path of the picked picture: show it, then upload it as the avatar
	void showAndUploadPhoto(String path) {
		// decodeFile returns null when the file cannot be decoded. That null is still stored, and
		// the upload still starts.
		avatarBitmap = BitmapFactory.decodeFile(path);
		// The bitmap is stored before message 100 is sent, so it is already in place when the
		// handler processes that message.
		handler.sendEmptyMessage(100);
		Map<String, String> files = new HashMap<String, String>();
		files.put("photo", path);
		LoadingDialog.show(context, "");
		// The file map has a single entry: the form field "photo" pointing at the local path, sent
		// with "user_photo".
		new MyNickpageUploadThread(this, "user_photo", files).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_backbtn:
			finish();
			break;
		case R.id.nick_signaturebtn:
			// The text is copied into signature before the thread starts, because the thread is
			// given only this activity.
			signature = explainEdit.getText().toString();
			LoadingDialog.show(context, "");
			new MyNickpageSignThread(this).start();
			break;
		case R.id.nick_headpic:
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// The path is posted as message 1, with the path as obj, instead of being used here.
			// Any request code with RESULT_OK is accepted, and the gallery pick is the only
			// activity started for a result on this screen.
			handler.obtainMessage(1, BitmapUtil.getPath(context, data.getData())).sendToTarget();
		}
	}
}
