/*
 * Binds RouteItem records to rows built from the hy_listitem layout. Each item's description is
 * used as the avatar image URI, address as the name text and phone as the signature text, and url
 * decides the red dot. The constructor calls initImageLoader, which configures the shared
 * ImageLoader singleton and the display options that getView passes for each avatar. A
 * MessageViewHolder cached in the row's tag holds the child views for reuse. MessageImageListener
 * fades each avatar URI in only the first time it loads.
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
import com.elledor.easytour.model.RouteItem;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
	
	private Context context;
	private List<RouteItem> items;
	
    private ImageLoadingListener  imageListener = new MessageImageListener(); 
    private ImageLoader imageLoader;  
    private DisplayImageOptions displayOptions;  

	/**
	 * Because initImageLoader runs here, each new adapter builds fresh options and hands a new
	 * configuration to the process-wide ImageLoader before getView can ask it for images.
	 */
	public MessageListAdapter(Context con,List<RouteItem> list){
		items = list;
		context = con;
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
		MessageViewHolder holder;
		// Child views are found once per inflated row and kept in the tag. A recycled row reuses
		// them, so every view below must be set on every call.
		if(convertView == null){
			holder = new MessageViewHolder();
		      convertView = LayoutInflater.from(context).inflate(R.layout.hy_listitem, null);  
		      convertView.setTag(holder);
		      holder.redDot = (ImageView)convertView.findViewById(R.id.hy_item_hongdian);
			  holder.headPic = (ImageView)convertView.findViewById(R.id.hy_item_headpic);
			  holder.nameText = (TextView)convertView.findViewById(R.id.hy_item_name);
			  holder.signatureText = (TextView)convertView.findViewById(R.id.hy_item_signature);
		}else{
			holder = (MessageViewHolder)convertView.getTag();
		}
		
		  // Loading runs on the loader's threads while the stub drawable shows. An empty URI and a
		  // failed load show their own drawables, which here are all the same picture, and
		  // imageListener is called once a load completes.
		  imageLoader.displayImage(items.get(position).description, holder.headPic,displayOptions, imageListener);  
		  holder.nameText.setText(items.get(position).address);
		  holder.signatureText.setText(items.get(position).phone);
		  // url (the unread flag) must not be null. Only the exact string "0" hides the dot, and any other
		  // value shows it. Both branches set visibility because a recycled row keeps its last
		  // state.
		  if(items.get(position).url.equals("0")){
			  holder.redDot.setVisibility(View.GONE);
		  }else{
			  holder.redDot.setVisibility(View.VISIBLE);
		  }

		return convertView;
	}
	class MessageViewHolder{
		
		public ImageView headPic;
		public ImageView redDot;
		public TextView nameText;
		public TextView signatureText;
	}
	
    private final void initImageLoader(Context context) {  
    	
        // This will be the directory where your cached 
        // images will be saved  
        File cacheDir = StorageUtils.getOwnCacheDirectory(context.getApplicationContext(), "easytournet/Image");  
        
        imageLoader = ImageLoader.getInstance();  
        // A new ImageLoader configuration
        int coreNum = PreferenceUtil.getInt(context.getApplicationContext(), "Key.CPU_CORE_NUM", 1, "PHONE_INFO");
        // The stored figure is divided by 8 and then multiplied by 1024 * 1024 for the cache size
        // in bytes. For example, 64 gives 8, so 8 * 1024 * 1024 bytes. Integer division drops
        // remainders, so any figure under 8 gives a zero-size cache.
        int memCacheByApp = PreferenceUtil.getInt(context.getApplicationContext(), "MEMORY_APP", 16, "PHONE_INFO")/8;
        
         displayOptions = new DisplayImageOptions.Builder()  
            .showStubImage(R.drawable.touxiangjzz)  
            .showImageForEmptyUri(R.drawable.touxiangjzz)  
            .showImageOnFail(R.drawable.touxiangjzz)  
            .cacheInMemory()  
            .cacheOnDisc()  
            .displayer(new RoundedBitmapDisplayer(10))
            .build();  
        
        // The thread pool is three threads per stored core, 3 with the default of 1. The
        // downloader's connect and read timeouts are 5 * 1024 = 5120 and 20 * 1024 = 20480
        // milliseconds. Queued loads run first-in first-out.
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
    
    // 首次加载的图片设置渐变alpha
     public static class MessageImageListener extends SimpleImageLoadingListener {  
		  
	    /**
	     * Static, so it is shared by all MessageImageListener instances. It is separate from the
	     * other adapters' lists, so a URI that faded in here still fades once when another
	     * adapter's listener loads it.
	     */
	    static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());  
	    @Override  
	    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {  
	    	// With no bitmap there is nothing to fade. The URI stays unrecorded, so a later
	    	// successful load of it still animates.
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
