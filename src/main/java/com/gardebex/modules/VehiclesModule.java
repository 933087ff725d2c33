/*
 * Keeps the vehicle list, positions and tracks in VehiclesData up to date while a connection is
 * up, and tracks which vehicles the user has marked active. After start registers the listener,
 * each connect creates a timer that fetches the vehicle list at once and every five minutes. Each
 * list reply restores the active selection and asks for the last two hours of track of every
 * active vehicle; the first reply also schedules position polling for all vehicles every two
 * minutes and for active ones every three seconds. Positions get addresses before being stored,
 * and the active set is persisted per login in shared preferences.
 */
package com.gardebex.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gardebex.MonitoringLogger;
import com.gardebex.SavedSettings;
import com.gardebex.VehicleState;
import com.gardebex.app.App;
import com.gardebex.app.IModule;
import com.gardebex.data.MMAddressInfo;
import com.gardebex.data.MMVehicle;
import com.gardebex.data.MMVehiclePosition;
import com.gardebex.data.helpers.IdStringSearchHelper;
import com.gardebex.datamodel.VehiclesData;
import com.gardebex.dispatch.PositionRequestHelper;

import dispatch.common.GeoPoint;
import dispatch.common.Position;
import dispatch.common.PositionWithVehicle;
import dispatch.common.Track;
import dispatch.common.VehicleHistoryTrackRequest;
import dispatch.server.thrift.backend.MonitoringObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.async.AsyncMethodCallback;

public class VehiclesModule implements IModule
{
	/**
	 * Ids of active vehicles; these get a position request every 3 seconds and their recent tracks
	 * on activation. A concurrent set, since the UI thread, the timer and the replies all use it.
	 */
	private final Set<String> mActiveVehiclesIds = Collections.newSetFromMap(new ConcurrentHashMap<>());


	/**
	 * The three periods in milliseconds are 300,000, 120,000 and 3,000, and all of them run on the
	 * same timer.
	 */
	private static final long UPDATE_VEHICLE_LIST_TIMEOUT		= 5 * 60 * 1000;		/* 5 minutes */
	private static final long UPDATE_VEHICLE_POSITIONS_TIMEOUT	= 2 * 60 * 1000;		/* 2 minutes */
	private static final long UPDATE_ACTIVE_VEHICLES_POSITIONS_TIMEOUT	= 3 * 1000;		/* 3 seconds */

	/**
	 * Set once position polling is on the current timer, so later list replies add no duplicate
	 * tasks; _stop clears it together with the timer.
	 */
	private boolean			m_positionsUpdateStarted;
	/**
	 * Null while disconnected; its single background thread runs every scheduled task in turn.
	 */
	private Timer 			m_timer = null;

	/**
	 * Preferences file in which each login is the key to the set of ids that were active for that
	 * user.
	 */
	private static final String PREFS_NAME = "DraravexDispatcherVehiclesModule";


	@Override
	public void	start()
	{
		// Nothing is fetched here; polling begins only when the listener receives connected().
		App.instance().getModule(ConnectionModule.class).registerListener(m_connectionListener);
	}


	@Override
	public void stop()
	{
		// Unlike a disconnect, stop also stops listening and drops the active ids and the cached
		// vehicle data.
		App.instance().getModule(ConnectionModule.class).unregisterListener(m_connectionListener);
		_stop();
		mActiveVehiclesIds.clear();
		App.instance().getData(VehiclesData.class).clearData();
	}


	@Override
	public void	logout()
	{
		stop();
	}


	private void	_startUpdatingData()
	{
		// Makes a repeated connected() a no-op while a timer already exists.
		if (m_timer != null)
			return;

		m_timer = new Timer();
		// A delay of 0 fetches the list at once; the list reply is what starts position polling.
		m_timer.schedule(new TimerTask()
		{
			@Override
			public void run() {
				_requestVehicleList();
			}
		}, 0, UPDATE_VEHICLE_LIST_TIMEOUT);
	}

	/**
	 * Empty or already active ids are ignored, so a recent track is fetched only when a vehicle
	 * becomes active.
	 */
	public void	setActive(String vehicleId)
	{
		if (TextUtils.isEmpty(vehicleId) || mActiveVehiclesIds.contains(vehicleId))
			return;

		mActiveVehiclesIds.add(vehicleId);
		saveActiveState();
		// Loads the last two hours of track now instead of waiting for the next list refresh.
		requestRecentTracks(vehicleId);
	}

	/**
	 * Removes the id and saves the set only; tracks and positions already in VehiclesData stay.
	 */
	public void 	unsetActive(String vehicleId)
	{
		if (TextUtils.isEmpty(vehicleId) || !mActiveVehiclesIds.contains(vehicleId))
			return;

		mActiveVehiclesIds.remove(vehicleId);
		saveActiveState();
	}


	public boolean 	isActive(String vehicleId)
	{
		return !TextUtils.isEmpty(vehicleId) && mActiveVehiclesIds.contains(vehicleId);
	}

	/**
	 * Returns a new list in VehiclesData's order holding only states whose vehicle id is active.
	 */
	public ArrayList<VehicleState>  getActiveVehicleStates()
	{
		ArrayList<VehicleState> states = new ArrayList<>();
		List<VehicleState> stateList = App.instance().getData(VehiclesData.class).getVehicleStates();
		for (VehicleState state : stateList)
		{
			if (isActive(state.getVehicle().getId()))
				states.add(state);
		}
		return states;
	}

	private void 	_stop()
	{
		// Active ids, vehicle data and the connection listener are kept here, so a reconnect
		// continues with the same selection.
		m_positionsUpdateStarted = false;
		if (m_timer != null)
			m_timer.cancel();
		m_timer = null;
	}

	private void 	saveActiveState()
	{
		// Without a login there is no key, so nothing is written and the set lives only in memory.
		String login = App.instance().getModule(ConnectionModule.class).getLogin();
		if (!TextUtils.isEmpty(login))
		{
			SharedPreferences prefs = App.instance().getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putStringSet(login, mActiveVehiclesIds);
			editor.apply();
		}
	}

	/**
	 * Rebuilds the active set after each list update in priority order: a pending start IMEI, then
	 * the set saved for the login, then, if still empty and exactly one vehicle exists, that
	 * vehicle.
	 */
	private void 	restoreVehicleActiveStates()
	{
		// Clearing first drops ids of vehicles no longer in the list.
		mActiveVehiclesIds.clear();
		List<VehicleState> states = App.instance().getData(VehiclesData.class).getVehicleStates();

		String startIMEI = SavedSettings.instance().getStartIMEI();
		if (!TextUtils.isEmpty(startIMEI)) {
			//zeroing
			SavedSettings.instance().setStartIMEI(null);
			// indexOf calls the helper's equals on each VehicleState, so this finds the first
			// vehicle whose tracker id equals the IMEI; since the IMEI was cleared above, it is
			// used at most once even without a match.
			int index = states.indexOf(new TrackerIdSearchHelper(startIMEI));
			if (index > -1) {
				mActiveVehiclesIds.add(states.get(index).getVehicle().getId());
				saveActiveState();
				// A matched IMEI selects only that vehicle and overwrites the saved selection.
				return;
			}
		}

		SharedPreferences prefs = App.instance().getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		Set<String> set = prefs.getStringSet(App.instance().getModule(ConnectionModule.class).getLogin(), null);

		if (set != null && !set.isEmpty())
		{
			// Only saved ids that still belong to a listed vehicle come back.
			for (VehicleState state: states) {
				if (set.contains(state.getVehicle().getId()))
					mActiveVehiclesIds.add(state.getVehicle().getId());
			}
		}

		// For example a user with one vehicle and no saved selection gets it activated; with two
		// vehicles nothing is chosen.
		if ((states.size() == 1) && mActiveVehiclesIds.isEmpty()) {
			mActiveVehiclesIds.add(states.get(0).getVehicle().getId());
		}
		// Writes back the pruned set, so removed vehicles leave the preferences too.
		saveActiveState();
	}

	private void	_startPositionsUpdate()
	{
		// A disconnect may have cancelled the timer before the list reply arrived.
		if (m_positionsUpdateStarted || m_timer == null)
			return;
		// Both tasks start at once and share the timer thread with the list task, so a slow task
		// delays the others.
		m_timer.schedule(new TimerTask()
		{
			@Override
			public void run() {
				// Ids come from the current list on each run, so vehicles added by a later refresh
				// are included.
				List<VehicleState> vehicleStates = App.instance().getData(VehiclesData.class).getVehicleStates();
				if (vehicleStates == null || vehicleStates.isEmpty())
					return;

				ArrayList<String> ids = new ArrayList<>();
				for (VehicleState vehicleState : vehicleStates)
					ids.add(vehicleState.getVehicle().getId());
				// Request position for all vehicles.
				requestPositions(ids);
			}
		}, 0, UPDATE_VEHICLE_POSITIONS_TIMEOUT);
		m_timer.schedule(new TimerTask()
		{
			@Override
			public void run() {
				_requestActiveVehiclesPositions();
			}
		}, 0, UPDATE_ACTIVE_VEHICLES_POSITIONS_TIMEOUT);
		m_positionsUpdateStarted = true;
	}


	private void	_requestVehicleList()
	{
		ConnectionModule connection = App.instance().getModule(ConnectionModule.class);
		connection.getUserMonitoringObjects(new AsyncMethodCallback<List<MonitoringObject>>() {
			@Override
			public void onComplete(final List<MonitoringObject> monitoringObjects) {
				ArrayList<MMVehicle> vehicles = new ArrayList<>();
				for (MonitoringObject monitoringObject: monitoringObjects)
					vehicles.add( new MMVehicle(monitoringObject) );
				// Stored before restoring the active set, because restoreVehicleActiveStates reads
				// the states from VehiclesData.
				App.instance().getData(VehiclesData.class).updateVehicleList(vehicles);

				restoreVehicleActiveStates();

				// Request recent tracks for each active vehicle
				for( String vehicleUuid : new ArrayList<>(mActiveVehiclesIds) )
					requestRecentTracks(vehicleUuid);
				// Called on every reply but schedules position tasks only once per timer.
				_startPositionsUpdate();
			}
			@Override
			public void onError(final Exception e) {
				// A failed list request is only logged; the timer tries again five minutes later.
				MonitoringLogger.instance().logError(e);
			}
		});
	}

	/**
	 * Times arrive in milliseconds; every uuid gets its own request with the same window, and all
	 * go out in one call.
	 */
	public void requestTracks(final List<String> vehicleUuids, long timeBefore, long timeAfter) {
		final List<VehicleHistoryTrackRequest> vehicleTrackRequests = new ArrayList<>();
		for (String uuid : vehicleUuids) {
			final VehicleHistoryTrackRequest req = new VehicleHistoryTrackRequest();
			req.setVehicleUuid(uuid);
			// Integer division truncates to whole seconds, e.g. 7,200,999 ms becomes 7,200 s.
			req.setFromTimestamp(timeBefore / 1000);
			req.setToTimestamp(timeAfter / 1000);
			vehicleTrackRequests.add(req);
		}
		App.instance().getModule(ConnectionModule.class).getMonitoringObjectTracks(vehicleTrackRequests, PositionRequestHelper.getTrackRequestArgs(), new AsyncMethodCallback<List<Track>>() {
			@Override
			public void onComplete(final List<Track> tracks) {
				final IdStringSearchHelper searchHelper = new IdStringSearchHelper();
				for (final Track track : tracks) {
					searchHelper.setId(track.getVehicleUuid());
					// Matches the returned uuid against the requests through
					// IdStringSearchHelper's equals; an unmatched track is logged but still passed
					// to updateTracks.
					if (vehicleTrackRequests.indexOf(searchHelper) == -1) {
						MonitoringLogger.instance().logError("Cannot find requested vehicle track");
					}
				}
				App.instance().getData(VehiclesData.class).updateTracks(tracks);
			}
			@Override
			public void onError(final Exception e) {
				MonitoringLogger.instance().logError(e);
			}
		});
	}

	public void requestRecentTracks(String vehicleUuid) {
		final long nowMs = System.currentTimeMillis();
		// 60 * 60 * 2 * 1000 = 7,200,000 ms, which fits in int arithmetic before widening to long.
		final long twoHoursMs = 60 * 60 * 2 *  1000;
		final long timeBefore = nowMs - twoHoursMs;
		final long timeAfter = nowMs;
		final List<String> vehicleUuids = Collections.singletonList(vehicleUuid);
		requestTracks(vehicleUuids, timeBefore, timeAfter);
	}

	private void 	_requestActiveVehiclesPositions()
	{
		if ( ! mActiveVehiclesIds.isEmpty()) {
			// Copies the concurrent set so the request gets a fixed list while the selection may
			// change.
			requestPositions(new ArrayList<String>(mActiveVehiclesIds));
		}
	}



	/**
	 * Fetches recent positions, converts them, then asks for their addresses; positions are stored
	 * from either address callback, so a failed lookup only loses addresses.
	 */
	private void requestPositions(List<String> ids)
	{
		App.instance().getModule(ConnectionModule.class).getRecentPositions(ids, PositionRequestHelper.getArgs(), new AsyncMethodCallback<List<PositionWithVehicle>>() {
			@Override
			public void onComplete(final List<PositionWithVehicle> positionsWithVehicles) {
				// An empty reply stores nothing and asks for no addresses.
				if (positionsWithVehicles.isEmpty())
					return;

				final ArrayList<MMVehiclePosition> positionList = new ArrayList<>();
				for (PositionWithVehicle positionWithVehicle : positionsWithVehicles) {
					final Position position = positionWithVehicle.getPosition();
					// Missing or unparsable positions are skipped, so positionList may be shorter
					// than the reply.
					if (position == null)
						continue;
					final MMVehiclePosition parsedPosition = PositionRequestHelper.parseResponse(position);
					if (parsedPosition == null)
						continue;
					parsedPosition.setVehicleId(positionWithVehicle.getVehicleUuid());
					positionList.add(parsedPosition);
				}
                // Built in positionList's order, because the address reply is matched back by
                // index.
                List<GeoPoint> geoPoints = new ArrayList<>(positionList.size());
                for (final MMVehiclePosition vehiclePosition : positionList) {
                    geoPoints.add(new GeoPoint(vehiclePosition.getLongitude(), vehiclePosition.getLatitude()));
                }
                App.instance().getModule(ConnectionModule.class).requestAddresses(geoPoints, new AsyncMethodCallback<List<MMAddressInfo>>() {
					@Override
					public void onComplete(List<MMAddressInfo> response) {
						// Response item i is the address of positionList item i; for a shorter
						// response the remaining positions are stored without setAddress being
						// called.
						for (int i = 0; i < response.size(); i++) {
							positionList.get(i).setAddress(response.get(i));
						}
						App.instance().getData(VehiclesData.class).updatePositions(positionList);
					}

					@Override
					public void onError(Exception exception) {
						App.instance().getData(VehiclesData.class).updatePositions(positionList);
					}
				});
			}
			@Override
			public void onError(final Exception e) {
				MonitoringLogger.instance().logError(e);
			}
		});
	}

	/**
	 * Connect starts list polling and disconnect cancels every timer task; added in start and
	 * removed in stop.
	 */
	private final ConnectionModule.IConnectionListener m_connectionListener = new ConnectionModule.IConnectionListener() {
		@Override
		public void connected() {
			_startUpdatingData();
		}
		@Override
		public void disconnected() {
			_stop();
		}
	};


	/**
	 * Search key for List.indexOf, which calls the key's equals on each element: it matches a
	 * VehicleState whose vehicle has the same tracker id, or another key with the same id.
	 */
	public  class TrackerIdSearchHelper
	{
		private String m_trackerId;
		public TrackerIdSearchHelper(String trackerId) { m_trackerId = trackerId; }
		public void setId(String trackerId) { m_trackerId = trackerId; }
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null) return false;
			// Compares exact classes, so a subclass of either type never matches.
			if (getClass() == o.getClass()) { // 2 TrackerIdSearchHelpers
				TrackerIdSearchHelper other = (TrackerIdSearchHelper) o;
				return m_trackerId.equals(other.m_trackerId);
			} else {                        // TrackerIdSearchHelper vs VehicleState
				if (VehicleState.class == o.getClass()) {
					VehicleState state = (VehicleState) o;
					return m_trackerId.equals(state.getVehicle().getTrackerId());
				}
				return false;
			}
		}
		@Override
		public int hashCode() {
			// Uses only the tracker id, like equals between two keys; a null id hashes to 0.
			return (m_trackerId != null ? m_trackerId.hashCode() : 0);
		}
	}
}
