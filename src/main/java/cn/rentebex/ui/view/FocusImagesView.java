/*
 * Banner that shows pages in a ViewPager, with a row of dot indicators and timed auto-advance.
 * initView inflates the layout, uses a FocusImageAdapter when none is given, and builds one dot
 * per adapter page with the first one focused. A single-thread scheduler runs SlideTask every time
 * seconds; the task advances currentPosition and posts a message to handler. PageChangeListener
 * keeps currentPosition and the focused dot in step with the page shown, and both sides lock on
 * viewPager when they touch currentPosition.
 */
package cn.rentebex.ui.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.rentebex.R;
import cn.rentebex.entity.FocusEntity;
import cn.rentebex.ui.adapter.FocusImageAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FocusImagesView extends LinearLayout {
    private ArrayList<FocusEntity> focusList;
    ViewPager viewPager;
    /**
     * 小圆点图片的集合
     */
    private List<View> dotViews;
    /**
     * 放置小圆点的容器
     */
    private LinearLayout dotsLayout;
    private SlideTask slideTask;

    ScheduledExecutorService scheduler;

    private Context context;
    /**
     * Index the next timed slide starts from. It is written by both SlideTask and onPageSelected.
     */
    int currentPosition = 0;
    private PagerAdapter adapter;
    /**
     * Auto-advance interval in seconds, used both for the first delay and for the period.
     */
    private int time = 3;
    boolean autoScroll = true;
    boolean autoStart = true;

    private Handler handler = new FocusHandler(this);

    public FocusImagesView(Context context, AttributeSet attrs, boolean autoStart, PagerAdapter adapter) {
        super(context, attrs);
        this.context = context;
        this.autoStart = autoStart;
        this.adapter = adapter;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_focus, this);
        viewPager = findViewById(R.id.focus_viewpager);
        dotsLayout = findViewById(R.id.layout_dots);
        if (adapter == null) {
            adapter = new FocusImageAdapter(context, focusList);
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPager.setOnTouchListener(new PagerTouchListener(this));
        /**
         * 放置图片的小圆点，依据图片的数量来生成
         */
        dotViews = new ArrayList<View>();
        /**
         * 生成小圆点的布局参数
         */
        LayoutParams params = new LayoutParams(cn.rentebex.util.DensityUtil.dp2px(6.0F),
                cn.rentebex.util.DensityUtil.dp2px(6.0F));
        params.setMargins(cn.rentebex.util.DensityUtil.dp2px(4.0F), 0, cn.rentebex.util.DensityUtil.dp2px(4.0F), 0);
        // Dots are built from the adapter's count at this moment. For example, four pages give
        // four 6dp dots, each with 4dp side margins.
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = new View(context);
            view.setLayoutParams(params);
            if (i == 0)
                view.setBackgroundResource(R.drawable.dot_focused);
            else
                view.setBackgroundResource(R.drawable.dot_normal);
            dotViews.add(view);
            dotsLayout.addView(view);
        }

        slideTask = new SlideTask();

        // A scheduler exists even without auto start. startScheduler replaces it with a new one
        // when sliding begins.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        if (autoStart && autoScroll) {
            startScheduler();
        }

    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Starts sliding only when there is no scheduler or stopScheduler has shut it down.
     */
    public void resume() {
        if (scheduler == null) {
            startScheduler();
        } else if (scheduler.isShutdown()) {
            startScheduler();
        }
    }

    private void startScheduler() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // setTime affects only schedules started after it is called.
        scheduler.scheduleAtFixedRate(slideTask, getTime(), getTime(), TimeUnit.SECONDS);
    }

    public void stopScheduler() {
        if (scheduler != null) {
            // shutdown cancels the periodic task, and the executor cannot be restarted, so resume
            // builds a new one.
            scheduler.shutdown();
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    private class SlideTask implements Runnable {
        @Override
        public void run() {
            if (autoScroll) {
                synchronized (viewPager) {
                    if (adapter.getCount() > 1) {
                        // Wraps to the first page after the last; with 3 pages the positions run
                        // 0, 1, 2, 0. With one page or none, nothing is posted.
                        currentPosition = (currentPosition + 1) % adapter.getCount();
                        // This background thread does not touch the pager; only an empty message
                        // goes to handler.
                        handler.obtainMessage().sendToTarget();
                    }
                }
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Remembers the previously focused dot, so only that dot is reset when the page changes.
         */
        private int currentPage = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        // 切换当前页对应的小圆点
        @Override
        public void onPageSelected(int position) {
            // Both swipes and timed changes set currentPosition here, so the next slide follows
            // from the page actually shown.
            synchronized (viewPager) {
                currentPosition = position;
            }

            dotViews.get(currentPage).setBackgroundResource(R.drawable.dot_normal);
            dotViews.get(position).setBackgroundResource(R.drawable.dot_focused);
            currentPage = position;
        }

    }


}
