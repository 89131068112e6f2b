/*
 * Sorts countries by sortLetters with "#" after every letter; the friends comparator also uses
 * compareLetters.
 */
package com.obsaro.jwrablive.util.sortname;

import com.obsaro.jwrablive.bean.CountryAreaBean;

import java.util.Comparator;

/** Orders countries by their index letter, with "#" last. */
public class SortLetterComparator implements Comparator<CountryAreaBean> {
    @Override
    public int compare(CountryAreaBean a, CountryAreaBean b) {
        return compareLetters(a.sortLetters, b.sortLetters);
    }

    static int compareLetters(String a, String b) {
        // A null letter counts as "#", so it sorts last.
        a = a == null ? "#" : a;
        b = b == null ? "#" : b;
        boolean aHash = "#".equals(a);
        boolean bHash = "#".equals(b);
        if (aHash != bHash) {
            return aHash ? 1 : -1;
        }
        return a.compareTo(b);
    }
}
