/*
 * Lets the user pick a city and returns it to the caller as an activity result. The city list is
 * fetched from the server into a wrapping flexbox RecyclerView. Tapping an item whose selection
 * changes returns that item's areaName. Tapping the top city label returns the city found from the
 * device location, once one has arrived. Location lookup starts in onStart through LocationUtils,
 * which reports back through onSuccess, onFail or onNever, and either choice finishes the activity
 * with result code 666.
 */
package com.ixsanix.ui.site;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.ixsanix.R;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.http.HttpCallback;
import com.ixsanix.http.HttpException;
import com.ixsanix.http.HttpManager;
import com.ixsanix.http.Result;
import com.ixsanix.ui.BaseActivity;
import com.ixsanix.utils.LocationUtils;
import com.ixsanix.utils.TipsUtils;

import java.util.List;

public class SiteActivity extends BaseActivity implements OnTitleBarListener, LocationUtils.MyLocationResultListener, View.OnClickListener {

    @BindView(R.id.site_city_tv)
    public TextView mSiteCityTv;



    @BindView(R.id.city_list)
    public RecyclerView mCityList;

    private LocationUtils mLocationUtils;
    
    /**
     * Starts with a null list and is filled by getCity once the request succeeds.
     */
    private FlexboxLayoutAdapter mAdapter;

    /**
     * Stays null until the first location success; onClick checks it before returning a result.
     */
    private String mLocationCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site);
        ButterKnife.bind(this);
        TitleBar titlebar = findViewById(R.id.title_bar);
        titlebar.setOnTitleBarListener(this);
        mSiteCityTv.setOnClickListener(this);
        mCityList.setLayoutManager(getFlexboxLayoutManager(this));
        mCityList.setAdapter(mAdapter = new FlexboxLayoutAdapter(null));
        mAdapter.setOnItemClickListener((view, bean, position) -> {
           // Only a tap for which select reports true returns that item's areaName and closes the
           // screen.
           boolean change =mAdapter.select(position);
           if(change){
               setResult(mAdapter.getSelectContent().areaName);
           }
        });

        mLocationUtils = new LocationUtils(this,this);
        getCity();

    }

    private void getCity(){
        // The dialog is closed in both the exception and success callbacks, so it does not stay up
        // after the request ends.
        mLoadingDialog.show();
        HttpManager.call(GlobalContants.RECRUIT_CITY_LIST).get().execute(new HttpCallback() {
            @Override
            public void onException(HttpException e, Object... args) {
                mLoadingDialog.close();
                super.onException(e, args);
            }

            @Override
            public void onSuccess(Result response) {
                mLoadingDialog.close();
                // Expects the response data object to carry a "list" array of SiteBean records.
                List<SiteBean> list =response.getData().getJSONArray("list").toJavaList(SiteBean.class);
                Log.i("MBMBMB",list.toString());
                mAdapter.refresh(list);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen checks location permissions again.
        mLocationUtils.checkPermissions(true);
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        OnTitleBarListener.super.onLeftClick(titleBar);
        this.finish();
    }

    @Override
    public void onFail() {
        //不需要处理

    }

    @Override
    public void onSuccess(List<Address> address) {
        // Only the first address is used, and its locality replaces any earlier city in both the
        // field and the label.
        String city =address.get(0).getLocality();
        mLocationCity = city;
        mSiteCityTv.setText(city);
    }

    @Override
    public void onNever() {
        //不需要处理
    }
    
    /**
     * Items run in rows, wrap onto new lines and start at the left edge, so city entries flow like
     * text.
     */
    public static FlexboxLayoutManager getFlexboxLayoutManager(Context context){
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        //主轴方向
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //内容在主轴上对齐方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }

    @Override
    public void onClick(View v) {
        if (v == mSiteCityTv) {
            if (mLocationCity != null) {
                setResult(mLocationCity);
            } else {
                TipsUtils.show(this,"位置尚未获取成功");

            }
        }
    }

    private void setResult(String city) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        // The caller must check for result code 666 and read the name from the "city" extra; the
        // activity closes right after.
        setResult(666, intent);
        this.finish();

    }
}
