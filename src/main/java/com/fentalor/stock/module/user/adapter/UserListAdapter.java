/*
 * Shows the signed-in user first and other saved accounts after it, with optional multi-selection
 * of the rows after the first. Selection is kept as position numbers stored as strings. Taps and
 * selectAllExceptFirst fill it, and getSelectedPositions hands out the live list. Every change
 * refreshes the whole list.
 */
package com.fentalor.stock.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {

    private Context context;
    private List<UserInfo> users = new ArrayList<>();
    private boolean multiSelect;
    private ItemSelectListener listener;
    /**
     * Holds positions as decimal strings such as "1" and "2"; position 0 is never added.
     */
    private List<String> selectedPositions = new ArrayList<>();


    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    public UserListAdapter(Context context, boolean multiSelect) {
        this.context = context;
        this.multiSelect = multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        // Turning multi-select off hides the check boxes but leaves selectedPositions as it was.
        notifyDataSetChanged();
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void selectAllExceptFirst() {
        selectedPositions.clear();
        if (users != null && users.size() > 1) {
            // With three users this yields "1" and "2"; with zero or one user the selection stays
            // empty.
            for (int i = 1; i < users.size(); i++) {
                selectedPositions.add(String.valueOf(i));
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public List<String> getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        UserInfo user = users.get(position);
        holder.phoneText.setText(user.getEncryptPhoneNumber());

        // Row 0 is always the current account, shown with no check box, its own icon and the
        // current-account label.
        if (position == 0) {
            holder.checkBox.setVisibility(View.GONE);
            holder.userIcon.setImageDrawable(ResUtils.getAppDrawable(R.drawable.current_user_icon));
            holder.currentAccountText.setVisibility(View.VISIBLE);
        } else {
            holder.userIcon.setImageDrawable(ResUtils.getAppDrawable(R.drawable.added_account_icon));
            holder.currentAccountText.setVisibility(View.GONE);

            if (multiSelect) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // The selected state is drawn with setSelected on an ImageView rather than a
                // checked state.
                holder.checkBox.setSelected(selectedPositions.contains(String.valueOf(position)));
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(view -> {
            // Selection toggles only when a listener is set; without one, taps change nothing.
            if (listener != null) {
                // 多选模式下切换该项的选中状态
                if (multiSelect && position != 0) {
                    if (selectedPositions.contains(String.valueOf(position))) {
                        // remove with a String argument removes by value, not by index.
                        selectedPositions.remove(String.valueOf(position));
                    } else {
                        selectedPositions.add(String.valueOf(position));
                    }
                }

                // The listener is also told about taps on row 0 and taps outside multi-select
                // mode.
                listener.onItemSelected(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds the check box, icon, phone and current-account views, found once per row.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView checkBox;
        ImageView userIcon;
        TextView phoneText;
        TextView currentAccountText;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.iv_check_box);
            userIcon = itemView.findViewById(R.id.iv_user_icon);
            phoneText = itemView.findViewById(R.id.tv_user_phone);
            currentAccountText = itemView.findViewById(R.id.tv_current_account);
        }
    }

}
