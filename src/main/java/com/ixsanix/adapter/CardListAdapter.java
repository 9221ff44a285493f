/*
 * Fills one job card per RecruitInfo with its title, project and department names, hourly pay,
 * recruiting period, place and a row of tag labels. Implementing LoadMoreModule turns on the
 * adapter library's load-more support for this list.
 */
package com.ixsanix.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsanix.R;
import com.ixsanix.bean.RecruitInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class CardListAdapter extends BaseQuickAdapter<RecruitInfo, BaseViewHolder> implements LoadMoreModule {

    public CardListAdapter(@Nullable List<RecruitInfo> data) {
        super(R.layout.item_job_card, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, RecruitInfo item) {
        TextView titleTv = baseViewHolder.findView(R.id.title);
        titleTv.setText(item.getJobTypeName());

        TextView projectNameTv = baseViewHolder.findView(R.id.project_name);
        projectNameTv.setText(item.getProjectInfo().getProjectName());

        TextView deptNameTv = baseViewHolder.findView(R.id.dept_name);
        TextView salaryTv = baseViewHolder.findView(R.id.salary);
        // The pay shows as the labor cost followed by a fixed yuan-per-hour-and-up suffix.
        salaryTv.setText(item.getLaborCost() + "元/小时起");
        deptNameTv.setText(item.getDeptInfo().getDeptName());

        TextView jobTimeTv = baseViewHolder.findView(R.id.job_time);
        // split(" ")[0] keeps what comes before the first space, so a value such as "D T" shows as
        // "D". A value with no space is shown whole.
        jobTimeTv.setText("招聘时间  " + item.getCreateTime().split(" ")[0] + " - " + item.getCutoffTime().split(" ")[0]);


        TextView addressTv = baseViewHolder.findView(R.id.address);
        // City and district are joined with no separator between them.
        addressTv.setText(item.getProjectInfo().getCity() + item.getProjectInfo().getDistrict());


        LinearLayout tagList = baseViewHolder.findView(R.id.tag_list);
        // An empty tags string gives no label.
        String[] labels = item.getTags().isEmpty() ? new String[0] : item.getTags().split(",");
        // The tag slots are the layout's fixed TextView children. With three slots and tags "a,b",
        // slots one and two show a and b and slot three is hidden. Tags beyond the slot count are
        // dropped. Visibility is set on every bind because view holders are reused across items.
        int count = tagList.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) tagList.getChildAt(i);
            if (i < labels.length) {
                textView.setText(labels[i]);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
