/*
 * Wraps the shared DBExecutor instance so FeedFilterBean objects can be saved, looked up and
 * removed. Each method forwards to a single executor call, and the executor maps the bean class to
 * its storage.
 */
package com.obsaro.jwrablive.notification;

import android.content.Context;

import com.obsaro.jwrablive.bean.FeedFilterBean;
import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.DeleteSql;
import com.shizhefei.db.sql.QuerySql;
import com.shizhefei.db.sql.SqlFactory;

import java.util.List;

public class FeedFilterCache {
    private DBExecutor db;

    public FeedFilterCache(Context context) {
        this.db = DBExecutor.getInstance(context);
    }

    public void save(FeedFilterBean bean) {
        this.db.insert(bean);
    }

    public List<FeedFilterBean> getAll() {
        return this.db.findAll(FeedFilterBean.class);
    }

    public FeedFilterBean getById(int id) {
        return this.db.findById(FeedFilterBean.class, Integer.valueOf(id));
    }

    public void clearAll() {
        this.db.deleteAll(FeedFilterBean.class);
    }

    public void deleteById(int id) {
        this.db.deleteById(FeedFilterBean.class, Integer.valueOf(id));
    }

    public void delete(FeedFilterBean bean) {
        this.db.delete(bean);
    }

    /**
     * Both conditions must hold, so a row is returned only when its customerId and its filterType
     * both equal the arguments.
     */
    public List<FeedFilterBean> findByCustomerAndType(String customerId, String filterType) {
        QuerySql<FeedFilterBean> criteria = SqlFactory.find(FeedFilterBean.class).where("customerId", "=", customerId).and("filterType", "=", filterType);
        return this.db.executeQuery(criteria);
    }

    public void deleteByCustomerAndType(String customerId, String filterType) {
        // Uses the same two equality conditions as findByCustomerAndType, so it removes exactly
        // the rows that query would return.
        DeleteSql builder = SqlFactory.delete(FeedFilterBean.class).where("customerId", "=", customerId).and("filterType", "=", filterType);
        this.db.execute(builder);
    }
}
