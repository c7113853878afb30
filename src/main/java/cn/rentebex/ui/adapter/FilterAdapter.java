/*
 * Supplies one text cell per category name to an AdapterView. The array reference is kept as
 * given, so getCount and getView read whatever it holds when they are called.
 */
package cn.rentebex.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Grid of category names; each cell is a centred text view with the name at that index.
 */
public class FilterAdapter extends BaseAdapter {

    private String[] categoryNames;

    public FilterAdapter(String[] categoryNames) {
        this.categoryNames = categoryNames;
    }

    @Override
    public int getCount() {
        return categoryNames.length;
    }

    @Override
    public Object getItem(int position) {
        return categoryNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A recycled cell is reused as it is and only its text changes, so gravity is set once,
        // when the cell is created.
        TextView tv = (TextView) v;
        if (tv == null) {
            tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
        }
        tv.setText(categoryNames[position]);
        return tv;
    }
}
