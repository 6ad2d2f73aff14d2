/*
 * Binds a list of chat messages to rows in one of two layouts, left or right, chosen per message
 * by its enabled flag. Each ConfigItem supplies the send time, sender name, text and head image
 * URI through its value, label, extra and note fields. Construction configures the shared image
 * loader singleton. After that, getView hands each head image to it with rounded-corner options
 * and a listener that fades a picture in only the first time its URI loads.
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
import com.elledor.easytour.model.ConfigItem;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ChatAdapter extends BaseAdapter {

	private final static String TAG = ChatAdapter.class.getSimpleName();
	private List<ConfigItem> messages;
	private Context context;
	private DisplayImageOptions displayOptions;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * One listener instance serves every row, and its record of URIs is static, so that record is
	 * shared with other instances too.
	 */
	private ImageLoadingListener loadingListener = new ChatImageListener();

	public interface MessageType {
		int TYPE_LEFT = 0;
		int TYPE_RIGHT = 1;
	}

	public static class ChatImageListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized because loading callbacks from every adapter instance touch it;
		 * a URI stays here for the life of the process, so later displays of the same picture skip
		 * the fade.
		 */
		static final List<String> loadedUris = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedBitmap) {

			if (loadedBitmap != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !loadedUris.contains(imageUri);
				if (firstDisplay) {
					// The 500 ms fade runs only when the URI is new; a null bitmap adds nothing to
					// the list.
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUris.add(imageUri);
				}
			}
		}
	}

	public ChatAdapter(Context context, List<ConfigItem> messages) {
		this.context = context;
		this.messages = messages;
		this.inflater = LayoutInflater.from(context);
		initImageLoader(context);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Enabled items map to type 0 (left) and the rest to 1 (right); the list view recycles rows
	 * only within a type, so a left row is not reused for a right message.
	 */
	@Override
	public int getItemViewType(int position) {
		ConfigItem chatItem = messages.get(position);
		return chatItem.isEnabled() ? MessageType.TYPE_LEFT
				: MessageType.TYPE_RIGHT;
	}

	/**
	 * Must match the two values getItemViewType returns, or recycled rows could come back in the
	 * wrong layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder;
		final ConfigItem chatItem = messages.get(position);
		final boolean isLeft = chatItem.isEnabled();
		// The layout is fixed only when a row is first inflated, which holds up because recycling
		// is per view type.
		if (convertView == null) {
			if (isLeft)
				convertView = inflater.inflate(
						R.layout.chatting_item_msg_text_left, null);
			else
				convertView = inflater.inflate(
						R.layout.chatting_item_msg_text_right, null);
			holder = new ChatViewHolder();
			holder.sendTimeText = (TextView) convertView
					.findViewById(R.id.tv_sendtime);
			holder.userNameText = (TextView) convertView
					.findViewById(R.id.tv_username);
			// The name view is hidden, yet its text is still set on every bind below.
			holder.userNameText.setVisibility(View.GONE);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_chatcontent);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.iv_userhead);
			holder.isLeft = isLeft;
			convertView.setTag(holder);
		} else
			holder = (ChatViewHolder) convertView.getTag();
		// Text and image are rebound on each call because a recycled row still shows its previous
		// message.
		holder.sendTimeText.setText(chatItem.getValue());
		holder.userNameText.setText(chatItem.getLabel());
		holder.contentText.setText(chatItem.getExtra());
		imageLoader.displayImage(chatItem.getNote(), holder.headImage,displayOptions, loadingListener);
		return convertView;
	}

	static class ChatViewHolder {
		public TextView userNameText, sendTimeText, contentText;
		public ImageView headImage;
		public boolean isLeft = true;

	}

	@SuppressWarnings("deprecation")
	private final void initImageLoader(Context context) {
		// Images are cached on disk under easytournet/Image in the app's own cache directory.
		File cacheDir = StorageUtils.getOwnCacheDirectory(
				context.getApplicationContext(), "easytournet/Image");
		imageLoader = ImageLoader.getInstance();

		// Both values come from the PHONE_INFO preferences with defaults; with the defaults, 1
		// core gives a pool of 1 * 3 = 3 threads and 16 / 8 = 2 gives a memory cache of 2 * 1024 *
		// 1024 bytes.
		int CPU_CORE_NUM = PreferenceUtil.getInt(
				context.getApplicationContext(), "Key.CPU_CORE_NUM", 1,
				"PHONE_INFO");
		int MEMORY_APP = PreferenceUtil.getInt(
				context.getApplicationContext(), "MEMORY_APP", 16, "PHONE_INFO") / 8;

		// 图片
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.touxiangjzz)
				.showImageForEmptyUri(R.drawable.touxiangjzz)
				.showImageOnFail(R.drawable.touxiangjzz).cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(10))
				.build();

		// The downloader uses connect and read timeouts of 5120 and 20480 ms; FIFO ordering loads
		// images in request order, and the display options built above become the defaults.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context.getApplicationContext())
				.threadPoolSize(CPU_CORE_NUM * 3)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(
						new UsingFreqLimitedMemoryCache(MEMORY_APP * 1024 * 1024))
				.discCache(new UnlimitedDiscCache(cacheDir))
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.imageDownloader(
						new BaseImageDownloader(context
								.getApplicationContext(), 5 * 1024, 20 * 1024))
				.defaultDisplayImageOptions(displayOptions).enableLogging()
				.build();
		// ImageLoader.getInstance returns one process-wide instance, so FriendAddAdapter's
		// identical setup configures the same loader.
		imageLoader.init(config);
	}
}
