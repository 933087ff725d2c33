/*
 * Shows one vehicle command: its name, its description, an Execute button and the command's status
 * history. onCreate fills m_model with the status list of the command in CommandsData whose id
 * matches. The list view's adapter, created in onCreateView, reads that same list. From onStart to
 * onStop, a CommandsData listener refills the model and redraws the list whenever command statuses
 * change.
 */
package com.gardebex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardebex.app.App;
import com.gardebex.app.TData;
import com.gardebex.data.MMCommand;
import com.gardebex.data.MMCommandStatus;
import com.gardebex.datamodel.CommandsData;
import com.gardebex.modules.CommandsModule;

import java.util.ArrayList;
import java.util.List;

public class CommandInfoFragment extends Fragment {
    private static final String ARG_COMMAND = "CommandInfoFragment.command";
    /**
     * This one list instance is shared with the adapter, so it is cleared and refilled in place.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private final ArrayList<MMCommandStatus> m_model = new ArrayList<>();
    private CommandsHistoryAdapter m_adapter;
    /**
     * newInstance sets this field and the constructor reads it and then nulls it, so a later
     * fragment cannot pick up a stale command.
     */
    private static MMCommand ms_commandHolder;
    private MMCommand m_command;
    private static ItemClickListener ms_executeButtonListenerHolder;
    private ItemClickListener m_executeButtonListener;

    public interface ItemClickListener {
        void onExecuteCommandButtonClicked(MMCommand command);
    }

    /**
     * The arguments travel through static holders that the constructor reads and clears. This call
     * and the construction must run back to back. The command also goes into the fragment's
     * arguments, from which onCreate takes it when the framework recreates the fragment.
     */
    public static Fragment newInstance(MMCommand command, ItemClickListener executeButtonClickListener) {
        ms_executeButtonListenerHolder = executeButtonClickListener;
        ms_commandHolder = command;
        Fragment fragment = new CommandInfoFragment();
        Bundle args = new Bundle();
        // The array is ordered vehicle id, id, name, description. onCreate reads indexes 0 to 3 in
        // that same order into the MMCommand constructor, so both sides must change together.
        args.putStringArray(ARG_COMMAND, new String[]{command.getVehicleId(), command.getId(), command.getName(), command.getDescription()});
        fragment.setArguments(args);
        return fragment;
    }

    public CommandInfoFragment() {
        m_command = ms_commandHolder;
        ms_commandHolder = null;
        m_executeButtonListener = ms_executeButtonListenerHolder;
        ms_executeButtonListenerHolder = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the framework (rotation, process restore), the fragment finds the holders
        // empty: the command comes back from the arguments, and Execute runs it directly.
        if (m_command == null) {
            String[] command = requireArguments().getStringArray(ARG_COMMAND);
            m_command = new MMCommand(command[0], command[1], command[2], command[3]);
            // This method reference adapts CommandsModule.runCommand to ItemClickListener. A
            // recreated fragment therefore executes commands through the module rather than
            // through the listener the original caller supplied.
            m_executeButtonListener = App.instance().getModule(CommandsModule.class)::runCommand;
        }

        // This runs before onCreateView, so the adapter is created over a model that is already
        // filled.
        final List<MMCommand> items = App.instance().getData(CommandsData.class).getCommands(m_command.getVehicleId());
        _refreshModel(items);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_command_info, container, false);
        ((TextView)view.findViewById(R.id.tv_command_name)).setText(m_command.getName());
        ((TextView)view.findViewById(R.id.tv_command_description)).setText(m_command.getDescription());
        Button executeButton = view.findViewById(R.id.btn_execute_command);
        executeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_executeButtonListener.onExecuteCommandButtonClicked(m_command);
            }
        });

        final ListView commandsListView = view.findViewById(R.id.lv_command_history_items);
        m_adapter = new CommandsHistoryAdapter(getContext(), m_model);
        commandsListView.setAdapter(m_adapter);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and removing in onStop means updates arrive only while the
        // fragment is started, and CommandsData stops holding this listener once the fragment
        // stops.
        App.instance().getData(CommandsData.class).register(m_commandStatusListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        App.instance().getData(CommandsData.class).unregister(m_commandStatusListener);
    }

    private final TData.IListener m_commandStatusListener =  new TData.IListener() {
        @Override
        public void onDataUpdated(List<Integer> valuesType) {
            for (Integer dataType : valuesType)
            {
                // Other CommandsData types are ignored. A batch that lists dtCommandsStatus twice
                // posts two refreshes.
                if (dataType != CommandsData.DATA_TYPES.dtCommandsStatus.getID())
                    continue;
                // The model the adapter reads is rebuilt on the UI thread, with the redraw.
                ActivityMonitoring.instance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final List<MMCommand> items = App.instance().getData(CommandsData.class).getCommands(m_command.getVehicleId());
                        _refreshModel(items);
                        m_adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    /**
     * The model ends up empty in three cases: commands is null, no command has a matching id, or
     * the matching command has a null status list. Only the first match is copied; for example,
     * with ids "3" and "5" and m_command id "5", the statuses of "5" are copied.
     */
    private void _refreshModel(List<MMCommand> commands)
    {
        m_model.clear();
        if (commands == null)
            return;
        for (MMCommand item : commands)
            if (m_command.getId().equals(item.getId()))
            {
                List<MMCommandStatus> statuses = item.getStatusList();
                if (statuses != null)
                    m_model.addAll(statuses);
                break;
            }
    }
}
