/*
 * Opens the detail screen for the tapped row, passing its id and nickname under the extra keys
 * "data" and "tittle". The position indexes the activity's manicurists list directly, so it must
 * match the adapter's rows.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.view.View;


class ManicuristItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener {
    final ManicuristListActivity activity;

    ManicuristItemClickListener(ManicuristListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, ManicuristDetailActivity.class);
        intent.putExtra("data", activity.manicurists.get(position).getId());
        intent.putExtra("tittle", activity.manicurists.get(position).getNickname());
        activity.startActivity(intent);
    }
}
