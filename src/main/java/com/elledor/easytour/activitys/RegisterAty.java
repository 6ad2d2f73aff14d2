/*
 * Registration screen: onCreate binds five input fields with their status icons and gives each its
 * own focus listener, and per-field flags record whether a field is valid (0) or not (1). Pressing
 * register first pulls focus onto the button so the field being edited loses focus. It then needs
 * the agreement checkbox ticked and the username, password, confirm-password and phone flags at 0
 * before it shows a loading dialog and starts a RegisterThread. emailError is not tested in that
 * check.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.easytour.R;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

import org.json.JSONObject;

/**
 * 用户注册页面
 * <p>支持用户用户名，密码等的注册。
 * <br>实现对用户注册输入信息的验证
 * 
 *
 */
public class RegisterAty extends BaseActivity implements View.OnClickListener {

    /** 0 = checked and valid; 1 = empty, not yet checked or invalid. */
    int usernameError = 1;
    /**
     * Same 0/1 convention as usernameError; every flag starts at 1, so a field the user never
     * touched blocks registration.
     */
    int passwordError = 1;
    int twoPasswordError = 1;
    int phoneError = 1;
    int emailError = 1;
    
    Context context;
    /**返回Button*/
    private Button backButton;
    private TextView titleText;
    private Intent intent;
    /**注册按钮Button*/
    private Button registerButton;
    /**用户名输入框EditText*/
    EditText usernameEdit;
    /**密码输入框EditText*/
    EditText passwordEdit;
    /**确认密码EditText*/
    EditText twoPasswordEdit;
    /**手机号EditText*/
    EditText phoneEdit;
    /**邮箱EditText*/
    EditText emailEdit;
    /**用户名判断图标ImageView*/
    ImageView usernameIcon;
    /**密码判断图标ImageView*/
    ImageView passwordIcon;
    /**确认密码判断图标ImageView*/
    ImageView twoPasswordIcon;
    /**手机号判断图标ImageView*/
    ImageView phoneIcon;
    /**邮箱判断图标ImageView*/
    ImageView emailIcon;
    /**用户协议链接*/
    private TextView agreementText;
    /**用户协议同意CheckBox*/
    private CheckBox agreeCheckBox;

    JSONObject usernameResult;
    JSONObject passwordResult;
    JSONObject phoneResult;
    JSONObject emailResult;
    String username;
    String password;
    String confirmPassword;
    String phoneNumber;
    String email;
    
    /**
     * Created on the main thread while the activity is constructed, so messages posted to it are
     * handled on the main looper.
     */
    Handler handler = new RegisterResultHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_register);
        
        context = this;
        intent = new Intent();
        
        backButton = (Button)this.findViewById(R.id.top_backbtn);
        titleText = (TextView)this.findViewById(R.id.top_titletext);
        backButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.registration);
        backButton.setOnClickListener(this);
        
        registerButton = (Button)this.findViewById(R.id.register_btn);
        registerButton.setOnClickListener(this);
        usernameEdit = (EditText)this.findViewById(R.id.register_username);
        passwordEdit = (EditText)this.findViewById(R.id.register_pwd);
        twoPasswordEdit = (EditText)this.findViewById(R.id.register_twopwd);
        phoneEdit = (EditText)this.findViewById(R.id.register_phone);
        emailEdit = (EditText)this.findViewById(R.id.register_email);
        usernameIcon = (ImageView)this.findViewById(R.id.register_username_is);
        passwordIcon = (ImageView)this.findViewById(R.id.register_pwd_is);
        twoPasswordIcon = (ImageView)this.findViewById(R.id.register_twopwd_is);
        phoneIcon = (ImageView)this.findViewById(R.id.register_phone_is);
        emailIcon = (ImageView)this.findViewById(R.id.register_email_is);
        agreementText = (TextView) this.findViewById(R.id.register_xieyitext);
        agreeCheckBox = (CheckBox) this.findViewById(R.id.register_xieyi);
        agreementText.setOnClickListener(this);
        // Checking is tied to focus changes rather than text changes, so a value is judged when
        // focus moves, not on each keystroke.
        usernameEdit.setOnFocusChangeListener(new UsernameFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        twoPasswordEdit.setOnFocusChangeListener(new TwoPasswordFocusListener(this));
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
        emailEdit.setOnFocusChangeListener(new EmailFocusListener(this));
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.top_backbtn:
            this.finish();
            break;
        case R.id.register_btn:
            // Making the button focusable and giving it focus takes focus from the field being
            // edited, so that field's focus listener runs before the flags are read; without this,
            // the last field typed into could still carry its old flag.
            registerButton.setFocusable(true); 
            registerButton.setFocusableInTouchMode(true);
            registerButton.requestFocus();
            registerButton.requestFocusFromTouch();
            // The agreement is tested first, so an unticked box gets its own message even when
            // every field is valid.
            if (agreeCheckBox.isChecked()) {
                // A new RegisterThread is created for each accepted tap, while the loading dialog
                // stays up until the result is handled.
                if (usernameError == 0 && passwordError == 0 && twoPasswordError == 0 && phoneError == 0) {
                    LoadingDialog.show(context, "");
                    new RegisterThread(this).start();
                } else {
                    ToastUtil.showShort(context, "您的信息填写不完整，请补充完整后重新注册");
                }
            } else {
                ToastUtil.showShort(context, "请先同意协议文件再注册");
            }
            break;
        case R.id.register_xieyitext:
            ToastUtil.showShort(context, "");
            break;
        }
    }

}
