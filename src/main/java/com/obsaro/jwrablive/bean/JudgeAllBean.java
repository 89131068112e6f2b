/*
 * Groups a judgement list of lists with four int totals; the constructor sets all five fields.
 */
package com.obsaro.jwrablive.bean;

import java.util.List;

public class JudgeAllBean  {
    public int amount;
    public List<List<JudgeBean>> JudgementList ;
    public int high;
    public int middle;
    public int low;

    /**
     * Stores the passed list reference as is.
     */
    public JudgeAllBean(int amount, List<List<JudgeBean>> judgementList, int high, int middle, int low) {
        this.amount = amount;
        JudgementList = judgementList;
        this.high = high;
        this.middle = middle;
        this.low = low;
    }
}
