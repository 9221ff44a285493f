/*
 * Collects the server base address, preference keys, REST endpoint paths and H5 page paths used
 * across the app, plus GET_URL_H5_BASE, which picks the H5 base address for the logged-in user's
 * client type. REST paths start with a slash and are appended to SERVER_URL by HttpRequest's
 * constructor, while the H5 page paths are relative to the base that GET_URL_H5_BASE returns. The
 * H5 bases and page paths are non-final statics, so any code can reassign them at runtime and
 * later readers see the new value.
 */
package com.ixsanix.global;

import android.util.Log;

import com.ixsanix.MyApplication;

public class GlobalContants {

    /**
     * Evaluated once when the class initializes: the JVM system property hr.server.url wins if
     * set, otherwise the built-in address is used; setting the property later changes nothing
     * because the field is final.
     */
    public static final String SERVER_URL = System.getProperty("hr.server.url", "https://hr-app.example/api");

    // SP 中存到配置的 key
    public static final String CONFIG_KEY_LAST_USERID = "LAST_USER_ID";
    public static final String KEY_AGREE_POLICIES = "KEY_AGREE_POLICIES";
    /**
     * Name of the preferences file; CacheUtils stores every cached response in it, keyed by the
     * caller's cache name.
     */
    public static final String CONFIG_APP = "HR_APP_CONFIG";
    public static final String CURRENT_ROLE_INDEX = "CURRENT_ROLE_INDEX";

    public static final String TOKEN = "JWT-TOKEN";

    public static final String UPDATE_MP_RID = "/common/currentUser/updateMpRid/";
    public static final String LOG_OFF = "/common/currentUser/cancelled";                //注销登录
    public static final String CHECK_UPDATE = "/common/appVersions/getNeedUpdateAppVersions";           //检查更新

    public static final String LOGIN = "/common/user/login";                                //账号密码方式登录
    public static final String LOGIN_CODE = "/verifyCode/getLoginCode";                     //验证码方式登录
    public static final String USERINFO = "/common/currentUser/getCurrentUserInfo";  //获取用户信息

    public static final String RECRUIT_INFO_LIST = "/emp/recruitInfo/list";                 //工厂招聘信息列表
    public static final String RECRUIT_CITY_LIST = "/emp/recruitInfo/getRecruitCityList";   //工厂城市筛选列表
    public static final String API_BANNER = "/noticeBoard/getNoticeBoardList";              //banner轮播图地址
    public static final String AVATAR_LIST = "/app/dict/getAvatarList";                     //头像列表
    public static final String PUSH_AND_STAY = "/common/currentUser/getTodayPushAndStayInduction";//员工端首页信息请求   （推荐数量、入职人数）
    public static final String UPDATE_AVATAR = "/common/currentUser/updateAvatar";          //修改头像
    /**
     * Base for employee-side H5 pages; GET_URL_H5_BASE returns it for client type APP_EMP.
     */
    public static String URL_H5_BASE_EMP = "https://hr-app.example/worker";                //H5 公共地址——员工端
    public static String URL_H5_BASE_FTY = "https://hr-app.example/factory";               //H5 公共地址——工厂端
    public static String URL_H5_BASE_REC = "https://hr-app.example/referrer";              //H5 公共地址——招聘端

    public static final String ACTION_LOGIN = "action_login";
    public static final String ACTION_LOGIN_OUT = "action_loginout";
    //待面试
    public static String URL_INTERVIEW = "/queryInterview";
    //我的工资
    public static String URL_MY_SALARY = "/querySalary";
    //查看我的合同
    public static String URL_CONTRACT = "/contract";
    //我的借支
    public static String URL_MY_BORROW = "/queryBorrow";
    /**
     * Holds the same path as URL_MY_BORROW, so both names open the same H5 page.
     */
    public static String URL_JIEZHI = "/queryBorrow";
    //我的消息
    public static String URL_NOTICE = "/myMessage";
    //消息详情
    public static String URL_NOTICE_DETAIL = "/noticeDetails?id=";
    //个人资料
    public static String URL_DATA = "/myProfile";
    //联系工厂
    public static String URL_CONTACT_FACTORY = "/myInFactory";
    //完善信息
    public static String URL_COMPLETE_INFO = "/register?current=0&type=app&edit=true";
    public static String URL_UN_REALNAME = "/confirmInfo";
    public static String URL_QUESTIONNAIRE = "/questionnaireSurvey";
    public static String URL_MAN_HOUR = "/myWorkingHours";
    public static String URL_DEPARTURE = "/departureNotice";
    public static String URL_CANT_REVICE = "/modifyPhone";
    public static String URL_BANKCARD = "/myBankCard";                      //我的银行卡列表
    public static String URL_BAND_CARD = "/updateBankCard";                 //添加银行卡
    public static String URL_ABOUT = "/aboutUs";                            //关于我们
    public static String URL_QUESTION = "/qa";                              //常见问题
    public static String URL_GUIDE = "/operationGuide";                     //操作指南
    public static String URL_SUGGESTION = "/complaints";                    //投诉与建议
    public static String URL_STAFFF = "/staffQuery";                        //员工证明
    public static String URL_AGREEMENT = "/myContract";                     //个人保证书(协议)---我的合同
    /**
     * Same /register page as URL_COMPLETE_INFO, but with current=2 instead of current=0 and
     * without the other query parameters.
     */
    public static String URL_SIGN_IN = "/register?current=2";          //直接签约书(签约协议)
    public static String URL_AGREEMENT2 = "/privacyPolicy";                 //隐私政策
    public static String URL_AGREEMENT1 = "/userAgreement";                  //用户协议
    public static String URL_INDUCTION = "/induction";                             //入职办理
    public static String URL_MODIFY_PHONE = "/updatePhone";                        //修改手机号
    public static String URL_PERSONAL_STAT = "/personalStatistics";                 //个人统计
    public static String URL_SUCCESS_PUSH = "/successfulPush";                      //成功推荐
    public static String URL_ENTRY = "/rapidInduction";    // 一键入职
    /**
     * Same path as URL_MY_SALARY.
     */
    public static String URL_SALARY = "/querySalary";      // 足迹（到发工资）
    public static String URL_CALLING = "/inRecruitPosition";    // 推荐岗位
    public static String URL_PUSH_RECORD = "/pushRecord";    // 推荐记录
    public static String URL_BORROW = "/borrow";             // 借支
    public static String URL_NEW_PUSH = "/newPush";          // 新增推荐记录
    public static String URL_POSITION_DETAIL = "/positionDetail";          // 岗位详情

    public static String URL_FACTORY_STAT = "/factoryStatistics";          // 工厂概况统计

    /**
     * Returns the H5 base for the current user, or an empty string when nobody is logged in or the
     * client type is none of the three handled values. Example: a logged-in user whose type is
     * APP_FTY gets URL_H5_BASE_FTY, so appending URL_FACTORY_STAT yields the factory base followed
     * by /factoryStatistics; with the empty result the same append leaves only the relative path.
     */
    public static String GET_URL_H5_BASE(){
        String baseUrl = "";
        if (MyApplication.getAppContext().isLogin()){
            Log.i("MBMBMB", "here!!" + MyApplication.getAppContext().getUserInfo().toString());
            switch (MyApplication.getAppContext().getUserInfo().getSysClientType()){
                case "APP_EMP":
                    baseUrl = URL_H5_BASE_EMP;
                    break;
                case "APP_FTY":
                    baseUrl = URL_H5_BASE_FTY;
                    break;
                case "APP_REC":
                    baseUrl = URL_H5_BASE_REC;
                    break;
            }
        }
        return baseUrl;
    }

}
