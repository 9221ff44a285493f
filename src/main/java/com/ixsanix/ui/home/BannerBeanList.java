/*
 * Holds BannerBean items under the field name list.
 */
package com.ixsanix.ui.home;

import java.util.ArrayList;

class BannerBeanList {
    ArrayList<BannerBean> list;
}
