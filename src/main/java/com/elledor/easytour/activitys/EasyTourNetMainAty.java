/*
 * Main tab host. A LocalActivityManager starts five child activities, and their decor views become
 * the pages of a ViewPager, in the order of their ids "0" to "4". Swiping fires
 * PageChangeListener, which checks the matching RadioButton; radio changes go to TabCheckListener.
 * The lifecycle callbacks are forwarded to the manager, so the embedded activities resume, pause
 * and are destroyed along with this one. The tabs, tip layout, context and chat avatar are public
 * static fields, reachable from other classes once onCreate has run.
 */
package com.elledor.easytour.activitys;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import com.elledor.easytour.R;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.app.AppData;

/**
 * 主页面,包含主页、景点、地图、好友聊天和更多按钮，ViewPager支持
 */

public class EasyTourNetMainAty extends BaseActivity {
    private LocalActivityManager activityManager = null;
    public static RadioGroup tabGroup;
    public static LinearLayout tipLayout;
    public static RadioButton tabScenic, tabFriends, tabHome, tabMap, tabMore;
    /**
     * Set to this activity in onCreate and used as the context for the child intents.
     */
    public static Context context;
    public static ImageView chatAvatar;
    ViewPager guidePager;
    private List<View> pageViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_main);
        context = this;

        // 对ViewPager页面集合进行初始化
        activityManager = new LocalActivityManager(this, true);
        // 此处必须执行activityManager.dispatchCreate方法
        activityManager.dispatchCreate(savedInstanceState);

        tabHome = (RadioButton) findViewById(R.id.rBtn1);
        tabScenic = (RadioButton) findViewById(R.id.rBtn2);
        tabMap=(RadioButton) findViewById(R.id.rBtn3);
        tabFriends = (RadioButton) findViewById(R.id.rBtn4);
        tabMore = (RadioButton) findViewById(R.id.rBtn5);
        tabGroup = (RadioGroup) findViewById(R.id.rGroup);
        tipLayout = (LinearLayout) findViewById(R.id.tishi_layout);

        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        chatAvatar=(ImageView) findViewById(R.id.liaotian_tx);

        // 初始化ViewPager
        guidePager = (ViewPager) findViewById(R.id.guidePages);
        pageViews = new ArrayList<View>();
        // The adapter gets the same list object that is filled below, so getCount sees all five
        // pages by the time setAdapter runs.
        TabPagerAdapter adapter = new TabPagerAdapter(pageViews);
        // 创建各个modal并且装入
        Intent intent = new Intent(context, MainAty.class);
        // Page index equals add order: 0 MainAty, 1 ScenicSpotsAty, 2 MapsAty, 3 GoodFriendAty, 4
        // MoreAty. onPageSelected depends on this mapping to pick the tab.
        pageViews.add(startTabActivity("0", intent));

        intent = new Intent(context, ScenicSpotsAty.class);
        pageViews.add(startTabActivity("1", intent));

        intent=new Intent(context,MapsAty.class);
        pageViews.add(startTabActivity("2",intent));

        intent=new Intent(context,GoodFriendAty.class);
        pageViews.add(startTabActivity("3", intent));

        intent=new Intent(context,MoreAty.class);
        pageViews.add(startTabActivity("4", intent));

        // 装载ViewPager
        guidePager.setAdapter(adapter);
        guidePager.setCurrentItem(0);
        guidePager.setOnPageChangeListener(new PageChangeListener());
    }

    // 获得modal的视图
    private View startTabActivity(String id, Intent intent) {
        // Starting the child under the given id returns its Window; that window's top-level decor
        // view is used directly as a pager page.
        return activityManager.startActivity(id, intent).getDecorView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes along whether this activity is finishing, so the embedded activities are paused
        // on the same terms.
        activityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The children are destroyed together with the host, again told whether it is finishing.
        activityManager.dispatchDestroy(isFinishing());
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // A non-empty session id means a user is logged in. The home page's static widgets then
        // switch to the logged-in look: login and register are hidden, the name and avatar are
        // shown, and logout is made visible. This relies on MainAty's static views being set.
        if (!AppData.getSessionId().equals("")) {
            MainAty.loginButton.setVisibility(View.INVISIBLE);
            MainAty.registerButton.setVisibility(View.INVISIBLE);
            MainAty.menuNameText.setText(AppData.getUserName());
            MainAty.logoutButton.setVisibility(View.VISIBLE);
            MainAty.menuHeadPic.setImageBitmap(AppData.getAvatar());
        }
    }

    // 双击返回键退出程序
    private long lastBackTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackTime > 2000)
            {
                ToastUtil.showShort(getApplicationContext(),
                        "再按一次退出程序");
                lastBackTime = System.currentTimeMillis();
            } else {
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                // The home intent first brings the launcher forward; System.exit then ends the
                // whole process, including the child activities and any running threads.
                System.exit(0);
            }
            return true;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * PagerAdapter over a fixed list of already-built views. Each page's key object is the view
     * itself, so isViewFromObject is a plain identity check.
     */
    private class TabPagerAdapter extends PagerAdapter {
        public List<View> views;

        public TabPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object arg2) {
            ((ViewPager) container).removeView(views.get(position));

        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            // The view has just been added to the pager at index 0 and is returned as its own key.
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null keeps no adapter state across recreation; the pages are built again
            // in onCreate.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Positions follow the add order in onCreate; any other value is ignored.
            switch (arg0) {
                case 0:
                    tabHome.setChecked(true);
                    break;
                case 1:
                    tabScenic.setChecked(true);
                    break;
                case 2:
                    tabMap.setChecked(true);
                    break;
                case 3:
                    tabFriends.setChecked(true);
                    break;
                case 4:
                    tabMore.setChecked(true);
                    break;
                default:
                    break;
            }
        }

    }

}
