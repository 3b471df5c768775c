/*
 * Final link of the callback chain. Success only logs, through the fragment six parent hops up,
 * and failure is ignored, so no further write follows either result.
 */
package com.norratix.earbuds.hearclarity;

import android.util.Log;

import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

class ReverbCallback extends BleWriteCallback {
    final ModeQueryCallback parent;

    ReverbCallback(ModeQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        Log.i(parent.parent.parent.parent.parent.parent.fragment.TAG, "onWriteSuccess: 混响模式");
    }

    @Override
    public void onWriteFailure(BleException exception) {
    }
}
