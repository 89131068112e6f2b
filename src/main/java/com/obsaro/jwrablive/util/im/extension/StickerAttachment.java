package com.obsaro.jwrablive.util.im.extension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A sticker: the catalog (sticker set) and the chartlet (sticker name in that set), which
 * StickerManager turns into the picture.
 */
public class StickerAttachment extends CustomAttachment {
    private String catalog;
    private String chartlet;

    StickerAttachment() {
        super(CustomAttachParser.TYPE_STICKER);
    }

    public StickerAttachment(String catalog, String chartlet) {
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
