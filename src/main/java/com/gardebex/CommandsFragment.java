/*
 * A page that lists one vehicle's commands. newInstance passes the click listener through a static
 * holder and the vehicle id through the fragment's arguments. onCreate builds a CommandsAdapter
 * over the list CommandsData returns for that vehicle, and onResume asks CommandsModule to update
 * the commands. While the fragment is started, a CommandsData listener redraws the list on the UI
 * thread whenever the command list or command statuses change.
 */
package com.gardebex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardebex.app.App;
import com.gardebex.app.TData;
import com.gardebex.data.MMCommand;
import com.gardebex.datamodel.CommandsData;
import com.gardebex.modules.CommandsModule;
import com.gardebex.utils.classes.EmptyRecyclerView;
import com.gardebex.vehicles.VehicleFragment;

import java.util.List;

public class CommandsFragment extends Fragment {
    /**
     * The constructor reads and clears this holder, so newInstance has to construct the fragment
     * immediately after setting it.
     */
    private static CommandsAdapter.ItemClickListener ms_itemClickListenerHolder;
    private CommandsAdapter m_adapter;
    private String m_vehicleId;
    private CommandsAdapter.ItemClickListener m_itemClickListener;

    /**
     * The listener goes through a static holder that the constructor consumes, and the vehicle id
     * goes through the arguments. A page that the framework recreates takes the panel's listener.
     */
    public static Fragment newInstance(String id, CommandsAdapter.ItemClickListener itemClickListener) {
        ms_itemClickListenerHolder = itemClickListener;
        CommandsFragment fragment = new CommandsFragment();
        Bundle args = new Bundle();
        // The id is a String, so the getString call in onCreate reads it back even though it was
        // stored with putSerializable.
        args.putSerializable("vehicleId", id);
        fragment.setArguments(args);
        return fragment;
    }

    public CommandsFragment() {
        m_itemClickListener = ms_itemClickListenerHolder;
        ms_itemClickListenerHolder = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_vehicleId = getArguments().getString("vehicleId");
        // The listener is null when the framework recreated the fragment, because the constructor
        // then found the holder empty.
        if (m_itemClickListener == null)
            m_itemClickListener = VehicleFragment.PageAdapter.COMMAND_CLICK_LISTENER;

        final List<MMCommand> items = App.instance().getData(CommandsData.class).getCommands(m_vehicleId);
        // The adapter keeps the list object returned here, and later redraws only call
        // notifyDataSetChanged; it is never given a new list.
        m_adapter = new CommandsAdapter(getContext(), items, m_itemClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_command_list, container, false);
        final EmptyRecyclerView executedCommandsListView = view.findViewById(R.id.commands_list_view);
        executedCommandsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        View emptyView = view.findViewById(R.id.empty);
        executedCommandsListView.setEmptyView(emptyView);
        executedCommandsListView.setAdapter(m_adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so the listener is registered before updateCommands is
        // requested and a quick reply is not missed.
        App.instance().getData(CommandsData.class).register(m_listener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The request is made on every resume, not only the first, so returning to the page
        // fetches the commands again.
        App.instance().getModule(CommandsModule.class).updateCommands(m_vehicleId);
    }

    @Override
    public void onStop() {
        super.onStop();
        App.instance().getData(CommandsData.class).unregister(m_listener);
    }

    private TData.IListener m_listener =  new TData.IListener() {
        @Override
        public void onDataUpdated(final List<Integer> valuesType) {
            // The callback is posted to ActivityMonitoring's UI thread before the adapter is
            // touched. If the batch contains both matching types, notifyDataSetChanged runs twice.
            ActivityMonitoring.instance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (Integer dataType : valuesType)
                    {
                        if (dataType == CommandsData.DATA_TYPES.dtCommands.getID() ||
                                dataType == CommandsData.DATA_TYPES.dtCommandsStatus.getID())
                            m_adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };
}
