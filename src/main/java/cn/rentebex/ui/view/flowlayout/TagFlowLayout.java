package cn.rentebex.ui.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * Flow of tags from a TagAdapter. A tap selects a tag or takes it out of the selection; any
 * number can be selected, a selected tag's view is marked with setSelected.
 */
public class TagFlowLayout extends FlowLayout {

    private final Set<Integer> selected = new TreeSet<>();
    private TagSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = getTagView(adapter, i);
            tag.setOnClickListener(new TagClickListener(i));
            addView(tag);
        }
    }

    private <T> View getTagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    public void setOnSelectListener(TagSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * The selected positions in ascending order; a copy, so later taps don't change it.
     */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    private class TagClickListener implements View.OnClickListener {
        private final int position;

        TagClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (!selected.remove(position)) {
                selected.add(position);
            }
            v.setSelected(selected.contains(position));
            if (onSelectListener != null) {
                onSelectListener.onSelectionChanged(getSelectedList());
            }
        }
    }

    public interface TagSelectListener {

        void onSelectionChanged(Set<Integer> selectedPositions);
    }
}
