/*
 * Lets a list's indexOf find an element by its string id: ArrayList.indexOf calls equals on the
 * argument with each element, and this equals compares the helper's id with the id held by that
 * element, across several types. Supported are a String, a command status, a command, a group, a
 * vehicle, a vehicle state and a track request. Callers reuse one instance across a loop, calling
 * setId before each search.
 */
package com.gardebex.data.helpers;

import com.gardebex.VehicleState;
import com.gardebex.data.MMCommand;
import com.gardebex.data.MMCommandStatus;
import com.gardebex.data.MMGroupInfo;
import com.gardebex.data.MMVehicle;

import dispatch.common.VehicleHistoryTrackRequest;

public class IdStringSearchHelper {

	private String m_strId = null;

	public IdStringSearchHelper(){	}

	public IdStringSearchHelper(String id){
		m_strId = id;
	}

	public void setId(String id){
		m_strId = id;
	}

	@Override
	public boolean equals(Object that){
		if (this == that) return true;
		if (that == null) return false;

		// Classes must match exactly, so a subclass of any listed type falls through to false.
		if (this.getClass() == that.getClass()){
			// m_strId must be set before comparing, or this line throws.
			return (this.m_strId.equals(((IdStringSearchHelper)that).m_strId));
		}

		// A plain String compares directly, so a list of raw ids can be searched with the same
		// helper.
		if (String.class == that.getClass()) return (this.m_strId.equals(that));

		if (MMCommandStatus.class == that.getClass()) return (this.m_strId.equals(((MMCommandStatus)that).getCommandId()));

		if (MMCommand.class == that.getClass()) return (this.m_strId.equals(((MMCommand)that).getId()));

		if (MMGroupInfo.class == that.getClass()) return (this.m_strId.equals(((MMGroupInfo)that).getId()));

		if (MMVehicle.class == that.getClass()) return(this.m_strId.equals(((MMVehicle)that).getId()));

		// A vehicle state compares through its vehicle's id.
		if (VehicleState.class == that.getClass()) return(this.m_strId.equals(((VehicleState)that).getVehicle().getId()));

        if (VehicleHistoryTrackRequest.class == that.getClass()) return(this.m_strId.equals(((VehicleHistoryTrackRequest)that).getVehicleUuid()));

		return false;
	}

	@Override
	public int hashCode(){
		// Hashes only the id, with 0 for a null id, to match the id-only equality above.
		return this.m_strId != null ? this.m_strId.hashCode() : 0;
	}

}
