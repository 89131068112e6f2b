/*
 * Plain holder of four string fields describing one city entry.
 */
package com.obsaro.jwrablive.bean;

public class AreaBean {

    public String city_st;
    public String city_name;
    public String city_sp;
    public String city_py;
}
