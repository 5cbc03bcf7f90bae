/*
 * Runs the first-launch guide: a ViewPager of three full-image pages. The last page shows two
 * buttons that open MainActivity, one of them also asking for registration, and then close this
 * screen. NavigationPagerAdapter makes a NavigationPageFragment for each image and passes the
 * drawable and page index as arguments. The fragment uses the index to decide whether to show the
 * buttons and makes the host activity their click listener. A new AutoSwitchRunnable thread starts
 * in onCreate and again on every page selection.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Page order and page count both come from this array. Its last index, 2, marks the page with
     * buttons.
     */
    private static final int[] pageImages = {R.mipmap.navigation_pic11,
            R.mipmap.navigation_pic22, R.mipmap.navigation_pic33};

    ViewPager viewPager;
    private List<View> pageViews;

    Handler handler3;

    public NavigationActivity() {
        pageViews = new ArrayList<>(pageImages.length);
        handler3 = new BannerAutoScrollHandler(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every page selection starts another worker thread, and earlier threads are not stopped
        // here.
        startWorker();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                startActivity(new Intent(this, MainActivity.class)
                        .putExtra("first_launch", true));
                // finish takes the guide off the back stack, so pressing back in MainActivity does
                // not return here.
                finish();
                break;
            case R.id.btn2:
                startActivity(new Intent(this, MainActivity.class)
                        .putExtra("first_launch", true).putExtra("show_register",
                                true));
                finish();
                break;
            default:
                super.onClick(view);
        }
    }

    static final class NavigationPagerAdapter extends FragmentPagerAdapter {
        public NavigationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment for that position
            // yet.
            return NavigationPageFragment.newInstance(pageImages[position],
                    position);
        }

        @Override
        public final int getCount() {
            return pageImages.length;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        NavigationPagerAdapter adapter = new NavigationPagerAdapter(
                getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        startWorker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pageViews.clear();
    }

    /**
     * The lock is on the activity only while the thread is created and started; the threads it
     * starts run outside it.
     */
    private synchronized void startWorker() {
        Thread workerTh = new Thread(new AutoSwitchRunnable(this));
        workerTh.start();
    }


    public static final class NavigationPageFragment extends Fragment {

        public static NavigationPageFragment newInstance(
                @DrawableRes int someInt, int someTitle) {
            NavigationPageFragment fragment = new NavigationPageFragment();
            Bundle args = new Bundle();
            args.putInt("someInt", someInt);
            args.putInt("someTitle", someTitle);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public final View onCreateView(LayoutInflater inflater,
                                       @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
            View image = LayoutInflater.from(getActivity()).inflate(
                    R.layout.layout_navigation, null);
            ImageView imageView = (ImageView) image.findViewById(R.id.image);
            imageView.setImageResource(getArguments().getInt("someInt"));

            // Only the page whose index equals pageImages.length - 1, which is index 2 for three
            // images, gets the visible button row.
            if (getArguments().getInt("someTitle") == pageImages.length - 1) {
                image.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                // This cast requires the host to implement View.OnClickListener, which
                // NavigationActivity does. Any other host would throw ClassCastException here.
                image.findViewById(R.id.btn1).setOnClickListener(
                        (View.OnClickListener) getActivity());
                image.findViewById(R.id.btn2).setOnClickListener(
                        (View.OnClickListener) getActivity());
            }
            return image;
        }
    }

}
