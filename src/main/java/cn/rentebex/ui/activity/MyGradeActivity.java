/*
 * Lists the signed-in user's diplomas in a pull-to-refresh list and asks for them again each time
 * the screen resumes. onCreate binds the views, takes the inner ListView and sets an adapter over
 * the diplomas list. It then sends the request and wires the click listeners. Each request's
 * result goes to a DiplomaListResponseHandler that receives this activity.
 */
package cn.rentebex.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.entity.DiplomaEntity;
import cn.rentebex.ui.adapter.DiplomaAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MyGradeActivity extends BaseActivity implements View.OnClickListener{

    private ListView listView;
    DiplomaAdapter adapter;
    List<DiplomaEntity> diplomas = new ArrayList<>();

    @BindView(R.id.ptr_lv)
    PullToRefreshListView ptr_lv;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygrade);
        initViews();
        initData();
        setListeners();
    }

    public void initViews() {
        //绑定view
        ButterKnife.bind(this);
        // getRefreshableView returns the inner ListView that the adapter is set on.
        listView = ptr_lv.getRefreshableView();

    }

    public void initData() {
        adapter = new DiplomaAdapter(diplomas);
        listView.setAdapter(adapter);
        // On first start, onResume runs right after onCreate, so opening the screen sends this
        // request here and again in onResume.
        loadDiplomas();
    }

    private void loadDiplomas() {

        ApiRequest apiRequest = new ApiRequest("/user/grade");
        RequestParams params = new RequestParams();
        // The auth token held by the ApplicationContext singleton is sent as a parameter of the
        // GET to /user/grade.
        params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        apiRequest.get(params,new DiplomaListResponseHandler(this));

    }

    public void setListeners() {
        iv_close.setOnClickListener(this);
        // Item clicks are set on the PullToRefreshListView wrapper rather than on the inner
        // listView.
        ptr_lv.setOnItemClickListener(new DiplomaItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDiplomas();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
