package cn.rentebex.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.rentebex.entity.GradeEntity;

import java.util.List;

/**
 * List of grades; each row is a text view with the grade's name.
 */
public class GradeAdapter extends BaseAdapter {

    private List<GradeEntity> grades;

    public GradeAdapter(List<GradeEntity> grades) {
        this.grades = grades;
    }

    @Override
    public int getCount() {
        return grades.size();
    }

    @Override
    public Object getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        TextView tv = (TextView) v;
        if (tv == null) {
            tv = new TextView(parent.getContext());
        }
        tv.setText(grades.get(position).getName());
        return tv;
    }
}
