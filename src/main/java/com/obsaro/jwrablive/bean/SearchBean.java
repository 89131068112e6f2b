/*
 * Pairs search keywords with an int search type, both set by the constructor.
 */
package com.obsaro.jwrablive.bean;

/**
 * 搜索的Bean
 */
public class SearchBean {

    public String keyWords;
    public int searchType;

    public SearchBean(String keyWords, int searchType) {
        this.keyWords = keyWords;
        this.searchType = searchType;
    }
}
