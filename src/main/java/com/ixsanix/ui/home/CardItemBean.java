/*
 * Plain data holder for one job card: company, title, salary, position, address and label strings.
 */
package com.ixsanix.ui.home;

import java.util.ArrayList;

public class CardItemBean {
    /** 单位名称 */
    public String company;
    /** 标题 */
    public String title;
    /** 薪资 */
    public String salary;
    /** 岗位 */
    public String part;
    /** 地址 */
    public String address;
    /** 标签 */
    public ArrayList<String> labels;
}
