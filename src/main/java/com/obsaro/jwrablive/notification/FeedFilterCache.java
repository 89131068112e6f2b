package com.obsaro.jwrablive.notification;

import android.content.Context;

import com.obsaro.jwrablive.bean.FeedFilterBean;
import com.shizhefei.db.a_2;
import com.shizhefei.db.c.j;
import com.shizhefei.db.c.l;

import java.util.List;

/**
 * Keeps FeedFilterBean records. Every method passes its arguments straight to the db instance
 * obtained once in the constructor, so all calls on one cache share it.
 */
public class FeedFilterCache {
    private a_2 db;

    public FeedFilterCache(Context context) {
        this.db = a_2.a(context);
    }

    public void save(FeedFilterBean bean) {
        this.db.a(bean);
    }

    public List<FeedFilterBean> getAll() {
        return this.db.a(FeedFilterBean.class);
    }

    public FeedFilterBean getById(int id) {
        return this.db.b(FeedFilterBean.class, Integer.valueOf(id));
    }

    public void clearAll() {
        this.db.d(FeedFilterBean.class);
    }

    public void deleteById(int id) {
        this.db.a(FeedFilterBean.class, Integer.valueOf(id));
    }

    public void delete(FeedFilterBean bean) {
        this.db.c(bean);
    }

    /**
     * Both the customerId and the filterType criteria are applied in one chained builder. Either
     * argument is passed as given, including null.
     */
    public List<FeedFilterBean> findByCustomerAndType(String customerId, String filterType) {
        com.shizhefei.db.c.b criteria = j.a(FeedFilterBean.class).a("customerId", "=", customerId).b("filterType", "=", filterType);
        return this.db.c(criteria);
    }

    public void deleteByCustomerAndType(String customerId, String filterType) {
        l builder = j.b(FeedFilterBean.class).a("customerId", "=", customerId).b("filterType", "=", filterType);
        this.db.c(builder);
    }
}
