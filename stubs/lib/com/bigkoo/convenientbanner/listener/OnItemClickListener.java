// Stand-in for ConvenientBanner 2.0.5's OnItemClickListener: a page was clicked (data position).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
