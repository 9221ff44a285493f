/*
 * One-method callback that receives a UserInfo; LoginActivity passes it as a lambda to
 * updateUserInfo.
 */
package com.ixsanix.listener;

import com.ixsanix.bean.UserInfo;

/**
 * 获取到用户信息。
 */
public interface UserInfoListener {
    void onUserInfo(UserInfo userInfo);
}
