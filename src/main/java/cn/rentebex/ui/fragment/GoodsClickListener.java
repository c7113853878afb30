/*
 * Shows the detail of the goods whose TaoBaoGoods object was stored as the tapped view's tag,
 * looked up by its tid.
 */
package cn.rentebex.ui.fragment;

import android.view.View;

import cn.rentebex.entity.TaoBaoGoods;

class GoodsClickListener implements View.OnClickListener {
    final GoodsFragment goodsFragment;

    GoodsClickListener(GoodsFragment goodsFragment) {
        this.goodsFragment = goodsFragment;
    }

    @Override
    public void onClick(View v) {
        TaoBaoGoods g = (TaoBaoGoods) v.getTag();
        goodsFragment.showTaoBaoGoodsDetail(g.getTid());
    }
}
