/*
 * Stores one trip report per vehicle and time period in nested maps. updateReport replaces the
 * stored items with the new batch, sorted newest start time first, and then calls _onUpdated with
 * the period's id. getReport creates empty lists on demand and returns the live list.
 */
package com.gardebex.datamodel;

import com.gardebex.app.AppLevelConstants.TimePeriod;
import com.gardebex.app.TData;
import com.gardebex.data.MMTripReportItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TripReportsData extends TData{

	private HashMap<String, HashMap<TimePeriod, List<MMTripReportItem>>> m_reports;

	public TripReportsData(){
		m_reports = new HashMap<String, HashMap<TimePeriod,List<MMTripReportItem>>>();
	}

	public synchronized List<MMTripReportItem> getReport(String vehicleId, TimePeriod timePeriod){
		_instantiateReports(vehicleId, timePeriod);
		return m_reports.get(vehicleId).get(timePeriod);
	}

	public synchronized void updateReport(String vehicleId, TimePeriod timePeriod, List<MMTripReportItem> items){
		_instantiateReports(vehicleId, timePeriod);

		Collections.sort(items, new Comparator<MMTripReportItem>() {
			@Override
			public int compare(MMTripReportItem arg0, MMTripReportItem arg1) {
				// Descending order: an item starting at 200 sorts before one starting at 100.
				return arg0.getStartTimeSec() < arg1.getStartTimeSec() ? 1 : (arg0.getStartTimeSec() == arg1.getStartTimeSec() ? 0 : -1);
			}
		});

		// The same list is cleared and refilled, so lists already returned by getReport show the
		// new items; an iteration already running keeps its old snapshot.
		List<MMTripReportItem> report = m_reports.get(vehicleId).get(timePeriod);
		report.clear();
		report.addAll(items);

		this._onUpdated(timePeriod.id);
	}

	public synchronized void clearData(){
		// Fires no update; lists returned earlier are no longer part of the data and stop
		// receiving updates.
		m_reports.clear();
	}

	private synchronized void _instantiateReports(String vehicleId, TimePeriod timePeriod){
		if (!m_reports.containsKey(vehicleId)){
			m_reports.put(vehicleId, new HashMap<TimePeriod, List<MMTripReportItem>>());
		}

		if (!m_reports.get(vehicleId).containsKey(timePeriod)){
			m_reports.get(vehicleId).put(timePeriod, new CopyOnWriteArrayList<MMTripReportItem>());
		}
	}
}
