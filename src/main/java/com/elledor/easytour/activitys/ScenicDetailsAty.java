/*
 * Scenic spot details screen: onCreate configures the shared image loader, takes the spot id from
 * the intent extras, binds the text and image views, and starts a loader thread behind a loading
 * dialog, with results delivered to handler. initImageLoader sizes the loader's thread pool and
 * memory cache from values stored in preferences. It also installs default display options with
 * stub, empty-URI and failure images and rounded corners. FadeInImageListener fades an image in
 * only the first time its URI finishes loading, remembering seen URIs in one static list.
 */
package com.elledor.easytour.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.easytour.R;
import com.elledor.easytour.app.PreferenceUtil;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 景区详情页面
 * 
 *
 */
public class ScenicDetailsAty extends BaseActivity {

	Context context;
	Intent intent;

	private Button backButton;
	private TextView titleText;

	String scenicId;
	String scenicKey;

	TextView nameText;
	TextView addressText;
	/* 景区等级 */
	TextView levelText;
	TextView openTimeText;
	TextView descriptionText;
	/* 交通详情 */
	TextView trafficText;
	/* 景区照片 */
	ImageView picImage;
	/* 预定 */
	private Button reserveButton;

	JSONObject detailJson;
	JSONObject infoJson;

	Thread loadThread;

	/**
	 * Built in initImageLoader and also installed there as the loader's default options, so
	 * displays without explicit options use them.
	 */
	DisplayImageOptions displayOptions;
	/**
	 * The same singleton is fetched again in initImageLoader before init is called on it.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Created on the main thread during construction, so its messages are handled on the main
	 * looper and may update the views.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ScenicDetailsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_scenic_details);

		context = this;

		// Runs before the extras check, so the image loader is configured even when the activity
		// finishes straight away.
		initImageLoader(context);

		intent = new Intent();

		Bundle bundle = getIntent().getExtras();
		// With no extras there is no spot to load: toast, finish, and return before any view is
		// bound or the thread starts. A bundle without "id" leaves scenicId null.
		if (bundle != null) {
			scenicId = bundle.getString("id");
		} else {
			ToastUtil.showShort(context, "应用出错，请重新打开应用");
			this.finish();
			return;
		}

		addressText = (TextView) this.findViewById(R.id.sce_details_address);
		descriptionText = (TextView) this.findViewById(R.id.sce_details_context);
		levelText = (TextView) this.findViewById(R.id.sce_details_lev);
		nameText = (TextView) this.findViewById(R.id.sce_details_name);
		openTimeText = (TextView) this
				.findViewById(R.id.sce_details_openpople);
		picImage = (ImageView) this.findViewById(R.id.sce_details_pic);
		trafficText = (TextView) this
				.findViewById(R.id.sce_details_traffic_info);

		titleText = (TextView) this.findViewById(R.id.top_titletext);
		backButton = (Button) this.findViewById(R.id.top_backbtn);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.sce_details);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ScenicDetailsAty.this.finish();
			}
		});
		reserveButton = (Button) this.findViewById(R.id.sce_details_reserve);
		reserveButton.setOnClickListener(new ReserveClickListener(this));

		// The thread gets this activity, and the loading dialog is shown just before it starts.
		loadThread = new ScenicLoadThread(this);
		LoadingDialog.show(context, "");
		loadThread.start();

	}

	private final void initImageLoader(Context context) {
		// The disc cache lives in an app-owned cache directory with the relative path
		// easytournet/Image.
		File cacheDir = StorageUtils.getOwnCacheDirectory(
				context.getApplicationContext(), "easytournet/Image");
		this.imageLoader = ImageLoader.getInstance();
		// Worker threads scale with the stored core count at three per core; with no stored value
		// the default 1 gives a pool of 3.
		int coreNum = PreferenceUtil.getInt(context.getApplicationContext(),
				"Key.CPU_CORE_NUM", 1, "PHONE_INFO");
		// an eighth of the stored app memory (in MB) goes to the memory cache
		int memory = PreferenceUtil.getInt(context.getApplicationContext(),
				"MEMORY_APP", 16, "PHONE_INFO") / 8;
		this.displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.tupianjzz)
				.showImageForEmptyUri(R.drawable.tupiancw)
				.showImageOnFail(R.drawable.tupianjzsb).cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(20)).build();
		// With the default of 16, the memory cache gets 16 / 8 = 2, i.e. 2 * 1024 * 1024 =
		// 2,097,152 bytes; integer division makes any stored value below 8 yield a zero-size
		// cache. The downloader uses a 5 s connect timeout and a 20 s read timeout, the disc cache
		// is unbounded with hash-code file names, and tasks run first in, first out.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context.getApplicationContext())
				.threadPoolSize(3 * coreNum)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(
						new UsingFreqLimitedMemoryCache(memory * 1024
								* 1024)).discCache(new UnlimitedDiscCache(cacheDir))
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.imageDownloader(
						new BaseImageDownloader(context
								.getApplicationContext(), 5120, 20480))
				.defaultDisplayImageOptions(this.displayOptions)
				.enableLogging().build();
		// Has to run before any image is displayed through the singleton, since ImageLoader
		// refuses to work without a configuration.
		this.imageLoader.init(config);
	}

	/**
	 * Fades each image in only on the first successful load of its URI, so an image shown again
	 * later appears without animation.
	 */
	public static class FadeInImageListener extends SimpleImageLoadingListener {
		/**
		 * Static, so the record is shared by every listener and outlives the activity; entries are
		 * never removed, so it grows by one per distinct URI.
		 */
		static final List<String> loadedUris = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap skips both the animation and the record, so that URI can still fade in
			// on a later successful load.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				if (!loadedUris.contains(imageUri)) {
					// 500 is the fade duration in milliseconds; the URI is recorded right after so
					// later loads of it skip the animation.
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUris.add(imageUri);
				}
			}
		}
	}
}
