// Replacement for ConvenientBanner's CBViewHolderCreator (not served here): gives the banner a new
// page Holder for each page it shows.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
