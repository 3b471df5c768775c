/*
 * Common base for the app's screens. On create it keeps the screen on and adds the activity to
 * ActivityManager, and onDestroy removes it again. Subclasses call setupEssentialComponents after
 * their layout is set, and getDevice to take the Device parcel from the launching intent. When a
 * DeviceDisconnectedEvent is delivered on the main thread, the screen sends the user back to
 * BeginHaActivity with the last known device and finishes itself.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norratix.earbuds.bluetoothlibrary.event.DeviceDisconnectedEvent;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.bluetoothlibrary.others.Constants;
import com.norratix.earbuds.hearclarity.Manager.ActivityManager;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    protected static final int ACTIVITY_RESULT = 200;
    protected CustomTitleBar customTitleBar;
    /**
     * Null until getDevice runs; the disconnect handler forwards whatever is held here, null
     * included.
     */
    protected Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* 设置应用常亮 */
        Window window = getWindow();
        // Set here so every subclass window keeps the screen on without repeating the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActivityManager.getInstance().addActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * 1表示橙色的TitleBar
     *
     * @param style
     */
    protected void setupEssentialComponents(int style) {
        // Needs setContentView to have run with a layout containing title_bar; otherwise this
        // returns null and the next call throws a NullPointerException.
        customTitleBar = findViewById(R.id.title_bar);
        CustomTitleBar.BackClickListener backClickListener = () -> finish();
        customTitleBar.setTitle("");
        customTitleBar.setBackButton("");
        customTitleBar.setBackButtonClickListener(backClickListener);
        // Only style 1 recolors the bar; any other value keeps its default look.
        if (style == 1) {
            customTitleBar.setColorToOrange();
        }
    }

    protected void getDevice(Intent intent) {
        // If the intent has no such extra, device becomes null.
        device = intent.getParcelableExtra(Constants.KEY_DEVICE_INFO);
    }

    protected void setActionBarColorToLightGray() {
        Window window = getWindow();
        // This flag is required for the status bar color set on the next line to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getColor(R.color.colorSuperLightGray));
    }

    protected void setActionBarColorToDarkGray() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getColor(R.color.colorDarkGray));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceDisconnectedEvent(DeviceDisconnectedEvent event) {
        Intent intent = new Intent(this, BeginHaActivity.class);
        // If BeginHaActivity is already in the task, the activities above it are closed and it is
        // brought to the front rather than stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Constants.KEY_DEVICE_INFO, device);
        intent.putExtra("key_app_type", 1);
        startActivity(intent);
        // Finishing ensures this screen is not left behind once the start screen is shown.
        finish();
    }

}
