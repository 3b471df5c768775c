/*
 * Link after ModeCallback, five parent hops from the fragment. After its write succeeds, it writes
 * another empty payload with ReverbCallback as the final step. On failure it logs the exception
 * description and the chain ends.
 */
package com.norratix.earbuds.hearclarity;

import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

class ModeQueryCallback extends BleWriteCallback {
    /**
     * Previous link, through which all five hops to the fragment pass.
     */
    final ModeCallback parent;

    ModeQueryCallback(ModeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        Log.i(parent.parent.parent.parent.parent.fragment.TAG, "onWriteSuccess: 查询模式");
        // 查询混响模式
        BleManager.getInstance().write(
                parent.parent.parent.parent.parent.fragment.bleDevice,
                String.valueOf(Constants.SERVICE_UUID),
                String.valueOf(Constants.WRITE_UUID),
                new byte[]{},
                new ReverbCallback(this)
        );
    }

    @Override
    public void onWriteFailure(BleException exception) {
        Log.d(parent.parent.parent.parent.parent.fragment.TAG, "onWriteFailure: " + exception.getDescription());
    }
}
