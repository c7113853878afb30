package cn.rentebex.ui.activity;

/**
 * Set-up steps a screen runs from its onCreate, in this order: bind the views, fill them with
 * data, attach the listeners.
 */
public interface ActivityInitializer {
    void bindViews();
    void initViews();
    void initListeners();
}
