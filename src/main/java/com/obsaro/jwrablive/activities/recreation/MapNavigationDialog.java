/*
 * Shows a list of map apps and, when one is tapped, dismisses itself and hands a driving route
 * from the stored origin to the stored destination to that app. The route lives in five fields
 * that start with built-in defaults and are replaced by setRoute, so setRoute must run before a
 * tap for a real route to be used. onCreate fills the list from buildMapList and wires the tap
 * handler, whose positions follow that list's order; onStart sizes the window. When the chosen app
 * is not installed, the store page for its package is opened instead.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.MapInfoAdapter;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.MapInfo;
import com.obsaro.jwrablive.util.CoordinateConverter;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MapNavigationDialog extends Dialog {


    /**
     * The owning activity, used for inflating, toasts, package lookups and starting the first app.
     */
    private Activity activity;

    /**
     * Route defaults used when setRoute is never called; the second opener and the web opener pass
     * these through CoordinateConverter, while the first opener sends them unchanged.
     */
    private double myLat = 22.545163;
    private double myLng = 113.960455;
    private double destLat = 22.527095;
    private double destLng = 113.921079;
    private String destName = "";

    private TextView titleView;
    private ListView mapList;

    public MapNavigationDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    /**
     * Values are stored as given and read only when an item is tapped, so calling this after
     * show() still takes effect.
     */
    public void setRoute(double myLat, double myLng, double destLat, double destLng, String destName) {
        this.myLat = myLat;
        this.myLng = myLng;
        this.destLat = destLat;
        this.destLng = destLng;
        this.destName = destName;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog, null);
        setContentView(v);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        mapList = (ListView) v.findViewById(R.id.ll_map);
        // The adapter is filled from buildMapList; the list positions are what the click switch
        // below dispatches on.
        MapInfoAdapter mapInfoAdapter = new MapInfoAdapter(activity);
        List<MapInfo> mapInfos = buildMapList();
        mapInfoAdapter.setMapInfos(mapInfos);
        mapList.setAdapter(mapInfoAdapter);
        setItemClickListener();
    }

    private void setItemClickListener() {
        mapList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the first entry added in buildMapList and 1 the second; any other
                // position is ignored.
                switch (position) {
                    case 0:
                        openBaiduMap();
                        break;
                    case 1:
                        openGaodeMap();
                        break;
                }
            }

        });
    }

    /**
     * 打开百度地图导航
     */
    private void openBaiduMap() {
        // Dismissing first means the dialog is gone whether the launch below succeeds or not.
        dismiss();
        try {
            // isAppInstalled itself turns an unknown package into false, so the catch below only
            // sees other failures; it logs them and gives up without launching.
            if (!isAppInstalled("com.baidu.BaiduMap")) {
                Toast.makeText(activity, "如果您没有安装百度地图APP，可能无法正常使用导航，建议选择其他地图", Toast.LENGTH_SHORT).show();
                openAppMarket("com.baidu.BaiduMap");
                return;
            }
        } catch (Exception e) {// 异常
            e.printStackTrace();
            return;
        }
        try {


            Intent intent = new Intent();
            // Doubles are appended with Java's default formatting, e.g. myLat 22.545163 becomes
            // "22.545163" after "latlng:", and the destination name is inserted as given.
            intent.setData(Uri.parse("baidumap://map/direction?origin=name:我的位置|latlng:" + myLat + "," + myLng + "&destination=name:" + destName + "|latlng:" + destLat + "," + destLng + "&mode=driving&sy=3&index=0&target=1"));
            // Any failure to start, such as no activity handling the URI, is swallowed with no
            // message.
            activity.startActivity(intent);
        } catch (Exception e) {
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start so the size is reapplied; a 1080-pixel-wide screen gives (int)(1080
        // × 0.7) = 756 pixels wide, with the height wrapping the content.
        getWindow().setLayout((int) (ScreenUtil.getScreenWidth(getContext()) * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 打开高德地图导航
     */
    private void openGaodeMap() {
        dismiss();
        // Both points are converted before use; index 0 of each result goes into the latitude
        // parameter and index 1 into the longitude one.
        double[] dest = CoordinateConverter.convert(destLat, destLng);
        double[] my = CoordinateConverter.convert(myLat, myLng);
        // Unlike the first opener, a failed launch here also falls back to the store page and a
        // toast.
        if (isAppInstalled("com.autonavi.minimap")) {
            try {
                StringBuffer stringBuffer = new StringBuffer(
                        "androidamap://route?sourceApplication=softname")
                        .append("&slat=").append(my[0])
                        .append("&slon=").append(my[1])
                        .append("&sname=我的位置")
                        .append("&dlat=").append(dest[0])
                        .append("&dlon=").append(dest[1])
                        .append("&dname=").append(destName)
                        .append("&dev=0")
                        .append("&t=" + 2);

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(stringBuffer.toString()));
                // With the package pinned below, the URI goes straight to that app rather than
                // through a chooser; the flags start it in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.autonavi.minimap");
                getContext().startActivity(intent);
            } catch (Exception e) {
                openAppMarket("com.autonavi.minimap");
                Toast.makeText(activity, "如果您没有安装百度地图APP，可能无法正常使用导航，建议选择其他地图或者下载百度地图", Toast.LENGTH_SHORT).show();
            }
        } else {
            openAppMarket("com.autonavi.minimap");
            Toast.makeText(activity, "如果您没有安装高德地图APP，可能无法正常使用导航，建议选择其他地图或者下载高德地图", Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * 打开腾讯地图导航
     */
    private void openTencentMap() {
        // Builds a web route-planning URL from converted coordinates, leaves the from and to names
        // empty, and opens it inside WebActivity through the HttpUrls.urlKey extra rather than in
        // an installed app.
        dismiss();
        double[] doubles = CoordinateConverter.convert(destLat, destLng);
        double[] doubles1 = CoordinateConverter.convert(myLat, myLng);

        String uri = "http://apis.map.qq.com/uri/v1/routeplan?type=drive&from=&fromcoord=" + doubles1[0] + "," + doubles1[1] + "&to=&tocoord=" + doubles[0] + "," + doubles[1] + "&policy=0&referer=myapp";
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra(HttpUrls.urlKey, uri);
        getContext().startActivity(intent);
    }

    /**
     * 检查是否安装app
     */
    private boolean isAppInstalled(String packageName) {
        // A package known to the package manager counts as installed.
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package; flag 0 asks for
            // no extra detail.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 配置要显示的地图list
     */
    public List<MapInfo> buildMapList() {
        // Each MapInfo carries a logo drawable in id and a display name; the add order below fixes
        // the positions handled in setItemClickListener.
        List<MapInfo> mapInfos = new ArrayList<>();
        MapInfo baiduMap = new MapInfo();
        baiduMap.id = R.drawable.icon_baidu_logo;
        baiduMap.name = "百度地图";
        MapInfo gaodeMap = new MapInfo();
        gaodeMap.id = R.drawable.icon_gaode_logo;
        gaodeMap.name = "高德地图";
        MapInfo tencentMap = new MapInfo();
        tencentMap.id = R.drawable.icon_tencent_logo;
        tencentMap.name = "腾讯地图";
        mapInfos.add(baiduMap);
        mapInfos.add(gaodeMap);
        return mapInfos;
    }

    /**
     * 打开应用市场
     */
    private void openAppMarket(String packageName) {
        try {
            // A market: URI opens the store listing for the package; if nothing handles it,
            // startActivity throws and the toast below is shown instead.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            //如果没有安装应用商店
            ToastUtil.showToast(getContext(), getContext().getString(R.string.toast_setting_lable));
        }
    }


}
