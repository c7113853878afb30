/*
 * Headers are kept in a list filled by addHeaderView. setAdapter wraps the given adapter in
 * HeaderAdapter only when that list is not empty. HeaderAdapter maps each position below headers ×
 * columns to a header cell and shifts later positions down by that count before asking the wrapped
 * adapter. Data observers are passed straight through to the wrapped adapter.
 */
package cn.rentebex.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header views above its items. Each header takes one row of its own across the
 * full width: its first cell holds the header, the other cells of that row are empty. Positions
 * reported to listeners count these cells, and getItemAtPosition gives the header's data there.
 * Headers must be added before setAdapter.
 */
public class HeaderGridView extends GridView {

    private final List<Header> headers = new ArrayList<>();

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View v, Object data, boolean isSelectable) {
        Header header = new Header();
        header.container = new HeaderFrame(getContext());
        header.container.addView(v);
        header.data = data;
        header.selectable = isSelectable;
        headers.add(header);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(headers.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    private int columns() {
        // Keeps the column count at one or more, for example before layout with auto-fit columns,
        // so the division and modulo below never use zero.
        return Math.max(1, getNumColumns());
    }

    private static class Header {
        FrameLayout container;
        Object data;
        boolean selectable;
    }

    /**
     * Measures itself as wide as the grid, not as one column.
     */
    private class HeaderFrame extends FrameLayout {

        HeaderFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Example: a grid 1080 px wide with 16 px padding on each side gives the header an
            // exact width of 1048 px, whatever the column width is.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * Puts the header rows in front of the items of the given adapter.
     */
    private class HeaderAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        private int headerCells() {
            // Each header fills a whole row, so it takes columns() positions. For example, 2
            // headers in a 3-column grid take positions 0 to 5.
            return headers.size() * columns();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returns false because the padding cells next to each header are disabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < headerCells()) {
                // Only the first cell of a header row can be enabled, and only if its header was
                // added as selectable. With 3 columns, position 3 is header 1, while positions 4
                // and 5 are padding.
                return position % columns() == 0 && headers.get(position / columns()).selectable;
            }
            return adapter.isEnabled(position - headerCells());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            if (position < headerCells()) {
                // Padding cells give null, and isEnabled keeps them from being clicked.
                return position % columns() == 0 ? headers.get(position / columns()).data : null;
            }
            return adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            if (position < headerCells()) {
                // Header cells have no id in the wrapped adapter, so all of them give -1.
                return -1;
            }
            return adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                if (position % columns() == 0) {
                    return headers.get(position / columns()).container;
                }
                // A new invisible view on each call keeps the padding cell's space without drawing
                // anything.
                View empty = new View(parent.getContext());
                empty.setVisibility(View.INVISIBLE);
                return empty;
            }
            return adapter.getView(position - headerCells(), convertView, parent);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCells()) {
                // Header and padding views are marked as ignored so the grid does not recycle them
                // into item rows.
                return AdapterView.ITEM_VIEW_TYPE_IGNORE;
            }
            return adapter.getItemViewType(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            // Counts only the wrapped items, so a grid with headers but no items still reports
            // itself empty.
            return adapter.isEmpty();
        }
    }
}
