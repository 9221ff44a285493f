/*
 * Phone login with an SMS code and a role chosen by cycling through three roles. The role index is
 * persisted so the next launch starts on it. Login checks agreement and input, posts phone, code
 * and role, and stores the returned token. It then fetches user info, and only in that callback
 * registers the push id and opens the main page.
 */
package com.ixsanix.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.ixsanix.MainActivity;
import com.ixsanix.MyApplication;
import com.ixsanix.bean.LoginResultBean;
import com.ixsanix.databinding.ActivityLoginBinding;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.http.HttpCallback;
import com.ixsanix.http.HttpException;
import com.ixsanix.http.HttpManager;
import com.ixsanix.http.Result;
import com.ixsanix.ui.BaseActivity;
import com.ixsanix.ui.webview.WebActivity;
import com.ixsanix.utils.OptionsUtils;
import com.ixsanix.utils.TipsUtils;
import com.mob.pushsdk.MobPush;

/**
 * 登录页：手机号 + 短信验证码 + 角色登录。
 */
public class LoginActivity extends BaseActivity {

    /**
     * Parallel arrays: ROLES[i] is the client type sent at login, and ROLE_NAMES[i] is its label.
     * The persisted index points into both.
     */
    private static final String[] ROLES = {"APP_EMP", "APP_FTY", "APP_REC"};
    private static final String[] ROLE_NAMES = {"员工", "工厂", "推荐人"};

    private ActivityLoginBinding binding;
    /**
     * Always in 0..2 after a switch. On start it is whatever was stored.
     */
    private int mRoleIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Stored as a string. A non-numeric value throws NumberFormatException, and a value
        // outside 0..2 makes the next line throw ArrayIndexOutOfBoundsException.
        mRoleIndex = Integer.parseInt(OptionsUtils.getLocalInfo(this, GlobalContants.CONFIG_APP, GlobalContants.CURRENT_ROLE_INDEX, "0"));
        binding.roleTv.setText(ROLE_NAMES[mRoleIndex]);
        binding.switchRoleBtn.setOnClickListener(v -> {
            // Cycles 0, 1, 2, 0.
            mRoleIndex = (mRoleIndex + 1) % ROLES.length;
            // Persisted on every switch, not only after a successful login.
            OptionsUtils.setLocalInfo(this, GlobalContants.CONFIG_APP, GlobalContants.CURRENT_ROLE_INDEX, String.valueOf(mRoleIndex));
            binding.roleTv.setText(ROLE_NAMES[mRoleIndex]);
        });
        binding.getVcodeBtn.setOnClickListener(v -> getVcode());
        binding.loginBtn.setOnClickListener(v -> login());
        // These links always use the employee H5 base, whatever role is selected.
        binding.agreement3Btn.setOnClickListener(v -> WebActivity.openWeb(this, GlobalContants.URL_H5_BASE_EMP + GlobalContants.URL_AGREEMENT1));
        binding.agreement4Btn.setOnClickListener(v -> WebActivity.openWeb(this, GlobalContants.URL_H5_BASE_EMP + GlobalContants.URL_AGREEMENT2));
        binding.signinBtn.setOnClickListener(v -> WebActivity.openWeb(this, GlobalContants.URL_H5_BASE_EMP + GlobalContants.URL_SIGN_IN));
        binding.cantRevicesBtn.setOnClickListener(v -> WebActivity.openWeb(this, GlobalContants.URL_H5_BASE_EMP + GlobalContants.URL_CANT_REVICE));
    }

    private void getVcode() {
        String phone = binding.phoneInput.getText().toString().trim();
        // Only emptiness is checked; the server judges the number's format.
        if (phone.isEmpty()) {
            TipsUtils.show(this, "请输入手机号");
            return;
        }
        HttpManager.call(GlobalContants.LOGIN_CODE)
                .addParams("phone", phone)
                .post()
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(Result result) {
                        TipsUtils.show(LoginActivity.this, "验证码已发送");
                    }
                });
    }

    private void login() {
        String phone = binding.phoneInput.getText().toString().trim();
        String code = binding.vcodeInput.getText().toString().trim();
        // Agreement is checked first, so with it unchecked the empty-input message never shows.
        if (!binding.readCheckbox.isChecked()) {
            TipsUtils.show(this, "请先阅读并同意用户协议和隐私政策");
            return;
        }
        if (phone.isEmpty() || code.isEmpty()) {
            TipsUtils.show(this, "请输入手机号和验证码");
            return;
        }
        // Shown before the request. It closes on exception, or in the user-info callback on
        // success.
        mLoadingDialog.setLoadingText("登录中").show();
        HttpManager.call(GlobalContants.LOGIN)
                .addParams("phone", phone)
                .addParams("code", code)
                .addParams("sysClientType", ROLES[mRoleIndex])
                .post()
                .execute(new HttpCallback() {
                    @Override
                    public void onException(HttpException exception, Object... params) {
                        mLoadingDialog.close();
                        super.onException(exception, params);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        // Expects data to be present; a null payload makes this throw.
                        LoginResultBean loginResult = result.getData().toJavaObject(LoginResultBean.class);
                        // Token is stored before the user-info fetch, then the main page opens
                        // only from that fetch's callback.
                        OptionsUtils.setLocalInfo(LoginActivity.this, GlobalContants.CONFIG_APP, GlobalContants.TOKEN, loginResult.token);
                        MyApplication.getAppContext().updateUserInfo(userInfo -> {
                            mLoadingDialog.close();
                            // Registration id is appended to the path and posted with a bare
                            // HttpCallback. Opening the main page does not wait for it.
                            MobPush.getRegistrationId(rid -> HttpManager.call(GlobalContants.UPDATE_MP_RID + rid).post().execute(new HttpCallback()));
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            // Finishing removes the login page, so back from the main page does
                            // not return here.
                            finish();
                        });
                    }
                });
    }
}
