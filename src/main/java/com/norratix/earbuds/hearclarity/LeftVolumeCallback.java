/*
 * Link after HearingAidStatusCallback. When its write succeeds, it sends the right-volume query
 * (code 0xD6, side 0x01) with a RightVolumeCallback pointing back here. The fragment sits two
 * links up, at parent.parent.fragment. A failed write is logged and nothing further is sent.
 */
package com.norratix.earbuds.hearclarity;

import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

class LeftVolumeCallback extends BleWriteCallback {
    /**
     * Previous link; the fragment's TAG and bleDevice are read through it.
     */
    final HearingAidStatusCallback parent;

    LeftVolumeCallback(HearingAidStatusCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        Log.i(parent.parent.fragment.TAG, "");

        // 查询右耳音量
        BleManager.getInstance().write(
                parent.parent.fragment.bleDevice,
                String.valueOf(Constants.SERVICE_UUID),
                String.valueOf(Constants.WRITE_UUID),
                new byte[]{0x00, 0x0A, 0x03, (byte) 0xD6, 0x01},
                new RightVolumeCallback(this)
        );
    }

    @Override
    public void onWriteFailure(BleException exception) {
        Log.d(parent.parent.fragment.TAG, "onWriteFailure: " + exception.getDescription());
    }
}
