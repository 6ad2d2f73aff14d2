/*
 * Runs the app's home screen. Six shortcut tiles either open other screens or switch tabs of
 * EasyTourNetMainAty, and two of them need a non-empty session id. A side menu is built from two
 * layouts whose left margins move together: by drag through the GestureDetector and moveMenu, by
 * taps, or by MenuSlideTask animation, using widths measured on the first pre-draw. A banner
 * Gallery cycles galleryBitmaps endlessly, with indicator dots and a Timer that drives
 * auto-advance. onCreate starts a data thread when saved preferences say the user is logged in,
 * starts the location client and launches the banner loading thread; system() then refreshes the
 * adapter, rebuilds the dots and starts the timer.
 */
package com.elledor.easytour.activitys;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.MessagePollThread;
import com.elledor.easytour.api.PollingThread;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.app.AppData;
import com.elledor.easytour.app.EasyTourNetApp;
import com.elledor.easytour.uis.MyGallery;
import com.elledor.easytour.uis.RightMenuView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主页面(包含滑动组件，轮播图片Gallery)
 * 
 */

public class MainAty extends BaseActivity implements OnGestureListener,
		OnClickListener, OnTouchListener {

	/**
	 * Static, so this state is shared by every instance and reachable from the helper listener and
	 * thread classes; onClick starts screens through parentContext and the single reused intent.
	 */
	static Context parentContext;
	static Intent intent;
	private static Vibrator vibrator;
	static NotificationManager nm;

	/* 组件声明 */
	private ImageView topLogo;
	private Button personCenterButton;
	/**
	 * Public static so code outside this activity can toggle the menu's login, register and logout
	 * buttons and fill in the nickname, avatar and message icon.
	 */
	public static Button registerButton, loginButton, logoutButton;
	public static TextView menuNameText; // 个人中心菜单昵称标签
	public static ImageView menuHeadPic; // 个人中心菜单头像
	public static ImageView sysMsgIcon; // 个人中心系统消息icon
	private LinearLayout dotLayout; // 轮流显示的几个点。
	private RelativeLayout relativeLayout0, relativeLayout2,
			relativeLayout3, relativeLayout4,
			relativeLayout5, relativeLayout6, relativeLayout7;
	private ImageView[] dots;
	MyGallery gallery;

	GalleryAdapter galleryAdapter;

	/**
	 * Guards the one-time measurement in setupPreDrawListener, since pre-draw fires on every
	 * frame.
	 */
	boolean menuMeasured = false;
	private JSONArray latelyInfo;
	private JSONArray menpiaoOrderInfo;
	private JSONArray tuangouOrderInfo;
	private JSONObject myDataInfo;
	private JSONObject remindInfo;
	private JSONObject activityInfo;
	private JSONObject integralInfo;

	private JSONObject houseStlInfo;
	JSONObject loginJson;
	/* 手势动画用变量 */
	private GestureDetector detector;
	private float offsetX;
	LinearLayout leftLayout; // 左侧菜单区（个人信息）布局
	LinearLayout rightLayout; // 右侧主界面布局
	RightMenuView rightMenuView;
	/**
	 * Set by moveMenu while a drag is in progress. It is cleared by onDown or when the drag hits
	 * either bound; onTouch snaps the menu on release only while it is true.
	 */
	private boolean isTouch = false; // 标识是否开始移动
	private View targetView = null;
	private LocationClient mclient;
	/**
	 * Pixels moved per MenuSlideTask frame; the sign picks the direction, positive to open and
	 * negative to close.
	 */
	static final int MENU_STEP = 10;
	int menuWidth;
	/**
	 * Starts at 300 but is replaced by the measured menu width on the first pre-draw; it bounds
	 * how far the left layout may be pushed off screen.
	 */
	int leftMenuMaxOffset = 300;
	int currentDot = 0;

	public PollingThread pollingThread = new PollingThread();
	public MessagePollThread messagePollThread = new MessagePollThread();

	Handler uiHandler = new MainHandler(this);

	private static final int INITIAL_STEP = 1;
	/**
	 * Index of the dot that is currently lit; selectDot switches it off before lighting the new
	 * one.
	 */
	private int currentPosition = 0;
	private Timer timer;
	private TimerTask task;
	public static Handler loadHandler = new SystemMsgPollHandler();
	public static Handler refreshHandler = new FriendMessagePollHandler();

	/**
	 * Time of the last back press that showed the exit toast; onKeyDown compares against it.
	 */
	private long mExitTime = 0; // 点击退出按钮时间差变量
	String savedUsername;
	String savedPassword;

	private Thread bannerThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化用户界面
		setContentView(R.layout.aty_main_sy);

		// getParent() is the activity hosting this one, so navigation and transition calls go
		// through the host.
		parentContext = this.getParent();
		intent = new Intent();
		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		topLogo = (ImageView) findViewById(R.id.top_logo);
		topLogo.setVisibility(View.VISIBLE);
		personCenterButton = (Button) findViewById(R.id.top_person_centerbtn);
		personCenterButton.setVisibility(View.VISIBLE);
		personCenterButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		findViewById(R.id.jingdian).setOnClickListener(this);
		findViewById(R.id.tuangou).setOnClickListener(this);
		findViewById(R.id.dingzhi).setOnClickListener(this);
		findViewById(R.id.haoyou).setOnClickListener(this);
		findViewById(R.id.zhoubian).setOnClickListener(this);
		findViewById(R.id.lvxing).setOnClickListener(this);
		gallery = (MyGallery) findViewById(R.id.gallery);
		dotLayout = (LinearLayout) findViewById(R.id.linear_dot);

		// 及禁用广告栏下方的导航条
		EasyTourNetMainAty.tabGroup.setVisibility(View.GONE);
		EasyTourNetMainAty.tipLayout.setVisibility(View.GONE);
		leftLayout = ((LinearLayout) findViewById(R.id.layout_left));
		rightLayout = (LinearLayout) findViewById(R.id.layout_right);
		rightMenuView = (RightMenuView) findViewById(R.id.mylaout);
		registerButton = (Button) findViewById(R.id.menu_registration);
		loginButton = (Button) findViewById(R.id.menu_login);
		logoutButton = (Button) findViewById(R.id.menu_logout); // 菜单中的退出按钮
		menuNameText = (TextView) findViewById(R.id.menu_name); // 菜单中的昵称文本标签
		menuHeadPic = (ImageView) findViewById(R.id.menu_headpic); // 菜单中的用户头像
		sysMsgIcon = (ImageView) findViewById(R.id.sysmsg_icon); // 菜单中的系统消息

		relativeLayout0 = (RelativeLayout) findViewById(R.id.relative0);
		relativeLayout2 = (RelativeLayout) findViewById(R.id.relative2);
		relativeLayout3 = (RelativeLayout) findViewById(R.id.relative3);
		relativeLayout4 = (RelativeLayout) findViewById(R.id.relative4);
		relativeLayout5 = (RelativeLayout) findViewById(R.id.relative5);
		relativeLayout6 = (RelativeLayout) findViewById(R.id.relative6);
		relativeLayout7 = (RelativeLayout) findViewById(R.id.relative7);

		// 添加监听器
		relativeLayout0.setOnClickListener(new OpenSystemMsgListener(this));

		// 添加监听器
		relativeLayout2.setOnClickListener(new OpenMenPiaoOrderListener(this));
		// 添加监听器
		relativeLayout3.setOnClickListener(new OpenTuanGouOrderListener(this));

		// 添加监听器
		relativeLayout4.setOnClickListener(new OpenYouHuiListener(this));
		// 添加监听器
		relativeLayout5.setOnClickListener(new MyJiFenClickListener(this));
		// 添加监听器
		relativeLayout6.setOnClickListener(new OpenMyDataListener(this));
		// 添加监听器
		relativeLayout7.setOnClickListener(new OpenTourListListener(this));

		// 登录跳转
		loginButton.setOnClickListener(new OpenLoginListener(this));
		// 注册跳转
		registerButton.setOnClickListener(new OpenRegisterListener(this));
		logoutButton.setOnClickListener(new LogoutListener(this));

		// 初始化手势
		detector = new GestureDetector(this);
		// 设置长按不启用
		detector.setIsLongpressEnabled(false);
		// 绘制监听
		setupPreDrawListener();
		// 注册手势事件
		rightLayout.setOnTouchListener(this);
		leftLayout.setOnTouchListener(this);
		personCenterButton.setOnTouchListener(this); // 头像也支持滑入菜单
		// Replaces the detector built just above with an identically configured one before any
		// touch can reach it.
		detector = new GestureDetector(this);
		// 设置长按不启用
		detector.setIsLongpressEnabled(false);

		rightMenuView.setListener(new MenuSlideListener(this));

		galleryAdapter = new GalleryAdapter(parentContext);
		// 显示图片，循环播放
		gallery.setHorizontalFadingEdgeEnabled(false);
		// 选中图片时同步指示点
		gallery.setOnItemSelectedListener(new BannerSelectedListener(this));

		// 读取登录信息,判断是否已经登录
		SharedPreferences preference = getSharedPreferences("LoginAty", 0);
		if (preference != null) {
			boolean isLogin = preference.getBoolean("islogin", false);
			if (isLogin == true) {
				savedUsername = preference.getString("username", null);
				savedPassword = preference.getString("password", null);
				MainDataThread dataThread = new MainDataThread(this);
				dataThread.start();
			}
		}
		// 启动百度定位
		LocationClient mLocClient = ((EasyTourNetApp) this.getApplication()).locationClient;
		// The client is owned by the Application object; keeping it in mclient lets setProperty
		// and system() reach it later.
		mclient = mLocClient;
		mLocClient.setAK("AK");
		// 设置属性
		setProperty();
		mLocClient.start();
		// Starts BannerLoadThread with this activity; galleryBitmaps stays null until something
		// assigns it.
		Creadthread();

	}
	
	/**
	 * Null until the banner images are assigned; the adapter and createDots both index this array,
	 * so it must be set and non-empty first.
	 */
	Bitmap galleryBitmaps[]=null;
	Bitmap avatarBitmap;

	private void Creadthread(){
		try {
			bannerThread=new BannerLoadThread(this);
			bannerThread.start();
		}catch (Exception e){

		}

	}

	/**
	 * 下载图片
	 */
	final Bitmap downloadBitmap(String url) {
		// Returns null if the connection or read throws IOException, and also when BitmapFactory
		// cannot decode the stream; the connection is disconnected in every case.
		Bitmap bitDown = null;
		HttpURLConnection conn = null;
		try {
			URL url1 = new URL(url);
			conn = (HttpURLConnection) url1
					.openConnection();
			InputStream is = conn.getInputStream();
			BufferedInputStream bftis = new BufferedInputStream(is);
			// 将流解析成图片资源
			bitDown = BitmapFactory.decodeStream(bftis);

		} catch (IOException e) {
			System.out.println("图片异常" + e.getMessage());
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitDown;
	}
	
	
	/**
	 * gallery自动轮播定时
	 */
	private void change(boolean bl) {
		// With true, any running timer and task are cancelled and fresh ones created, so repeated
		// calls never stack schedules; a cancelled Timer cannot be reused, which is why a new one
		// is built. The first tick comes after 1000 ms, then every 2000 ms.
		if (bl) {

			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (task != null) {
				task.cancel();
				task = null;
			}
			if (timer == null) {
				timer = new Timer();
			}
			if (task == null) {
				task = new BannerTimerTask(this);
			}
			if (timer != null && task != null)
				timer.schedule(task, 1000, 2000);
		} else {
			// With false, both objects are cancelled and dropped, which stops auto-advance;
			// onDestroy uses this path.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (task != null) {
				task.cancel();
				task = null;
			}
		}
	}
	
	
	
	/**
	 * Touches views, so it must run on the UI thread, and it needs galleryBitmaps set because
	 * createDots reads its length. Order matters: the adapter is refreshed and the dots rebuilt
	 * before the timer starts selecting them.
	 */
	final void system(){
		LoadingDialog.dismiss();

		mclient.requestLocation();
		galleryAdapter.notifyDataSetChanged();
		createDots();
		change(true);
		
	}

	/**
	 * Builds one indicator dot with 5-pixel margins on every side and appends it to dotLayout; its
	 * enabled state selects the drawable's look.
	 */
	private ImageView addDot(){
		LinearLayout.LayoutParams params;
		ImageView imageView = new ImageView(this);
		params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 5, 5, 5);
		imageView.setLayoutParams(params);
		imageView.setBackgroundResource(R.drawable.yuanselect);
		dotLayout.addView(imageView);
		return imageView;
	}

	private void createDots(){
		// Removing index 0 count times empties the layout, so repeated calls never leave stale
		// dots.
		int count = dotLayout.getChildCount();
		if (count>0){
			for (int i=0;i<count;i++){
				dotLayout.removeViewAt(0);
			}
		}
		// One dot per bitmap, each starting disabled and tagged with its index. With three images,
		// dots 0 to 2 are created and dot 0 is lit, which needs at least one bitmap.
		dots=new ImageView[galleryBitmaps.length];
		for (int i=0;i<galleryBitmaps.length;i++)
		{
			dots[i]=addDot();
			dots[i].setEnabled(false);
			dots[i].setOnClickListener(new BannerTagClickListener(this));
			dots[i].setTag(i);
		}
		currentDot = 0;
		currentPosition = 0;
		dots[currentDot].setEnabled(true);

	}
	/**
	 * Turns off the dot stored in currentPosition and turns on the new one; position must be below
	 * dots.length.
	 */
	void selectDot(int position){
		dots[currentPosition].setEnabled(false);
		dots[position].setEnabled(true);
		currentPosition=position;
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static running flags of both polling classes and stops the banner timer as
		// the screen goes away.
		MessagePollThread.running = false;
		PollingThread.running = false;
		change(false);
	}

	/*
	 * 点击事件监听器设置
	 */
	public void onClick(View v) {
		// The shared intent is retargeted with setClass on each click; transitions are applied to
		// the host activity because it is the one that owns the window.
		switch (v.getId()) {
		case R.id.jingdian:
			intent.setClass(parentContext, TuijianAty.class);
			startActivity(intent);
			((Activity) parentContext).overridePendingTransition(
					R.anim.new_dync_in_from_right,
					R.anim.new_dync_out_to_left);
			break;

		case R.id.tuangou:
			intent.setClass(parentContext, TuangouAty.class);
			startActivity(intent);
			((Activity) parentContext).overridePendingTransition(
					R.anim.new_dync_in_from_right,
					R.anim.new_dync_out_to_left);
			break;

		case R.id.dingzhi:
			// An empty session id means no login; the user gets a toast instead of the screen.
			if(!AppData.getSessionId().equals("")){
				intent.setClass(parentContext, TourBookActivity.class);
				startActivity(intent);
				((Activity) parentContext).overridePendingTransition(
						R.anim.new_dync_in_from_right,
						R.anim.new_dync_out_to_left);
			}else {
				ToastUtil.showShort(parentContext,"您还未登录，请先登录");
			}
			
			break;

		case R.id.haoyou:
			// Checking the host's tab switches to the friends tab instead of starting a new
			// activity.
			EasyTourNetMainAty.tabFriends.setChecked(true);
			break;

		case R.id.zhoubian:
			EasyTourNetMainAty.tabMap.setChecked(true);
			break;

		case R.id.lvxing:
			if(!AppData.getSessionId().equals("")){
				intent.setClass(parentContext, MyNickpageAty.class);
				startActivity(intent);
				((Activity) parentContext).overridePendingTransition(
						R.anim.new_dync_in_from_right,
						R.anim.new_dync_out_to_left);	
			}else {
				ToastUtil.showShort(parentContext,"您还未登录，请先登录");
			}
			
			break;
		default:
		}
	}

	//自定义适配器
	public class GalleryAdapter extends BaseAdapter {
		/**
		 * Built with the host context; getView creates a fresh ImageView each call and ignores
		 * convertView.
		 */
		private Context context;
		int styleId;

		public GalleryAdapter(Context context) {
			this.context = context;
			// Reads the Gallery1 styleable from the outer activity's theme; the array is recycled
			// right after the first resource id is taken.
			TypedArray array = obtainStyledAttributes(R.styleable.Gallery1);
			styleId = array.getResourceId(0, 0);
			array.recycle();
		}

		public int getCount() {// 数量
			// Reports Integer.MAX_VALUE items so the Gallery scrolls as if endless; getView wraps
			// positions back onto the real images with a modulo.
			return Integer.MAX_VALUE;		}

		/**
		 * The item and its id are just the position, since images are looked up by position modulo
		 * the array length.
		 */
		public Object getItem(int position) {// 获取当前的记录
			return position;
		}

		// 获取当前记录的唯一标示

		public long getItemId(int position) {
			return position;
		}

		// 获取图像视图对象

		public View getView(int position, View convertView, ViewGroup parent){
			// Needs bitmaps to be set and non-empty before the Gallery draws, since the index is
			// position % galleryBitmaps.length; with 3 images, position 7 shows image 1.
			ImageView imageView = new ImageView(context);
			imageView.setImageBitmap(galleryBitmaps[position%galleryBitmaps.length]);

			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.FILL_PARENT,
					Gallery.LayoutParams.FILL_PARENT));
			return imageView;
		}
	}
	/**
	 * 菜单滑动动画
	 */
	class MenuSlideTask extends AsyncTask<Integer, Integer, Void> {
		@Override
		protected Void doInBackground(Integer... a) {
			// Frame count is the ceiling of leftMenuMaxOffset / |step|: 300 / 10 gives 30 frames
			// and 305 / 10 gives 31. Each frame publishes the step and sleeps 1 ms. The step must
			// be non-zero, because it is a divisor.
			int an;
			if (leftMenuMaxOffset % Math.abs(a[0]) == 0) {
				an = leftMenuMaxOffset / Math.abs(a[0]);
			} else {
				an = leftMenuMaxOffset / Math.abs(a[0]) + 1;
			}
			for (int i = 0; i < an; i++) {
				publishProgress(a);
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		/**
		 * Runs on the UI thread for each published step. Positive steps stop at an open menu (left
		 * margin 0, right margin menuWidth); negative steps stop at closed (left margin
		 * -leftMenuMaxOffset). With width 300, 30 frames of +10 take the left margin from -300 to
		 * 0.
		 */
		protected void onProgressUpdate(Integer... a) {
			RelativeLayout.LayoutParams lLeft = (RelativeLayout.LayoutParams) MainAty.this.leftLayout
					.getLayoutParams();
			RelativeLayout.LayoutParams lRight = (RelativeLayout.LayoutParams) MainAty.this.rightLayout
					.getLayoutParams();
			if (a[0] > 0) {
				lLeft.leftMargin = Math.min(
						lLeft.leftMargin + a[0], 0);
				lRight.leftMargin = Math.min(
						lRight.leftMargin + a[0], menuWidth);
			} else {
				lLeft.leftMargin = Math.max(
						lLeft.leftMargin + a[0], -leftMenuMaxOffset);
				lRight.leftMargin = Math.max(lRight.leftMargin + a[0],
						menuWidth - leftMenuMaxOffset);
			}
			MainAty.this.rightLayout
					.setLayoutParams(lRight);
			MainAty.this.leftLayout.setLayoutParams(lLeft);
		}
	}



	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Remembers which view received the event so onSingleTapUp can tell the person button from
		// the menu.
		targetView = v;
		if (MotionEvent.ACTION_UP == event.getAction()) {
			if (isTouch) {
				RelativeLayout.LayoutParams lLeft = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
				// When a drag ends, the menu snaps shut if more than half of it is hidden and
				// opens otherwise. With width 300, a margin of -200 is below -150, so it closes.
				if (lLeft.leftMargin < -menuWidth / 2) {
					new MenuSlideTask().execute(new Integer[] { -MENU_STEP });
				} else {
					new MenuSlideTask().execute(new Integer[] { MENU_STEP });
				}
			}
		}
		// Every event still goes to the detector, which calls back onDown, onScroll and
		// onSingleTapUp.
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true from onDown is what makes the detector deliver the later scroll and tap
		// callbacks.
		offsetX = 0;
		isTouch = false;
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A tap on the person button toggles the menu: a margin of 0 or more means it is open, so
		// it slides closed; otherwise it slides open.
		if (targetView != null && targetView == personCenterButton) {
			RelativeLayout.LayoutParams lLeft = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
			// 点击个人中心头像后，若当前离屏幕左正距离为负，将菜单显示，否则将菜单隐藏.
			if (lLeft.leftMargin >= 0) {
				// 将菜单滑出
				new MenuSlideTask().execute(new Integer[] { -MENU_STEP });
			} else {
				new MenuSlideTask().execute(new Integer[] { MENU_STEP });
			}
		} else if (targetView != null && targetView == leftLayout) {
			RelativeLayout.LayoutParams lLeft = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
			// A tap on a partly hidden menu finishes opening it.
			if (lLeft.leftMargin < 0) {
				new MenuSlideTask().execute(new Integer[] { MENU_STEP });
			}
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// distanceX is the previous x minus the current x, so a leftward drag gives a positive
		// value, and moveMenu subtracts it to push the menu off screen.
		moveMenu(distanceX);
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	/**
	 * Widths are only known once layout has run, so the menu is measured on the first pre-draw;
	 * menuMeasured makes the setup happen once, and returning true lets drawing continue.
	 */
	void setupPreDrawListener() {
		leftLayout.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {
					public boolean onPreDraw() {
						if (!menuMeasured) {
							menuMeasured = true;
							menuWidth = leftLayout.getWidth();
							MainAty.this.leftMenuMaxOffset = menuWidth;
							RelativeLayout.LayoutParams lLeft = (RelativeLayout.LayoutParams) leftLayout
									.getLayoutParams();
							RelativeLayout.LayoutParams lRight = (RelativeLayout.LayoutParams) rightLayout
									.getLayoutParams();
							// The menu starts fully hidden. Because leftMenuMaxOffset was just set
							// to menuWidth, the right layout's margin becomes 0.
							lLeft.leftMargin = -menuWidth;
							lRight.leftMargin = menuWidth - leftMenuMaxOffset;
							leftLayout.setLayoutParams(lLeft);
							rightLayout.setLayoutParams(lRight);
						}
						return true;
					}
				});
	}

	/**
	 * 拖动个人中心导航
	 */

	void moveMenu(float scrollx) {
		isTouch = true;
		offsetX += scrollx;
		RelativeLayout.LayoutParams lLeft = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
		RelativeLayout.LayoutParams lRight = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
		// The left margin follows the finger and the right layout is kept butted against it at
		// menuWidth plus that margin. With width 300, margin -100 and scroll 30, the margin
		// becomes -130 and the right layout 170.
		lLeft.leftMargin = (int) (lLeft.leftMargin - scrollx);
		lRight.leftMargin = menuWidth + lLeft.leftMargin;

		// Clamps to fully open or fully closed and clears isTouch, so the release in onTouch does
		// not animate a menu that is already at a bound.
		if (lLeft.leftMargin >= 0) {
			isTouch = false;
			lLeft.leftMargin = 0;
			lRight.leftMargin = menuWidth;
		} else if (lLeft.leftMargin <= -leftMenuMaxOffset) {

			isTouch = false;
			lLeft.leftMargin = -leftMenuMaxOffset;
			lRight.leftMargin = menuWidth - leftMenuMaxOffset;
		}
		leftLayout.setLayoutParams(lLeft);
		rightLayout.setLayoutParams(lRight);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The first back press shows a toast and records the time. A second press within 2000
			// ms sends the user to the home screen and ends the process with System.exit(0).
			// Returning true consumes the key either way.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				ToastUtil.showShort(getApplicationContext(), "再按一次退出程序");
				mExitTime = System.currentTimeMillis();
			} else {
				Intent home = new Intent(Intent.ACTION_MAIN);
				home.addCategory(Intent.CATEGORY_HOME);
				home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(home);
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 *百度定位参数
	 */

	private void setProperty() {
		// Options must be applied before mLocClient.start() in onCreate: GPS off, bd09ll
		// coordinates, address type "all", a 5000 scan span and cache disabled.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setServiceName("com.baidu.location.service_v2.2");
		option.setPoiExtraInfo(false);
		option.setAddrType("all");
		option.setScanSpan(5000);
		option.setPriority(2);
		option.setPoiNumber(10);
		option.disableCache(true);
		mclient.setLocOption(option);
	}

	protected boolean isNumeric(String str) {
		// matches() needs the whole string to be digits; "*" also lets an empty string pass, and a
		// null argument would throw from matcher().
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}
}
