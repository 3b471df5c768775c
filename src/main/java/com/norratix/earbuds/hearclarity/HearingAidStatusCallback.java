/*
 * One link in a chain of write callbacks, where each class keeps a reference to the previous one
 * and reaches the fragment through it. When its write succeeds, it writes the left-volume query
 * (code 0xD6, side 0x00) with a LeftVolumeCallback pointing back here. A failure is only logged,
 * which ends the chain.
 */
package com.norratix.earbuds.hearclarity;

import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

class HearingAidStatusCallback extends BleWriteCallback {
    /**
     * Previous link; parent.fragment supplies the fragment's TAG and bleDevice.
     */
    final DeviceStatusCallback parent;

    HearingAidStatusCallback(DeviceStatusCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        Log.i(parent.fragment.TAG, "onWriteSuccess: 查询助听开关");

        // 查询左耳音量
        BleManager.getInstance().write(
                parent.fragment.bleDevice,
                String.valueOf(Constants.SERVICE_UUID),
                String.valueOf(Constants.WRITE_UUID),
                new byte[]{0x00, 0x0A, 0x03, (byte) 0xD6, 0x00},
                new LeftVolumeCallback(this)
        );
    }

    @Override
    public void onWriteFailure(BleException exception) {
        Log.d(parent.fragment.TAG, "onWriteFailure: " + exception.getDescription());
    }
}
