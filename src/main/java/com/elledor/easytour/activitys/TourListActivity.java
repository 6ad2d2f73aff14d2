/*
 * Lists tours in a ListView backed by an ArrayAdapter of TourItem. onCreate sets up the title bar
 * and the list with an empty adapter. loadTours then shows a loading dialog and starts a
 * TourListLoadThread. The TourListHandler in the handler field is built with the activity when the
 * object is created, before that thread exists.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elledor.easytour.api.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TourListActivity extends BaseActivity implements View.OnClickListener {
	
	ListView listView;
	TextView emptyView;
	
	TourItemAdapter adapter;
	
	private SimpleDateFormat dateFormat;
	
	Handler handler = new TourListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_list);
		
		TextView title = (TextView) findViewById(R.id.top_titletext);
		title.setText("");
		title.setVisibility(View.VISIBLE);
		
		Button top_btn = (Button) findViewById(R.id.top_backbtn);
		top_btn.setVisibility(View.VISIBLE);
		top_btn.setOnClickListener(this);
		
		emptyView = (TextView) findViewById(R.id.empty);
		listView = (ListView) findViewById(R.id.tour_list);
		adapter = new TourItemAdapter(this);
		
		// Created before setAdapter so getView can rely on it for every row.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		
		listView.setAdapter(adapter);
		
		loadTours();
	}
	
	private void loadTours() {
		
		LoadingDialog.show(this, "");
		Thread thread = new TourListLoadThread(this);
		thread.start();
		
	}

	
	/**
	 * Plain holder for one tour; every field, numbers included, is kept as a string and converted
	 * only when shown.
	 */
	class TourItem {
		
		String id;
		String destination;
		String timestamp;
		String feedback;
		String startDate;
		String peopleNumber;
		String programNum;
		String cost;
		String userId;
		String endDate;
		String bestCaseId;
		String hasNew;
		
	}

	class TourItemAdapter extends ArrayAdapter<TourItem> {
		final TourListActivity activity = TourListActivity.this;
		
		
		
		/**
		 * Resource 0 is passed because getView inflates tour_list_item itself and never uses a
		 * default layout.
		 */
		public TourItemAdapter(Context context) {
			super(context, 0);
			
			
		}
		
		

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

            		View view;

			// Recycled rows are reused as they are, since all their views are refilled below.
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.tour_list_item, null);
			} else {
				view = convertView;
			}

			// timestamp holds seconds and is multiplied by 1000 for Date's milliseconds, so 86400
			// becomes 86400000, one day after the epoch.
			TourItem item = getItem(position);
			
			  ((TextView) view.findViewById(R.id.content)).setText(item.destination);
			  ((TextView) view.findViewById(R.id.time)).setText(dateFormat.format(new Date(Long.parseLong(item.timestamp) * 1000)));
			  ((TextView) view.findViewById(R.id.tour_time)).setText(item.startDate + "" + item.endDate);
			                                                                    
			  String peopleNumber=item.peopleNumber;                                                                 
			    // A people number of -1 is shown blank.
			    if(item.peopleNumber.equalsIgnoreCase("-1")){                                                   
				    peopleNumber="";                                                            
			    }                                                                              
			  ((TextView) view.findViewById(R.id.intend)).setText(peopleNumber);
			  ((TextView) view.findViewById(R.id.cases)).setText(item.programNum);
			  ((TextView) view.findViewById(R.id.cost)).setText(item.cost);
			  // A new listener per bind ties the look button to this row's current item, so a
			  // recycled row never keeps an old one.
			  view.findViewById(R.id.look).setOnClickListener(new TourListItemClickListener(this, item));

			return view;
		}
		
	}

	

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.top_backbtn:
			finish();
			break;
			
		}
		
	}
	
}
