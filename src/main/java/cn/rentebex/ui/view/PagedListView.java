package cn.rentebex.ui.view;

import android.view.View;

/**
 * Holds the callback through which a paged tab hands its scrolling view to ScrollableLayout.
 */
public class PagedListView {

    /**
     * Implemented by each tab fragment; the view returned decides whether the header may expand.
     */
    public interface PagedListCallback {

        View getScrollView();
    }
}
