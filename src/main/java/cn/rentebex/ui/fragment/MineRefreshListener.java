/*
 * RefreshCallback for MineFragment that rebinds the user info views each time onRefreshed fires.
 */
package cn.rentebex.ui.fragment;

import cn.rentebex.RefreshCallback;

class MineRefreshListener implements RefreshCallback {
    final MineFragment fragment;

    MineRefreshListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshed() {
        fragment.bindUserInfo();
    }
}
