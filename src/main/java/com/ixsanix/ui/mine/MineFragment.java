/*
 * Builds the profile tab of the home screen from the current user's info: avatar, name, phone, a
 * real-name badge, a grid of quick-link cards chosen by client type, and a fixed bottom menu.
 * onCreateView wires the views and then calls onHiddenChanged(false), so the first display runs
 * the same refresh as later tab switches: stat counts for APP_REC and APP_FTY, the bell icon, user
 * info and EventBus registration. Hiding the tab unregisters from EventBus, and while it is
 * registered onMessageEvent re-renders the user info or the bell. Tapping the avatar fetches a
 * list of choices, shows them in a bottom dialog, and posts the picked code to the server.
 */
package com.ixsanix.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsanix.R;
import com.ixsanix.bean.MessageEvent;
import com.ixsanix.bean.QuickItemBean;
import com.ixsanix.databinding.FragmentMineBinding;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.http.HttpCallback;
import com.ixsanix.http.HttpException;
import com.ixsanix.http.HttpManager;
import com.ixsanix.http.Result;
import com.ixsanix.ui.AboutActivity;
import com.ixsanix.ui.BaseHomeFragment;
import com.ixsanix.ui.SettingActivity;
import com.ixsanix.ui.webview.WebActivity;
import com.ixsanix.utils.DensityUtil;
import com.ixsanix.utils.TipsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Acts as the shared click listener for the bottom menu rows and the real-name badge; onClick
 * tells them apart by view id and by tag.
 */
public class MineFragment extends BaseHomeFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the view fields below are taken from it in
     * onCreateView, initCardItemContainer and initBottomList.
     */
    private FragmentMineBinding binding;
    private ImageView mProfileImage;
    private LinearLayout mBottomList;
    private GridLayout mCardItemContainer;
    private LinearLayout realNameView;
    private TextView mUserNameTv;
    /**
     * Made visible for APP_REC and APP_FTY and hidden for APP_EMP in initCardItemContainer;
     * mTodayPush and mStayTv show the counts that getPushAndStay loads.
     */
    private View mStatusView;
    private TextView mTodayPush;
    private TextView mStayTv;
    private TextView mPhoneTv;
    /**
     * Replaced on each showDialog call; updateAvatar dismisses whichever dialog is current when
     * its post succeeds.
     */
    private Dialog mAvatarDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        mProfileImage = binding.profileImage;
        mUserNameTv = binding.usernameTv;
        mPhoneTv = binding.phoneTv;
        realNameView = binding.realNameView;
        mStatusView = binding.statsView;
        mTodayPush = binding.todayPushTv;
        mStayTv = binding.stayTv;
        // The null test comes first so isEmpty is never called on null; a null or empty avatar
        // falls back to a fixed default image, and both branches load circular-cropped through
        // xUtils.
        if (getUserInfo().getAvatar() == null || getUserInfo().getAvatar().isEmpty()) {
            x.image().bind(mProfileImage, "https://tva1.sinaimg.cn/large/008vxvgGgy1h8gos9x3dhj3030030dfm.jpg", new ImageOptions.Builder().setCircular(true).build());
        } else {
            x.image().bind(mProfileImage, getUserInfo().getAvatar(), new ImageOptions.Builder().setCircular(true).build());
        }

        // Avatar flow: show the loading dialog, GET the avatar list, close the loading dialog on
        // either outcome, and on success open the picker dialog with the parsed list.
        mProfileImage.setOnClickListener(v -> {
            mLoadingDialog.setLoadingText("加载中").show();
            HttpManager.call(GlobalContants.AVATAR_LIST)
                    .get()
                    .execute(new HttpCallback() {
                        @Override
                        public void onException(HttpException e, Object... objects) {
                            mLoadingDialog.close();
                            super.onException(e, objects);
                        }

                        @Override
                        public void onSuccess(Result result) {
                            mLoadingDialog.close();
                            // The choices come from a "data" array inside the result's data object
                            // and are converted into AvatarBean instances.
                            List<AvatarBean> list = result.getData().getJSONArray("data").toJavaList(AvatarBean.class);
                            showDialog(list);
                        }
                    });
        });
        // Called directly because a fragment's first display does not trigger onHiddenChanged. It
        // must run after the view fields above are assigned, since it writes the name, phone and
        // stat views.
        onHiddenChanged(false);
        initCardItemContainer();
        initBottomList();

        return binding.getRoot();
    }

    /**
     * Picks card entries by client type, each with an icon, a title and an H5 URL built from
     * GET_URL_H5_BASE(). APP_REC gets three cards, APP_EMP four, APP_FTY one, and any other type
     * none, which leaves the grid empty. As a side effect it also sets the stat panel's visibility
     * for the three known types.
     */
    private void initCardItemContainer() {
        mCardItemContainer = binding.cardItemContainer;
        QuickItemBean item;

        ArrayList<QuickItemBean> data = new ArrayList<>();
        switch (getUserInfo().getSysClientType()) {
            case "APP_REC":
                mStatusView.setVisibility(View.VISIBLE);
                item = new QuickItemBean(R.mipmap.item_questionnaire, "成功推送", GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_SUCCESS_PUSH);
                data.add(item);
                item = new QuickItemBean(R.mipmap.item_contact, "驻厂联系人", GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_CONTACT_FACTORY);
                data.add(item);
                item = new QuickItemBean(R.mipmap.item_data, "个人统计", GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_PERSONAL_STAT);
                data.add(item);
                break;
            case "APP_EMP":
                mStatusView.setVisibility(View.GONE);
                item = new QuickItemBean(R.mipmap.item_data, getResources().getString(R.string.mine_item_data), GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_DATA);
                data.add(item);
                item = new QuickItemBean(R.mipmap.item_interview, getResources().getString(R.string.mine_item_interview), GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_INTERVIEW);
                data.add(item);
                item = new QuickItemBean(R.mipmap.item_salary, getResources().getString(R.string.mine_item_salary), GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_SALARY);
                data.add(item);
                item = new QuickItemBean(R.mipmap.item_bankcard, getResources().getString(R.string.mine_item_bankcard), GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_BANKCARD);
                data.add(item);
                break;
            case "APP_FTY":
                mStatusView.setVisibility(View.VISIBLE);
                item = new QuickItemBean(R.mipmap.item_data, "厂区统计", GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_FACTORY_STAT);
                data.add(item);
                break;
            default:
                break;
        }
        LayoutInflater mInflater = LayoutInflater.from(mMainActivity);
        // The screen is split into four equal columns after a 30dp margin, using integer division;
        // for example, if 30dp is 90 px on a 1080 px wide screen, each card is (1080 - 90) / 4 =
        // 247 px and the remainder is dropped.
        int cardWidth = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(getContext(), 30)) / 4;
        for (QuickItemBean itemBean : data) {
            // Inflated with the grid as the parent but not attached, so its layout params are
            // GridLayout.LayoutParams and can be cast and resized before addView.
            LinearLayout itemView = (LinearLayout) mInflater.inflate(R.layout.mine_card_item, mCardItemContainer, false);
            ((ImageView) itemView.findViewById(R.id.item_image)).setImageResource(itemBean.imageRes);
            ((TextView) itemView.findViewById(R.id.item_title)).setText(itemBean.title);
            ((GridLayout.LayoutParams) itemView.getLayoutParams()).width = cardWidth;
            // Each lambda captures its own itemBean, so a tap opens that card's URL in
            // WebActivity.
            itemView.setOnClickListener(v -> {
                WebActivity.openWeb(getContext(), itemBean.url);
            });
            mCardItemContainer.addView(itemView);
        }
    }

    /**
     * Builds the four fixed menu rows in the order setting, guide, question, about, the same for
     * every client type.
     */
    private void initBottomList() {
        mBottomList = binding.bottomList;

        ArrayList<BottomItemModel> data = new ArrayList<>();
        BottomItemModel item = new BottomItemModel(R.mipmap.setting, R.string.mine_item_setting, BottomItemModel.BOTTOM_LIST_ITEM.SETTING);
        data.add(item);
        item = new BottomItemModel(R.mipmap.guide, R.string.mine_item_guide, BottomItemModel.BOTTOM_LIST_ITEM.GUIDE);
        data.add(item);
        item = new BottomItemModel(R.mipmap.question, R.string.mine_item_question, BottomItemModel.BOTTOM_LIST_ITEM.QUESTION);
        data.add(item);
        item = new BottomItemModel(R.mipmap.about, R.string.mine_item_about, BottomItemModel.BOTTOM_LIST_ITEM.ABOUT);
        data.add(item);

        LayoutInflater mInflater = LayoutInflater.from(mMainActivity);
        for (BottomItemModel itemModel : data) {
            LinearLayout itemView = (LinearLayout) mInflater.inflate(R.layout.mine_bottom_item, mBottomList, false);
            // The enum tag stored on the row is what onClick compares against to choose the
            // destination.
            itemView.setTag(itemModel.tag);
            TextView itemTitle = itemView.findViewById(R.id.item_title);
            // setCompoundDrawables draws with the bounds it is given, so they are set to the
            // drawable's minimum size first; with empty bounds the left icon would not show.
            Drawable drawable = getResources().getDrawable(itemModel.imageId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            itemTitle.setCompoundDrawables(drawable, null, null, null);
            itemTitle.setText(itemModel.textId);

            itemView.setOnClickListener(this);
            mBottomList.addView(itemView);
        }
    }


    /**
     * Re-reads name and phone from getUserInfo() on each call, so running it on tab show and on
     * the updateUserInfo event picks up changed data.
     */
    private void initUserInfo() {
        mUserNameTv.setText(getUserInfo().getUname());
        mPhoneTv.setText(getUserInfo().getPhone());
        initRealNameTag();
    }

    /**
     * Touches the badge only for APP_EMP. Status -1 and 0 give a red badge with the arrow shown, 1
     * and 2 a green one, and 3 an orange one. For -1, 0 and 1 the badge stays tappable and opens
     * the complete-info page; 2 and 3 remove the listener. Any other status keeps the badge's
     * previous look but still makes it visible.
     */
    private void initRealNameTag() {
        if ("APP_EMP".equals(getUserInfo().getSysClientType())) {
            if ("-1".equals(getUserInfo().getRealNameStatus())) {
                TextView realNameTv = realNameView.findViewById(R.id.real_name_status_tv);
                ImageView realNameRa = realNameView.findViewById(R.id.real_name_ra);
                realNameView.setBackgroundResource(R.drawable.bg_real_name_red);
                realNameTv.setText("认证失败");
                realNameRa.setVisibility(View.VISIBLE);
                realNameView.setOnClickListener(this);
            } else if ("0".equals(getUserInfo().getRealNameStatus())) {
                TextView realNameTv = realNameView.findViewById(R.id.real_name_status_tv);
                ImageView realNameRa = realNameView.findViewById(R.id.real_name_ra);
                realNameView.setBackgroundResource(R.drawable.bg_real_name_red);
                realNameTv.setText("未实名认证");
                realNameRa.setVisibility(View.VISIBLE);
                realNameView.setOnClickListener(this);
            } else if ("1".equals(getUserInfo().getRealNameStatus())) {
                TextView realNameTv = realNameView.findViewById(R.id.real_name_status_tv);
                realNameView.setBackgroundResource(R.drawable.bg_real_name_green);
                realNameTv.setText("实名认证中");
                realNameView.setOnClickListener(this);
            } else if ("2".equals(getUserInfo().getRealNameStatus())) {
                TextView realNameTv = realNameView.findViewById(R.id.real_name_status_tv);
                realNameView.setBackgroundResource(R.drawable.bg_real_name_green);
                realNameTv.setText("实名待审核");
                realNameView.setOnClickListener(null);
            } else if ("3".equals(getUserInfo().getRealNameStatus())) {
                TextView realNameTv = realNameView.findViewById(R.id.real_name_status_tv);
                realNameView.setBackgroundResource(R.drawable.bg_real_name_orange);
                realNameTv.setText("已实名认证");
                realNameView.setOnClickListener(null);
            }
            // Reached for every APP_EMP status, including ones that match no branch above.
            realNameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * lightMode and the three hooks below are BaseHomeFragment overrides; this tab returns false,
     * null, 0 and an empty string.
     */
    @Override
    protected boolean lightMode() {
        return false;
    }

    @Override
    protected CharSequence getLeftTitle() {
        return null;
    }

    @Override
    protected int getLeftIcon() {
        return 0;
    }

    @Override
    protected CharSequence getTitle() {
        return "";
    }

    /**
     * Returns the red bell when the activity's unread count is above zero and the plain bell for
     * zero or less; it is re-read on tab show and on the getUnreadMsgCnt event.
     */
    @Override
    protected int getRightIcon() {
        if (mMainActivity.unreadMsg > 0) {
            return R.mipmap.ic_bell_red;
        } else {
            return R.mipmap.ic_bell;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A shown tab is still registered; a new view registers again in onCreateView.
        EventBus.getDefault().unregister(this);
        binding = null;
    }

    @Override
    public void onClick(View v) {
        // The badge is matched by its id. Any other view is treated as a bottom row and dispatched
        // on the enum tag set in initBottomList, and a view with no tag or an unmatched tag does
        // nothing.
        if (v.getId() == R.id.real_name_view) {
            WebActivity.openWeb(getContext(), GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_COMPLETE_INFO);
        } else {
            Object tag = v.getTag();
            if (tag != null) {
                // equals on an enum constant is an identity check, so only the exact tag stored on
                // the row matches.
                if (tag.equals(BottomItemModel.BOTTOM_LIST_ITEM.SETTING)) {
                    Intent intent = new Intent();
                    intent.setClass(mMainActivity, SettingActivity.class);
                    mMainActivity.startActivity(intent);
                } else if (tag.equals(BottomItemModel.BOTTOM_LIST_ITEM.GUIDE)) {
                    WebActivity.openWeb(mMainActivity, GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_GUIDE);
                } else if (tag.equals(BottomItemModel.BOTTOM_LIST_ITEM.QUESTION)) {
                    WebActivity.openWeb(mMainActivity, GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_QUESTION);
                } else if (tag.equals(BottomItemModel.BOTTOM_LIST_ITEM.ABOUT)) {
                    Intent intent = new Intent();
                    intent.setClass(mMainActivity, AboutActivity.class);
                    mMainActivity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Builds a new bottom-anchored dialog on each call, holding a horizontal list of avatar
     * images. Cancel only dismisses it; tapping an item posts that item's codeValue through
     * updateAvatar and leaves the dialog open until the post succeeds.
     */
    private void showDialog(List<AvatarBean> list) {
        mAvatarDialog = new Dialog(mMainActivity, R.style.Theme_Dialog);
        View view = View.inflate(mMainActivity, R.layout.dialog_avatar, null);
        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            mAvatarDialog.dismiss();
        });
        RecyclerView avatarList = view.findViewById(R.id.avatar_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mMainActivity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        avatarList.setLayoutManager(linearLayoutManager);

        BaseQuickAdapter<AvatarBean, BaseViewHolder> adapter = new BaseQuickAdapter<AvatarBean, BaseViewHolder>(R.layout.item_avatar, list) {
            @Override
            protected void convert(BaseViewHolder helper, AvatarBean avatarBean) {
                ImageView view = helper.getView(R.id.image);
                x.image().bind(view, avatarBean.getAvatarUrl(), new ImageOptions.Builder().setCircular(true).build());
            }
        };
        // The position comes from the adapter, so getItem returns the AvatarBean that convert drew
        // at that place.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            AvatarBean item = (AvatarBean) adapter1.getItem(position);
            updateAvatar(item.getCodeValue());
        });
        avatarList.setAdapter(adapter);

        mAvatarDialog.setContentView(view);
        Window dialogWindow = mAvatarDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//设置对话框位置
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);//设置窗口弹出动画
        //设置对话框大小
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mAvatarDialog.show();
    }

    /**
     * On failure only the loading dialog closes, so the picker stays open for another choice. On
     * success the picker and the loading dialog close, a tip is shown, and the profile image is
     * rebound to the same value that was posted.
     */
    private void updateAvatar(String avatar) {
        mLoadingDialog.setLoadingText("设置中").show();
        HttpManager.call(GlobalContants.UPDATE_AVATAR)
                .addParams("avatar", avatar)
                .post()
                .execute(new HttpCallback() {
                    @Override
                    public void onException(HttpException e, Object... objects) {
                        mLoadingDialog.close();
                        super.onException(e, objects);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        mAvatarDialog.dismiss();
                        mLoadingDialog.close();
                        TipsUtils.show(mMainActivity, "设置成功");
                        x.image().bind(mProfileImage, avatar, new ImageOptions.Builder().setCircular(true).build());
                    }
                });
    }

    /**
     * On show: APP_REC and APP_FTY reload the stat counts, the bell icon is refreshed, user info
     * is redrawn and EventBus registration starts; on hide, registration ends.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            switch (getUserInfo().getSysClientType()) {
                case "APP_REC":
                case "APP_FTY":
                    getPushAndStay();
                    break;
                case "APP_EMP":
                default:
                    break;
            }
            mMainActivity.setRightIcon(getRightIcon());
            initUserInfo();
            // This registration is paired with the unregister in the hidden branch below and with
            // the one in onDestroyView.
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Fetches today's push count and the stay-in-job count without a loading dialog; a failure
     * only passes to the base callback, so the counters keep their earlier text.
     */
    private void getPushAndStay() {
        HttpManager.call(GlobalContants.PUSH_AND_STAY)
                .get()
                .execute(new HttpCallback() {
                    @Override
                    public void onException(HttpException e, Object... objects) {
                        super.onException(e, objects);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        PushStayBean resultObjData = result.getResultObjData("data", PushStayBean.class);
                        Log.i("MBMBMB", resultObjData.toString());
                        // Concatenating with "" hands setText a String; passing the int alone
                        // would select the setText(int) overload, which treats the number as a
                        // string resource id.
                        mTodayPush.setText("" + resultObjData.getTodayPush());
                        mStayTv.setText("" + resultObjData.getStayInJoinJob());
                    }
                });
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly; messages other than
     * the two cases are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        switch (message) {
            case "updateUserInfo":
                initUserInfo();
                break;
            case "getUnreadMsgCnt":
                mMainActivity.setRightIcon(getRightIcon());
                break;
        }
    }
}
