/*
 * Manages the session with the dispatch backend and wraps its calls for the rest of the app. start
 * registers an error listener on DispatchClient.instance() and runs a login with the stored
 * credentials. A client error drops the session, tells the registered listeners, and schedules
 * another login five seconds later through the Handler. Each request runs on a cached thread pool
 * and passes m_session to the backend. All but the trip report path first check isConnected. Each
 * request hands either the result, often converted to MM* data classes, or the error to the
 * caller's callback. m_session, the credentials and the cached API key are shared by all of them.
 */
package com.gardebex.modules;

import android.os.Handler;

import com.gardebex.MonitoringLogger;
import com.gardebex.SavedSettings;
import com.gardebex.api.ApikeyGetRequest;
import com.gardebex.api.TripReportGetRequest;
import com.gardebex.app.IModule;
import com.gardebex.data.MMAddressInfo;
import com.gardebex.data.MMCommand;
import com.gardebex.data.MMCommandStatus;
import com.gardebex.data.MMTripReportItem;
import com.gardebex.dispatch.DispatchClient;
import com.gardebex.utils.LocaleUtils;

import dispatch.common.Address;
import dispatch.common.GeoPoint;
import dispatch.common.PositionRequestFields;
import dispatch.common.PositionWithVehicle;
import dispatch.common.Track;
import dispatch.common.VehicleHistoryTrackRequest;
import dispatch.server.thrift.backend.Command;
import dispatch.server.thrift.backend.CommandStatus;
import dispatch.server.thrift.backend.MonitoringObject;
import dispatch.server.thrift.backend.MonitoringObjectEvent;
import dispatch.server.thrift.backend.Session;
import dispatch.server.thrift.backend.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;

public class ConnectionModule implements IModule
{
    /**
     * Callbacks for connection changes. connected fires only after the login started by the
     * reconnect runnable succeeds, not after a direct loginRequest call. disconnected fires after
     * each client error.
     */
    interface IConnectionListener
    {
        void connected();
        void disconnected();
    }

    /**
     * Wait between a client error and the next login attempt, in milliseconds.
     */
    private static final int RECONNECT_DELAY_MS = 5000;

    /**
     * Null until a login succeeds, and again after a client error, disconnect or logout.
     * isConnected and every backend call depend on it.
     */
    private Session                         m_session;
    /**
     * Login and password are written only when a login succeeds. They feed the reconnect runnable
     * and the API key request for trip reports.
     */
    private String                          m_strLogin;
    private String                          m_strPassword;
    /**
     * An empty value means no key has been fetched yet, so getTripReports fetches one before its
     * first report request.
     */
    private String                          m_strApikey                 = "";

    private final List<IConnectionListener> m_connectionListeners       = new ArrayList<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the module, so
     * delayed reconnects are posted on that thread.
     */
    private final Handler                   m_handler                   = new Handler();

    private final DispatchClient.Listener m_thriftDisconnectListener = new DispatchClient.Listener()
    {
        // Runs whenever the dispatch client reports an error. The session is cleared before
        // listeners are told, so a listener that calls isConnected already sees false.
        @Override
        public void onError(Exception error)
        {
            m_session = null;
            _notifyDisconnected();

            // A reconnect is scheduled only when credentials exist, that is, after a successful
            // login since the last logout.
            if (m_strLogin != null && m_strPassword != null)
                m_handler.postDelayed(m_loginRequestRunnable, RECONNECT_DELAY_MS);
        }
    };

    private final Runnable                  m_loginRequestRunnable      = new Runnable()
    {
        @Override
        public void run()
        {
            // loginRequest itself stores the session and credentials on success. This callback
            // adds only the listener notification. A failed attempt reports nothing here.
            loginRequest(m_strLogin, m_strPassword, new AsyncMethodCallback<Session>()
            {
                @Override
                public void onComplete(Session _session)
                {
                    m_session = _session;
                    _notifyConnected();
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
    };

    /**
     * A cached pool starts or reuses a thread per task, so requests run in parallel and finish in
     * no fixed order.
     */
    private final ExecutorService           m_networkRequestExecutor    = Executors.newCachedThreadPool();

    @Override
    public void start()
    {
        DispatchClient client = DispatchClient.instance();
        // Registered before the first login is queued, so an error during that login already
        // triggers the reconnect path.
        client.register(m_thriftDisconnectListener);

        // The runnable only hands the login to the executor through loginRequest; the network work
        // happens in that second task.
        m_networkRequestExecutor.execute(m_loginRequestRunnable);
    }

    @Override
    public void stop()
    {
        // Unregistering first keeps the error listener from scheduling new reconnects once the
        // module is stopped, and a reconnect it already scheduled is dropped.
        DispatchClient.instance().unregister(m_thriftDisconnectListener);
        m_handler.removeCallbacks(m_loginRequestRunnable);

        disconnect();
    }

    @Override
    public void logout()
    {
        // Stopping first unregisters the listener and ends the session, while the old credentials
        // are still in place.
        stop();
        // The next user starts afresh: no reconnect or API key with the old user's credentials.
        m_strLogin    = null;
        m_strPassword = null;
        m_strApikey   = "";
    }

    public String getLogin()
    {
        return m_strLogin;
    }

    public void registerListener(IConnectionListener _listener)
    {
        m_connectionListeners.add(_listener);
    }

    public void unregisterListener(IConnectionListener _listener)
    {
        m_connectionListeners.remove(_listener);
    }

    public void setServer(String host, int port)
    {
        DispatchClient client = DispatchClient.instance();
        client.setServer(host, port);
    }

    public boolean isConnected()
    {
        // Both checks are needed: a live client without a session means no login yet, or a dropped
        // one.
        return DispatchClient.instance().isConnected() && m_session != null;
    }

    public void disconnect()
    {
        // The old session is captured before the field is cleared. Other threads then see the
        // module as disconnected at once, while the logout call still gets the session it must
        // end.
        final Session session = m_session;
        m_session = null;

        DispatchClient client = DispatchClient.instance();
        // Pending requests are dropped so nothing queued for the old session is sent after it
        // ends.
        client.clearRequestQueue();

        // The logout runs on a worker thread, and its outcome and any TException are ignored.
        m_networkRequestExecutor.execute(() -> {
            try {
                DispatchClient.instance().get().logout(session, new AsyncMethodCallback<Void>() {
                    @Override
                    public void onComplete(Void unused) {}

                    @Override
                    public void onError(Exception e) {
                    }
                });
            } catch (TException ignored) { }
        });
    }

    /**
     * Initialises the client, then logs in; both steps happen on a pool thread. Every failure path
     * ends in _resultHandler.onError: a failed init, a TException while sending, or an error
     * reply. The module state changes only on success.
     */
    public void loginRequest(final String _strLogin, final String _strPassword, final AsyncMethodCallback<Session> _resultHandler)
    {
        m_networkRequestExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                DispatchClient client = DispatchClient.instance();

                client.init(new DispatchClient.InitializeListener()
                {
                    @Override
                    public void onInitialized()
                    {
                        try
                        {
                            DispatchClient.instance().get().login(_strLogin, _strPassword, false, new AsyncMethodCallback<Session>()
                            {
                                @Override
                                public void onComplete(Session response)
                                {
                                    // Session and credentials are stored before the caller's
                                    // handler runs, so the handler can issue requests at once.
                                    // Later reconnects reuse these credentials.
                                    m_session        = response;
                                    m_strLogin       = _strLogin;
                                    m_strPassword    = _strPassword;

                                    _resultHandler.onComplete(response);
                                }

                                @Override
                                public void onError(Exception e)
                                {
                                    _resultHandler.onError(e);
                                }
                            });
                        }
                        catch (TException e)
                        {
                            _resultHandler.onError(e);
                        }
                    }

                    @Override
                    public void onInitFailed(Exception e)
                    {
                        _resultHandler.onError(e);
                    }
                });
            }
        });
    }

    public void getUserMonitoringObjects(final AsyncMethodCallback<List<MonitoringObject>> _resultHandler)
    {
        m_networkRequestExecutor.execute(() -> {
            // The check runs on the worker thread when the task starts, so a missing session
            // reaches the caller through onError rather than as a thrown exception.
            if (!isConnected())
            {
                _resultHandler.onError(new Exception("Connection module doesn't initialized."));
                return;
            }

            try
            {
                // Two stages: the current user first, then one child-object request per group link
                // of that user. All of those replies feed one assembler.
                DispatchClient.instance().get().getCurrentUser(m_session, new AsyncMethodCallback<User>()
                {
                    @Override
                    public void onComplete(User user)
                    {
                        // Each request has its own assembler, so requests that overlap keep their
                        // replies apart.
                        final VehicleListAssembler vehicleListAssembler = new VehicleListAssembler();
                        try
                        {
                            // configure vehicle list assembler
                            vehicleListAssembler.setReceiveGroupsCount(user.groupLink.size());
                            vehicleListAssembler.setResultHandler(_resultHandler);

                            // Example: a user with 3 group links gets a count of 3 and 3 requests.
                            // The count and handler are set before the first request is sent, so
                            // even an early reply finds them.
                            for (int idx = 0; idx < user.groupLink.size(); ++idx)
                            {
                                DispatchClient.instance().get().getChildrenMonitoringObjects(m_session, user.groupLink.get(idx), true
                                        , vehicleListAssembler);
                            }
                            // No group, no reply to wait for: the list is empty.
                            if (user.groupLink.isEmpty())
                                _resultHandler.onComplete(new ArrayList<>());
                        }
                        catch (TException e)
                        {
                            // Clearing the handler keeps replies to requests already sent from
                            // also reporting a result, so the caller gets only this error.
                            vehicleListAssembler.reset();
                            _resultHandler.onError(e);
                        }
                    }

                    @Override
                    public void onError(Exception e)
                    {
                        _resultHandler.onError(e);
                    }
                });
            }
            catch (TException e)
            {
                _resultHandler.onError(e);
            }
        });
    }

    /**
     * The start and end times are passed to the backend as the strings given; VehicleHistoryModule
     * builds them in a UTC date-time format.
     */
    public void getMonitoringObjectEvents(List<String> list, String strStartTime, String strEndTime, AsyncMethodCallback<List<MonitoringObjectEvent>> resultHandler) {
        m_networkRequestExecutor.execute(() -> {
            if (!isConnected()) {
                resultHandler.onError(new Exception("Connection module doesn't initialized."));
                return;
            }

            try {
                DispatchClient.instance().get().getMonitoringObjectEvents(m_session, list, strStartTime, strEndTime, resultHandler);
            } catch (TException e) {
                resultHandler.onError(e);
            }
        });
    }

    public void getMonitoringObjectTracks(List<VehicleHistoryTrackRequest> request
                            , PositionRequestFields fields, AsyncMethodCallback<List<Track>> resultHandler) {
        m_networkRequestExecutor.execute(() -> {
            if (!isConnected()) {
                resultHandler.onError(new Exception("Connection module doesn't initialized."));
                return;
            }

            try {
                // Same guard and pattern as the other calls. The request list, fields and callback
                // go to the backend unchanged.
                DispatchClient.instance().get().getMonitoringObjectsTracks(m_session, request, fields, 10000, resultHandler);
            } catch (TException e) {
                resultHandler.onError(e);
            }
        });
    }

    public void getRecentPositions(List<String> ids, PositionRequestFields fields
                            , AsyncMethodCallback<List<PositionWithVehicle>> resultHandler) {
        m_networkRequestExecutor.execute(() -> {
            if (!isConnected()) {
                resultHandler.onError(new Exception("Connection module doesn't initialized."));
                return;
            }

            try {
                // The callback receives the backend reply directly, with no conversion.
                DispatchClient.instance().get().getRecentPositions(m_session, ids, fields, resultHandler);
            } catch (TException e) {
                resultHandler.onError(e);
            }
        });
    }

    /**
     * Needs no session: it uses the stored login and password to get an API key, then makes the
     * report request with that key. isConnected is never checked here.
     */
    public void getTripReports(final String _strVehicleId, final long _lStartPeriod, final long _lEndPeriod, final AsyncMethodCallback<List<MMTripReportItem>> _resultHandler)
    {
        if (m_strApikey.isEmpty())
        {
            m_networkRequestExecutor.execute(new ApikeyGetRequest(m_strLogin, m_strPassword, new AsyncMethodCallback<String>()
            {
                @Override
                public void onComplete(String _strApikey)
                {
                    // The key is cached, so later calls skip straight to the report request until
                    // logout empties it.
                    m_strApikey = _strApikey;

                    _makeTripReportsRequest(_strVehicleId, _lStartPeriod, _lEndPeriod, _resultHandler);
                }

                @Override
                public void onError(Exception e)
                {
                    _resultHandler.onError(e);
                }
            }));
        }
        else
            _makeTripReportsRequest(_strVehicleId, _lStartPeriod, _lEndPeriod, _resultHandler);
    }

    /**
     * The API key is read when this runs, and the report language comes from the saved general
     * settings.
     */
    private void _makeTripReportsRequest(final String _strVehicleId, final long _lStartPeriod, final long _lEndPeriod, final AsyncMethodCallback<List<MMTripReportItem>> _resultHandler)
    {
        SavedSettings savedSettings = SavedSettings.instance();
        m_networkRequestExecutor.execute(new TripReportGetRequest(m_strApikey, _strVehicleId, _lStartPeriod, _lEndPeriod
                                                , savedSettings.getGeneralSettingsLanguage(), _resultHandler));
    }

    /**
     * Fetches the commands of one monitoring object and converts each to an MMCommand, keeping the
     * backend's order.
     */
    public void getCommands(final String _vehicleId, final AsyncMethodCallback<List<MMCommand>> _resultHandler)
    {
        m_networkRequestExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                if (!isConnected())
                {
                    _resultHandler.onError(new Exception("Connection module doesn't initialized."));
                    return;
                }

                try
                {
                    DispatchClient.instance().get().getMonitoringObjectCommands(m_session, _vehicleId, new AsyncMethodCallback<List<Command>>()
                    {
                        @Override
                        public void onComplete(List<Command> list)
                        {
                            List<MMCommand> result = new ArrayList<>();
                            // An empty reply yields an empty list, not an error.
                            for (Command command : list)
                                result.add(new MMCommand(command.getParentMonitoringObjectId(), command.getId(), command.getName(), command.getCommandDescription()));

                            _resultHandler.onComplete(result);
                        }

                        @Override
                        public void onError(Exception e)
                        {
                            _resultHandler.onError(e);
                        }
                    });
                }
                catch (TException e)
                {
                    _resultHandler.onError(e);
                }
            }
        });
    }

    /**
     * Fetches command launch states for one monitoring object and copies each into an
     * MMCommandStatus.
     */
    public void getCommandsStatus(final String _vehicleId, final AsyncMethodCallback<List<MMCommandStatus>> _resultHandler)
    {
        m_networkRequestExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                if (!isConnected())
                {
                    _resultHandler.onError(new Exception("Connection module doesn't initialized."));
                    return;
                }

                try
                {
                    DispatchClient.instance().get().getCommandsStatus(m_session, _vehicleId, new AsyncMethodCallback<List<CommandStatus>>()
                    {
                        @Override
                        public void onComplete(List<CommandStatus> list)
                        {
                            List<MMCommandStatus> result = new ArrayList<>();
                            for (CommandStatus commandStatus : list)
                            {
                                MMCommandStatus mmCommandStatus = new MMCommandStatus();
                                mmCommandStatus.setLaunchId(commandStatus.getLaunchId());
                                mmCommandStatus.setCommandId(commandStatus.getCommandId());
                                // The status enum is stored as its numeric value.
                                mmCommandStatus.setStatusCode(commandStatus.getStatus().getValue());
                                mmCommandStatus.setStartTime(commandStatus.getStartTime());
                                mmCommandStatus.setDescription(commandStatus.getCommandStatusDescription());

                                result.add(mmCommandStatus);
                            }

                            _resultHandler.onComplete(result);
                        }

                        @Override
                        public void onError(Exception e)
                        {
                            _resultHandler.onError(e);
                        }
                    });
                }
                catch (TException e)
                {
                    _resultHandler.onError(e);
                }
            }
        });
    }

    public void executeCommand(final String _commandId, final AsyncMethodCallback<Long> _resultHandler)
    {
        m_networkRequestExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                if (!isConnected())
                {
                    _resultHandler.onError(new Exception("Connection module doesn't initialized."));
                    return;
                }

                try
                {
                    // The callback gets the backend's Long result directly.
                    DispatchClient.instance().get().executeCommand(m_session, _commandId, _resultHandler);
                }
                catch (TException e)
                {
                    _resultHandler.onError(e);
                }
            }
        });
    }

    /**
     * Reverse-geocodes points. The backend returns a list of candidate addresses per point, and
     * one candidate is chosen for each.
     */
    public void requestAddresses(List<GeoPoint> points, final AsyncMethodCallback<List<MMAddressInfo>> _resultHandler)
    {
        m_networkRequestExecutor.execute(() -> {
            if (!isConnected())
            {
                _resultHandler.onError(new Exception("Connection module doesn't initialized."));
                return;
            }

            try
            {
                DispatchClient.instance().get().getGeopointsAddresses(m_session, points, new AsyncMethodCallback<List<List<Address>>>()
                {
                    @Override
                    public void onComplete(List<List<Address>> addressesList)
                    {
                        // The device language is mapped once to a language code, which is then
                        // used for every point.
                        int languageCode = LocaleUtils.getLanguageCode(Locale.getDefault().getLanguage());
                        List<MMAddressInfo> result = new ArrayList<>(addressesList.size());
                        for (int idx = 0; idx < addressesList.size(); ++idx)
                        {
                            // select address to display
                            List<Address> addresses = addressesList.get(idx);
                            // A point with no candidates adds nothing, so the result can hold
                            // fewer entries than there are points.
                            if (!addresses.isEmpty())
                            {
                                // Preference order: an address in the device language, then US
                                // English, then the first candidate.
                                Address selectedAddress = LocaleUtils.findAddressByLocalization(addresses, languageCode);
                                if (selectedAddress == null)
                                    selectedAddress = LocaleUtils.findAddressByLocalization(addresses, LocaleUtils.LANG_ID_EN_US);

                                if (selectedAddress == null)
                                    selectedAddress = addresses.get(0);

                                result.add(new MMAddressInfo(selectedAddress));
                            }
                        }

                        _resultHandler.onComplete(result);
                    }

                    @Override
                    public void onError(Exception e)
                    {
                        _resultHandler.onError(e);
                    }
                });
            }
            catch (TException e)
            {
                _resultHandler.onError(e);
            }
        });
    }

    private void _notifyConnected()
    {
        // Iterates a copy, so a listener may register or unregister from inside its callback.
        for (IConnectionListener listener : new ArrayList<>(m_connectionListeners))
            listener.connected();
    }

    private void _notifyDisconnected()
    {
        for (IConnectionListener listener : new ArrayList<>(m_connectionListeners))
            listener.disconnected();
    }

    /**
     * Collects the child-object replies of one getUserMonitoringObjects call into one list. After
     * the counted number of replies, it delivers that list once.
     */
    private static class VehicleListAssembler implements AsyncMethodCallback<List<MonitoringObject>>
    {
        private AsyncMethodCallback<List<MonitoringObject>>  m_resultHandler;
        /**
         * Replies still expected. A reply counts whether it succeeded or failed.
         */
        private int                                         m_receiveGroupsLeft;

        /**
         * Holds the objects of all successful replies; reset does not clear it.
         */
        private final List<MonitoringObject>                m_vehicles = new ArrayList<>();

        void setResultHandler(AsyncMethodCallback<List<MonitoringObject>> resultHandler)
        {
            m_resultHandler = resultHandler;
        }

        void setReceiveGroupsCount(int count)
        {
            m_receiveGroupsLeft = count;
        }

        /**
         * Clears the count and handler, so later replies only add to the list and deliver nothing.
         */
        void reset()
        {
            m_receiveGroupsLeft = 0;
            m_resultHandler = null;
        }

        @Override
        public void onComplete(List<MonitoringObject> monitoringObjectList)
        {
            m_vehicles.addAll(monitoringObjectList);

            _checkCompletion();
        }

        @Override
        public void onError(Exception e)
        {
            // A failed group still counts as answered, so the caller still gets the objects of the
            // other groups. The error is only logged, never passed on.
            _checkCompletion();

            MonitoringLogger.instance().logError(e);
        }

        private void _checkCompletion()
        {
            --m_receiveGroupsLeft;
            // Example: with 3 groups, the third reply takes the count from 1 to 0, delivers the
            // merged list once and resets. Replies that arrive after a reset deliver nothing.
            if (m_receiveGroupsLeft <= 0 && m_resultHandler != null)
            {
                // The handler receives this assembler's own list object, not a copy made here.
                m_resultHandler.onComplete(m_vehicles);
                reset();
            }
        }
    }
}
