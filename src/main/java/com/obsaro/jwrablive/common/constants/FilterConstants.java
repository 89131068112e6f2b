/*
 * One mutable static string shared app-wide, starting empty.
 */
package com.obsaro.jwrablive.common.constants;

/** Job filter of the goddess feed; empty means any job. */
public class FilterConstants {
    public static String job = "";
}
