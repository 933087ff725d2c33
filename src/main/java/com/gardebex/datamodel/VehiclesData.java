/*
 * Holds one VehicleState per vehicle, kept sorted by name, and merges server vehicle lists, live
 * positions and tracks into them. updateVehicleList adds, updates and removes vehicles.
 * updatePositions and updateTracks skip vehicle ids not in the list, so they only take effect
 * after a vehicle list update. Each update calls _onUpdated with its DATA_TYPES id only when it
 * changed something. All methods except isVehiclesListEverUpdated synchronize on the instance.
 */
package com.gardebex.datamodel;

import com.gardebex.VehicleState;
import com.gardebex.app.TData;
import com.gardebex.data.MMVehicle;
import com.gardebex.data.MMVehiclePosition;
import com.gardebex.data.helpers.IdStringSearchHelper;
import com.gardebex.dispatch.PositionRequestHelper;

import dispatch.common.Position;
import dispatch.common.Track;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VehiclesData extends TData {

	public enum DATA_TYPES {
		dtVehicleList(0),
		dtPositions(1),
		dtTracks(2);

		final private int m_nValue;

		DATA_TYPES(int id){
			m_nValue = id;
		}

		public int getID(){
			return m_nValue;
		}
	}

	/**
	 * Sorted by vehicle name, ignoring case, after each changing call to updateVehicleList.
	 */
	private final ArrayList<VehicleState> m_vehicleStates;
	/**
	 * Becomes true on any updateVehicleList call, even an empty or unchanged one; only clearData
	 * resets it.
	 */
	private boolean m_bListUpdated;

	public VehiclesData() {
		m_vehicleStates = new ArrayList<VehicleState>();
		m_bListUpdated = false;
	}

	/**
	 * A copy, so a caller may iterate it while another thread updates the list.
	 */
	public synchronized List<VehicleState> getVehicleStates(){
		return new ArrayList<>(m_vehicleStates);
	}

	public synchronized void updateVehicleList(List<MMVehicle> vehicles){

		boolean nFlagUpdated = false;
		IdStringSearchHelper searchHelper = new IdStringSearchHelper();

		// Set before merging, so it records the call itself rather than a change.
		m_bListUpdated = true;

		for (MMVehicle currVehicle : vehicles){
			searchHelper.setId(currVehicle.getId());
			int index = m_vehicleStates.indexOf(searchHelper);
			if (index == -1){
				m_vehicleStates.add(new VehicleState(currVehicle));
				nFlagUpdated = true;
				continue;
			}

			MMVehicle updVehicle = m_vehicleStates.get(index).getVehicle();
			// MMVehicle's equals decides whether anything changed. If not, updateData copies into
			// the existing object, so the VehicleState and its positions stay attached.
			if (updVehicle.equals(currVehicle)){
				continue;
			}

			updVehicle.updateData(currVehicle);
			nFlagUpdated = true;
		}

		// After the add pass all incoming ids are present, so with unique ids a size difference
		// means some vehicles must be removed. i advances only when a vehicle is kept.
		if (m_vehicleStates.size() != vehicles.size()){
			nFlagUpdated = true;
			for (int i = 0; i < m_vehicleStates.size();){
				searchHelper.setId(m_vehicleStates.get(i).getVehicle().getId());
				if (vehicles.indexOf(searchHelper) == -1){
					m_vehicleStates.remove(i);
					continue;
				}

				++i;
			}
		}

		if (nFlagUpdated){
			// Sorts only on a change; compareToIgnoreCase puts "bus" before "Truck".
			Collections.sort(m_vehicleStates, new Comparator<VehicleState>() {
				@Override
				public int compare(VehicleState lhs, VehicleState rhs) {
					return lhs.getVehicle().getName().compareToIgnoreCase(rhs.getVehicle().getName());
				}
			});

			this._onUpdated(DATA_TYPES.dtVehicleList.getID());
		}
	}

	public synchronized void updatePositions(List<MMVehiclePosition> positions){

		boolean nFlagUpdated = false;
		IdStringSearchHelper searchHelper = new IdStringSearchHelper();

		for (MMVehiclePosition position: positions){

			searchHelper.setId(position.getVehicleId());
			int index = m_vehicleStates.indexOf(searchHelper);
			if (index == -1)
				continue;

			VehicleState vehicleState = m_vehicleStates.get(index);

			MMVehiclePosition lastKnownPosition = vehicleState.getLastPosition();
			// A position equal to the last known one is skipped, so repeated polls of a stationary
			// vehicle add nothing.
			if (position.equals(lastKnownPosition))
				continue;

			nFlagUpdated = true;
			vehicleState.addPosition(position);
		}

		if (nFlagUpdated){
			this._onUpdated(DATA_TYPES.dtPositions.getID());
		}
	}

	public synchronized void updateTracks(List<Track> tracks){
		boolean nFlagUpdated = false;

		for (Track track : tracks) {
			List<Position> positions = track.getPositions();
			ArrayList<MMVehiclePosition> positionList = new ArrayList<MMVehiclePosition>();
			for (Position pos : positions){
				// Null positions, and those the parser returns null for, are left out of the
				// track.
				if (pos != null){
					MMVehiclePosition vPosition = PositionRequestHelper.parseTrackRequestResponse(pos);
					if (vPosition != null)
						positionList.add(vPosition);
				}
			}
			// Positions are parsed before the lookup, and the result is discarded when the vehicle
			// is unknown or its id is null or empty.
			VehicleState vState = this.getVehicleStateByVehicleId(track.getVehicleUuid());
			if (vState == null)
				continue;
			// The track list is cleared and refilled in place, so holders of it see the new
			// positions.
			vState.getTrack().clear();
			vState.getTrack().addAll(positionList);
			// Counts as a change even when the new track matches the old one.
			nFlagUpdated = true;
		}

		if (nFlagUpdated)
			_onUpdated(DATA_TYPES.dtTracks.getID());
	}

	public synchronized void clearData() {
		m_vehicleStates.clear();
		m_bListUpdated = false;
	}

	public synchronized VehicleState getVehicleStateAt(int index){
		return m_vehicleStates.get(index);
	}

	public synchronized int getVehicleStatesCount(){
		return m_vehicleStates.size();
	}

	/**
	 * Reads the flag without the lock that updateVehicleList and clearData hold while writing it.
	 */
	public boolean isVehiclesListEverUpdated(){
		return m_bListUpdated;
	}

	public synchronized VehicleState getVehicleStateByVehicleId(String id){
		// A null or empty id returns null without scanning.
		if ((id == null) || (id.isEmpty()))
			return null;
		for (VehicleState vehicleState : m_vehicleStates){
			// Compares ids directly, skipping vehicles whose id is null.
			if ((vehicleState.getVehicle().getId() != null) && (vehicleState.getVehicle().getId().equals(id)))
				return vehicleState;
		}
		return null;
	}
}
