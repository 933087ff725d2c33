/*
 * A RecyclerView adapter that lists a vehicle's commands. Each row shows the command's name and,
 * if the command has any statuses, the first one as a formatted label. Rows alternate between two
 * background colours, and taps are reported through the listener given at construction. The model
 * list is stored by reference, so callers refresh the list by changing it and calling
 * notifyDataSetChanged.
 */
package com.gardebex;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardebex.data.MMCommand;

import java.util.List;

public class CommandsAdapter extends RecyclerView.Adapter<CommandsAdapter.CommandViewHolder> {
    public interface ItemClickListener {
        void onCommandItemClicked(MMCommand command);
    }

    /**
     * The two text views are looked up once, when the holder is created, so binding does not
     * repeat findViewById.
     */
    public static class CommandViewHolder extends RecyclerView.ViewHolder {
        private TextView m_tvName;
        private TextView m_tvStatus;

        public CommandViewHolder(View view) {
            super(view);
            m_tvName = view.findViewById(R.id.tv_command_name);
            m_tvStatus = view.findViewById(R.id.tv_command_status);
        }
    }

    private final ItemClickListener m_listener;
    private final List<MMCommand> m_model;
    private final Context m_context;

    public CommandsAdapter(Context context, List<MMCommand> model, ItemClickListener listener) {
        m_context = context;
        m_model = model;
        m_listener = listener;
    }

    @Override
    public CommandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_command, parent, false);
        return new CommandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommandViewHolder holder, int position) {
        final MMCommand command = m_model.get(position);
        holder.m_tvName.setText(command.getName());
        // Only index 0 of the status list is shown. The GONE branch is needed because holders are
        // recycled and would otherwise keep a status from an earlier row.
        if (command.getStatusList() != null && !command.getStatusList().isEmpty())
        {
            // The status string resource is resolved first, then inserted into the command_status
            // format string.
            String status = m_context.getString(command.getStatusList().get(0).getStatusStringResId());
            holder.m_tvStatus.setText(m_context.getString(R.string.command_status, status));
            holder.m_tvStatus.setVisibility(View.VISIBLE);
        }
        else
            holder.m_tvStatus.setVisibility(View.GONE);

        // Even positions (0, 2, …) get light grey and odd positions get white. Both branches set a
        // colour because a recycled row keeps its previous background.
        if (position % 2 == 0)
            holder.itemView.setBackgroundColor(0xfff8f8f8);
        else
            holder.itemView.setBackgroundColor(Color.WHITE);

        // A listener is attached on every bind so that it captures the command at this position; a
        // recycled row would otherwise report an earlier command.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_listener.onCommandItemClicked(command);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so it follows whatever changes the caller
        // makes before notifying.
        return m_model.size();
    }
}
