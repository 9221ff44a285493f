/*
 * One page of recruitment postings. The list is null until set, not empty.
 */
package com.ixsanix.bean;

import java.util.List;

/**
 * 招聘信息分页结果（pageResult）。
 */
public class RecruitInfoResult {

    private List<RecruitInfo> data;

    public List<RecruitInfo> getData() {
        return data;
    }

    public void setData(List<RecruitInfo> data) {
        this.data = data;
    }
}
