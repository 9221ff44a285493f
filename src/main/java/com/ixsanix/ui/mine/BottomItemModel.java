/*
 * One bottom menu row: icon and text resource ids, plus the enum tag that MineFragment's clicks
 * dispatch on.
 */
package com.ixsanix.ui.mine;

class BottomItemModel {
    int imageId;
    int textId;
    BOTTOM_LIST_ITEM tag;

    BottomItemModel(int imageId, int textId, BOTTOM_LIST_ITEM tag) {
        this.imageId = imageId;
        this.textId = textId;
        this.tag = tag;
    }

    enum BOTTOM_LIST_ITEM {SETTING, GUIDE, QUESTION, ABOUT}
}
