/*
 * Wraps a city flag string with a list of provinces, each holding its city names.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;
import java.util.List;

public class CityResultBean implements Serializable{

    public String cityFlag;

    public List<City> city;
}
