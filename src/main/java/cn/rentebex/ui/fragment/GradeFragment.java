/*
 * Shows grades in a vertical list and requests them from /grade once the view exists. The adapter
 * is built over the grades list, which is created with the fragment, and the request's callback is
 * given this fragment.
 */
package cn.rentebex.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.rentebex.R;
import cn.rentebex.entity.GradeEntity;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.ui.activity.ActivityInitializer;
import cn.rentebex.ui.adapter.GradeAdapter;

import java.util.ArrayList;
import java.util.List;

public class GradeFragment extends BaseFragment implements View.OnClickListener, ActivityInitializer{
    GradeAdapter adapter;
    List<GradeEntity> grades = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        initViews();
        initListeners();
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initViews() {
        adapter = new GradeAdapter(grades);
        // The list is looked up by id from rootView, not through a bound field.
        RecyclerView list = rootView.findViewById(R.id.urv_courses);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // The request is sent only after the adapter is attached.
        loadGrades();
    }

    private void loadGrades(){
        new ApiRequest("/grade").send(new GradeLoadCallback(this));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {

    }
}
