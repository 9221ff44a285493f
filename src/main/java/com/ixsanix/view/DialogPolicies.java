/*
 * Shows a dialog that cannot be cancelled, asking the user to accept two agreements, and reports
 * the choice to a listener supplied by the caller. The constructor inflates the layout and builds
 * a message in which the two agreement titles sit back to back, each marked as a link. It then
 * wires both buttons and creates an AlertDialog that neither the back key nor an outside tap can
 * close. show displays the dialog, then sizes its window and sets the inflated view as its
 * content. A button tap calls the listener and dismisses the dialog, while a link tap only opens
 * the agreement's web page and leaves the dialog up.
 */
package com.ixsanix.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixsanix.R;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.ui.BaseActivity;
import com.ixsanix.ui.webview.WebActivity;
import com.ixsanix.utils.DensityUtil;

public class DialogPolicies implements View.OnClickListener {
    BaseActivity mActivity;
    private final Dialog mDialog;
    private final View mDialogView;
    private final View mAgressBtn;
    private final View mDisAgressBtn;
    private final OnAgressResultListener mAgressListener;


    public DialogPolicies(Activity parentActivity, OnAgressResultListener listener) {
        // The cast requires a BaseActivity; any other Activity throws ClassCastException.
        mActivity = (BaseActivity) parentActivity;
        // onClick calls this listener without a check, so it must be non-null for button taps to
        // work.
        mAgressListener = listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.Theme_Dialog);
        // Inflated with a null parent, so the view is attached only in show through
        // setContentView.
        mDialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_policies, null);

        //获取到Textview的引用
        TextView mTextView = mDialogView.findViewById(R.id.policies_content_textview);

        String mString1 = mActivity.getResources().getString(R.string.dialog_policies_content1);
        String mAgreement1 = mActivity.getResources().getString(R.string.agreement1);
        String mAgreement2 = mActivity.getResources().getString(R.string.agreement2);
        String mString2 = mActivity.getResources().getString(R.string.dialog_policies_content2);
        String mStringFull = mString1 + mAgreement1 + mAgreement2 + mString2;
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(mStringFull);
        //setSpan方法有四个参数，分别为ClickableSpan类的实例、文字开始的位置、文字结束的位置、标志位
        mSpannableStringBuilder.setSpan(new TextViewURLSpan(), mString1.length(), mString1.length() + mAgreement1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The titles are adjacent with no text between them, so the second link starts where the
        // first ends: with lengths 10, 4 and 4, the links cover [10,14) and [14,18).
        int mIndexAgreement2 = mString1.length() + mAgreement1.length();
        mSpannableStringBuilder.setSpan(new TextViewURLSpan(), mIndexAgreement2, mIndexAgreement2 + mAgreement2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(mSpannableStringBuilder);
        // Without LinkMovementMethod, taps on the links never reach the span's onClick.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());// 设置超链接可以点击

        mAgressBtn = mDialogView.findViewById(R.id.agree_btn);
        mDisAgressBtn = mDialogView.findViewById(R.id.disagree_btn);
        mAgressBtn.setOnClickListener(this);
        mDisAgressBtn.setOnClickListener(this);

        // The builder was given no view, so the dialog is created without content; the content is
        // set in show.
        mDialog = builder.create();
        // Together these mean only the two buttons can close the dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons are ignored; each handled tap notifies the listener
        // before dismissing.
        switch (v.getId()) {
            case R.id.disagree_btn:
                mAgressListener.onDisAgree();
                dismiss();
                break;
            case R.id.agree_btn:
                mAgressListener.onAgree();
                dismiss();
                break;
        }
    }

    public void show() {
        mDialog.show();
        // 对话框宽度为屏幕宽度的72%，高度固定为400dp
        WindowManager windowManager = mActivity.getWindowManager();
        // The window attributes are changed after mDialog.show(), and the content view is set
        // last.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();

        // On a 1080-pixel-wide display the width becomes (int)(1080*0.72)=777 pixels; DensityUtil
        // converts the 400dp height to pixels for this device.
        params.width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.72);
        params.height = DensityUtil.dip2px(mActivity, 400);
        mDialog.getWindow().setAttributes(params);
        mDialog.getWindow().setContentView(mDialogView);
    }

    public void dismiss() {
        mDialog.dismiss();
    }


    public interface OnAgressResultListener {
        public void onAgree();

        public void onDisAgree();
    }

    // 自定义URLSpan实现点击效果,要改变字体颜色和下划线需要自定义
    public class TextViewURLSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mActivity.getResources().getColor(R.color.main_color)); // 这里设置字体颜色
            ds.setUnderlineText(false);// 设置是否显示下划线
        }

        @Override
        public void onClick(View widget) {// view就是你要响应cilck事件的TextView
            // 装换为TextView
            TextView mTextView = (TextView) widget;
            // 获取该TextView中text(文本)
            Spanned spanned = (Spanned) mTextView.getText();
            // 获取当前点击的ClickableSpan的起始点到结束点的文字，即当前点击了哪个文字
            String ss = spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this)).toString();

            // The tapped span's text is compared with each agreement title to pick the page;
            // unlike the buttons, a link tap does not dismiss the dialog.
            if (ss.equals(mActivity.getResources().getString(R.string.agreement1))) {
                WebActivity.openWeb(mActivity, GlobalContants.URL_H5_BASE_EMP + GlobalContants.URL_AGREEMENT1);
            }
            if (ss.equals(mActivity.getResources().getString(R.string.agreement2))) {
                WebActivity.openWeb(mActivity, GlobalContants.URL_H5_BASE_EMP + GlobalContants.URL_AGREEMENT2);
            }
        }
    }

}
