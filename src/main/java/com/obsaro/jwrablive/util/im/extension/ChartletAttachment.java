package com.obsaro.jwrablive.util.im.extension;

import org.json.JSONException;
import org.json.JSONObject;

/** A picture named by a catalog and a chartlet in it: the gift and sticker messages. */
public abstract class ChartletAttachment extends CustomAttachment {
    private String catalog;
    private String chartlet;

    protected ChartletAttachment(int type, String catalog, String chartlet) {
        super(type);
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
