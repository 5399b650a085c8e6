/*
 * Orders SchoolAndIndex items by their index string: "@" sorts before everything, "#" after
 * everything, and any other pair compares lexically with String.compareTo, so letter indexes fall
 * in alphabetical order.
 */
package com.syrerel.teenager.index;

import com.syrerel.teenager.bean.SchoolAndIndex;

import java.util.Comparator;

/**
 *@abstract   SideBar中索引排序
 */

public class PinyinComparator implements Comparator<SchoolAndIndex> {
    @Override
    public int compare(SchoolAndIndex o1, SchoolAndIndex o2) {
        String    s1 = o1.getIndex();
        String s2 = o2.getIndex();

        if (s1.equals(s2)) {
            return 0;
        } else if (s1.equals("@")||s2.equals("#")) {
            // # 往后排
            return -1;
        } else if (s1.equals("#")||s2.equals("@")) {
            return 1;
        } else {
            return s1.compareTo(s2);
        }


    }
}
