/*
 * Pairs an image resource id with a text resource id.
 */
package com.ixsanix.ui.mine;

class CardItemModel {
    int imageId;
    int textId;

    CardItemModel(int imageId, int textId) {
        this.imageId = imageId;
        this.textId = textId;
    }
}
