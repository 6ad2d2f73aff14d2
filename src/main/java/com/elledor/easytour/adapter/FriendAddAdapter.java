/*
 * Lists people who can be added as friends and runs the add-friend request for a chosen one. Each
 * row shows a head image loaded through the shared image loader, a name, and a sex label with the
 * phone. Tapping a row's button opens a dialog. Confirming it starts a background thread that
 * stores the JSON reply in result and posts a message to handler, which runs on the thread that
 * built the adapter and reads result to report the outcome. dialog holds the last dialog opened,
 * so the listeners and the handler can dismiss it.
 */
package com.elledor.easytour.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.elledor.easytour.model.Location;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class FriendAddAdapter extends BaseAdapter {

	/**
	 * Package-visible so the row click listener can read a row's name; Location is reused:
	 * openTime holds the head image URI, address the name, category the sex code and phone the
	 * phone.
	 */
	List<Location> friends;
	/**
	 * Also used by the dialog listeners and the handler to show toasts and the loading dialog.
	 */
	Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private ImageLoadingListener loadingListener = new FadeInImageListener();
	/**
	 * Written by the request thread before it posts to handler, and read only in the handler's
	 * success branch; a null reply from the API is reported as what 1 instead.
	 */
	JSONObject result;
	public static class FadeInImageListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so every adapter and loading callback shares one record of the
		 * URIs already faded in.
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
					// The fade plays once per URI for the life of the process; a null bitmap
					// records nothing.
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUris.add(imageUri);
				}
			}
		}
	}

	public FriendAddAdapter(Context context, List<Location> friends) {
		this.friends = friends;
		this.context = context;
		initImageLoader(context);
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public ImageView headImage;
		public Button addButton;
		public TextView nameText, dataText;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row inflates the layout; the holder tag lets recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_addfriend, null);
			convertView.setTag(holder);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.item_addfriend_headimg);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.item_addfriend_name);
			holder.dataText = (TextView) convertView
					.findViewById(R.id.item_addfriend_data);
			holder.addButton = (Button) convertView
					.findViewById(R.id.item_addfriend_btn);
		} else
			holder = (ViewHolder) convertView.getTag();
		// Everything is rebound on each call because a recycled row still shows an earlier person.
		imageLoader.displayImage(friends.get(position).openTime,
				holder.headImage, displayOptions, loadingListener);
		holder.nameText.setText(friends.get(position).address);
		// category must be non-null. Only "0", "1" and "2" name a sex; any other value shows the phone alone.
		String gender = friends.get(position).category;
		if (gender.equals("0")) {
			holder.dataText.setText("保密\t" + friends.get(position).phone);
		} else if (gender.equals("1")) {
			holder.dataText.setText("男\t" + friends.get(position).phone);
		} else if (gender.equals("2")) {
			holder.dataText.setText("女\t" + friends.get(position).phone);
		} else {
			holder.dataText.setText(friends.get(position).phone);
		}
		// A fresh listener is set on each bind, so a recycled button targets its current position
		// and not the one it was created for.
		holder.addButton
				.setOnClickListener(new AddFriendClickListener(this, position));
		return convertView;
	}

	@SuppressWarnings("deprecation")
	private final void initImageLoader(Context context) {
		// Same setup as ChatAdapter: with the PHONE_INFO defaults of 1 core and 16, the pool has 3
		// threads and the memory cache 16 / 8 = 2 MB.
		File cacheDir = StorageUtils.getOwnCacheDirectory(
				context.getApplicationContext(), "easytournet/Image");
		imageLoader = ImageLoader.getInstance();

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
		// The loader is a process-wide singleton, so this configures the same instance ChatAdapter
		// does.
		imageLoader.init(config);
	}

	/**
	 * FriendAddHandler's implicit no-argument Handler constructor binds to the looper of the
	 * thread creating the adapter, so that thread needs a looper and handleMessage runs there.
	 */
	Handler handler = new FriendAddHandler(this);

	/**
	 * Each call replaces dialog, so cancel and the success path dismiss whichever dialog was
	 * created last. uid is the row's name and is sent with the typed text.
	 */
	void showAddDialog(final String uid) {
		dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.addfriend_dialog);
		EditText edit = (EditText) dialog
				.findViewById(R.id.addfriend_dialog_edit);
		Button yesButton = (Button) dialog
				.findViewById(R.id.addfriend_dialog_qrbtn);
		Button noButton = (Button) dialog
				.findViewById(R.id.addfriend_dialog_qxbtn);
		yesButton.setOnClickListener(new DialogConfirmListener(this, edit, uid));
		noButton.setOnClickListener(new DialogCancelListener(this));
		dialog.show();
	}

	/**
	 * Returns at once; the outcome arrives later through handler.
	 */
	final void sendRequest(String uid, String content) {
		new SendRequestThread(this, uid, content).start();
	}

	/**
	 * Null until showAddDialog first runs; the handler dismisses it after a successful send.
	 */
	Dialog dialog;
}
