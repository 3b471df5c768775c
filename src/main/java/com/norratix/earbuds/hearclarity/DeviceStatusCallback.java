/*
 * Write callback for the battery query (code 0xF0) that DeviceFragment.queryDeviceStatus sends. On
 * success it logs and continues the fragment's query chain with queryHearingAidStatus. On failure
 * it logs the description, and the chain stops there.
 */
package com.norratix.earbuds.hearclarity;

import android.util.Log;

import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

class DeviceStatusCallback extends BleWriteCallback {
    final DeviceFragment fragment;

    DeviceStatusCallback(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        Log.i(fragment.TAG, "onWriteSuccess: 查询电量成功");
        fragment. queryHearingAidStatus();
    }

    @Override
    public void onWriteFailure(BleException exception) {
        Log.d(fragment.TAG, ""+exception.getDescription());
    }
}
