/*
 * An ArrayAdapter for a command's status history. Each row shows the status start time, formatted
 * as "dd.MM.yyyy HH:mm:ss", and the status label built from the command_status string. The adapter
 * is backed by the list passed in, which CommandInfoFragment refills in place.
 */
package com.gardebex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gardebex.data.MMCommandStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CommandsHistoryAdapter extends ArrayAdapter<MMCommandStatus> {
    private final Context m_context;

    public CommandsHistoryAdapter(Context context, ArrayList<MMCommandStatus> statuses) {
        // The resource id is 0 because getView inflates the row layout itself and never uses the
        // default text view lookup.
        super(context, 0, statuses);
        m_context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.command_info_history_item, parent, false);
        }

        TextView vCommandStartTime, vCommandStatus;
        vCommandStartTime = convertView.findViewById(R.id.tv_command_start_time);
        vCommandStatus = convertView.findViewById(R.id.tv_command_status);
        MMCommandStatus item = getItem(position);
        // For a null item, the row is returned without being filled, so a recycled row keeps its
        // previous text.
        if (item != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
            // The start time is in epoch seconds and is multiplied by 1000 to get milliseconds;
            // for example, 1700000000 becomes 1700000000000. SimpleDateFormat uses the default
            // time zone and locale.
            vCommandStartTime.setText(sdf.format(new Date(item.getStartTime() * 1000L)));
            String status = m_context.getString(item.getStatusStringResId());
            vCommandStatus.setText(m_context.getString(R.string.command_status, status));
        }
        return convertView;

    }
}
