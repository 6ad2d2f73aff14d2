/*
 * Binds nearby users to rows showing a rounded avatar, name, signature, distance in metres and a
 * gender icon. The constructor configures the process-wide ImageLoader singleton, and getView then
 * asks it for each avatar. It passes a listener that fades an image in only the first time its URL
 * completes in this process. The loader's thread count and memory cache size come from stored
 * phone-info preferences.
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
import com.elledor.easytour.model.NearbyUser;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 附近用户的列表适配器
 */
public class NearbyAdapter extends BaseAdapter
{
    /**
     * Held by reference; getCount and getView read the caller's list directly.
     */
    private List<NearbyUser> items;
    private Context context;
    /**
     * Set by initImageLoader to the process-wide ImageLoader instance, which
     * SpatialDynamicsAdapter also configures.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions avatarOptions;
    /**
     * One listener per adapter, but the URLs it remembers are kept in a static list shared by all
     * of them.
     */
    private ImageLoadingListener loadingListener = new NearbyImageListener();


    public NearbyAdapter(Context context, List<NearbyUser> items)
    {
        this.items = items;
        this.context = context;
        // Must run in the constructor, before any getView call uses imageLoader and avatarOptions.
        initImageLoader(context);

    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final NearbyHolder holder;
        if (convertView == null)
        {
            holder = new NearbyHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.nearhy_listitem, null);
            convertView.setTag(holder);
            holder.headPic = (ImageView) convertView.findViewById(R.id.near_item_headpic);
            holder.nameView = (TextView) convertView.findViewById(R.id.near_item_name);
            holder.signatureView = (TextView) convertView.findViewById(R.id.near_item_signature);
            holder.distanceView = (TextView) convertView.findViewById(R.id.near_item_distance);
            holder.manIcon = (ImageView) convertView.findViewById(R.id.near_manicon);
        } else
        {
            holder = (NearbyHolder) convertView.getTag();
        }
        //配置图标
        imageLoader.displayImage(items.get(position).avatarUrl, holder.headPic, avatarOptions, loadingListener);

        holder.nameView.setText(items.get(position).name);
        holder.signatureView.setText(items.get(position).signature);
        // Distance gets a metre suffix, e.g. 350 becomes "350米".
        holder.distanceView.setText(items.get(position).distance + "米");
        // Gender is compared as text: "0" clears the icon and "1" or "2" set the boy or girl
        // drawable. Any other value keeps the recycled row's icon, and null throws.
        String g = items.get(position).gender;
        if (g.equals("0"))
        {
            holder.manIcon.setBackgroundResource(0);
        } else if (g.equals("1"))
        {
            holder.manIcon.setBackgroundResource(R.drawable.near_boy);
        } else if (g.equals("2"))
        {
            holder.manIcon.setBackgroundResource(R.drawable.near_girl);
        }
        return convertView;
    }

    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    class NearbyHolder
    {
        public TextView nameView;
        public TextView signatureView;
        public TextView distanceView;
        public ImageView headPic;
        public ImageView manIcon;
    }

    //初始化图片加载器
    private final void initImageLoader(Context context)
    {

        // The disk cache goes in an easytournet/Image folder under the app's own cache directory.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context.getApplicationContext(), "easytournet/Image");
        imageLoader = ImageLoader.getInstance();
        // Three threads per stored core count, e.g. the default 1 gives 3 threads and 4 cores give
        // 12.
        int poolSize = PreferenceUtil.getInt(context.getApplicationContext(), "Key.CPU_CORE_NUM", 1, "PHONE_INFO") * 3;
        int memClass = PreferenceUtil.getInt(context.getApplicationContext(), "MEMORY_APP", 16, "PHONE_INFO");
        // Integer division makes this one eighth of memClass in whole megabytes: the default 16
        // gives 2 MB (2097152 bytes), 64 gives 8 MB, and any value below 8 gives 0.
        int memorySize = (memClass / 8) * 1024 * 1024;
        // One placeholder drawable serves while loading, for an empty URI and on failure. Images
        // are cached in memory and on disc and drawn with 10-pixel rounded corners.
        avatarOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.touxiangjzz) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.touxiangjzz) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.touxiangjzz) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory() // 设置下载的图片是否缓存在内存中
                .cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(10)) // 设置成圆角图片
                .build();
        // Built from the application context, so the singleton keeps no reference to the caller's
        // context. Downloads use a 5120 ms connect timeout and a 20480 ms read timeout, tasks run
        // first in first out, and avatarOptions become the defaults.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext()).
                threadPoolSize(poolSize)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(memorySize))
                .discCache(new UnlimitedDiscCache(cacheDir))//自定义缓存路径
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .imageDownloader(new BaseImageDownloader(context.getApplicationContext(), 5 * 1024, 20 * 1024))
                .defaultDisplayImageOptions(avatarOptions)
                .enableLogging()
                .build();
        // Applies this configuration to the singleton that both adapters share.
        imageLoader.init(config);
    }

    /**
     * Fades in each avatar the first time its URL finishes loading; later loads of that URL, such
     * as on recycled rows, appear at once.
     */
    public static class NearbyImageListener extends SimpleImageLoadingListener
    {
        /**
         * Static and synchronized, so every listener instance shares it; nothing here removes
         * entries, so each URL fades only once per process.
         */
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
        {
            // A null bitmap gets no animation.
            if (loadedImage != null)
            {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay)
                {
                    // Fades the view in over 500 ms.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }
}
