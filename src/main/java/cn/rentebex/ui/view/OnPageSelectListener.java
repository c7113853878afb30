package cn.rentebex.ui.view;

/**
 * Told the position of the page that was chosen.
 */
public interface OnPageSelectListener {

    void select(int position);
}
