/*
 * Builds the services tab from fixed entries chosen by the logged-in user's client type. Each card
 * gets its own inflated view in the container, and each item becomes an icon-and-label cell in
 * that card's GridLayout. Tapping a cell opens its H5 page in WebActivity. The list is built once
 * in onCreateView, and nothing is fetched from the network. The remaining overrides supply
 * title-bar settings to BaseHomeFragment.
 */
package com.ixsanix.ui.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ixsanix.R;
import com.ixsanix.bean.QuickItemBean;
import com.ixsanix.databinding.FragmentServicesBinding;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.ui.BaseHomeFragment;
import com.ixsanix.ui.webview.WebActivity;
import com.ixsanix.utils.DensityUtil;

import java.util.ArrayList;

public class ServicesFragment extends BaseHomeFragment {

    /**
     * The binding is held only between onCreateView and onDestroyView.
     */
    private FragmentServicesBinding binding;

    /**
     * Receives one inflated card view per ServiceCardBean, in list order.
     */
    private LinearLayout mContainer;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ServicesViewModel servicesViewModel =
                new ViewModelProvider(this).get(ServicesViewModel.class);

        binding = FragmentServicesBinding.inflate(inflater, container, false);
        mContainer = binding.container;
        initCardView();
        return binding.getRoot();
    }

    private void initCardView() {

        ArrayList<ServiceCardBean> cardItems  = new ArrayList<>();
        ArrayList<QuickItemBean> zaizhiServiceItems = new ArrayList<>();
        ArrayList<QuickItemBean> moreServiceItems = new ArrayList<>();
        // Only the two client types below produce cards; any other value leaves cardItems empty,
        // so the container stays blank.
        String clientType = getUserInfo().getSysClientType();
        switch (clientType){
            // Employee accounts get five in-service items and two more-service items.
            case "APP_EMP":

                // Each URL is the H5 base from GET_URL_H5_BASE() plus a fixed path constant, so
                // changing the base moves every entry at once.
                zaizhiServiceItems.add(new QuickItemBean(R.mipmap.my_agreement, "我的合同",GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_AGREEMENT));
                zaizhiServiceItems.add(new QuickItemBean(R.mipmap.my_man_hour, "我的工时",GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_MAN_HOUR));
                zaizhiServiceItems.add(new QuickItemBean(R.mipmap.my_salary, "我的薪资",GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_MY_SALARY));
                zaizhiServiceItems.add(new QuickItemBean(R.mipmap.item_jiezhi, "我的借支",GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_MY_BORROW));
                zaizhiServiceItems.add(new QuickItemBean(R.mipmap.item_entry, "离职须知",GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_DEPARTURE));
                cardItems.add(new ServiceCardBean("在职服务", zaizhiServiceItems));

                moreServiceItems.add(new QuickItemBean(R.mipmap.item_contact, "联系驻厂",GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_CONTACT_FACTORY));
                moreServiceItems.add(new QuickItemBean(R.mipmap.item_suggestion, "投诉建议",GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_SUGGESTION));
                cardItems.add(new ServiceCardBean("更多服务", moreServiceItems));
                break;
            // Factory accounts get three in-service items and one more-service item.
            case "APP_FTY":
                zaizhiServiceItems.add(new QuickItemBean(R.mipmap.item_entry, "离职须知",GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_DEPARTURE));
                zaizhiServiceItems.add(new QuickItemBean(R.mipmap.emp_search, "员工查询",GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_STAFFF));
                zaizhiServiceItems.add(new QuickItemBean(R.mipmap.contract_list, "合同列表",GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_CONTRACT));
                cardItems.add(new ServiceCardBean("在职服务", zaizhiServiceItems));

                moreServiceItems.add(new QuickItemBean(R.mipmap.item_calling, "在招职位",GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_CALLING));
                cardItems.add(new ServiceCardBean("更多服务", moreServiceItems));
                break;
        }

        // Cells are sized so four fit across the screen width minus a 30dp margin. For example, if
        // dip2px turns 30dp into 90px on a 1080px screen, each cell is (1080 - 90) / 4 = 247px
        // after integer division.
        int marginDp = 30;
        int screenWidth = getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(getContext(),marginDp);
        int textImageWidth = screenWidth / 4;

        for (ServiceCardBean data : cardItems) {
            // The card is inflated with the container as parent but is not attached, so its layout
            // params are set up; it is added only after its grid is filled.
            View cardView = getLayoutInflater().inflate(R.layout.item_service_card, mContainer, false);
            GridLayout gridLayout = cardView.findViewById(R.id.quick_list);
            TextView cardTitle = cardView.findViewById(R.id.title);
            cardTitle.setText(data.title);
            for (QuickItemBean bean : data.list) {
                // Passing gridLayout as parent without attaching gives the item
                // GridLayout.LayoutParams, which the cast on the next line relies on.
                View itemRoot = getLayoutInflater().inflate(R.layout.mine_card_item, gridLayout, false);
                GridLayout.LayoutParams layoutParams= (GridLayout.LayoutParams) itemRoot.getLayoutParams();
                layoutParams.width = textImageWidth;
                // Each cell gets a 29dp gap above it, so rows stay spaced apart.
                layoutParams.topMargin = DensityUtil.dip2px(getContext(),29);
                ImageView itemImage = itemRoot.findViewById(R.id.item_image);
                itemImage.setImageResource(bean.imageRes);
                TextView itemTitle = itemRoot.findViewById(R.id.item_title);
                itemTitle.setText(bean.title);
                // The lambda captures this iteration's bean, so each cell opens its own URL.
                itemRoot.setOnClickListener(view -> {
                    WebActivity.openWeb(getContext(),bean.url);
                });

                gridLayout.addView(itemRoot);
            }
            mContainer.addView(cardView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the view hierarchy can be collected while the fragment instance
        // lives on.
        binding = null;
    }

    @Override
    protected int getLeftIcon() {
        // Returns 0 for the left icon resource, and getRightIcon does the same.
        return 0;
    }

    @Override
    protected CharSequence getTitle() {
        return "服务";
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected CharSequence getLeftTitle() {
        return "";
    }

    @Override
    protected boolean lightMode() {
        return false;
    }


}
