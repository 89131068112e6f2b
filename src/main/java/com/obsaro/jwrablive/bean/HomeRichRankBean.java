/*
 * One user's rich-ranking entry, holding identity, sex, age, praise count and reward amount, all
 * as strings.
 */
package com.obsaro.jwrablive.bean;

public class HomeRichRankBean {

    public String customerId;
    public String nickName;
    public String photo;
    public String sex;
    public String age;//年龄
    public String praiseCnt;//点赞数
    public String expenseAmt;//打赏
}
