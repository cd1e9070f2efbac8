/*
 * Splash screen that obtains runtime permissions before routing the user on. On API 23 and above,
 * a dialog first asks about location when it is missing, and the choice is stored in
 * isRequestLocation, which checkPermission reads when building the required list. Missing
 * permissions are requested. Once none remain, a 2-second delay leads to Login, which opens the
 * main screen if an account exists and mailbox selection otherwise, then finishes this activity.
 */
package com.cydarix.loveurmail.ui.mainpage.flash;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.DialogUtils;
import com.cydarix.loveurmail.app.utils.PermissionsUtil;
import com.cydarix.loveurmail.app.utils.WidgetUtils;
import com.cydarix.loveurmail.ui.mainpage.main.MainActivity;
import com.cydarix.loveurmail.ui.mainpage.selectmailbox.SelectMailboxActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FlashActivity extends BaseWEActivity<FlashPresenter> implements FlashContract.View{

    /**
     * 打开settings
     */
    private final int REQUEST_CODE_ACTION_SETTINGS = 1;

    /***
     * 判断权限
     */
    private final int REQUEST_PERMISSIONS_CODE = 2;

    /***
     * 判断是否请求定位
     */
    private boolean isRequestLocation;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Wires this activity in as the view through FlashModule and injects the presenter using
        // the app-wide component's bindings.
        DaggerFlashComponent
                .builder()
                .appComponent(appComponent)
                .flashModule(new FlashModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_flash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to true so that when location is already granted, checkPermission still lists
        // it and simply finds nothing to request.
        isRequestLocation=true;
        // An SDK above LOLLIPOP_MR1 means API 23 or later, where dangerous permissions are granted
        // at runtime; older versions skip every check and reach Login after the same 2000 ms
        // delay.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            List<String> permissions=new ArrayList<>();
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            List<String> unauthorized = PermissionsUtil.getInstance().checkPermissions(this, permissions);
            if (unauthorized.size() > 0){
                showRequestPermissionHint();
            }
            else {
                checkPermission();
            }

        } else {
            new Handler().postDelayed(()-> Login(), 2000);
        }
    }

    private void showRequestPermissionHint(){

        String title="Allow \"LUM\"to access your location while you are using the app?";
        String msg="We use your location including city, state, and country when you open the app in order to recommend suitable merchants to you through our discover function.";
        // Both buttons go on to checkPermission; they differ only in whether location stays in the
        // required list.
        DialogUtils.getInstance().functionDialog(this, title,msg, "Allow", new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                isRequestLocation=true;
                checkPermission();
            }
        }, "Don't Allow", new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                isRequestLocation=false;
                checkPermission();
            }
        });
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showLong(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1 is handled, and the result code and data are ignored, so any return with
        // that code re-checks every permission, which requests the rest or proceeds to Login.
        switch (requestCode){
            case REQUEST_CODE_ACTION_SETTINGS:
                checkPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case REQUEST_PERMISSIONS_CODE:
            // Reduces the callback's arrays to the permissions treated as not granted; an empty
            // list means every requested one was allowed.
            List<String> unauthorized = PermissionsUtil.getInstance().checkPermissionsRequest(permissions,grantResults);
            if (unauthorized.size()>0){
                // The hint names the missing permissions and its callback opens a system screen;
                // Login is not scheduled here, so the flow waits until a later check finds nothing
                // missing.
                DialogUtils.getInstance().hintDialog(this,"For your use, we need to obtain the following permissions\n\n"+ PermissionsUtil.getInstance().spliceNeedPermissions(unauthorized),(Object object)-> WidgetUtils.getInstance().startSystemActivity(this,1,1));
            }
            else {
                new Handler().postDelayed(()-> Login(), 2000);
            }
            break;
            default:
            break;
         }
    }

    /***
     * 检查所需权限,缺少时发起请求,否则延时进入登录
     */
    private void checkPermission(){

        // Rebuilt on each call so the current isRequestLocation value applies: 8 permissions, or
        // 10 with location.
        List<String> permissions=new ArrayList<>();
        permissions.add(Manifest.permission.INTERNET);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
        permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
        permissions.add(Manifest.permission.CHANGE_WIFI_STATE);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.GET_ACCOUNTS);
        if (isRequestLocation){
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Only the missing entries are requested; e.g. if just the two storage permissions are
        // absent, those two are sent and the answer arrives in onRequestPermissionsResult with
        // code 2.
        List<String> unauthorized = PermissionsUtil.getInstance().checkPermissions(this, permissions);
        if (unauthorized.size()>0){
            PermissionsUtil.getInstance().requestPermissions(this,unauthorized,REQUEST_PERMISSIONS_CODE);
        }
        else {
            new Handler().postDelayed(()-> Login(), 2000);
        }
    }

    /***
     * login & to mainpage
     */
    public void Login(){
        try {
            Intent intent;
            // An existing account goes to MainActivity; otherwise the user is sent to
            // SelectMailboxActivity.
            if (AccountManage.getInstance().isHaveAccount()){
                intent=new Intent(this, MainActivity.class);
            }
            else {
                intent=new Intent(this, SelectMailboxActivity.class);
            }
            startActivity(intent);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Applies a fade to the switch; it must follow startActivity to affect this transition.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        // Removes the splash from the back stack so Back from the next screen does not return
        // here.
        finish();
    }
}
