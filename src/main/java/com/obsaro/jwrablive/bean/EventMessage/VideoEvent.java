/*
 * Bundles a type string with a SmallVideoBean list; with no constructor, both fields start null.
 */
package com.obsaro.jwrablive.bean.EventMessage;

import com.obsaro.jwrablive.bean.SmallVideoBean;

import java.util.List;

public class VideoEvent {

    public String type;
    public List<SmallVideoBean> mVideoBeanList;
}
