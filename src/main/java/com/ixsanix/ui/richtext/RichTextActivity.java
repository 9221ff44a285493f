/*
 * Shows a titled screen that renders a rich-text string from the launching Intent into one
 * TextView. openPage puts the title and content extras into the Intent, and onCreate reads them
 * back. RichText then parses the content, loads its images into the view and passes link taps to
 * WebActivity. onDestroy releases RichText's state for this activity.
 */
package com.ixsanix.ui.richtext;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.bar.TitleBar;
import com.ixsanix.R;
import com.ixsanix.ui.BaseActivity;
import com.ixsanix.ui.webview.WebActivity;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

public class RichTextActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;

    @BindView(R.id.text)
    public TextView mText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_text);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        Log.i("MBMBMB","content:::"+content);
        mTitleBar.setTitle(title);
        // The movement method is set before rendering so that the clickable link spans RichText
        // produces react to taps.
        mText.setMovementMethod(LinkMovementMethod.getInstance());

        RichText
                .from(content)
                .autoFix(true)
                .autoPlay(true)
                .showBorder(true)
                .borderColor(0xff888888)
                .borderSize(1)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .noImage(false)
                .resetSize(false)
                .clickable(true)
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        // Every link opens in WebActivity, and the listener reports true after
                        // starting it.
                        WebActivity.openWeb(RichTextActivity.this,url);

                        return true;
                    }
                })
                .into(mText);


    }

    /**
     * The "title" and "content" keys must match the getStringExtra calls in onCreate, or the page
     * shows nothing.
     */
    public static void openPage(Context context, String title, String content) {
        Intent intent = new Intent(context, RichTextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);

        context.startActivity(intent);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears RichText data tied to this activity first, then calls recycle so loaded images
        // are not held after the screen closes.
        RichText.clear(this);
        RichText.recycle();
    }
}
