/*
 * Holds one store entry; claimStatus is the only int, and the field comment lists its codes.
 */
package com.obsaro.jwrablive.bean;

public class RecreationStoreBean {
    public String shopTempId;
    public String shopName;
    public String shopAddress;
    public String businessItems;
    public int claimStatus;//0: 未认领, 1: 待审核, 2: 审核通过, 3: 审核不通过
}
