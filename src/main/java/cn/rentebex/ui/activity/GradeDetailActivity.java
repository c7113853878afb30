/*
 * Shows one grade's header and a paged grid of its videos inside a pull-to-refresh grid. onCreate
 * binds the views and adds a header to the inner HeaderGridView. It then reads the grade id and
 * title from the intent, sets the adapter and posts messages 1 and 2 to a handler. loadGrade and
 * loadVideos send the requests, and each request's response handler receives this activity.
 * Refresh, last-item and item-click listeners also receive this activity. setListeners has to run
 * after initHeader, because it uses gridView.
 */
package cn.rentebex.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.entity.VideoEntity;
import cn.rentebex.ui.adapter.VideoAdapter;
import cn.rentebex.ui.view.HeaderGridView;
import cn.rentebex.ui.view.PullToRefreshHeaderGridView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class GradeDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Paging starts at page 1, and pageSize 20 is sent as the count parameter of each video
     * request.
     */
    int page = 1;
    int pageSize = 20;

    ImageView headerImage;
    TextView  descView;


    VideoAdapter adapter;
    List<VideoEntity> videos = new ArrayList<>();
    private HeaderGridView gridView;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ptrfgv_classess)
    PullToRefreshHeaderGridView ptrfgv_classess;

    @BindView(R.id.tv_tittle)
    TextView  tv_tittle;


    boolean hasMore = true;
    boolean loading = false;

    int gradeId = 0;


    /**
     * GradeDetailHandler receives this activity, and initData posts the empty messages 1 and then
     * 2 to it.
     */
    Handler handler = new GradeDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradedetail);
        initHeader();
        initData();
        setListeners();
    }

    public void initHeader() {
        ButterKnife.bind(this);

        View headerView = View.inflate(this,R.layout.layout_gradedetail_header,null);
        headerImage = headerView.findViewById(R.id.iv_header_image);
        descView = headerView.findViewById(R.id.tv_desc);

        gridView = ptrfgv_classess.getRefreshableView();
        // The header is added with no data object and isSelectable set to false, so it is not
        // treated as a selectable item. initHeader runs before initData, so the header is in place
        // when the adapter is set.
        gridView.addHeaderView(headerView,null,false);
    }

    public void initData() {

        // When the extra is missing, the id defaults to 0, and setup stops here with no title, no
        // adapter and no requests.
        gradeId = getIntent().getIntExtra("data",0);

        if(gradeId==0){
            return;
        }
        String tittle = getIntent().getStringExtra("tittle");
        // If the title extra is missing, the value is null, and String.format writes it into the
        // format string as the text "null".
        tv_tittle.setText(String.format(getString(R.string.gradeclasses),tittle));
        adapter = new VideoAdapter(videos);
        gridView.setAdapter(adapter);

        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(2);

    }

    /**
     * Sends grade_id, count and page as parameters of a GET to /video. page is read when the call
     * is made, so the request uses whatever value page holds at that moment.
     */
    final void loadVideos(int gradeId) {

        ApiRequest apiRequest = new ApiRequest("/video");
        RequestParams params = new RequestParams();
        params.put("grade_id",gradeId);
        params.put("count",pageSize);
        params.put("page",page);
        apiRequest.get(params,
                new VideoListResponseHandler(this));
    }

    final void loadGrade(int gradeId){
        // The id goes into the path: grade 7 gives /grade/7.
        ApiRequest apiRequest = new ApiRequest("/grade/"+gradeId);
        apiRequest.get(new GradeResponseHandler(this));
    }

    public void setListeners() {
        iv_close.setOnClickListener(this);

        ptrfgv_classess.setOnRefreshListener(new GradeRefreshListener(this));
        ptrfgv_classess.setOnLastItemVisibleListener(new GradeLastItemListener(this));
        gridView.setOnItemClickListener(new VideoItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }


}
