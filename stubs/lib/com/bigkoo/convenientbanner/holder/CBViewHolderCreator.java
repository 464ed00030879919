// Stand-in for ConvenientBanner 2.0.5's CBViewHolderCreator: makes a Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
