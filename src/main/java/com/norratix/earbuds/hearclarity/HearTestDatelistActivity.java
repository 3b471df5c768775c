/*
 * Lists every saved TestResultItem from the default Realm. On a tap, it stores the item in
 * DeviceManager and opens HearTestDateRusultyActivity to display it. The list is queried again on
 * every onResume, so results saved elsewhere appear when the user comes back. It also listens for
 * BLE connection events and opens BeginHaActivity when the connection fails or drops. One Realm
 * instance, opened in onCreate and closed in onDestroy, serves every query.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norratix.earbuds.hearclarity.Manager.DeviceManager;
import com.norratix.earbuds.hearclarity.adapter.TestResultAdapter;
import com.norratix.earbuds.hearclarity.data.TestResultItem;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HearTestDatelistActivity extends BaseActivity {
    private Realm realm;
    private RecyclerView recyclerView;
    private TestResultAdapter testResultAdapter;
    private ImageView back;

    /**
     * MAIN thread mode lets this handler start an activity; the failure branch reads
     * event.getException(), so that path expects the event to carry one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectionEvent(BleConnectionEvent event) {
        if (event.isConnected()) {
            Log.d("AnotherActivity", "Device connected: " + event.getDevice().getName());
        } else {
            Intent intent = new Intent(this, BeginHaActivity.class);
            startActivity(intent);
            Log.d("AnotherActivity", "Device connection failed or disconnected: " + event.getException().getDescription());
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        recyclerView = findViewById(R.id.hearing_test_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        back = findViewById(R.id.iv_back);
        EventBus.getDefault().register(this);

        // Opened once here and reused by refreshData, so it must stay open until onDestroy.
        realm = Realm.getDefaultInstance();

        // 查询 Realm 数据库中的所有 TestResultItem
        final RealmResults<TestResultItem> results = realm.where(TestResultItem.class).findAll();


        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 将 RealmResults 转换为普通的 List
        List<TestResultItem> resultList = new ArrayList<>(realm.copyFromRealm(results));

        testResultAdapter = new TestResultAdapter(this, resultList, new TestResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TestResultItem item) {
                // 当条目被点击时，触发跳转到另一个页面
                if (item != null) {

                    // 使用 DeviceManager 设置当前测试
                    DeviceManager.getInstance().setCurrentTest(item);

                    // The result screen reads the item set above during its onCreate, so
                    // setCurrentTest must run before startActivity.
                    Intent intent = new Intent(HearTestDatelistActivity.this, HearTestDateRusultyActivity.class);

                    // 启动新的 Activity
                    startActivity(intent);

                }
            }
        }, false);

        recyclerView.setAdapter(testResultAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The isClosed check keeps close from running on an already closed instance.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so the adapter exists when refreshData uses it; on first
        // display the table is therefore queried twice.
        refreshData();
    }

    // 刷新数据的方法
    private void refreshData() {
        // 每次刷新时重新查询数据库
        final RealmResults<TestResultItem> results = realm.where(TestResultItem.class).findAll();
        // copyFromRealm returns unmanaged copies, so the adapter and DeviceManager hold objects
        // that stay readable after this Realm closes.
        List<TestResultItem> resultList = new ArrayList<>(realm.copyFromRealm(results));
        testResultAdapter.updateResultList(resultList);  // 更新适配器的数据
        testResultAdapter.notifyDataSetChanged();  // 通知适配器数据已更新
    }
}
