/*
 * Accumulates events per vehicle and time period in nested maps. appendEvents sorts each incoming
 * batch by captured time, oldest first, appends it to the stored list without replacing or
 * removing duplicates, and then calls _onUpdated with the period's id. getEvents creates empty
 * lists on demand and returns the live list.
 */
package com.gardebex.datamodel;

import com.gardebex.app.AppLevelConstants;
import com.gardebex.app.AppLevelConstants.TimePeriod;
import com.gardebex.app.TData;
import com.gardebex.data.MMEvent;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventsData extends TData{

	private HashMap<String, HashMap<TimePeriod, List<MMEvent>>> m_events;
	
	public EventsData(){
		m_events = new HashMap<String, HashMap<AppLevelConstants.TimePeriod,List<MMEvent>>>();
	}

	public synchronized List<MMEvent> getEvents(String vehicleId, TimePeriod timePeriod){
		_instantiateEvents(vehicleId, timePeriod);
		return m_events.get(vehicleId).get(timePeriod);
	}

	public synchronized void appendEvents(String vehicleId, TimePeriod timePeriod, List<MMEvent> events){

		_instantiateEvents(vehicleId, timePeriod);

		// Sorts the caller's list in place; ordering holds only within the batch, not across
		// earlier appended batches.
		Collections.sort(events, new Comparator<MMEvent>(){
			@Override
			public int compare(MMEvent o1, MMEvent o2) {
				return o1.getCapturedTime() < o2.getCapturedTime() ? -1 : (o1.getCapturedTime() == o2.getCapturedTime() ? 0 : 1);
			}
		});

		m_events.get(vehicleId).get(timePeriod).addAll(events);
		// Fires even for an empty batch.
		this._onUpdated(timePeriod.id);
	}

	public synchronized void clearData() {
		// Fires no update, and lists returned earlier are no longer part of the data.
		m_events.clear();
	}

	private synchronized void _instantiateEvents(String vehicleId, TimePeriod timePeriod){
		if (!m_events.containsKey(vehicleId))
			m_events.put(vehicleId, new HashMap<TimePeriod, List<MMEvent>>());

		if (!m_events.get(vehicleId).containsKey(timePeriod))
			m_events.get(vehicleId).put(timePeriod, new CopyOnWriteArrayList<MMEvent>());
	}

}
