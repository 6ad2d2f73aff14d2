/*
 * Chat screen with one other user. It reads the partner's name and id from the launching extras
 * and lists messages through a ChatAdapter over the shared messages list. It also starts a Timer
 * that runs ChatRefreshTask at once and then every 5 seconds. Sending adds the typed text to the
 * list immediately and hands it to SendMessageThread. The helper classes are given this activity
 * and can reach its package-visible fields, such as handler, messages, chatAdapter and the JSON
 * fields. onDestroy cancels the timer.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import com.elledor.easytour.R;
import com.elledor.easytour.adapter.ChatAdapter;
import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.model.ConfigItem;

/*
 * 聊天界面
 */
public class ChatAty extends BaseActivity implements View.OnClickListener {

    private Button backButton;
    private Button nickPageButton;
    private TextView titleText;
    private Intent intent;
    private Button faceButton;
    private Button sendButton;
    EditText inputEdit;
    ProgressBar progressBar;
    ListView chatList;

    Context context;
    Handler handler = new ChatHandler(this);

    ChatAdapter chatAdapter;
    /**
     * This is the adapter's backing list, changed on the UI thread; each change needs
     * notifyDataSetChanged before the ListView shows it.
     */
    List<ConfigItem> messages = new ArrayList<ConfigItem>();
    ConfigItem currentMessage;

    String toName;
    String toId;
    JSONObject messagesJson, replyJson;
    JSONArray messageArray;

    /**
     * Static, so it is shared by every instance of this screen; onDestroy sets it back to 0.
     */
    static int activeCount = 0;
    private Timer pollTimer;
    private TimerTask pollTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_chat);

        context = this;
        intent = new Intent();

        // Without extras there is no partner, so the screen toasts and finishes before any view or
        // timer is set up; onDestroy then sees pollTimer as null.
        Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null){
            toName=bundle.getString("toname");
            toId=bundle.getString("toid");
        }else{
            ToastUtil.showShort(context, "应用出错，请重新打开应用");
            finish();
            return;
        }

        backButton = (Button) findViewById(R.id.top_backbtn);
        nickPageButton = (Button) findViewById(R.id.top_tonickpagebtn);
        nickPageButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        nickPageButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.top_titletext);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(toName);
        progressBar = (ProgressBar) findViewById(R.id.top_progressBar);

        inputEdit = (EditText) findViewById(R.id.et_chat);
        faceButton = (Button) findViewById(R.id.btn_face);
        /* 软键盘默认隐藏 (stateHidden) */
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // initView also starts polling, so the timer exists only when setup got past the extras
        // check.
        initView();
    }

    //启动定时执行器
    public void startPolling() {
        pollTimer = new Timer();
        pollTask = new ChatRefreshTask(this);
        // A delay of 0 and a period of 5000 ms mean the first refresh runs at once on the Timer's
        // own background thread, then every 5 s until cancelled.
        pollTimer.schedule(pollTask, 0, 5000);
    }

    public void initView() {
        // 列表
        chatList = (ListView) findViewById(R.id.list_chat);
        sendButton = (Button) findViewById(R.id.btn_send);
        chatList.setOnTouchListener(new HideKeyboardTouchListener(this));
        sendButton.setOnClickListener(new ChatClickListener(this));
        chatAdapter=new ChatAdapter(context, messages);
        chatList.setAdapter(chatAdapter);

        //启动刷新线程
        startPolling();

    }

    //启动加载消息的后台线程
    public void loadMessages() {
        new LoadChatThread(this).start();
    }

    //发送输入框中的消息
    final void sendMessage() {
        // The own message is added and scrolled into view before the network send, so it shows
        // before the server answers. Its label is the logged-in user name, extra is the text, note
        // is the avatar URL, value is empty and enabled is false.
        String message = inputEdit.getText().toString();
        if (!TextUtils.isEmpty(message)) {
            currentMessage =new ConfigItem();
            currentMessage.setValue("");
            currentMessage.setLabel(AppData.getUserName());
            currentMessage.setEnabled(false);
            currentMessage.setExtra(message);//消息内容
            currentMessage.setNote(AppData.getAvatarUrl());
            messages.add(currentMessage);
            chatAdapter.notifyDataSetChanged();
            chatList.setSelection(chatAdapter.getCount());

            // The text was already copied into message, so clearing the field does not change what
            // SendMessageThread sends.
            inputEdit.setText("");
            chatList.setSelection(chatList.getCount() - 1);
            progressBar.setVisibility(View.VISIBLE);
            new SendMessageThread(this,message).start();
        }
    }

    /**
     * Builds "year-month-day hour:minute" from the device clock. Calendar.MONTH is zero-based,
     * hence the +1, and no field is zero-padded, so 9 hours 5 minutes becomes "9:5".
     */
    private String getCurrentTime() {
        Calendar c = Calendar.getInstance();
        String year = String.valueOf(c.get(Calendar.YEAR));
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String minute = String.valueOf(c.get(Calendar.MINUTE));
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":"
                + minute);
        return sbBuffer.toString();
    }

    public void onBack(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_tonickpagebtn:
                // Reuses the single intent made in onCreate; only its target class is set, so no
                // partner extras go along.
                intent.setClass(context, MyNickpageAty.class);
                startActivity(intent);
                overridePendingTransition(R.anim.new_dync_in_from_right,
                        R.anim.new_dync_out_to_left);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 按下去时隐藏软键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only touches not consumed by a child view reach here; the keyboard is hidden on
            // every press and the event still goes to super.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    inputEdit.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // pollTimer is null when onCreate returned early; cancelling both the task and the timer
        // stops any further scheduled runs.
        if (pollTimer != null) {
            pollTask.cancel();
            pollTimer.cancel();
        }
        activeCount = 0;
    }

}
