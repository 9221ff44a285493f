/*
 * Shows the home tab: a pull-to-refresh RecyclerView whose header holds a banner, a grid of
 * shortcut tiles that open web pages and a show-all prompt, followed by paged recruitment cards.
 * On view creation it fetches the city list, then asks for the device location, matches the
 * locality against that list and stores the area code that filters card requests. The city also
 * changes through the show-all button, a location failure, or the site picker opened by an
 * EventBus "onLeftClick" event. The callbacks share mCity (null means no matched city),
 * mCurrentPage (-1 after the last page) and mListLoading.
 */
package com.ixsanix.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixsanix.R;
import com.ixsanix.adapter.BannerAdapter;
import com.ixsanix.adapter.CardListAdapter;
import com.ixsanix.bean.MessageEvent;
import com.ixsanix.bean.QuickItemBean;
import com.ixsanix.bean.RecruitInfo;
import com.ixsanix.bean.RecruitInfoResult;
import com.ixsanix.databinding.FragmentHomeBinding;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.http.HttpCallback;
import com.ixsanix.http.HttpException;
import com.ixsanix.http.HttpManager;
import com.ixsanix.http.HttpRequest;
import com.ixsanix.http.Result;
import com.ixsanix.ui.BaseHomeFragment;
import com.ixsanix.ui.site.SiteActivity;
import com.ixsanix.ui.site.SiteBean;
import com.ixsanix.ui.webview.WebActivity;
import com.ixsanix.utils.DensityUtil;
import com.ixsanix.utils.LocationUtils;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseHomeFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Items requested per page, sent as pageSize.
     */
    private final int mPageSize = 20;
    /**
     * Next page to request. At 1, the next response replaces the list; at -1 the end was reached
     * and requests are skipped until something resets it to 1.
     */
    public int mCurrentPage = 1;
    public Banner mBanner;

    private FragmentHomeBinding binding;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mCardList;
    private BannerAdapter mBannerAdapter;
    private GridLayout mQuickList;
    private LinearLayout mHeader;
    private CardListAdapter mCardListAdapter;

    /**
     * Null until a city is set, and again after checkCity finds no match; otherwise the name last
     * passed to setCity.
     */
    private String mCity = null;
    /**
     * Locality of the last location fix, shown by initTitleBar only while mCity is null.
     */
    private String mLocationCity = "";
    /**
     * Area code sent as cityCode when non-empty; the 全国 choice stores "", so its requests carry no
     * city filter.
     */
    private String mCityCode = null;
    private List<SiteBean> mCityList;
    /**
     * True while a list request is in flight; getRecruitInfoList returns early meanwhile, so
     * load-more and refresh cannot overlap.
     */
    private boolean mListLoading = false;
    private View mShowAllBtn;
    private View mShowAllView;

    private LocationUtils mLocationUtils;

    /**
     * Tracks whether this tab is shown; the activity title bar is also used by other tabs, so its
     * text is changed only while this is true.
     */
    private boolean mShow = false;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        mRefreshLayout = binding.refreshLayout;
        mCardList = binding.cardList;
        mRefreshLayout.setColorSchemeResources(R.color.main_color);
        mRefreshLayout.setOnRefreshListener(this);
        // Inflated without a parent so it can be handed to the adapter as a header view in
        // initCardList.
        mHeader = (LinearLayout) inflater.inflate(R.layout.fragment_home_header, null);
        mBanner = mHeader.findViewById(R.id.banner);
        mQuickList = mHeader.findViewById(R.id.quick_list);
        mShowAllView = mHeader.findViewById(R.id.show_all);
        mShowAllBtn = mHeader.findViewById(R.id.show_all_btn);
        mShowAllBtn.setOnClickListener((view) -> {
            mShowAllView.setVisibility(View.GONE);
            // Setting mCity to "" first makes setCity's same-value check fail. The list therefore
            // reloads even when 全国 with code "" was already selected.
            mCity = "";
            setCity("全国", "");
        });
        // Called directly to run the shown-tab path: title bar text, bell icon and EventBus
        // registration.
        onHiddenChanged(false);
        initBanner();
        initQuickList();
        initCardList();
        // Runs last because its chain ends in getRecruitInfoList, which needs the adapter created
        // by initCardList.
        getCityList();
        return binding.getRoot();
    }

    /**
     * Failure and "never" both fall back to 全国 with an empty code; success checks the first
     * address's locality against the city list.
     */
    private void getLocation() {
        mLocationUtils = new LocationUtils(getContext(), new LocationUtils.MyLocationResultListener() {
            @Override
            public void onFail() {
                Log.i("MBMBMB", "onFail!!!!!");
                mCity = "";
                setCity("全国", "");
            }

            @Override
            public void onNever() {
                mCity = "";
                setCity("全国", "");
            }

            @Override
            public void onSuccess(List<Address> addresses) {
                // A city set before the fix arrives, by show-all, the picker or a fallback, is
                // kept and the fix is ignored.
                if (mCity != null) return;
                mLocationCity = addresses.get(0).getLocality();
                checkCity(addresses.get(0).getLocality());
            }
        });
        mLocationUtils.checkPermissions(false);
    }

    /**
     * Keeps the left view's existing left drawable and adds the triangle on its right. The text is
     * mCity, else the located city, else 全国; for example, mCity null and mLocationCity "" gives
     * 全国.
     */
    private void initTitleBar() {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_inverted_triangle, getContext().getTheme());
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMainActivity.getTitleBar().getLeftView().setCompoundDrawables(
                mMainActivity.getTitleBar().getLeftView().getCompoundDrawables()[0],
                null,
                drawable,
                null
        );
        mMainActivity.getTitleBar().getLeftView().setText(mCity == null ? (mLocationCity.isEmpty() ? "全国" : mLocationCity) : mCity);
        Log.i("MBMBMB", "initTitleBar!!!!");
    }

    private void initBanner() {
        IndicatorView indicatorView = new IndicatorView(getContext())
                .setIndicatorColor(getResources().getColor(R.color.indicator_color))
                .setIndicatorSelectorColor(getResources().getColor(R.color.indicator_select_color));
        indicatorView.setIndicatorSelectedRatio(1.86f);
        indicatorView.setIndicatorSpacing(1.2f);
        mBannerAdapter = new BannerAdapter(null, mMainActivity);
        mBanner.setIndicator(indicatorView)
                .setAdapter(mBannerAdapter);
        getBanner();
    }

    /**
     * Shows the refresh spinner and loads the banners; both outcomes stop the spinner, and success
     * replaces the adapter data with the "list" array of the response data.
     */
    private void getBanner() {
        mRefreshLayout.setRefreshing(true);
        HttpManager.call(GlobalContants.API_BANNER)
                .get()
                .execute(new HttpCallback() {
                    @Override
                    public void onException(HttpException exception, Object... objects) {
                        mRefreshLayout.setRefreshing(false);
                        super.onException(exception, objects);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        mRefreshLayout.setRefreshing(false);
                        List<BannerBean> bannerList = result.getData().getJSONArray("list").toJavaList(BannerBean.class);
                        Log.i("MBMBMB", "LIST!!!!" + bannerList.toString());
                        mBannerAdapter.setNewData(bannerList);
                    }
                });
    }

    private void initQuickList() {
        List<QuickItemBean> list = new ArrayList<>();
        list.add(new QuickItemBean(R.mipmap.item_interview, "查面试", GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_INTERVIEW));
        list.add(new QuickItemBean(R.mipmap.item_salary, "查工资", GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_SALARY));
        list.add(new QuickItemBean(R.mipmap.item_jiezhi, "查借支", GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_JIEZHI));
        list.add(new QuickItemBean(R.mipmap.item_bankcard, "银行卡", GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_BANKCARD));
        list.add(new QuickItemBean(R.mipmap.item_questionnaire, "填问卷", GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_QUESTIONNAIRE));
        list.add(new QuickItemBean(R.mipmap.item_entry, "入职调研", GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_ENTRY));
        // A quarter of the screen width after subtracting 30dp; for example, 1080px at 3x density
        // gives (1080 − 90) / 4 = 247px per tile.
        int width = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(getContext(), 30)) / 4;
        for (int i = 0; i < list.size(); i++) {
            QuickItemBean item = list.get(i);
            // Inflated against mQuickList but not attached, so the view gets
            // GridLayout.LayoutParams that the cast below relies on.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_card_item, mQuickList, false);
            ImageView itemView = view.findViewById(R.id.item_image);
            TextView itemTitle = view.findViewById(R.id.item_title);
            itemView.setImageResource(item.imageRes);
            itemTitle.setText(item.title);
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) view.getLayoutParams();
            params.width = width;
            params.topMargin = DensityUtil.dip2px(getContext(), 29);

            // Each iteration captures its own item, so each tile opens its own URL.
            view.setOnClickListener((v) -> {
                WebActivity.openWeb(getContext(), item.url);
            });

            mQuickList.addView(view);
        }
    }

    private void initCardList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mCardList.setLayoutManager(linearLayoutManager);
        mCardListAdapter = new CardListAdapter(null);
        mCardListAdapter.setHeaderView(mHeader);
        mCardList.setAdapter(mCardListAdapter);
        // Load-more fires when the list is scrolled to within two items of its end.
        mCardListAdapter.getLoadMoreModule().setPreLoadNumber(2);
        // Load-more calls getRecruitInfoList directly, so it shares the page counter and the
        // in-flight flag with refresh.
        mCardListAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getRecruitInfoList);
        // Registering the enroll button as a child click target lets the child-click listener
        // below receive its taps.
        mCardListAdapter.addChildClickViewIds(R.id.enroll);
        // A row tap opens the position detail page for the item's id, and the enroll button opens
        // the entry page for the same id.
        mCardListAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecruitInfo item = (RecruitInfo) adapter.getItem(position);
            WebActivity.openWeb(mMainActivity, GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_POSITION_DETAIL + "?id=" + item.getId());
        });
        mCardListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.enroll) {
                RecruitInfo item = (RecruitInfo) adapter.getItem(position);
                WebActivity.openWeb(mMainActivity, GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_ENTRY + "?id=" + item.getId());
            }
        });

    }

    @Override
    protected CharSequence getLeftTitle() {
        return mCity;
    }

    @Override
    protected CharSequence getTitle() {
        return "";
    }

    @Override
    protected boolean lightMode() {
        return false;
    }

    @Override
    protected int getLeftIcon() {
        return R.mipmap.ic_landmark_white;
    }

    @Override
    protected int getRightIcon() {
        // Reads the activity's unread count each call, so the bell turns red when the count is
        // positive.
        if (mMainActivity.unreadMsg > 0) {
            return R.mipmap.ic_bell_red;
        }
        return R.mipmap.ic_bell;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A shown tab is still registered; a new view registers again in onCreateView.
        EventBus.getDefault().unregister(this);
        // Releases the binding so the destroyed view tree is not held by the fragment.
        binding = null;
    }

    /**
     * Resets the counter, which also clears the -1 end marker, so the next list response replaces
     * the data. The list reloads only when mCity is set, since null means no city matched.
     */
    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        getBanner();
        if (mCity != null) getRecruitInfoList();
    }

    /**
     * Returns early when both name and code are unchanged: a second setCity("全国", "") does
     * nothing. Otherwise it stores both, updates the title bar if shown, and reloads from page 1.
     */
    private void setCity(String city, String cityCode) {
        if (city.equals(mCity) && cityCode.equals(mCityCode)) return;
        mCity = city;
        mCityCode = cityCode;
        if (mShow) mMainActivity.getTitleBar().getLeftView().setText(mCity);
        mCurrentPage = 1;
        getRecruitInfoList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title bar is set up and EventBus registered on show; EventBus is unregistered on
        // hide.
        mShow = !hidden;
        if (!hidden) {
            initTitleBar();
            mMainActivity.setRightIcon(getRightIcon());
            EventBus.getDefault().register(this);
        } else EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. "onLeftClick" opens the site picker with request code 666,
     * whose result comes back in onActivityResult; "getUnreadMsgCnt" refreshes the bell; other
     * messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMessage()) {
            case "onLeftClick":
                Intent toSiteActivity = new Intent();
                toSiteActivity.setClass(getActivity(), SiteActivity.class);
                startActivityForResult(toSiteActivity, 666);
                break;
            case "getUnreadMsgCnt":
                mMainActivity.setRightIcon(getRightIcon());
                break;
        }
    }

    private void getRecruitInfoList() {
        // Skipped after the last page (-1) or while a request is in flight.
        if (mCurrentPage == -1 || mListLoading) return;
        mRefreshLayout.setRefreshing(true);
        mListLoading = true;
        HttpRequest request = HttpManager.call(GlobalContants.RECRUIT_INFO_LIST);
        // An empty code, as for 全国, sends no cityCode, so that list is unfiltered.
        if (mCityCode != null && !mCityCode.isEmpty()) request = request.addParams("cityCode", mCityCode);
        request.addParams("pageSize", String.valueOf(mPageSize))
                .addParams("pageNum", String.valueOf(mCurrentPage))
                .get()
                .execute(new HttpCallback() {
                    @Override
                    public void onException(HttpException exception, Object... objects) {
                        // Both outcomes clear the spinner and the flag and finish load-more, so
                        // scrolling can trigger again. A failure leaves mCurrentPage unchanged, so
                        // the same page is requested next.
                        super.onException(exception, objects);
                        mRefreshLayout.setRefreshing(false);
                        mListLoading = false;
                        mCardListAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onSuccess(Result result) {
                        mRefreshLayout.setRefreshing(false);
                        mListLoading = false;
                        mCardListAdapter.getLoadMoreModule().loadMoreComplete();
                        RecruitInfoResult recruitInfoList = result.getResultObjData("pageResult", RecruitInfoResult.class);
                        // An empty page marks the end, and an empty first page empties the list.
                        // The page counter advances only after a non-empty page.
                        if (recruitInfoList.getData().size() == 0) {
                            if (mCurrentPage == 1) mCardListAdapter.setNewInstance(recruitInfoList.getData());
                            mCurrentPage = -1;
                            mCardListAdapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        // For example, a first page of 20 replaces the list and the counter
                        // becomes 2. Page 2 is appended and the counter becomes 3. An empty page 3
                        // sets -1 and marks the end.
                        if (mCurrentPage == 1) mCardListAdapter.setNewInstance(recruitInfoList.getData());
                        else mCardListAdapter.addData(recruitInfoList.getData());
                        mCurrentPage ++;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        // Only picker results are handled. A return with no data changes nothing, and the picked
        // name goes through checkCity, so a name absent from the list clears the city.
        if (requestCode == 666) {
            if (data == null) return;
            checkCity(data.getStringExtra("city"));
        }
    }

    private void getCityList() {
        HttpManager.call(GlobalContants.RECRUIT_CITY_LIST)
                .get()
                .execute(new HttpCallback() {
                    @Override
                    public void onException(HttpException exception, Object... objects) {
                        super.onException(exception, objects);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        // The location request waits for this list, because checkCity does nothing
                        // while mCityList is null; a failed call leaves no location request and
                        // mCity null.
                        mCityList = result.getData().getJSONArray("list").toJavaList(SiteBean.class);
                        getLocation();
                    }
                });
    }

    /**
     * Matches by exact area name. Without a match, the city is cleared, the list emptied, the
     * unmatched name shown while this tab is, and the show-all prompt revealed. A null city
     * matches nothing, and nothing happens before the city list has loaded.
     */
    private void checkCity(String city) {
        if (mCityList == null) return;
        for (SiteBean item : mCityList) {
            if (item.areaName.equals(city)) {
                mShowAllView.setVisibility(View.GONE);
                setCity(city, item.areaCode);
                return;
            }
        }
        // Null also makes onRefresh skip the list, and lets a later location fix be applied.
        mCity = null;
        mCardListAdapter.setNewInstance(new ArrayList<>());
        if (mShow) mMainActivity.getTitleBar().getLeftView().setText(city);
        mShowAllView.setVisibility(View.VISIBLE);
    }
}
