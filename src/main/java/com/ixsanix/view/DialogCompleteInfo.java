/*
 * Prompts the user either to complete personal details or to bind a bank card, depending on the
 * type passed to the constructor, and opens the matching web page. The constructor inflates the
 * layout through BaseDialog, joins five string resources into one message, and marks two pieces of
 * that message as clickable links. It also labels the confirm button by type. Button taps go to an
 * internal listener that opens the page for the type and then dismisses the dialog, and a tap on a
 * link opens the page matching the tapped text. Callers only pick the type, then call show.
 */
package com.ixsanix.view;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ixsanix.R;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.ui.BaseActivity;
import com.ixsanix.ui.webview.WebActivity;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class DialogCompleteInfo implements View.OnClickListener {
    BaseActivity mActivity;
    private final BaseDialog mDialog;
    private final TextView mAgressBtn;
    private final View mDisAgressBtn;
    private final OnAgressResultListener mAgressListener;
    /**
     * onAgree tests for 1 and treats every other value as card binding, while the button label
     * tests for 2 and treats every other value as info completion.
     */
    private int mType;//强制（1完善信息；2绑定银行卡）

    public DialogCompleteInfo(Activity parentActivity, int type) {
        mType = type;
        // The cast requires the caller to be a BaseActivity; any other Activity throws
        // ClassCastException here.
        mActivity = (BaseActivity) parentActivity;
        // Agree opens the page picked by mType, whose address is the shared H5 base joined with a
        // path constant; disagree does nothing beyond the dismiss done in onClick.
        mAgressListener = new OnAgressResultListener() {
            @Override
            public void onAgree() {
                if(mType ==1){
                    WebActivity.openWeb(mActivity, GlobalContants.URL_H5_BASE_EMP + GlobalContants.URL_COMPLETE_INFO);
                }else{
                    WebActivity.openWeb(mActivity, GlobalContants.URL_H5_BASE_EMP + GlobalContants.URL_BAND_CARD);
                }
            }

            @Override
            public void onDisAgree() {
            }
        };
        // The views looked up below must exist in dialog_complete_info, since findViewById
        // searches only this dialog's layout.
        mDialog = new BaseDialog(parentActivity, R.style.Theme_Dialog, R.layout.dialog_complete_info);
        TextView mTextViewContent = mDialog.findViewById(R.id.policies_content_textview);

        String mString1 = mActivity.getResources().getString(R.string.dialog_complete_info_content1);
        String mAgreement1 = mActivity.getResources().getString(R.string.verified);
        String mString2 = mActivity.getResources().getString(R.string.dialog_complete_info_content2);
        String mAgreement2 = mActivity.getResources().getString(R.string.band_card);
        String mString3 = mActivity.getResources().getString(R.string.dialog_complete_info_content3);

        String mStringFull = mString1 + mAgreement1 + mString2 + mAgreement2 + mString3;
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(mStringFull);
        // Span offsets come from the piece lengths: with pieces of length 4, 2, 3, 4 and 1, the
        // first link covers [4,6), and the second starts at 4+2+3=9 and covers [9,13).
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        mSpannableStringBuilder.setSpan(new TextViewURLSpan(), mString1.length(), mString1.length() + mAgreement1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int mIndexAgreement2 = mString1.length() + mAgreement1.length() + mString2.length();
        mSpannableStringBuilder.setSpan(new TextViewURLSpan(), mIndexAgreement2, mIndexAgreement2 + mAgreement2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextViewContent.setText(mSpannableStringBuilder);
        // Without LinkMovementMethod, touches on the text never reach the span's onClick.
        mTextViewContent.setMovementMethod(LinkMovementMethod.getInstance());// 设置超链接可以点击

        mAgressBtn = mDialog.findViewById(R.id.agree_btn);
        mDisAgressBtn = mDialog.findViewById(R.id.disagree_btn);
        if(mType==2){
            mAgressBtn.setText("绑定");
        }else{
            mAgressBtn.setText("去完善信息");
        }
        // Both buttons share this object as their listener, and onClick tells them apart by view
        // id.
        mAgressBtn.setOnClickListener(this);
        mDisAgressBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id does nothing; each handled tap reports to the listener first and then
        // closes the dialog.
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
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    // 自定义URLSpan实现点击效果,要改变字体颜色和下划线需要自定义
    public class TextViewURLSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mActivity.getResources().getColor(R.color.main_color)); // 这里设置字体颜色
            ds.setUnderlineText(false);// 设置是否显示下划线
        }

        /**
         * The span does not know which link it is, so it reads back its own start and end in the
         * TextView text and compares that substring with the two resource strings. If the two
         * strings were equal, both branches would run. A match opens the page and dismisses the
         * dialog.
         */
        @Override
        public void onClick(View widget) {// view就是你要响应cilck事件的TextView
            // 装换为TextView
            TextView mTextView = (TextView) widget;
            // 获取该TextView中text(文本)
            Spanned spanned = (Spanned) mTextView.getText();
            // 获取当前点击的ClickableSpan的起始点到结束点的文字，即当前点击了哪个文字
            String ss = spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this)).toString();
            if (ss.equals(mActivity.getResources().getString(R.string.verified))) {
                WebActivity.openWeb(mActivity, GlobalContants.URL_H5_BASE_EMP + GlobalContants.URL_COMPLETE_INFO);
                dismiss();
            }
            if (ss.equals(mActivity.getResources().getString(R.string.band_card))) {
                WebActivity.openWeb(mActivity, GlobalContants.URL_H5_BASE_EMP + GlobalContants.URL_BAND_CARD);
                dismiss();
            }
        }
    }

    /**
     * Used only internally; the constructor supplies its own implementation.
     */
    public interface OnAgressResultListener {
        void onAgree();

        void onDisAgree();
    }
}
