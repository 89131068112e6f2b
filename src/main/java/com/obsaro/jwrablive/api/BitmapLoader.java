/*
 * Downloads an image with an OkHttpUtils GET request and decodes the response body into a Bitmap
 * in parseNetworkResponse. The decoded value is then handed to onResponse, which passes it to the
 * caller's ResultCallback, while request errors go to onFailure with the exception message.
 */
package com.obsaro.jwrablive.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obsaro.jwrablive.util.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class BitmapLoader {

    private static ResultCallback<Bitmap> bitmapCallback;

    public static void loadBitmap(String url,
                                  ResultCallback<Bitmap> callback) {
        bitmapCallback = callback;
        try {
            OkHttpUtils
                    .get()
                    .url(url)
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            LogUtil.log("parseNetworkResponse-----debug------");
                            // BitmapFactory returns null for bytes it cannot decode. onResponse
                            // then skips the callback, so the caller gets neither onSuccess nor
                            // onFailure.
                            Bitmap bmp = BitmapFactory.decodeStream(response.body().byteStream());
                            return bmp;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callback.onFailure("", e.getMessage());
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            if (response != null){
                                callback.onSuccess((Bitmap) response);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
