// Stand-in for the Aliyun short video SDK (com.aliyun.jasonparse), which no registry serves: reads
// and writes objects as JSON for the SDK's media classes.
package com.aliyun.jasonparse;

public interface JSONSupport {
    <T> T readValue(String content, Class<T> type) throws Exception;

    String writeValue(Object value) throws Exception;
}
