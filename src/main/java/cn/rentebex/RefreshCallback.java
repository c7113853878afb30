/*
 * Callback that UserInfoHandler runs after a fetched user has been saved.
 */
package cn.rentebex;

public interface RefreshCallback {
    void onRefreshed();
}
