/*
 * Keeps the user's groups as MMGroupInfo objects and merges each server Group list into them.
 * updateGroups adds groups with unknown ids, copies a changed parent id or title into the stored
 * group, and removes groups the server no longer sends. It then calls _onUpdated with dtUserGroups
 * if anything changed. getGroups hands out a copy.
 */
package com.gardebex.datamodel;

import com.gardebex.app.TData;
import com.gardebex.data.MMGroupInfo;
import com.gardebex.data.helpers.IdStringSearchHelper;

import dispatch.server.thrift.backend.Group;

import java.util.ArrayList;
import java.util.List;

public class MonitoringData extends TData{

	public enum DATA_TYPE {

		dtUserGroups(1),
		dtVehicles(2);

		private DATA_TYPE(int id){
			_nValue = id;
		}

		public int getID(){
			return _nValue;
		}

		private final int _nValue;
	}

	private List<MMGroupInfo> m_userGroups;

	public MonitoringData(){
		m_userGroups = new ArrayList<MMGroupInfo>();
	}

	public synchronized void updateGroups(List<Group> dispatchGroups){
		boolean fFlagUpdated = false;
		IdStringSearchHelper searchHelper = new IdStringSearchHelper();

		for (Group currGroup : dispatchGroups){

			searchHelper.setId(currGroup.getId());
			// The helper matches stored groups by MMGroupInfo.getId.
			int index = m_userGroups.indexOf(searchHelper);
			if (index == -1){
				MMGroupInfo group = new MMGroupInfo(currGroup);
				m_userGroups.add(group);
				fFlagUpdated = true;
				continue;
			}

			MMGroupInfo target = m_userGroups.get(index);
			// Parent id and title are compared with equals, so the stored values must not be null.
			if (!(
				target.getParentGroupId().equals(currGroup.getParentGroupId()) &&
				target.getTitle().equals(currGroup.getTitle())
			)){
				target.setParentGroupId(currGroup.getParentGroupId());
				target.setTitle(currGroup.getTitle());

				fFlagUpdated = true;
			}

		}

		// Every incoming id is stored after the add pass, so with unique ids a size difference
		// means stale groups remain.
		if (m_userGroups.size() != dispatchGroups.size()){
			for (int i = 0; i < m_userGroups.size();){
				MMGroupInfo target = m_userGroups.get(i);
				boolean found = false;

				// Compares ids directly for each stored group, so removal costs stored times
				// incoming comparisons.
				for (Group currGroup : dispatchGroups){
					if (currGroup.getId().equals(target.getId())){
						found = true;
						break;
					}
				}

				// Removes by object; i does not advance because the following elements shift down
				// into its slot.
				if (!found)
					m_userGroups.remove(target);
				else
					++i;
			}

			fFlagUpdated = true;
		}

		if (fFlagUpdated)
			this._onUpdated(DATA_TYPE.dtUserGroups.getID());
	}

	/**
	 * A copy, so a caller may iterate it while another thread updates the groups.
	 */
	public synchronized List<MMGroupInfo> getGroups(){
		return new ArrayList<>(m_userGroups);
	}
}
