/*
 * Lists past device logins in a RecyclerView. Each row is an outer item layout with the shared
 * device layout nested inside. Binding fills the row from a detail model and marks this device's
 * row by comparing device ids. It hides the arrow and, when the model asks for it, shows a date
 * heading reformatted from the creation time. setDevices only swaps the list; the caller must
 * notify the adapter for rows to change.
 */
package com.fentalor.stock.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.yx.basic.model.http.api.user.response.DeviceLoginBlogResponse;
import com.yx.basic.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LoginDeviceHistoryAdapter extends RecyclerView.Adapter<LoginDeviceHistoryAdapter.ViewHolder> {
    private List<DeviceLoginBlogResponse.DeviceLoginDetailModel> devices;
    private Context context;

    public LoginDeviceHistoryAdapter(Context context, List<DeviceLoginBlogResponse.DeviceLoginDetailModel> devices) {
        this.devices = devices;
        this.context = context;
    }

    // 判断是否是本机设备
    public int getCurrentDeviceVisibility(String deviceId) {
        // equals is called on the local id, so a null or different deviceId yields GONE and only
        // an exact match yields VISIBLE.
        return AppUtils.getDeviceId(context).equals(deviceId) ? View.VISIBLE : View.GONE;

    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    // 更新数据源
    public void setDevices(List<DeviceLoginBlogResponse.DeviceLoginDetailModel> devices) {
        // No notify call is made here; without notifyDataSetChanged or a finer notify call, the
        // list keeps showing old rows.
        this.devices = devices;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.login_device_history_item, parent, false);
        FrameLayout padddingLayer = v.findViewById(R.id.padding_layer);

        // Inflated with no parent and then added to the padding layer, so the holder's id lookups
        // search both the outer and the nested layout.
        View deviceItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_item, null);
        padddingLayer.addView(deviceItemView);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LoginDeviceHistoryAdapter.ViewHolder holder, int position) {
        DeviceLoginBlogResponse.DeviceLoginDetailModel device = devices.get(position);
        holder.getDeviceNameView().setText(device.getName());
        holder.getModelView().setText(device.getDeviceInfo());
        holder.getDateView().setText(device.getCreateTime());
        holder.getCurrentDeviceView().setVisibility(getCurrentDeviceVisibility(device.getDeviceID()));
        // No click listener is set on history rows, and the arrow is always hidden.
        holder.getArrowView().setVisibility(View.GONE);
        holder.getPlaceView().setText(device.getIpDetails());
        // Both branches set the heading's visibility because a recycled holder may still carry an
        // earlier row's state.
        if (device.getShowDateTitle()) {
            holder.getDateTitleView().setText(formatDate(device.getCreateTime()));
            holder.getDateTitleView().setVisibility(View.VISIBLE);
        } else {
            holder.getDateTitleView().setVisibility(View.GONE);
        }
    }

    /**
     * Turns a yyyy-MM-dd HH:mm:ss string into yyyy/MM/dd, dropping the time part. A null argument
     * makes parse throw NullPointerException, and unparseable text throws ParseException. Both are
     * caught and logged, and the input is returned unchanged, so a bad value shows as-is instead
     * of ending the bind.
     */
    public String formatDate(String date) {

        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = originalFormat.parse(date);

            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy/MM/dd");
            return targetFormat.format(d);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return date;

        }

    }

    /**
     * Static holder that finds the row's views by id once, when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView deviceNameView;
        private TextView modelView;
        private TextView dateView;
        private TextView placeView;
        private TextView currentDeviceView;
        private ImageView arrowView;
        private TextView dateTitleView;

        public ViewHolder(View itemView) {
            super(itemView);
            deviceNameView = itemView.findViewById(R.id.device_name);
            modelView = itemView.findViewById(R.id.model);
            dateView = itemView.findViewById(R.id.date);
            placeView = itemView.findViewById(R.id.place);
            currentDeviceView = itemView.findViewById(R.id.is_this_device);
            arrowView = itemView.findViewById(R.id.arrow_iv);
            dateTitleView = itemView.findViewById(R.id.date_title);
        }

        public TextView getDateTitleView() {
            return dateTitleView;
        }

        public TextView getCurrentDeviceView() {
            return currentDeviceView;
        }

        public TextView getDateView() {
            return dateView;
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
