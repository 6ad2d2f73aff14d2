/*
 * Binds the posts list: each row shows a rounded avatar, an optional shared picture, name, date
 * and text, and a nested comment list sized to its contents. Replying runs through
 * ReplyClickListener, SendClickListener, SendCommentThread and CommentHandler. They share this
 * adapter's context, items, replyContent, replyResult and handler, plus the static selectedIndex.
 * The constructor configures the shared ImageLoader before any row is drawn.
 */
package com.elledor.easytour.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import com.elledor.easytour.model.Location;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class SpatialDynamicsAdapter extends BaseAdapter
{

    /**
     * Package-visible because the reply listeners, thread and handler read context and items
     * directly.
     */
    Context context;
    List<Location> items;
    private ImageLoader imageLoader;
    private DisplayImageOptions roundedOptions;
    private DisplayImageOptions picOptions;
    private ImageLoadingListener loadingListener = new SpatialImageListener();

    /**
     * Replaced on every row that has comments, so it refers only to the last one bound.
     */
    CommentListAdapter commentAdapter;
    /**
     * Static, so it is shared by every instance of this adapter.
     */
    static int selectedIndex;//被选择的主题评论的索引
    /**
     * Written by SendClickListener on the main thread and read by SendCommentThread and
     * CommentHandler.
     */
    String replyContent;
    /**
     * Set by SendCommentThread; null means the request returned nothing.
     */
    JSONObject replyResult;

    /**
     * Made with the no-argument constructor, so it binds to the looper of the thread that builds
     * the adapter, where CommentHandler then updates the list.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CommentHandler(this);

    public SpatialDynamicsAdapter(Context context, List<Location> items)
    {
        this.context = context;
        this.items = items;
        // Must run here, before getView uses imageLoader and both option sets.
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

    /**
     * Every text, image, visibility and listener is set again on each bind, so nothing from a
     * recycled row's earlier position stays visible.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final SpatialHolder holder;
        if (convertView == null)
        {
            holder = new SpatialHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spatialdynamics, null);
            convertView.setTag(holder);

            holder.headPic = (ImageView) convertView.findViewById(R.id.item_spatialdynamics_pic);
            holder.contentPic = (ImageView) convertView.findViewById(R.id.item_spatialdynamics_contentpic);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_spatialdynamics_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_spatialdynamics_date);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_spatialdynamics_content);
            holder.replyButton = (Button) convertView.findViewById(R.id.item_spatialdynamics_plbtn);
            holder.commentList = (ListView) convertView.findViewById(R.id.item_spatialdynamics_list);
        } else
        {
            holder = (SpatialHolder) convertView.getTag();
        }
        //配置图标
        imageLoader.displayImage(items.get(position).openTime, holder.headPic, roundedOptions, loadingListener);
        //动态显示分享的图片
        String picUrl = items.get(position).ticketPrice;
        if (!picUrl.equals(""))
        {
            holder.contentPic.setVisibility(View.VISIBLE);
            imageLoader.displayImage(picUrl, holder.contentPic, picOptions, loadingListener);
        } else
        {
            holder.contentPic.setVisibility(View.GONE);
        }

        holder.nameView.setText(items.get(position).address);
        holder.dateView.setText(items.get(position).category);
        holder.contentView.setText(items.get(position).phone);
        //如果当前动态有评论列表
        if (items.get(position).children.size() >= 1)
        {
            holder.commentList.setVisibility(View.VISIBLE);
            // A fresh adapter over the post's own children list, so a comment CommentHandler adds
            // there shows after notifyDataSetChanged.
            commentAdapter = new CommentListAdapter(items.get(position).children);
            holder.commentList.setAdapter(commentAdapter);
            // Must follow setAdapter, since adjustListViewHeight reads the list's adapter.
            adjustListViewHeight(holder.commentList);//动态设置List 的高度
        } else
        {
            holder.commentList.setVisibility(View.GONE);
        }
        // Set on every bind so a recycled row's button carries its current position.
        holder.replyButton.setOnClickListener(new ReplyClickListener(SpatialDynamicsAdapter.this, position));//设置回复监听
        return convertView;
    }

    /**
     * Same fade-in rule as NearbyAdapter's listener, but with its own static URL list, so a URL
     * shown in one adapter still fades the first time in the other.
     */
    public static class SpatialImageListener extends SimpleImageLoadingListener
    {
        /**
         * Nothing here clears it, and contains scans the whole linked list on each completed load.
         */
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
        {
            if (loadedImage != null)
            {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay)
                {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }

    class SpatialHolder
    {
        public TextView nameView;
        public TextView dateView;
        public TextView contentView;
        public ImageView headPic;
        public ImageView contentPic;
        public ListView commentList;
        public Button replyButton;
    }

    //初始化图片加载器
    private final void initImageLoader(Context context)
    {
        // Same setup as NearbyAdapter: the same cache folder, three threads per stored core count,
        // and a memory cache of one eighth of memClass in whole megabytes (16 gives 2 MB).
        File cacheDir = StorageUtils.getOwnCacheDirectory(context.getApplicationContext(), "easytournet/Image");
        imageLoader = ImageLoader.getInstance();
        int poolSize = PreferenceUtil.getInt(context.getApplicationContext(), "Key.CPU_CORE_NUM", 1, "PHONE_INFO") * 3;
        int memClass = PreferenceUtil.getInt(context.getApplicationContext(), "MEMORY_APP", 16, "PHONE_INFO");
        int memorySize = (memClass / 8) * 1024 * 1024;
        // Avatars use one placeholder for loading, empty URI and failure, and get 10-pixel rounded
        // corners.
        roundedOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.touxiangjzz) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.touxiangjzz) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.touxiangjzz) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory() // 设置下载的图片是否缓存在内存中
                .cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(10)) // 设置成圆角图片
                .build();
        // Shared pictures use separate drawables for loading, empty URI and failure, and have no
        // rounded corners.
        picOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.tupianjzz) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.tupiancw) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.tupianjzsb) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory() // 设置下载的图片是否缓存在内存中
                .cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
                .build();

        // Loads that pass no options fall back to roundedOptions.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext()).
                threadPoolSize(poolSize)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(memorySize))
                .discCache(new UnlimitedDiscCache(cacheDir))//自定义缓存路径
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .imageDownloader(new BaseImageDownloader(context.getApplicationContext(), 5 * 1024, 20 * 1024))
                .defaultDisplayImageOptions(roundedOptions)
                .enableLogging()
                .build();
        // Configures the process-wide singleton that NearbyAdapter also configures.
        imageLoader.init(config);

    }


    /*
     * 动态设置ListView的高度
     */
    //设置一下动态评论的高度
    public void adjustListViewHeight(ListView listview)
    {
        // Leaves the height unchanged when no adapter is set.
        ListAdapter adapter = listview.getAdapter();
        if (adapter == null)
        {
            return;
        }
        int totalHeight = 0;
        // Each row is built anew with a null convertView and measured with measure(0, 0), an
        // unspecified width and height, so the total is the sum of natural row heights.
        for (int i = 0; i < adapter.getCount(); i++)
        {
            View listItem = adapter.getView(i, null, listview);
            listItem.measure(0, 0);
            totalHeight = totalHeight + listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listview.getLayoutParams();
        // Adds one divider between each pair of rows, e.g. three rows of 40 px with a 1 px divider
        // give 120 + 2 = 122 px. With zero rows the divider term would be negative, but getView
        // calls this only when children is non-empty.
        params.height = totalHeight + (listview.getDividerHeight() * (adapter.getCount() - 1));

        // Setting the params back makes the list lay out again at the new height.
        listview.setLayoutParams(params);
    }

    /**
     * Inner adapter for one post's comments; it inflates rows with the outer context and shows
     * each Location's name in the name view and its address in the content view.
     */
    class CommentListAdapter extends BaseAdapter
    {
        private List<Location> items;

        public CommentListAdapter(List<Location> items)
        {
            this.items = items;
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
        public long getItemId(int id)
        {
            // The position serves as the id.
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            CommentHolder holder;
            if (convertView == null)
            {
                holder = new CommentHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_item_sps, null);
                convertView.setTag(holder);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_pl_name);
                holder.contentView = (TextView) convertView.findViewById(R.id.item_pl_content);
            } else
            {
                holder = (CommentHolder) convertView.getTag();
            }
            holder.nameView.setText(items.get(position).name);
            holder.contentView.setText(items.get(position).address);
            return convertView;
        }

        class CommentHolder
        {
            public TextView nameView;
            public TextView contentView;
        }
    }
}
