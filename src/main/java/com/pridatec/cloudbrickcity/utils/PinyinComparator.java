/*
 * Sorts area entries by initial. Entries with initial "@" come first and "#" last; all others
 * follow String order.
 */
package com.pridatec.cloudbrickcity.utils;

import com.pridatec.cloudbrickcity.bean.AreaDataBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<AreaDataBean> {
    @Override
    public int compare(AreaDataBean o1, AreaDataBean o2) {
        // Equal initials are tested first, so two "@" or two "#" entries compare as 0 rather than
        // -1.
        if (o1.getInitial().equals(o2.getInitial())) {
            return 0;
        } else if (o1.getInitial().equals("@")
                || o2.getInitial().equals("#")) {
            return -1;
        } else if (o1.getInitial().equals("#")
                || o2.getInitial().equals("@")) {
            return 1;
        } else {
            return o1.getInitial().compareTo(o2.getInitial());
        }
    }
}
