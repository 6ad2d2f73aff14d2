/*
 * Runs the create-activity request off the main thread with the activity's form values and the
 * current uid. It stores the reply in jsonResult, then sends what 0 to the handler when a reply
 * came back, or what 1 when it was null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

class LaunchEventSubmitThread extends Thread {

		final LaunchEventAty activity;

		LaunchEventSubmitThread(LaunchEventAty aty) {
			activity = aty;
		}

		@Override
		public void run() {
			super.run();
			
			activity.jsonResult = ApiClient.createActivity(activity.title, activity.content, AppData.getUid(), activity.address, activity.datetime, activity.number);
			
			Message msg = activity.handler.obtainMessage();
			
			if (activity.jsonResult != null) {
				
				msg.what = 0;
				msg.sendToTarget();
							
			} else {
				
				msg.what = 1;
				msg.sendToTarget();
				
			}
						
		}

	}
