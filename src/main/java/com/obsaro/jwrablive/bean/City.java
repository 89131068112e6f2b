/*
 * Pairs one province name with the list of its city names.
 */
package com.obsaro.jwrablive.bean;

import java.util.ArrayList;

public class City {
    /*省名称*/
    public String provinceName;

    /**
     * 市名称列表
     * */
    public  ArrayList<String> cityName;
}
