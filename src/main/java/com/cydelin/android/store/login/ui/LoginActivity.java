/*
 * Login screen: it prefills the phone field with the saved account, checks the phone number and
 * password locally, and hands valid input to the app-wide login call while a progress dialog is
 * shown. When started or re-delivered with the boolean extra "obj" set, it builds a re-login
 * notice chosen by the int extra "extra". Every start and every new intent clears all message
 * notifications. When the password field gains focus, a focus listener opens the soft keyboard
 * after a short delay.
 */
package com.cydelin.android.store.login.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.im.MessageNotifier;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.widget.CommonDialog;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private String phoneNum;
    private Button loginButton;
    private String password;

    /**
     * Package-private so the focus listener can post its delayed keyboard task on this view.
     */
    EditText passwordEdit;

    /**
     * Runs on create and again on each new intent, so the saved account and the focus choice are
     * applied again each time; with a saved account, focus goes to the password field, otherwise
     * to the phone field.
     */
    private void initViews() {
        loginButton = (Button) findViewById(R.id.button_login);
        loginButton.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.edit_phonenum);
        String account = StoreApp.getApp().getLoginAccount();
        if (!Validator.isEmpty(account)) {
            phoneEdit.setText(account);
            phoneEdit.setSelection(account.length());
        }
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        if (!Validator.isEmpty(account)) {
            passwordEdit.requestFocus();
        } else {
            phoneEdit.requestFocus();
        }

        // The soft keyboard is toggled here only when the hardware keyboard is hidden.
        if (Configuration.HARDKEYBOARDHIDDEN_YES == res.getConfiguration().hardKeyboardHidden) {
            // 弹出软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Error code 17003 selects the expired-login message; any other code, including the default 0
     * when the extra is missing, selects the logged-in-elsewhere message.
     */
    private void showLoginErrorDialog(int loginErrorCode) {
        final CommonDialog dialog = new CommonDialog(this);
        String msg = "";
        switch (loginErrorCode) {
        case 17003:
            msg = "您的登录信息已过期，需要重新登录验证！";
            break;
        default:
            msg = "您的示例账户在其他地方登录,你将被迫下线！";
            break;
        }
        dialog.setMessage(msg);
        dialog.setCancelButton("知道了", new DialogOkListener(this, dialog));
    }

    /** 处理启动参数 */
    private void handleIntent(Intent intent) {
        boolean obj = intent.getBooleanExtra("obj", false);
        if (obj) {
            // 显示重新登录对话框
            int loginErrorCode = intent.getIntExtra("extra", 0);
            showLoginErrorDialog(loginErrorCode);
        }
        MessageNotifier.cancelAllNotifications(this);
    }

    /** 尝试登录 */
    private void attemptLogin() {
        // Both inputs are trimmed, so leading or trailing spaces in the password are dropped
        // before login.
        phoneNum = phoneEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();

        // 验证输入
        if (Validator.isEmpty(phoneNum)) {
            showShortToast(R.string.toast_login_phonenum);
        } else {

            // Checks run in order (empty phone, phone format, empty password) and stop at the
            // first failure with a single toast; only input that passes all three reaches the
            // login call.
            if (!Validator.isMobileNumber(phoneNum)) {
                showShortToast(R.string.toast_phonenum_error);
            } else if (Validator.isEmpty(password)) {
                showShortToast(R.string.toast_login_password);
            } else {
                // 隐藏软键盘
                DeviceUtils.hideKeyboard(passwordEdit);
                // 登录
                showProgressDialog();
                StoreApp.getApp().loginHxServer(this, phoneNum, password);
            }
        }
    }

    @Override
    public void initTitleBar() {
        setTitle("登录");
        setLeftTextVisible(View.GONE);
        setRightTextVisible(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Moves the whole task to the background instead of the default finish, so the login
        // screen stays in place.
        moveTaskToBack(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_login:
            attemptLogin();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(R.layout.act_login);
        initViews();
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initViews();
        handleIntent(intent);
    }

    @Override
    public void onRightClick() {
    }

    /**
     * Runs every time the screen returns to the front, so a typed password does not survive
     * leaving the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 清空密码输入框
        passwordEdit.setText("");
    }
}
