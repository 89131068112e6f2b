/*
 * Mirrors a three-level province, city and district tree as nested public lists. A lookup walks
 * citylist, then c, then a, and each list is null until filled.
 */
package com.obsaro.jwrablive.bean;

import java.util.ArrayList;

/**
 * Provinces (p), their cities (n) and districts (s), as card.txt lists them.
 */
public class ChinaBean {
    public ArrayList<Province> citylist;

    public static class Province {
        public String p;
        public ArrayList<Area> c;

        public static class Area {
            public String n;
            public ArrayList<Street> a;

            public static class Street {
                public String s;
            }
        }
    }
}
