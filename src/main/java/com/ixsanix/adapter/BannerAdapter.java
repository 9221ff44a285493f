/*
 * Shows each banner item as an image loaded through xUtils and turns a tap into navigation chosen
 * by the item's content type. richText items open a web page built from the H5 base URL, the
 * notice-detail path and the item id. url and webUrl items open their content as a web address.
 * appUrl items launch another installed app by package name. The Activity passed to the
 * constructor is the context for both WebActivity and the package manager.
 */
package com.ixsanix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsanix.R;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.ui.home.BannerBean;
import com.ixsanix.ui.webview.WebActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import org.xutils.x;

public class BannerAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    /**
     * Context for opening web pages and launching other apps; it is set once in the constructor.
     */
    Activity mActivity;

    public BannerAdapter(@Nullable List<BannerBean> data, Activity activity) {
        super(R.layout.item_banner, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, BannerBean data) {
        ImageView image = baseViewHolder.findView(R.id.image);
        x.image().bind(image, data.getMasterImg());


        // A content type that matches none of the branches below falls through, so the tap does
        // nothing.
        image.setOnClickListener(v -> {
            Log.i("MBMBMB", data.toString());
            //contentType (富文本)richText、(链接)url/webUrl、(跳转第三方app)appUrl
            if (data.getContentType().equals("richText")) {
                WebActivity.openWeb(mActivity, GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_NOTICE_DETAIL + data.getId());
            } else if (data.getContentType().equals("url") || data.getContentType().equals("webUrl")) {
                WebActivity.openWeb(mActivity, data.getContent());
            } else if (data.getContentType().equals("appUrl")) {
                // appUrl content must be a JSON object holding androidAppTurn.packName; a tap on
                // other content is ignored.
                String packName;
                try {
                    JSONObject jsonObject = JSON.parseObject(data.getContent());
                    packName = jsonObject.getJSONObject("androidAppTurn").getString("packName");
                } catch (RuntimeException e) {
                    return;
                }

                // This returns null when the package is not installed or has no launcher entry,
                // and the tap is then ignored.
                Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(packName);
                if (intent != null) {
                    // setFlags replaces the intent's flags with NEW_TASK alone, so the other app
                    // starts in a task of its own.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                }
            }

        });
    }

}
