/*
 * Binds CrowdInfo records to rows built from the zy_listitem layout, showing a picture, title,
 * address, people count and rating, plus a detail button. The constructor runs initImageLoader,
 * which configures the shared ImageLoader singleton and the display options getView uses for each
 * picture. Row views are cached in a ScenicViewHolder stored in the row's tag. Each bind gives the
 * detail button a ScenicClickListener for that row's position, and that listener reads this
 * adapter's context and items. ScenicImageListener fades a picture in only the first time its URI
 * loads.
 */
package com.elledor.easytour.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.elledor.easytour.model.CrowdInfo;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ScenicListAdapter extends BaseAdapter {
	
	/**
	 * Package-private rather than private, because ScenicClickListener reads context and items
	 * directly to start the details screen.
	 */
	Context context;
	List<CrowdInfo> items;
	
	private ImageLoadingListener  imageListener = new ScenicImageListener();  
    private ImageLoader imageLoader;  
    private DisplayImageOptions displayOptions;  

	public ScenicListAdapter(Context con,List<CrowdInfo> list){
		items = list;
		context = con;
		// Must run before the list asks for views, since getView calls the image loader and
		// options this sets.
		initImageLoader(con);
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScenicViewHolder holder;
		if(convertView == null){
			  holder = new ScenicViewHolder();
		      convertView = LayoutInflater.from(context).inflate(R.layout.zy_listitem, null);  
		      convertView.setTag(holder);
		    
		      holder.picture = (ImageView)convertView.findViewById(R.id.zylist_pic);
		      holder.detailButton = (Button)convertView.findViewById(R.id.zylist_btn);
			  holder.titleText = (TextView)convertView.findViewById(R.id.zylist_title);
			  holder.addressText = (TextView)convertView.findViewById(R.id.zylist_address);
			  holder.ratingText = (TextView)convertView.findViewById(R.id.zylist_ratnum);
			  holder.peopleText = (TextView)convertView.findViewById(R.id.zylist_people);
		}else{
			holder = (ScenicViewHolder)convertView.getTag();
		}
		  // Each item's picUrl is the image URI. While it loads, the stub drawable shows; an empty
		  // URI and a failed load get separate drawables set in initImageLoader.
		  imageLoader.displayImage(items.get(position).picUrl, holder.picture,displayOptions, imageListener);  
		  holder.titleText.setText(items.get(position).title);
		  holder.addressText.setText(items.get(position).address);
		  holder.peopleText.setText(items.get(position).peopleNum);
		  holder.ratingText.setText(items.get(position).rating);
		  // A new listener is attached on every bind and replaces the one a recycled button still
		  // holds. Without this, a reused row's button would open the item it showed before.
		  holder.detailButton.setOnClickListener(new ScenicClickListener(this, position));  

		return convertView;
	}
	class ScenicViewHolder{
		
		public Button detailButton;
		public ImageView picture;
		public TextView titleText;
		public TextView addressText;
		public TextView peopleText;
		public TextView subtitleText;
		public TextView ratingText;
	}
	
    private final void initImageLoader(Context context) {  
    	
        // This will be the directory where your cached 
        // images will be saved  
        File cacheDir = StorageUtils.getOwnCacheDirectory(context.getApplicationContext(), "easytournet/Image");  
        
        imageLoader = ImageLoader.getInstance();  
        // A new ImageLoader configuration  

        int coreNum = PreferenceUtil.getInt(context.getApplicationContext(), "Key.CPU_CORE_NUM", 1, "PHONE_INFO");
        // The stored figure, default 16, is divided by 8 and then scaled by 1024 * 1024 to give
        // the memory cache size in bytes. The default gives 2 * 1024 * 1024 bytes.
        int memCacheByApp = PreferenceUtil.getInt(context.getApplicationContext(), "MEMORY_APP", 16, "PHONE_INFO")/8;
        
        displayOptions = new DisplayImageOptions.Builder()  
            .showStubImage(R.drawable.tupianjzz)  
            .showImageForEmptyUri(R.drawable.tupiancw)  
            .showImageOnFail(R.drawable.tupianjzsb)
            .cacheInMemory()  
            .cacheOnDisc()  
            .displayer(new RoundedBitmapDisplayer(10))
            .build();  
        
        // The thread pool gets three threads per stored core. The downloader's connect and read
        // timeouts are 5120 and 20480 milliseconds, and queued loads run first-in first-out.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())  
            .threadPoolSize(coreNum*3)  
            .denyCacheImageMultipleSizesInMemory()  
            .memoryCache(new UsingFreqLimitedMemoryCache(memCacheByApp*1024*1024))  
            .discCache(new UnlimitedDiscCache(cacheDir))
            .denyCacheImageMultipleSizesInMemory()  
            .discCacheFileNameGenerator(new HashCodeFileNameGenerator())  
            .tasksProcessingOrder(QueueProcessingType.FIFO)  
            .imageDownloader(new BaseImageDownloader(context.getApplicationContext(),5*1024,20*1024))
            .defaultDisplayImageOptions(displayOptions)  
            .enableLogging()//开启日志
            .build();  

        // Initialize ImageLoader with configuration.  
        imageLoader.init(config);  
    }  
    
    public static class ScenicImageListener extends SimpleImageLoadingListener {  
	    /**
	     * Static, so one synchronized list is shared by all ScenicImageListener instances. Entries
	     * are only added here, never removed.
	     */
	    static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());  
	    @Override  
	    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {  
	    	// A failed or empty load gives no bitmap. The URI is then left unrecorded, so its
	    	// first successful load still fades in over 500 milliseconds.
	    	if(null!=loadedImage){
		       ImageView imageView = (ImageView) view;  
		           boolean firstDisplay = !loadedUrls.contains(imageUri);  
		           if (firstDisplay) {  
		              FadeInBitmapDisplayer.animate(imageView, 500);  
		              loadedUrls.add(imageUri);  
		           }  
	    	     }
	         }  
	    }   
	
}
