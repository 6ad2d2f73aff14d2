/*
 * Binds a list of EventItem records to rows built from the event_listitem layout, filling each
 * row's title, signature, date and participant count. getView inflates a row only when Android has
 * none to recycle, and keeps the child views in an EventViewHolder stored as the row's tag so
 * later binds skip the lookups. The constructor only stores the list and context, so the image
 * fields get values only when initImageLoader runs. initImageLoader configures the process-wide
 * ImageLoader singleton. EventImageListener records which image URIs have already faded in.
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
import com.elledor.easytour.model.EventItem;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class EventListAdapter extends BaseAdapter {

    private Context context;
    private ImageLoader imageLoader;
    private ImageLoadingListener imageListener = new EventImageListener();
    private List<EventItem> items;

    private DisplayImageOptions displayOptions;

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to that list show up in
     * getCount and getView when the list view redraws.
     */
    public EventListAdapter(Context con, List<EventItem> list) {
        this.items = list;
        this.context = con;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The position is used as the id, so an item's id changes whenever items before it are
     * inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        EventViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its children
        // are looked up once. Otherwise the holder saved in the tag is reused, which is why every
        // text field is set again below.
        if (convertView == null) {
            holder = new EventViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.event_listitem, null);
            convertView.setTag(holder);
            holder.headPic = (ImageView) convertView.findViewById(R.id.event_item_headpic);
            holder.participantsText = (TextView) convertView.findViewById(R.id.event_item_man);
            holder.signatureText = (TextView) convertView.findViewById(R.id.event_item_signature);
            holder.dateText = (TextView) convertView.findViewById(R.id.event_item_date);
            holder.titleText = (TextView) convertView.findViewById(R.id.event_item_title);
        } else {
            holder = (EventViewHolder) convertView.getTag();
        }
        holder.titleText.setText(this.items.get(position).title);
        holder.signatureText.setText(this.items.get(position).signature);
        holder.dateText.setText(this.items.get(position).date);
        // The count is turned into text by string concatenation with a fixed suffix, so a
        // joinCount of 12 shows as 12 followed by that suffix.
        holder.participantsText.setText(this.items.get(position).joinCount + "人参加");
        return convertView;
    }

    /**
     * Reads the core count (default 1) and a memory figure (default 16) from the PHONE_INFO
     * preferences. The thread pool gets three threads per core, and the memory cache gets an
     * eighth of the figure, treated as megabytes. With the defaults that is 1 * 3 = 3 threads and
     * 16 / 8 = 2, giving 2 * 1024 * 1024 bytes.
     */
    private final void initImageLoader(Context context) {
        File cacheDir = StorageUtils.getOwnCacheDirectory(context.getApplicationContext(), "easytournet/Image");
        this.imageLoader = ImageLoader.getInstance();
        int coreNum = PreferenceUtil.getInt(context.getApplicationContext(), "Key.CPU_CORE_NUM", 1, "PHONE_INFO");
        int memCacheByApp = PreferenceUtil.getInt(context.getApplicationContext(), "MEMORY_APP", 16, "PHONE_INFO") / 8;
        this.displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.tupianjzz)
                .showImageForEmptyUri(R.drawable.tupiancw)
                .showImageOnFail(R.drawable.tupianjzsb)
                .cacheInMemory()
                .cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(10)).build();
        // The downloader's two numbers are its connect and read timeouts in milliseconds, 5120 and
        // 20480. Disc-cache files are named from the URI's hash code, and queued loads run
        // first-in first-out.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPoolSize(coreNum * 3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(memCacheByApp * 1024 * 1024))
                .discCache(new UnlimitedDiscCache(cacheDir)).denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator()).tasksProcessingOrder(QueueProcessingType.FIFO)
                .imageDownloader(new BaseImageDownloader(context.getApplicationContext(), 5120, 20480)).defaultDisplayImageOptions(this.displayOptions).enableLogging().build();
        this.imageLoader.init(config);
    }

    class EventViewHolder {
        public ImageView headPic;
        public TextView titleText;
        public TextView participantsText;
        public TextView signatureText;
        public TextView dateText;
    }


    public static class EventImageListener extends SimpleImageLoadingListener {

        /**
         * Static, so every listener instance shares one record of faded-in URIs, wrapped for
         * synchronized access. Nothing here removes entries, and contains scans the list linearly.
         */
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                if (!loadedUrls.contains(imageUri)) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }
}
