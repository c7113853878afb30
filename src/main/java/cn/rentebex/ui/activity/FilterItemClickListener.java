package cn.rentebex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped category (id and name, under the keys the category screen reads) and closes
 * the picker with its slide-out animation.
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final FilterActivity activity;

    FilterItemClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("category_id", Integer.parseInt(this.activity.categoryIds[position]));
        data.putExtra("tittle", this.activity.categoryNames[position]);
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.exit();
    }

}
