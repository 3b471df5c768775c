/*
 * Launch screen that gates device scanning behind a privacy-policy agreement and runtime
 * permissions. onCreate draws edge to edge under a transparent status bar, shows the app version,
 * wires the start, contact and privacy-link views, and then either shows the policy dialog or, if
 * agreement was saved earlier, starts crash reporting. Pressing start runs
 * checkPermissionsAndJumpScan, which opens DeviceTypeActivity at once when the needed permissions
 * are held; otherwise it shows an explanatory dialog first and a hint dialog while the system
 * request runs. Each onStart calls BluetoothDeviceManager's disconnectDevice with a null argument.
 */
package com.norratix.earbuds.hearclarity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.hearclarity.fragments.PermissionHintDialogFragment;
import com.norratix.earbuds.hearclarity.fragments.PolicyDialogFragment;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class BeginHaActivity extends AppCompatActivity {
    private static final String TAG = BeginHaActivity.class.getSimpleName();

    private static final int ACCESS_FINE_LOCATION_REQUEST_CODE = 100;

    private RelativeLayout emailNotVerifyDialog;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always exceeds the 2000 ms window.
     */
    private long exitTime;

    private String userId;
    private String userToken;
    /**
     * One dialog instance is reused for every prompt, which is why showPermissionDialog checks
     * isAdded before showing it.
     */
    private final com.norratix.earbuds.hearclarity.fragments.MsgDialogFragment msgDialogFragment = new com.norratix.earbuds.hearclarity.fragments.MsgDialogFragment();
    private final PermissionHintDialogFragment perHintDialogFragment = new PermissionHintDialogFragment();
    /**
     * Created lazily by showPolicyDialog on first use.
     */
    private PolicyDialogFragment policyDialogFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_begin_ha);
        Log.d(TAG, "----------------------------------BeginHaActivity.onCreate----------------------------------");
        View decorView = getWindow().getDecorView();
        Window window = getWindow();
        // Clearing the translucent flag and drawing the bar background lets the transparent status
        // bar color apply; the light status bar flag gives dark icons, and layout fullscreen lets
        // content draw beneath the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        RelativeLayout startButton =  findViewById(R.id.start_button);
        LinearLayout loginButton =  findViewById(R.id.login_button);
        RelativeLayout resendEmailButton =  findViewById(R.id.resent_button);
        emailNotVerifyDialog =  findViewById(R.id.email_not_verified_dialog);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            // For example, a version name of 1.0 and a code of 5 give "1.0(5)", which is then
            // formatted into R.string.version.
            versionName = versionName + "(" + versionCode + ")";
            TextView versionTextView = findViewById(R.id.versionInfo);
            String versionString = getString(R.string.version, versionName);
            versionTextView.setText(versionString);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "cannot get version name:" + e);
        }


        startButton.setOnClickListener(v -> {
            checkPermissionsAndJumpScan();
        });

        findViewById(R.id.tv_contact).setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call and
            // needs no call permission.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });

        // These three views start hidden, so only the start flow is offered on this screen.
        emailNotVerifyDialog.setVisibility(View.GONE);
        findViewById(R.id.tv_already_with_us).setVisibility(View.GONE);
        findViewById(R.id.login_button).setVisibility(View.GONE);

        TextView tv_privacy = findViewById(R.id.tv_privacy);
        String privacy_policy = getString(R.string.privacy_policy);
        SpannableString spannableString = new SpannableString(privacy_policy);
        // The span covers the whole string, from 0 to its length, so a tap anywhere on the text
        // opens the policy.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                jumpPrivacyPolicy(widget.getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the underline that a ClickableSpan draws by default.
                ds.setUnderlineText(false);
            }
        }, 0, privacy_policy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy.setText(spannableString);

        // initSDK runs either here or from the dialog's confirm, so crash reporting starts only
        // once agreement is stored or given.
        if (!isAgreePolicy()) {
            showPolicyDialog();
        } else {
            initSDK();
        }
    }

    private void requestPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(BeginHaActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(BeginHaActivity.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(BeginHaActivity.this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
                    launchDeviceSearchActivity();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN}, ACCESS_FINE_LOCATION_REQUEST_CODE);
                }
            } else {
                if (ContextCompat.checkSelfPermission(BeginHaActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_FINE_LOCATION_REQUEST_CODE);
                } else {
                    launchDeviceSearchActivity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "----------------------------------BeginHaActivity.onStart----------------------------------");
        // Set again on every onStart, letting the window lay out past the screen and system bar
        // limits.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Runs each time the screen becomes visible, including when the user comes back from a
        // later screen.
        BluetoothDeviceManager.getInstance(this, false).disconnectDevice(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "----------------------------------BeginHaActivity.onStop----------------------------------");
        // Hidden on stop so the dialog is not still showing when the user returns.
        emailNotVerifyDialog.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "----------------------------------BeginHaActivity.onDestroy----------------------------------");
        super.onDestroy();
    }

    private void launchDeviceSearchActivity() {
        // This screen is not finished, so pressing back on the next screen returns here.
        Intent intent = new Intent(BeginHaActivity.this, DeviceTypeActivity.class);
        startActivity(intent);
    }

    private void initSDK() {
        // Called at most once per creation of this screen: directly from onCreate, or from the
        // policy dialog's confirm.
        CrashReport.initCrashReport(getApplication(), "YOUR_BUGLY_APP_ID", true);
    }

    // Back must be pressed twice within two seconds to leave the app
    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 with exitTime 0 gives 10000 > 2000, so the toast shows and
        // exitTime becomes 10000; a press at 11500 gives 1500 and leaves. A gap of exactly 2000
        // also leaves.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), this.getString(R.string.string_exit_app), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    private void jumpPrivacyPolicy(Context context) {
        // WebActivity receives the page title and address as the "title" and "url" extras.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", context.getString(R.string.privacy_policy));
        intent.putExtra("url", "http://privacy.example/policy");
        context.startActivity(intent);
    }

    private boolean isAgreePolicy() {
        // The default is false, so a missing key counts as not agreed.
        return SpUtil.getInstance().getBoolean("is_agree_policy", false);
    }

    private void showPolicyDialog() {
        if (policyDialogFragment == null) {
            policyDialogFragment = new PolicyDialogFragment();
        }
        // Skips showing when the dialog is already added or the activity is destroyed, so the same
        // fragment is never added twice.
        if (policyDialogFragment.isAdded() || isDestroyed()) {
            return;
        }
        policyDialogFragment.setOnDialogClick(new PolicyDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                // Stored before initSDK so the next launch goes straight to initSDK from onCreate.
                SpUtil.getInstance().putBoolean("is_agree_policy", true);
                initSDK();
            }

            @Override
            public void onCancel() {
                // Declining closes the launch screen, so the app cannot be used without agreement.
                finish();
            }
        });
        policyDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void checkPermissionsAndJumpScan() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN};
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from API 31, so on API
        // 30 and lower only fine location is checked.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
        }
        if (XXPermissions.isGranted(this,permissions)) {
            launchDeviceSearchActivity();
        } else {
            // A final copy is needed because the anonymous callback below cannot capture the
            // reassigned local.
            String[] finalPermissions = permissions;
            showPermissionDialog(getString(R.string.scanning_permission_prompt), new com.norratix.earbuds.hearclarity.fragments.MsgDialogFragment.OnDialogClick() {
                @Override
                public void onConfirm() {
                    // The hint stays on screen above the app while the system permission prompt is
                    // open.
                    showPerHint(getString(R.string.scanning_permission_prompt));
                    XXPermissions.with(BeginHaActivity.this).permission(finalPermissions).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            hidePerHint();
                            // onGranted can report a partial grant; only a full grant opens the
                            // next screen.
                            if (allGranted) {
                                launchDeviceSearchActivity();
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            hidePerHint();
                            // Once the system prompt will no longer appear, the user is sent to
                            // the permission settings page through XXPermissions.
                            if (doNotAskAgain) {
                                XXPermissions.startPermissionActivity(BeginHaActivity.this,permissions);
                            }
                        }
                    });
                }

                // Cancel does nothing, so the user simply stays on this screen.
                @Override
                public void onCancel() {

                }
            });

        }
    }

    private void showPermissionDialog(String msg, com.norratix.earbuds.hearclarity.fragments.MsgDialogFragment.OnDialogClick onDialogClick) {
        // The instance is reused, so adding it again while it is shown is skipped.
        if (msgDialogFragment.isAdded()) {
            return;
        }
        // Every field is set on each call because the reused instance would otherwise keep values
        // from an earlier prompt.
        msgDialogFragment.setIconResId(0);
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setTitle(getString(R.string.tips));
        msgDialogFragment.setMsg(msg);
        msgDialogFragment.setOnDialogClick(onDialogClick);
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void showPerHint(String msg) {
        if (perHintDialogFragment.isAdded()) {
            return;
        }
        perHintDialogFragment.setTitle(getString(R.string.permission_hint));
        perHintDialogFragment.setMsg(msg);
        perHintDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void hidePerHint() {
        // Returns early when the hint was never added, so both permission callbacks can call this
        // without checking first.
        if (!perHintDialogFragment.isAdded()) {
            return;
        }
        perHintDialogFragment.dismiss();
    }

}
