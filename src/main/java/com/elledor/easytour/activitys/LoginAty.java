/*
 * The login screen. The login button copies the two fields into username and password, shows the
 * loading dialog and starts LoginThread. jsonResult, bitmap and saveCheck are package-visible next
 * to the handler that thread can reach. downloadBitmap fetches and decodes one image synchronously
 * over HttpURLConnection. The register link opens RegisterAty with a slide animation.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elledor.easytour.api.LoadingDialog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 用户登录页面
 * <p>登录成功后保存用户名和密码（勾选记住时下次启动自动登录），下载头像后关闭。
 */
public class LoginAty extends BaseActivity implements View.OnClickListener {

	Context context;
	private Button backButton;
	private TextView titleText;
	/**用户名输入框EditText*/
	private EditText usernameEdit;
	/**密码输入框EditText*/
	private EditText passwordEdit;
	/**记住密码CheckBox*/
	CheckBox saveCheck;

	String username;
	String password;
	JSONObject jsonResult;
	Bitmap bitmap;

	Handler handler = new LoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_login);

		context = this;
		backButton = (Button) findViewById(R.id.top_backbtn);
		titleText = (TextView) findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.title_activity_login_aty);
		backButton.setOnClickListener(this);

		usernameEdit = (EditText) findViewById(R.id.login_username);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		saveCheck = (CheckBox) findViewById(R.id.login_save);
		findViewById(R.id.login_loginbtn).setOnClickListener(this);
		findViewById(R.id.login_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_backbtn:
			finish();
			break;
		case R.id.login_loginbtn:
			username = usernameEdit.getText().toString();
			password = passwordEdit.getText().toString();
			LoadingDialog.show(context, "");
			// The thread is given only this activity, so it reads the username and password copied
			// just above.
			new LoginThread(this).start();
			break;
		case R.id.login_register:
			startActivity(new Intent(context, RegisterAty.class));
			// The new screen slides in from the right while this one slides out to the left. The
			// call must come right after startActivity to apply to that transition.
			overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
			break;
		}
	}

	/**
	 * 下载图片
	 */
	final Bitmap downloadBitmap(String url) {
		// The method blocks the calling thread. On the main thread, recent Android throws
		// NetworkOnMainThreadException, which the IOException catch below does not cover.
		Bitmap bitDown = null;
		HttpURLConnection conn = null;
		try {
			// A malformed url throws MalformedURLException, which is an IOException, so that case
			// also ends in null.
			URL url1 = new URL(url);
			conn = (HttpURLConnection) url1
					.openConnection();
			// getInputStream sends the request. A connection failure, or an HTTP error status
			// (which raises FileNotFoundException), is caught below and leaves the result null.
			InputStream is = conn.getInputStream();
			BufferedInputStream bftis = new BufferedInputStream(is);
			// 将流解析成图片资源
			bitDown = BitmapFactory.decodeStream(bftis);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The disconnect sits in finally so the connection is released on both success and
			// failure.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitDown;
	}
}
