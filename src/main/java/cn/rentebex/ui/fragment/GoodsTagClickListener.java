/*
 * Marks the tapped goods as the only selected item and redraws the list.
 */
package cn.rentebex.ui.fragment;

import android.view.View;

import cn.rentebex.entity.TaoBaoGoods;

class GoodsTagClickListener implements View.OnClickListener {
    final GoodsFragment goodsFragment;

    GoodsTagClickListener(GoodsFragment goodsFragment) {
        this.goodsFragment = goodsFragment;
    }

    @Override
    public void onClick(View v) {
        TaoBaoGoods g = (TaoBaoGoods) v.getTag();
        // Clearing before the put leaves selectedGoods with exactly one entry, keyed by the goods
        // id.
        goodsFragment.selectedGoods.clear();
        goodsFragment.selectedGoods.put(g.getId(), g);
        goodsFragment.adapter.notifyDataSetChanged();
    }
}
