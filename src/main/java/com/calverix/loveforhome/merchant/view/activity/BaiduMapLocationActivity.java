/*
 * Lets the user pick a location on a Baidu map. onCreate initialises the SDK, configures the map
 * (zoom 16, zoom gestures off, my-location layer on), requests a location through MapHelper and
 * binds listeners to the search box, buttons and both lists. Every MapHelper call and listener
 * gets a helper object built with this activity, and package-private members such as switchPanel,
 * showPoiResults, showCityPoi and hideKeyboard are open to those helpers. Two panels alternate:
 * the map with its nearby-POI list (poiPanel) and the city-wide result list. The static locations
 * list and appContext are shared by all instances, and onDestroy clears them.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.map.CityPoiAdapter;
import com.calverix.loveforhome.merchant.map.LocationBean;
import com.calverix.loveforhome.merchant.map.MapHelper;
import com.calverix.loveforhome.merchant.map.PoiAdapter;

import java.util.List;

public class BaiduMapLocationActivity extends Activity {

    static Animation loadingAnimation = null;

    // Constant mode for the parameter of switchPanel()
    private static final int MODE_LIST = 1;
    /**
     * switchPanel tests only for MODE_LIST, so MODE_MAP and any other value select the map panel.
     */
    public static final int MODE_MAP = 0;
    /**
     * Search type handed to MapHelper.queryPoi by searchPoi.
     */
    private static final int DEFAULT_SEARCH_TYPE = 0;

    private static final int LOCATION_INTERVAL = 30000;

    MapView mapView;

    BaiduMap baiduMap;

    String keyword = "";

    double latitude, longitude;

    Marker marker = null;

    List<PoiInfo> poiList;

    private PoiAdapter poiAdapter;
    private CityPoiAdapter cityPoiAdapter;

    /**
     * Static, so it is shared by every instance. showCityPoi hands it to CityPoiAdapter,
     * switchPanel(MODE_MAP) empties it, and onDestroy clears it and sets it to null.
     */
    static List<LocationBean> locations;
    /**
     * searchPoi reads its city, so it must be set before a search runs, or searchPoi throws
     * NullPointerException.
     */
    LocationBean currentLocation;

    private LinearLayout poiPanel;
    ListView poiListView;

    EditText searchInput;
    TextView locationText;

    private ListView cityPoiListView;
    private Button normalModeButton, satelliteModeButton;
    private ImageButton locateButton;
    ImageView loadingIcon;
    private ImageView backButton;
    /**
     * Holds this activity itself, reassigned on every onCreate; onDestroy puts the application
     * context in its place, so the destroyed activity is not kept.
     */
    static Context appContext;

    /**
     * Listener for click-events on map.
     */
    BaiduMap.OnMapClickListener mapClickListener = new MapClickListener(this);

    boolean firstLocate = true;

    // 监听地图状态
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new MapStatusChangeHandler(this);
    Handler handler = new LoadingAnimationHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapview_location_poi);
        // 在使用SDK各组件之前初始化context信息
        SDKInitializer.initialize(this);
        // startLocating and both adapters read appContext, so it has to be assigned before
        // startLocating runs below.
        appContext = this;

        backButton = (ImageView) this.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new ConfirmAddressListener(this));

        locateButton = (ImageButton) findViewById(R.id.ibMLLocate);
        searchInput = (EditText) findViewById(R.id.etMLCityPoi);
        locationText = (TextView) findViewById(R.id.tvShowLocation);
        poiListView = (ListView) findViewById(R.id.lvPoiList);
        cityPoiListView = (ListView) findViewById(R.id.lvMLCityPoi);
        loadingIcon = (ImageView) findViewById(R.id.ivMLPLoading);
        normalModeButton = (Button) findViewById(R.id.btMapZoomIn);
        satelliteModeButton = (Button) findViewById(R.id.btMapZoomOut);
        poiPanel = (LinearLayout) findViewById(R.id.llMLMain);

        mapView = (MapView) findViewById(R.id.mMapView);
        MapHelper.initMap(mapView, true, true);

        baiduMap = mapView.getMap();

        // 设置地图放大级别
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

        // 设置地图状态监听
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);

        // Bind map listener
        baiduMap.setOnMapClickListener(mapClickListener);

        // 禁止手势缩放
        baiduMap.getUiSettings().setZoomGesturesEnabled(false);

        // Start positioning
        baiduMap.setMyLocationEnabled(true);
        // Runs after the my-location layer is enabled and after appContext is assigned.
        startLocating();

        // Runs last, so that every view it touches is already found.
        bindListeners();

    }

    /**
     * MODE_LIST hides poiPanel and shows the city-wide list. Any other mode does the reverse and
     * also empties the shared locations list, so the list must be filled again before showCityPoi
     * shows it.
     */
    void switchPanel(int mode) {
        if (mode == MODE_LIST) {
            poiPanel.setVisibility(View.GONE);
            cityPoiListView.setVisibility(View.VISIBLE);
        } else {
            cityPoiListView.setVisibility(View.GONE);
            poiPanel.setVisibility(View.VISIBLE);
            if (locations != null) {
                locations.clear();
            }
        }
    }

    /**
     * Request locating
     */
    public void startLocating() {
        // Passes appContext rather than this; after onDestroy that field holds the application
        // context.
        MapHelper.locate(appContext, 2000, new LocationCallback(this));
    }

    /**
     * The search text is trimmed before it is sent, and the city comes from currentLocation, which
     * must not be null.
     */
    public void searchPoi() {
        MapHelper.queryPoi(currentLocation.getCity(), searchInput.getText()
                        .toString().trim(), DEFAULT_SEARCH_TYPE,
                new PoiSearchCallback(this));
    }

    /**
     * Reverse-geocodes the coordinate; updateInputText is handed to the callback unchanged.
     */
    public void locateAt(LatLng coordinate, boolean updateInputText) {
        MapHelper.geocode(coordinate.latitude, coordinate.longitude, new GeocodeCallback(this, updateInputText));
    }

    /**
     * Each listener is built with this activity, so it can reach the package-private fields and
     * methods.
     */
    private void bindListeners() {
        searchInput.setOnClickListener(new SearchClickListener(this));

        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        locateButton.setOnClickListener(new MapLocateClickListener(this));

        normalModeButton.setOnClickListener(new MapNormalModeListener(this));

        satelliteModeButton.setOnClickListener(new MapSatelliteModeListener(this));

        poiListView.setOnItemClickListener(new MapPoiItemClickListener(this));

        cityPoiListView.setOnItemClickListener(new MapLocationItemClickListener(this));
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // When poiPanel is GONE, the city-wide list is showing, so back returns to the map instead
        // of finishing; back on the map finishes the activity.
        if (poiPanel.getVisibility() == View.GONE) {
            switchPanel(MODE_MAP);
        } else {
            finish();
        }
    }

    /**
     * The context only supplies the InputMethodManager, and the window token always comes from
     * searchInput. The keyboard is hidden only when the manager reports it is active.
     */
    void hideKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(),
                    0);
        }
    }

    /**
     * Stops and hides the loading icon, then shows the list. The first call creates the adapter
     * from results and ignores pos; later calls hand both results and pos to PoiAdapter.update.
     */
    void showPoiResults(List<PoiInfo> results, int pos) {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        poiListView.setVisibility(View.VISIBLE);
        if (poiAdapter == null) {
            // 第1次查询，初始化adapter
            poiAdapter = new PoiAdapter(appContext, results);
            poiListView.setAdapter(poiAdapter);
        } else {
            // 第2次查询，更新adapter
            poiAdapter.update(results, pos);
        }
    }

    /**
     * The first call builds the adapter on the static locations list. Later calls pass no new list
     * and only call notifyDataSetChanged. Either way the list panel is shown at the end.
     */
    final void showCityPoi() {
        if (cityPoiAdapter == null) {
            // 第1次查询，初始化adapter
            cityPoiAdapter = new CityPoiAdapter(appContext, locations);
            cityPoiListView.setAdapter(cityPoiAdapter);
        } else {
            // 第2次查询，更新adapter
            cityPoiAdapter.notifyDataSetChanged();
        }
        switchPanel(MODE_LIST);
    }

    @Override
    protected void onDestroy() {
        // Drops the references to views, adapters and lists, empties the shared static list, turns
        // off the location layer and destroys the MapView.
        currentLocation = null;
        poiListView = null;
        cityPoiListView = null;
        normalModeButton.setBackgroundResource(0);
        normalModeButton = null;
        satelliteModeButton.setBackgroundResource(0);
        satelliteModeButton = null;
        locateButton.setImageBitmap(null);
        locateButton.setImageResource(0);
        locateButton = null;
        if (poiList != null) {
            poiList.clear();
            poiList = null;
        }
        poiAdapter = null;
        if (locations != null) {
            locations.clear();
            locations = null;
        }
        cityPoiAdapter = null;

        // The location layer is turned off while the map still exists, before mapView.onDestroy
        // below.
        if (baiduMap != null) {
            // 关闭定位图层
            baiduMap.setMyLocationEnabled(false);
            baiduMap = null;
        }

        if (mapView != null) {
            mapView.destroyDrawingCache();
            // Ends the MapView lifecycle that onPause and onResume also pass on to it.
            mapView.onDestroy();
            mapView = null;
        }

        if (searchInput != null) {
            searchInput.setBackgroundResource(0);
            searchInput = null;
        }
        marker = null;
        appContext = getApplicationContext();

        super.onDestroy();
        // Only requests a collection; the VM may ignore it.
        System.gc();
    }

}
