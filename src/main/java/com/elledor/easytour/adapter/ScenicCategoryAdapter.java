/*
 * Binds a list of scenic categories to list rows showing an image, a title, content and a rating
 * number. The constructor sets up the shared ImageLoader, with disk and memory caches, rounded
 * corners and placeholder images. Each bound row then loads its image through that loader. A
 * static listener fades an image in only the first time its URI finishes loading in the process.
 */
package com.elledor.easytour.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.elledor.easytour.activitys.R;
import com.elledor.easytour.app.PreferenceUtil;
import com.elledor.easytour.model.ScenicCategory;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ScenicCategoryAdapter extends BaseAdapter {
    private List<ScenicCategory> scenics;
	private Context context;
	// 图片加载
	private ImageLoader imageLoader;
	/**
	 * Built in initImageLoader and passed to every displayImage call; it is also set as the
	 * loader's default options.
	 */
	private DisplayImageOptions displayOptions;

	/**
	 * The list is held by reference, so changes the caller makes to it show after
	 * notifyDataSetChanged.
	 */
	public ScenicCategoryAdapter(Context context, List<ScenicCategory> scenicList) {
		this.scenics = scenicList;
		this.context = context;
		// 初始化图片加载框架
		initImageLoader(context);
	}

	@Override
	public int getCount() {
		return scenics.size();
	}

	@Override
	public Object getItem(int position) {
		return scenics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 重用convertView  
		ScenicViewHolder holder = null;  
		// A new row inflates the layout and caches its four views in a holder set as the tag. A
		// recycled row reads the holder back, so findViewById runs once per row view.
		if (convertView == null) {
			// 加载视图并绑定数据
			holder = new ScenicViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.sce_listitem, null);
			convertView.setTag(holder);
			holder.picView = (ImageView) convertView.findViewById(R.id.sce_pic);
			holder.titleView = (TextView) convertView.findViewById(R.id.sce_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.sce_context);
			holder.ratNumView= (TextView) convertView.findViewById(R.id.sce_ratnum);
		} else {
			holder = (ScenicViewHolder)convertView.getTag();
		}
		// The load is asynchronous. The view shows the stub drawable until the load succeeds or
		// falls back to the fail or empty-URI drawable.
		imageLoader.displayImage(scenics.get(position).imageUrl, holder.picView,
				displayOptions, loadingListener);
		holder.titleView.setText(scenics.get(position).title);
	    holder.contentView.setText(scenics.get(position).content);
		holder.ratNumView.setText(scenics.get(position).ratNum);
		return convertView;
	}

	class ScenicViewHolder {
		public ImageView picView;
		public TextView titleView;
		public TextView contentView;
		public TextView ratNumView;
	}
	// 加载视图监听器
	private ImageLoadingListener loadingListener = new FadeInLoadingListener();

	// 图片显示动画
	public static class FadeInLoadingListener extends SimpleImageLoadingListener {

		/**
		 * Static, so it is shared by every adapter and listener instance. Wrapping it in a
		 * synchronized list makes each single call thread-safe. Entries are only added, never
		 * removed.
		 */
		static final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Only the first completed load of a URI fades in. Later binds of the same URI,
				// such as when a row scrolls back, show at once without the 500 ms animation.
				boolean firstDisplay = !displayedUris.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedUris.add(imageUri);
				}
			}
		}
	}

	// 初始化图片加载框架
	private final void initImageLoader(Context context) {
		// The image disk cache lives in the app's own cache directory under this sub-path, and
		// UnlimitedDiscCache below never trims it by size.
		File cacheDir = StorageUtils.getOwnCacheDirectory(
				context.getApplicationContext(), "easytournet/Image");// 获取到缓存的目录地址  

		// getInstance returns a process-wide loader, so the configuration built below applies to
		// every user of it. The downloader is given a 5 s connect timeout and a 20 s read timeout
		// in milliseconds.
		imageLoader = ImageLoader.getInstance();
		// The thread pool holds three loader threads per stored core count. When the preference is
		// absent the default of 1 gives 3 threads.
		int cpuCoreNum = PreferenceUtil.getInt(context.getApplicationContext(), "Key.CPU_CORE_NUM",
				1, "PHONE_INFO");
		// The stored value is treated as megabytes and divided by 8 with integer division, so the
		// default 16 gives a 2 MB memory cache, 100 gives 12 MB, and any value below 8 gives 0.
		int memoryCache = PreferenceUtil.getInt(context.getApplicationContext(), "MEMORY_APP",
				16, "PHONE_INFO") / 8;
		// 展示图片的配置  
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.tupianjzz) // 设置图片下载期间显示的图片  
				.showImageForEmptyUri(R.drawable.tupiancw) // 设置图片Uri为空或是错误的时候显示的图片  
				.showImageOnFail(R.drawable.tupianjzsb) // 设置图片加载/解码过程中错误时候显示的图片  
				.cacheInMemory()// 设置下载的图片是否缓存在内存中  
				.cacheOnDisc()// 设置下载的图片是否缓存在SD卡中
				.displayer(new RoundedBitmapDisplayer(10)) // 设置成圆角图片
				.build();// 创建配置过的DisplayImageOption对象  

		// 全局的图片配置（整个应用程序只需要配置一次）
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())  
		.threadPoolSize(cpuCoreNum*3)  // 线程池内加载的数量  
		.denyCacheImageMultipleSizesInMemory()  
		.memoryCache(new UsingFreqLimitedMemoryCache(memoryCache*1024* 1024)) // 你可以通过自己的内存缓存实现  
		.discCache(new UnlimitedDiscCache(cacheDir)) // 你可以自定义一个可替换的硬盘缓存实现  
		.denyCacheImageMultipleSizesInMemory()  
		.discCacheFileNameGenerator(new HashCodeFileNameGenerator()) 
		.tasksProcessingOrder(QueueProcessingType.FIFO)
		.defaultDisplayImageOptions(displayOptions)  
		.imageDownloader(new BaseImageDownloader(context.getApplicationContext(),5*1024, 20*1024))
		.enableLogging()//启用调试程序
		.build();
		// 初始化图片加载框架  
		imageLoader.init(config);
	}
}
