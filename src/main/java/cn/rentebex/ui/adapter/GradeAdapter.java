/*
 * Binds each grade into a layout_course row through BaseQuickAdapter, which inflates the row and
 * calls convert for every item.
 */
package cn.rentebex.ui.adapter;

import cn.rentebex.R;
import cn.rentebex.entity.GradeEntity;
import cn.rentebex.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * List of grades in the course list's rows (GradeFragment shares fragment_course): image, name and description.
 */
public class GradeAdapter extends BaseQuickAdapter<GradeEntity> {

    public GradeAdapter(List<GradeEntity> grades) {
        super(R.layout.layout_course, grades);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeEntity item) {
        // All three views are set on each call, so a reused row shows none of the previous grade's
        // values.
        ImageLoader.loadCourseImage(item.getImage(), helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_desc, item.getDesc());
    }
}
