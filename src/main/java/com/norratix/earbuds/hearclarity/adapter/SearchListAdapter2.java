/*
 * Shows a list of Bluetooth Device entries in a RecyclerView, one row per device with its name and
 * address, and reports a tapped row to the OnItemClickListener. A tap also rewrites the connection
 * type of every device in the current list, so only the tapped one is marked Selected. The adapter
 * works on the same Device objects that its caller passed in, so those changes are visible to that
 * caller.
 */
package com.norratix.earbuds.hearclarity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norratix.earbuds.bluetoothlibrary.enums.DeviceConnectionType;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.R;

import java.util.List;

public class SearchListAdapter2 extends RecyclerView.Adapter<SearchListAdapter2.ViewHolder> {
    private Context context;
    private OnItemClickListener clickListener;
    private List<Device> deviceList;
    private int selectedPosition = -1;
    private boolean isOrangeLayout=false;

    public SearchListAdapter2(Context context, List<Device> deviceList, OnItemClickListener clickListener, boolean isOrangeLayout) {
        this.context = context;
        this.clickListener = clickListener;
        this.deviceList = deviceList;
        this.isOrangeLayout = isOrangeLayout;
    }

    /**
     * Stores the given list reference rather than a copy, then redraws every row, so later changes
     * made to that list show up on the next bind.
     */
    public void updateDeviceList(List<Device> deviceList) {
        this.deviceList = deviceList;
        notifyDataSetChanged();
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.device_search_list_item2, parent, false);
        return new ViewHolder(itemView,isOrangeLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Device device = deviceList.get(position);
        holder.bindTo(device, clickListener);

        // The handler captures this row's device. It first sets every device in the list to
        // Disconnected and then sets the tapped one to Selected before notifying the listener, so
        // the tapped device ends up as the only Selected entry in the list.
        holder.itemView.setOnClickListener(v -> {
            for (Device d : deviceList) d.setConnectionType(DeviceConnectionType.Disconnected);
            device.setConnectionType(DeviceConnectionType.Selected);
            clickListener.onItemClick(device);
            selectedPosition = position;
        });
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView deviceNameText;
        private TextView deviceMacText;
        private ImageView checkImageView;
        private boolean isOrangeLayout = false;


        ViewHolder(View itemView,boolean isOrangeLayout) {
            super(itemView);
            deviceNameText = itemView.findViewById(R.id.device_name);
            deviceMacText = itemView.findViewById(R.id.device_mac);
            checkImageView = itemView.findViewById(R.id.check_mark);
            this.isOrangeLayout = isOrangeLayout;
        }

        /**
         * Shows the device name and the address as Device returns them; taps for the row are wired
         * in onBindViewHolder, not here.
         */
        void bindTo(Device device, OnItemClickListener clickListener) {
            deviceNameText.setText(device.getDeviceName());
            deviceMacText.setText(device.getDeviceAddress());


        }
    }
    public interface OnItemClickListener {
        void onItemClick(Device item);
    }
}
