/*
 * Shows three message lists as swipeable tabs and can open on a chosen tab. initViews resets the
 * stored unread-message flag and builds the three fragments. It passes them, with titles from
 * resources, to the pager, links the tab strip, and then picks the starting page from the intent's
 * data extra.
 */
package cn.rentebex.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.ui.adapter.BasePagerAdapter;
import cn.rentebex.ui.fragment.MessageFragment;
import cn.rentebex.ui.view.PagerSlidingTabStrip;
import cn.rentebex.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageFragmentActivity extends BaseFragmentActivity implements View.OnClickListener, ActivityInitializer {

    @BindView(R.id.pts_tittle) PagerSlidingTabStrip pts_tittle;
    @BindView(R.id.vp_msg) ViewPager vp_msg;
    @BindView(R.id.iv_close) ImageView iv_close;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmentactivity_message);
        bindViews();
        initViews();
        initListeners();
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        //清空未读信息
        PreferenceUtil.put(ApplicationContext.getInstance(),
                "has_new_message", 0);

        String[] msg_tittles = getResources().getStringArray(R.array.msg_tittles);
        MessageFragment fragment1 = new MessageFragment();
        Bundle bundle1 = new Bundle();
        // Each MessageFragment gets a data argument of 1, 2 or 3, in the same order as the pages.
        bundle1.putInt("data", 1);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        MessageFragment fragment2 = new MessageFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("data", 2);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        MessageFragment fragment3 = new MessageFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("data", 3);
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);

        vp_msg.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments, msg_tittles));
        // With three pages and a limit of 3, every page lies within the limit of any other, so the
        // pager keeps all three fragments alive.
        vp_msg.setOffscreenPageLimit(3);
        pts_tittle.setViewPager(vp_msg);

        String msgType = getIntent().getStringExtra("data");

        // equals is called on the literal, so a missing extra (null) is handled. "comment" and any
        // unmatched value leave the pager on the first page; only "system" moves it to index 2,
        // the third tab.
        if ("comment".equals(msgType)) {
        } else if ("system".equals(msgType)) {
            vp_msg.setCurrentItem(2);
        }


    }

    @Override
    public void initListeners() {
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }
}
