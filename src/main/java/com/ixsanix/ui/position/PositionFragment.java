/*
 * Shows a paged list of recruitment entries under a header of four shortcut tiles, and each tile
 * or entry opens a web page built on the H5 base URL. onCreateView builds the header first, then
 * initCardList sets up the adapter and asks for page 1. Later pages come from the adapter's
 * load-more callback, and page 1 again from a swipe refresh, all through getRecruitInfoList. That
 * method and its callback share mCurrentPage and mListLoading: the flag lets one request run at a
 * time, and the page number decides whether a result replaces or extends the list.
 */
package com.ixsanix.ui.position;

import android.os.Bundle;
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
import com.ixsanix.adapter.CardListAdapter;
import com.ixsanix.bean.QuickItemBean;
import com.ixsanix.bean.RecruitInfo;
import com.ixsanix.bean.RecruitInfoResult;
import com.ixsanix.databinding.FragmentPositionBinding;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.http.HttpCallback;
import com.ixsanix.http.HttpException;
import com.ixsanix.http.HttpManager;
import com.ixsanix.http.Result;
import com.ixsanix.ui.BaseHomeFragment;
import com.ixsanix.ui.webview.WebActivity;
import com.ixsanix.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PositionFragment extends BaseHomeFragment implements SwipeRefreshLayout.OnRefreshListener {

    private FragmentPositionBinding binding;
    private RecyclerView mCardList;
    private SwipeRefreshLayout mRefreshLayout;
    private LinearLayout mHeader;
    private GridLayout mQuickList;
    /**
     * Sent as pageSize on each request; paging ends only on an empty page, not on a page shorter
     * than this.
     */
    private final int mPageSize = 20;
    /**
     * Next page to request, 1-based. -1 means an empty page came back, and only onRefresh or a new
     * view clears it.
     */
    public int mCurrentPage = 1;
    private CardListAdapter mCardListAdapter;
    /**
     * True from the moment a request goes out until either callback runs; while true,
     * getRecruitInfoList returns at once, so load-more and refresh cannot send overlapping
     * requests.
     */
    private boolean mListLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPositionBinding.inflate(inflater, container, false);
        mRefreshLayout = binding.refreshLayout;
        mCardList = binding.cardList;
        mRefreshLayout.setColorSchemeResources(R.color.main_color);
        mRefreshLayout.setOnRefreshListener(this);

        // Inflated with no parent because the adapter later holds it as its header view; mHeader
        // must be set before initCardList passes it to setHeaderView.
        mHeader = (LinearLayout) inflater.inflate(R.layout.fragment_position_header, null);
        mQuickList = mHeader.findViewById(R.id.quick_list);
        initQuickList();

        initCardList();
        return binding.getRoot();
    }

    private void initQuickList(){
        List<QuickItemBean> quickItemBeans = new ArrayList<>();
        QuickItemBean quickItemBean0 = new QuickItemBean(R.mipmap.item_interview,"我的面试",
                GlobalContants.GET_URL_H5_BASE()+GlobalContants.URL_INTERVIEW);
        QuickItemBean quickItemBean1 = new QuickItemBean(R.mipmap.item_agreement,"我的合同",
                GlobalContants.GET_URL_H5_BASE()+GlobalContants.URL_AGREEMENT);
        QuickItemBean quickItemBean2 = new QuickItemBean(R.mipmap.item_data,"我的资料",
                GlobalContants.GET_URL_H5_BASE()+GlobalContants.URL_DATA);
        QuickItemBean quickItemBean3 = new QuickItemBean(R.mipmap.item_entry,"入职调研",
                GlobalContants.GET_URL_H5_BASE()+GlobalContants.URL_ENTRY);
        quickItemBeans.add(quickItemBean0);
        quickItemBeans.add(quickItemBean1);
        quickItemBeans.add(quickItemBean2);
        quickItemBeans.add(quickItemBean3);
        // Tile width is the screen width less 30 dp, split four ways; e.g. at 1080 px, if
        // dip2px(30) gives 90, then 990 / 4 = 247 px, with the remainder dropped by integer
        // division.
        int screenWidth = getResources().getDisplayMetrics().widthPixels-DensityUtil.dip2px(getContext(), 30);
        int itemWidth = screenWidth/4;
        for (int i = 0;i<quickItemBeans.size();i++){
            QuickItemBean bean = quickItemBeans.get(i);
            // Inflating against mQuickList without attaching gives the view
            // GridLayout.LayoutParams, which the cast below depends on; the tile joins the grid
            // only at addView.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.mine_card_item, mQuickList, false);
            ImageView imageView = itemView.findViewById(R.id.item_image);
            TextView textView = itemView.findViewById(R.id.item_title);
            imageView.setImageResource(bean.imageRes);
            textView.setText(bean.title);
            GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.topMargin = DensityUtil.dip2px(getContext(),29);

            // The lambda captures this tile's bean, so each tile opens its own address.
            itemView.setOnClickListener(v -> {
                WebActivity.openWeb(getContext(),bean.url);
            });
            mQuickList.addView(itemView);
        }
    }

    private void initCardList(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mCardList.setLayoutManager(linearLayoutManager);
        // Starts with no data; the first successful response fills it through setNewInstance.
        mCardListAdapter = new CardListAdapter(null);
        mCardListAdapter.setHeaderView(mHeader);
        mCardList.setAdapter(mCardListAdapter);

        // Load-more fires before the very end of the list is reached and calls getRecruitInfoList,
        // which fetches the page held in mCurrentPage.
        mCardListAdapter.getLoadMoreModule().setPreLoadNumber(2);
        mCardListAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getRecruitInfoList);

        // Registering the enroll id lets the child-click listener below receive its taps; a row
        // tap opens the detail page, the button the entry page, both with the entry's id as query.
        mCardListAdapter.addChildClickViewIds(R.id.enroll);
        mCardListAdapter.setOnItemClickListener((adapter,view,position)->{
            RecruitInfo recruitInfo = (RecruitInfo)adapter.getItem(position);
            WebActivity.openWeb(mMainActivity,
                    GlobalContants.GET_URL_H5_BASE()+GlobalContants.URL_POSITION_DETAIL+"?id="+recruitInfo.getId());
        });
        mCardListAdapter.setOnItemChildClickListener((adapter,view,position)->{
            if (view.getId()==R.id.enroll){
                RecruitInfo recruitInfo =  (RecruitInfo)adapter.getItem(position);
                WebActivity.openWeb(mMainActivity,
                        GlobalContants.GET_URL_H5_BASE()+GlobalContants.URL_ENTRY+"?id="+recruitInfo.getId());
            }
        });

        // First load requests page 1, also when the view is made again.
        mCurrentPage = 1;
        getRecruitInfoList();
    }

    @Override
    protected int getLeftIcon() {
        return 0;
    }

    @Override
    protected CharSequence getLeftTitle() {
        return "";
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected CharSequence getTitle() {
        return "职位";
    }

    @Override
    protected boolean lightMode() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 also clears the -1 end marker, so a pull after the list ended starts
        // paging again. If a request is still in flight the call returns early, and that request's
        // callback clears the spinner the pull started.
        mCurrentPage = 1;
        getRecruitInfoList();
    }

    private void getRecruitInfoList(){
        if (mCurrentPage==-1||mListLoading){
            return;
        }
        mRefreshLayout.setRefreshing(true);
        mListLoading = true;
        HttpManager.call(GlobalContants.RECRUIT_INFO_LIST)
                .addParams("pageSize", String.valueOf(mPageSize))
                .addParams("pageNum",String.valueOf(mCurrentPage))
                .get()
                .execute(new HttpCallback() {
                    // On failure mCurrentPage stays as it was, so the next load-more or refresh
                    // asks for the same page again.
                    @Override
                    public void onException(HttpException e, Object... obj) {
                        super.onException(e, obj);
                        mRefreshLayout.setRefreshing(false);
                        mListLoading = false;
                        mCardListAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onSuccess(Result result) {
                        mRefreshLayout.setRefreshing(false);
                        mListLoading = false;
                        mCardListAdapter.getLoadMoreModule().loadMoreComplete();
                        RecruitInfoResult recruitInfoResult = result.getResultObjData("pageResult", RecruitInfoResult.class);
                        // An empty page ends paging: the footer shows the end state and no more
                        // requests go out until a refresh. An empty first page empties the list.
                        if (recruitInfoResult.getData().size()==0){
                            if (mCurrentPage==1) mCardListAdapter.setNewInstance(recruitInfoResult.getData());
                            mCurrentPage = -1;
                            mCardListAdapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        // Example: page 1 with 20 entries replaces the list and sets mCurrentPage
                        // to 2; page 2 is appended and gives 3; an empty page 3 sets -1.
                        if (mCurrentPage==1){
                            mCardListAdapter.setNewInstance(recruitInfoResult.getData());
                        }else {
                            mCardListAdapter.addData(recruitInfoResult.getData());
                        }
                        mCurrentPage++;
                    }
                });
    }
}
