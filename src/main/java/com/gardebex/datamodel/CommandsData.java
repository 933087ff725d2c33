/*
 * Keeps each vehicle's commands in a list keyed by vehicle id and merges fresh server lists into
 * it in place. updateCommands adds unknown commands, copies a changed name or description into the
 * stored command, and drops commands no longer sent. updateCommandsStatus only acts on vehicles
 * that already have a list from getCommands or updateCommands, and attaches to each stored command
 * its matching statuses. Both call _onUpdated with their DATA_TYPES id only when something
 * changed. All public methods synchronize on the instance, but getCommands returns the live list.
 */
package com.gardebex.datamodel;

import com.gardebex.app.TData;
import com.gardebex.data.MMCommand;
import com.gardebex.data.MMCommandStatus;
import com.gardebex.data.helpers.IdStringSearchHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CommandsData extends TData{
	
	// Orders statuses by launch id, newest first
	private class CommandStatusLaunchComparator implements Comparator<MMCommandStatus>{

		@Override
		public int compare(MMCommandStatus lhs, MMCommandStatus rhs) {
			// Descending order: a status with launch id 7 sorts before one with launch id 3.
			if (lhs.getLaunchId() < rhs.getLaunchId())
				return 1;
			if (lhs.getLaunchId() > rhs.getLaunchId())
				return -1;
			return 0;
		}
	}
	
	/**
	 * Maps a vehicle id to its stored commands; these same list objects are returned by
	 * getCommands and edited in place by the updates.
	 */
	private final HashMap<String, ArrayList<MMCommand>> m_commands = new HashMap<String, ArrayList<MMCommand>>();
	
	/**
	 * Ids passed to _onUpdated so listeners can tell command-list changes from status changes.
	 */
	public enum DATA_TYPES {
		dtCommands(0),
		dtCommandsStatus(1);

		private DATA_TYPES(int id){
			m_nValue = id;
		}

		public int getID(){
			return m_nValue;
		}

		private final int m_nValue;

	}

	/**
	 * Creating an empty list on first request means a later updateCommandsStatus for this vehicle
	 * is not ignored.
	 */
	public synchronized List<MMCommand> getCommands(String vehicleId){
		if (!m_commands.containsKey(vehicleId)){
			m_commands.put(vehicleId, new ArrayList<MMCommand>());
		}
		
		return m_commands.get(vehicleId);
	}

	public synchronized void updateCommands(String vehicleId, List<MMCommand> commands){
		ArrayList<MMCommand> commandsForVehicle = m_commands.get(vehicleId);
		if (null == commandsForVehicle){
			commandsForVehicle = new ArrayList<MMCommand>();			
			m_commands.put(vehicleId, commandsForVehicle);
		}

		// One helper is reused for every search; setId must come before each indexOf.
		IdStringSearchHelper searchHelper = new IdStringSearchHelper();
		boolean nFlagUpdated = false;
		for (MMCommand currCommand : commands){
			searchHelper.setId(currCommand.getId());
			int index = commandsForVehicle.indexOf(searchHelper);
			if (index == -1){
				nFlagUpdated = true;
				commandsForVehicle.add(currCommand);
				continue;
			}

			MMCommand updateCommand = commandsForVehicle.get(index);
			// The name is compared with equals, so a stored command's name must not be null;
			// descriptions may be null on either side.
			if (!(
					updateCommand.getName().equals(currCommand.getName()) &&
					_nullableStringsEqual(updateCommand.getDescription(), currCommand.getDescription())

			)){
				updateCommand.setName(currCommand.getName());
				updateCommand.setDescription(currCommand.getDescription());
				nFlagUpdated = true;
			}
		}

		// After the add pass, every incoming id is present in the stored list. If incoming ids are
		// unique, a size difference therefore means stale entries remain. For example, with 3
		// stored and 2 incoming, one command is dropped.
		if (commandsForVehicle.size() != commands.size()){
			nFlagUpdated = true;

			// i advances only when an element is kept, because remove(i) shifts the next element
			// into slot i.
			for (int i = 0; i < commandsForVehicle.size();){
				MMCommand command = commandsForVehicle.get(i);
				searchHelper.setId(command.getId());
				if (commands.indexOf(searchHelper) == -1){
					commandsForVehicle.remove(i);
					continue;
				}
				++i;
			}
		}

		if (nFlagUpdated){
			this._onUpdated(DATA_TYPES.dtCommands.getID());
		}
	}

	public synchronized void updateCommandsStatus(String vehicleId, List<MMCommandStatus> commandsStatuses){
		ArrayList<MMCommand> commandsForVehicle = m_commands.get(vehicleId);
		if (commandsForVehicle == null){
			return;
		}

		boolean nFlagUpdated = false;
		
		// Sorts the caller's list in place, newest launch first, so each command's filtered list
		// is also newest first.
		Collections.sort(commandsStatuses, new CommandStatusLaunchComparator());
		for (MMCommand currCommand : commandsForVehicle){
			List<MMCommandStatus> commandStatusList = new ArrayList<MMCommandStatus>();

			// Scans every status for every command, so the cost grows as commands times statuses.
			for (MMCommandStatus commandStatus : commandsStatuses){
				if (commandStatus.getCommandId().equals(currCommand.getId())){
					commandStatusList.add(commandStatus);
				}
			}
			
			// An equal list, compared element by element in order, is kept so that no update
			// fires; a null list is always replaced.
			List<MMCommandStatus> lst = currCommand.getStatusList();
			if (lst != null){
				if ((lst.size() == commandStatusList.size()) && lst.equals(commandStatusList))
					continue;
			}

			currCommand.setStatusList(commandStatusList);
			nFlagUpdated = true;
		}

		if (nFlagUpdated){
			this._onUpdated(DATA_TYPES.dtCommandsStatus.getID());
		}
	}

	/**
	 * Two nulls count as equal, while one null against a non-null string does not.
	 */
	private boolean _nullableStringsEqual(String lhs, String rhs){
		if (lhs != null && rhs != null)
			return lhs.equals(rhs);
		else
			return (lhs == null) && (rhs == null);
	}
	
	/**
	 * Listeners are not notified of the clear.
	 */
	public synchronized void clearData() {
        m_commands.clear();
	}
}
