/*
 * Orders objects whose string form is a file path by that file's last-modified time, newest first.
 * A file that does not exist reports time 0 and so sorts after the files that do.
 */
package com.obsaro.jwrablive.util;

import java.io.File;
import java.util.Comparator;

public class ModifiedTimeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        String s0 = o1.toString();
        String s1 = o2.toString();
        File file0 = new File(s0);
        File file1 = new File(s1);
        long l0 = file0.lastModified();
        long l1 = file1.lastModified();
        return l0 < l1 ? 1 : (l0 == l1 ? 0 : -1); //与修改时间相反
    }
}
