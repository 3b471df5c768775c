/*
 * Holds a pair's name, address and two firmware version strings as fixed values, plus a connection
 * state and a BleDevice link that can both change. It is Parcelable so it can travel in an Intent,
 * and writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.norratix.earbuds.bluetoothlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.clj.fastble.data.BleDevice;
import com.norratix.earbuds.bluetoothlibrary.enums.DeviceConnectionType;

/**
 * A pair of earbuds as the app lists and passes it between screens.
 */
public class Device implements Parcelable {
    private final String deviceName;
    private final String deviceAddress;
    private final String versionLeft;
    private final String versionRight;
    /**
     * A new device starts Disconnected; a device read from a parcel takes the state that was
     * written.
     */
    private DeviceConnectionType connectionType = DeviceConnectionType.Disconnected;
    /**
     * Null after the four-string constructor until setBleDevice is called; the scan constructor
     * sets it.
     */
    private BleDevice bleDevice;

    public Device(String deviceName, String deviceAddress, String versionLeft, String versionRight) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.versionLeft = versionLeft;
        this.versionRight = versionRight;
    }

    /**
     * A scanned device, whose firmware versions are not known yet.
     */
    public Device(BleDevice bleDevice) {
        this(bleDevice.getName(), bleDevice.getMac(), "", "");
        this.bleDevice = bleDevice;
    }

    protected Device(Parcel in) {
        deviceName = in.readString();
        deviceAddress = in.readString();
        versionLeft = in.readString();
        versionRight = in.readString();
        // The state travels as its ordinal, so writer and reader must share the same enum order,
        // and an ordinal outside values() throws ArrayIndexOutOfBoundsException.
        connectionType = DeviceConnectionType.values()[in.readInt()];
        // BleDevice's own class loader is used so the nested Parcelable can be recreated.
        bleDevice = in.readParcelable(BleDevice.class.getClassLoader());
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getVersionLeft() {
        return versionLeft;
    }

    public String getVersionRight() {
        return versionRight;
    }

    public DeviceConnectionType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(DeviceConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(deviceAddress);
        dest.writeString(versionLeft);
        dest.writeString(versionRight);
        dest.writeInt(connectionType.ordinal());
        // The caller's flags are passed on to the nested BleDevice.
        dest.writeParcelable(bleDevice, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
