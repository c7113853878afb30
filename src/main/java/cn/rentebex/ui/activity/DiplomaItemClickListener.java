package cn.rentebex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.rentebex.entity.DiplomaEntity;

/**
 * Opens the grade of the tapped diploma. The list reports positions that count its pull-to-refresh
 * header, so the row's diploma is taken from the list itself.
 */
class DiplomaItemClickListener implements AdapterView.OnItemClickListener {

    final MyGradeActivity activity;

    DiplomaItemClickListener(MyGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DiplomaEntity diploma = (DiplomaEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(this.activity, GradeDetailActivity.class);
        intent.putExtra("data", diploma.getId());
        intent.putExtra("tittle", diploma.getName());
        this.activity.startActivity(intent);
    }

}
