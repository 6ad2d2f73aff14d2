/*
 * Uploads the given files with the given action for the activity's userId through its uploader and
 * stores the result in uploadResult; it posts no message.
 */
package com.elledor.easytour.activitys;

import java.util.Map;

class MyNickpageUploadThread extends Thread {
	final MyNickpageAty activity;

	private final String action;
	private final Map files;

	MyNickpageUploadThread(MyNickpageAty myNickpageAty, String action, Map files) {
		activity = myNickpageAty;
		this.action = action;
		this.files = files;
	}
	
	public void run() {
		activity.uploadResult = activity.uploader.uploadImage(action, activity.userId,
				"http://www.travel-app.example/interface/interface.php", files);
	}
}
