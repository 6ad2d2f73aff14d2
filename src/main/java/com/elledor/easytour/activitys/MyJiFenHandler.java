package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

class MyJiFenHandler extends Handler {
	
	final MyJiFenAty activity;

	MyJiFenHandler(MyJiFenAty myJiFenAty) {
		activity = myJiFenAty;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Every message falls to the default branch and is ignored.
		switch (msg.what) {
		default:
			break;
		}
	}
}
