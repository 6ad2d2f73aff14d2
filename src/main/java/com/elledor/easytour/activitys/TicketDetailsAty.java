/*
 * Shows the details of one ticket, picked by the "tis" (type) and "tid" (id) extras, and lets the
 * user go on to reserve it. onCreate sets up the shared image loader, reads the extras and binds
 * the views. It then shows a loading dialog and starts a background thread that is given this
 * activity, with a handler also built from this activity. The reserve button forwards the ticket's
 * type, id, name and price to the order screen when a session id exists, and otherwise sends the
 * user to the login screen.
 */
package com.elledor.easytour.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.elledor.easytour.app.AppData;
import com.elledor.easytour.app.PreferenceUtil;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

import java.io.File;

import org.json.JSONObject;

public class TicketDetailsAty extends BaseActivity implements View.OnClickListener{
	private Button backButton;
	private Button reserveButton;
	ImageView picImage;
	TextView levelText;
	TextView openPeopleText;
	TextView contentText;
	TextView titleText;
	
	Context context;
	private Intent intent;
	String ticketType;
	String ticketId;
	String ticketName;
	
	String ticketPrice;
	
	Thread loadThread;
	JSONObject detailJson;
	JSONObject ticketJson;
	
	DisplayImageOptions options;
	/**
	 * Holds the process-wide singleton; initImageLoader fetches the same instance again before
	 * configuring it.
	 */
	ImageLoader imageLoader=ImageLoader.getInstance();
	/**
	 * Built with this activity so that messages posted from other threads can reach its fields and
	 * views.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler=new TicketDetailsHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_ticket_details);
		context = this;
		intent = new Intent();
		// Runs before the extras are checked, so the loader is configured even when the activity
		// then finishes for lack of extras.
		initImageLoader(context);
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			ticketType = bundle.getString("tis");
			ticketId = bundle.getString("tid");
		}else{
			ToastUtil.showShort(context, "应用出错，请重新打开应用");
			finish();
			// Returning here keeps the view lookups and the load thread from running on an
			// activity that is already finishing.
			return;
		}
		backButton = (Button)findViewById(R.id.top_backbtn);
		titleText = (TextView)findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
				
		reserveButton = (Button)findViewById(R.id.sce_details_reserve);
		picImage = (ImageView)findViewById(R.id.sce_details_pic);
		levelText = (TextView)findViewById(R.id.sce_details_lev);
		openPeopleText = (TextView)findViewById(R.id.sce_details_openpople);
		contentText = (TextView)findViewById(R.id.sce_details_context);
		
		reserveButton.setOnClickListener(this);
		
		// The loading dialog is shown just before the thread starts, so it covers the whole time
		// the thread runs; this class itself never dismisses it.
		loadThread = new TicketDetailsLoadThread(this);
		LoadingDialog.show(context, "");
		loadThread.start();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.top_backbtn:
				finish();
				break;
			case R.id.sce_details_reserve:
				// Logged-in users go on to the order screen, others to the login screen
				if(!AppData.getSessionId().equals("")){
					intent.setClass(context, TicketOrderAty.class);
					intent.putExtra("tis", ticketType);
					intent.putExtra("tid", ticketId);
					// ticketName and ticketPrice are never assigned in this class's own methods;
					// they are sent as they stand when the button is clicked and may be null.
					intent.putExtra("tname", ticketName);
					intent.putExtra("tprice", ticketPrice);
				}else{
					ToastUtil.showShort(context, "");
					intent.setClass(context, LoginAty.class);
				}
				// Both branches share the one reused intent; only its target class and extras
				// differ.
				startActivity(intent);
				overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
				break;
			default:
				break;
				
		}
		
	}
	private final void initImageLoader(Context context){
		// Disc cache folder "easytournet/Image" inside the app's own cache directory.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context.getApplicationContext(), "easytournet/Image");
		imageLoader = ImageLoader.getInstance();
		// Both sizes come from the "PHONE_INFO" preferences with fallbacks: a core count of 1
		// gives a pool of 3 threads, and the memory value of 16 divided by 8 gives a 2 MiB memory
		// cache.
		int cpuNum =  PreferenceUtil.getInt(context.getApplicationContext(), "Key.CPU_CORE_NUM", 1, "PHONE_INFO");
		int memorySize = PreferenceUtil.getInt(context.getApplicationContext(), "MEMORY_APP", 16, "PHONE_INFO")/8;
		// Uses one placeholder while loading, one for an empty URI and one on failure; images are
		// cached in memory and on disc and drawn with 20-pixel rounded corners.
		options = new DisplayImageOptions.Builder()  
				.showStubImage(R.drawable.tupianjzz)
				.showImageForEmptyUri(R.drawable.tupiancw)  
				.showImageOnFail(R.drawable.tupianjzsb)  
				.cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(20))
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())  
		.threadPoolSize(cpuNum * 3)  
		.denyCacheImageMultipleSizesInMemory()  
		.memoryCache(new UsingFreqLimitedMemoryCache(memorySize * 1024 * 1024))
		.discCache(new UnlimitedDiscCache(cacheDir))
		.denyCacheImageMultipleSizesInMemory()  
		.discCacheFileNameGenerator(new HashCodeFileNameGenerator()) 
		.tasksProcessingOrder(QueueProcessingType.FIFO)
		.imageDownloader(new BaseImageDownloader(context.getApplicationContext(), 5 * 1024, 20 * 1024))
		.defaultDisplayImageOptions(options)
		.enableLogging()
		.build();  
		// Installs this configuration as the loader's defaults, so later display calls that pass
		// no options use the options built above.
		imageLoader.init(config); 
	}
	
}
