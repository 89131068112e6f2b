package com.obsaro.jwrablive.bean;

import java.util.List;

/**
 * Holds FAQ data as an update time plus lists of normal and keyword question and reply pairs.
 */
public class FaqBean {

    public String updateTime;

    public List<NormalBean> normal;

    public List<KeyWordBean> keyword;

    /**
     * This is an inner class rather than a static one, so creating one needs an enclosing FaqBean
     * instance.
     */
    public class NormalBean {

        public String normalQuestion;

        public String normalReply;

    }

    public class KeyWordBean {

        public String keywordQuestion;

        public String keywordReply;

    }
}
