/*
 * Carries a login token in a public field, and toString prints it inside LoginResult{...}.
 */
package com.ixsanix.bean;

public class LoginResultBean {
    public String token;

    @Override
    public String toString() {
        return "LoginResult{" +
                "token='" + token + '\'' +
                '}';
    }
}
