/*
 * Settings screen that shows the size of the image cache directory and can clear it. onCreate sums
 * the bytes of every file under the cache folder once and displays the total through formatSize. A
 * click on the clear row starts a clear thread behind a loading dialog, unless that stored size is
 * zero. The back button finishes the screen. calculateSize and deleteFiles both walk the directory
 * tree recursively.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 设置界面：清除缓存
 *
 */

public class SetAty extends BaseActivity implements View.OnClickListener {

	Context context;

	File cacheDir;

	private LinearLayout clearLayout;

	TextView sizeView;

	long cacheSize;
	private String cacheSizeText;

	private Button backButton;

	private TextView titleView;

	private Intent intent;

	Handler handler = new SetClearCacheHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_set);
		
		context = this;
		intent = new Intent();

		backButton = (Button) findViewById(R.id.top_backbtn);
		titleView = (TextView) findViewById(R.id.top_titletext);

		backButton.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.title_activity_set_aty);

		backButton.setOnClickListener(this);

		sizeView = (TextView) findViewById(R.id.set_pathsize);
		clearLayout = (LinearLayout) findViewById(R.id.setting_clear);
		clearLayout.setOnClickListener(this);

		// Resolves the cache directory for this relative path through the image loader's
		// StorageUtils.
		cacheDir = StorageUtils.getOwnCacheDirectory(context.getApplicationContext(), "easytournet/Image");

		// If the walk throws, cacheSize stays 0, so the screen shows 0 and the clear row reports
		// that there is nothing to clear.
		try {
			cacheSize = calculateSize(cacheDir);
		} catch (Exception e) {
			e.printStackTrace();
		}

		cacheSizeText = formatSize(cacheSize);

		sizeView.setText(cacheSizeText);
	}



	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.setting_clear:
			// Checks the size measured in onCreate, not a fresh measurement.
			if (cacheSize == 0) {
				ToastUtil.showShort(context, "没有缓存，不需要清空");
			} else {
				LoadingDialog.show(context, "");
				new SetClearCacheThread(this).start();
			}
			break;

		case R.id.top_backbtn:
			finish();
			break;

		}

	}

	// 计算文件夹大小
		public static long calculateSize(File file) throws Exception {
			// Adds file lengths depth-first, and directories count only through their contents; a
			// folder with a 2048-byte file and a subfolder holding a 1024-byte file gives 3072.
			File flist[] = file.listFiles();
			long size = 0;
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + calculateSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
			return size;
		}

		// 转换文件大小
		public static String formatSize(long size) {
			DecimalFormat df = new DecimalFormat("###.##");
			// Below 1 MiB the value is given in KiB, otherwise in MiB, rounded to at most two
			// decimals with no unit added: 524288 bytes gives 512, 3145728 gives 3 and 1572864
			// gives 1.5.
			float f = ((float) size / (float) (1024 * 1024)) ;
			String s = null;
			if (f < 1.0) {
				float f2 = (float) size / (float) 1024;
				double d = new Float(f2).doubleValue();
					String s2 = String.valueOf(df.format(d));
				s = new StringBuilder(s2).append("").toString();
			} else {
				double d = new Float(f).doubleValue();
				String s1 = String.valueOf(df.format(d));
				s = new StringBuilder(s1).append("").toString();
			}
			return s;
		}


		/**
		 * Removes children before their parent so a directory is empty when its turn comes; a top
		 * call with delete false empties the starting folder but keeps it.
		 */
		public void deleteFiles(File file, boolean delete)
				throws IOException {

			if (file.isDirectory()) {

				File[] files = file.listFiles(); // Array of all files and
													// directories
				for (int i = 0; i < files.length; i++) {
					deleteFiles(files[i], true);// recursively call the
												// method-deleteFiles
				}
			}

			if (delete) // Time to delete
			{

				if (file.isDirectory()) {
					// A directory is removed only if nothing is left in it, so a child that could
					// not be deleted keeps its parent directories in place.
					if (file.listFiles().length == 0) {
						file.delete();
					}
				} else {
					file.delete();
				}
			}
		}

}
