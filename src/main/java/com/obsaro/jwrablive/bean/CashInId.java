package com.obsaro.jwrablive.bean;

public class CashInId {
    /**
     * The only field is the id used to check whether a withdrawal succeeded.
     */
    public String cashInId;  //余额提现  判断是否提现成功的id
}
