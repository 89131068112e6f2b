package com.obsaro.jwrablive.util.im.extension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gift: the catalog ("gift") and the chartlet, which is the gift's id in the gift list
 * (GiftCache.getGiftById).
 */
public class GiftAttachment extends CustomAttachment {
    private String catalog;
    private String chartlet;

    GiftAttachment() {
        super(CustomAttachParser.TYPE_GIFT);
    }

    public GiftAttachment(String catalog, String chartlet) {
        this();
        this.catalog = catalog;
        this.chartlet = chartlet;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getChartlet() {
        return chartlet;
    }

    @Override
    protected void parseData(JSONObject data) {
        catalog = data.optString("catalog", null);
        chartlet = data.optString("chartlet", null);
    }

    @Override
    protected JSONObject packData() throws JSONException {
        return new JSONObject().putOpt("catalog", catalog).putOpt("chartlet", chartlet);
    }
}
