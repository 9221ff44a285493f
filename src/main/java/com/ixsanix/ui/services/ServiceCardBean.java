/*
 * Holds one service card: its heading and the quick items shown in its grid.
 */
package com.ixsanix.ui.services;

import com.ixsanix.bean.QuickItemBean;

import java.util.ArrayList;

public class ServiceCardBean {

    ServiceCardBean(String title, ArrayList<QuickItemBean> list) {
        this.title = title;
        this.list = list;
    }
    String title;
    ArrayList<QuickItemBean> list;
}
