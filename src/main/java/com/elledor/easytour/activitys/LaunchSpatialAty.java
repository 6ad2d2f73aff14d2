/*
 * A screen for writing a post with an optional picture. InputLengthLimiter and updateCounter keep
 * the "n/300" counter up to date. The picture view opens the gallery, and onActivityResult stores
 * the chosen path in imagePath. The send button does not submit directly; it posts message 1 to
 * SpatialHandler. submitPost reads the text and picks the worker by whether imagePath is set. The
 * back button shows the leave dialog, which is built once in onCreate.
 */
package com.elledor.easytour.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.easytour.api.BitmapUtil;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.UploadManager;
import com.elledor.easytour.app.AppData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//发表动态界面：只有文字时用LaunchDataThread发表，选了图片时用HttpRequestThread连图片一起上传
public class LaunchSpatialAty extends BaseActivity implements View.OnClickListener {

	/**
	 * This is the denominator of the counter, so 12 characters show as "12/300".
	 */
	static final int MAX_LENGTH = 300;

	Context context;
	private Button backButton, sendButton;
	private TextView titleText, counterText;
	private ImageView picImage;
	private Dialog leaveDialog;
	EditText contentEdit;
	TextWatcher textWatcher = new InputLengthLimiter(this);

	String content, imagePath, extraPath;
	/**
	 * The value starts as "img", and nothing in this class changes it.
	 */
	String uploadType = "img";
	JSONObject jsonResult;
	Handler handler = new SpatialHandler(this);
	/**
	 * Field initializers run in textual order, so handler is already built here. Moving this line
	 * above handler would pass null to UploadManager.
	 */
	UploadManager uploadManager = new UploadManager(handler, 11);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_launch_spatial);
		context = this;

		backButton = (Button) findViewById(R.id.top_backbtn);
		sendButton = (Button) findViewById(R.id.top_launchbtn);
		titleText = (TextView) findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.title_activity_launch_spatial_aty);
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		contentEdit = (EditText) findViewById(R.id.launch_spatial_edit);
		contentEdit.addTextChangedListener(textWatcher);
		counterText = (TextView) findViewById(R.id.launch_spatial_text);
		picImage = (ImageView) findViewById(R.id.launch_spatial_img);
		picImage.setOnClickListener(this);
		// Runs once, so the counter shows the length of whatever the field holds at start, which
		// is "0/300" when it is empty.
		updateCounter();

		//放弃发表的确认对话框
		leaveDialog = new Dialog(context, R.style.MyDialog);
		leaveDialog.setContentView(R.layout.dialog);
		leaveDialog.findViewById(R.id.dialog_qrbtn).setOnClickListener(new FinishAndDismissListener(this, leaveDialog));
		leaveDialog.findViewById(R.id.dialog_fhbtn).setOnClickListener(new DismissDialogListener(this, leaveDialog));
	}

	/**
	 * length counts UTF-16 chars, so a character outside the Basic Multilingual Plane, such as
	 * many emoji, counts as 2.
	 */
	int countChars(String s) {
		return s.length();
	}

	void updateCounter() {
		counterText.setText(countChars(contentEdit.getText().toString()) + "/" + MAX_LENGTH);
	}

	void submitPost() {
		content = contentEdit.getText().toString();
		LoadingDialog.show(context, "");
		// imagePath stays null until a picture is picked, so text-only posts take this branch.
		// Nothing here clears the path, so once it is set, every later send takes the upload
		// branch.
		if (imagePath == null) {
			new LaunchDataThread(this).start();
		} else {
			// The text goes as "content", next to action "to_feel" and the uid. The image path is
			// not placed in this map.
			Map<String, String> params = new HashMap<String, String>();
			params.put("action", "to_feel");
			params.put("uid", AppData.getUid());
			params.put("content", content);
			new HttpRequestThread(this, params).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_backbtn:
			leaveDialog.show();
			break;
		case R.id.top_launchbtn:
			handler.sendEmptyMessage(1);
			break;
		case R.id.launch_spatial_img:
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
			// Any OK result is accepted whatever the request code, and the gallery pick is the
			// only activity started for a result here.
			imagePath = BitmapUtil.getPath(context, data.getData());
			picImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
		}
	}
}
