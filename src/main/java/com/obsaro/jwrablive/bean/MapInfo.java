/*
 * Bare pair of a name and an int id, with no behaviour.
 */
package com.obsaro.jwrablive.bean;

public class MapInfo {
    public String name;
    public int id;
}
