/*
 * Wraps a list of UnconnectedData entries with a separate int size that nothing here keeps equal
 * to data.size().
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;
import java.util.List;

public class MissMsgBean {

    public List<UnconnectedData> data;
    public int size;

    public class UnconnectedData implements Serializable {
        public String callTime; // 最大呼叫时间
        public String customerId; // 会话对象
        public long tradeId;
        public String opCustomerId; // 操作人Id
        public long postId;
        public String postTitle;
    }

}
