/*
 * Lists the account's logged-in devices in a RecyclerView and opens a detail screen when a row is
 * tapped. Each row nests the shared device layout inside an outer item layout and is filled from a
 * token model. It shows the current-device mark when the device id matches this device's, and it
 * always shows the arrow. The holder is an inner class, so its click handler reads the adapter's
 * current list and context.
 */
package com.fentalor.stock.module.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.user.LoginDeviceDetailActivity;
import com.yx.basic.model.http.api.user.response.LoginDeviceInfoResponse;
import com.yx.basic.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginDeviceManagementAdapter extends RecyclerView.Adapter<LoginDeviceManagementAdapter.ViewHolder> {
    private List<LoginDeviceInfoResponse.TokenRespV0Model> devices = new ArrayList<>();
    private Context context;


    public LoginDeviceManagementAdapter(List<LoginDeviceInfoResponse.TokenRespV0Model> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    // 判断是否是本机设备
    private int getCurrentDeviceVisibility(String deviceId) {
        // equals is called on the local id, so a null or different deviceId hides the mark.
        return AppUtils.getDeviceId(context).equals(deviceId) ? View.VISIBLE : View.GONE;

    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @NonNull
    @Override
    public LoginDeviceManagementAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.login_device_management_item, parent, false);
        FrameLayout padddingLayer = v.findViewById(R.id.padding_layer);

        // Inflated without a parent and then added to the padding layer, so the holder's lookups
        // find ids from both layouts.
        View deviceItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_item, null);
        padddingLayer.addView(deviceItemView);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LoginDeviceInfoResponse.TokenRespV0Model device = devices.get(position);
        holder.getDeviceNameView().setText(device.getDeviceName());
        holder.getModelView().setText(device.getDeviceInfo());
        holder.getDateView().setText(device.getCreateTime());
        holder.getPlaceView().setText(device.getIppDetails());
        holder.getCurrentDeviceView().setVisibility(getCurrentDeviceVisibility(device.getDeviceID()));
        // Unlike the history list, rows here lead to a detail screen, so the arrow is shown.
        holder.getArrowView().setVisibility(View.VISIBLE);
    }
    // 更新数据源的方法
    public void setDevices(List<LoginDeviceInfoResponse.TokenRespV0Model> devices) {
        // Replaces the list without notifying. The caller must notify the adapter before rows show
        // the new data, and taps read positions from this new list.
        this.devices = devices;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView deviceNameView;
        private TextView modelView;
        private TextView dateView;
        private TextView placeView;
        private TextView currentDeviceView;
        private ImageView arrowView;

        public ViewHolder(View itemView) {
            super(itemView);
            deviceNameView = itemView.findViewById(R.id.device_name);
            modelView = itemView.findViewById(R.id.model);
            dateView = itemView.findViewById(R.id.date);
            placeView = itemView.findViewById(R.id.place);
            currentDeviceView = itemView.findViewById(R.id.is_this_device);
            arrowView = itemView.findViewById(R.id.arrow_iv);
            // The listener is attached once per holder and reads the position at tap time, so it
            // stays correct after the holder is rebound.
            itemView.setOnClickListener(this::openDeviceDetail);

        }

        private void openDeviceDetail(View view) {
            int position = getAbsoluteAdapterPosition();
            // NO_POSITION is reported while the holder is not tied to an adapter row, for example
            // during removal; the tap is then ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Intent intent = new Intent(context, LoginDeviceDetailActivity.class);
            // The model is cast to Parcelable for the extra, so it must implement Parcelable or
            // the tap throws ClassCastException.
            intent.putExtra("DEVICE_MODE", (Parcelable) devices.get(position));
            context.startActivity(intent);
        }

        public TextView getDateView() {
            return dateView;
        }

        public TextView getCurrentDeviceView() {
            return currentDeviceView;
        }

        public ImageView getArrowView() {
            return arrowView;
        }

        public TextView getPlaceView() {
            return placeView;
        }

        public TextView getModelView() {
            return modelView;
        }

        public TextView getDeviceNameView() {
            return deviceNameView;
        }
    }
}
