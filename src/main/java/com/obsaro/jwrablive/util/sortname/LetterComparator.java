package com.obsaro.jwrablive.util.sortname;

import com.obsaro.jwrablive.bean.FriendBean;

import java.util.Comparator;

/** Orders friends by their index letter, with "#" (names not starting with a letter) last. */
public class LetterComparator implements Comparator<FriendBean> {
    @Override
    public int compare(FriendBean a, FriendBean b) {
        return SortLetterComparator.compareLetters(a.sortLetters, b.sortLetters);
    }
}
