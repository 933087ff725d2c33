/*
 * Loads the command list for one vehicle through ConnectionModule, stores it in CommandsData, then
 * fetches the commands' statuses and keeps them fresh with a Timer that re-requests statuses for
 * the last loaded vehicle every 5000 ms. A list or status failure logs the error, forgets the
 * vehicle and cancels the timer. stop cancels polling and clears CommandsData, remembering whether
 * a timer was running so that start can resume it; runCommand sends a command by id and only logs
 * failures.
 */
package com.gardebex.modules;

import com.gardebex.MonitoringLogger;
import com.gardebex.app.App;
import com.gardebex.app.IModule;
import com.gardebex.data.MMCommand;
import com.gardebex.data.MMCommandStatus;
import com.gardebex.datamodel.CommandsData;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.thrift.async.AsyncMethodCallback;

public class CommandsModule implements IModule {

    /**
     * Milliseconds, used by the polling timer as both its first delay and its period.
     */
    private final static int UPDATE_COMMANDS_STATUS_TIMEOUT = 5000;

    /**
     * Vehicle whose statuses the timer polls; while it is empty, polling ticks do nothing.
     */
    private String m_lastVehicleId = "";
    private Timer m_timer = null;
    /**
     * Set by stop when it cancels a live timer, so the next start resumes polling.
     */
    private boolean m_pollingWasInProgress = false;

    public void updateCommands(final String _strVehicleId)
    {
        App.instance().getModule(ConnectionModule.class).getCommands(_strVehicleId,
                new AsyncMethodCallback<List<MMCommand>>() {

                    @Override
                    public void onComplete(List<MMCommand> result) {
                        App.instance().getData(CommandsData.class).updateCommands(_strVehicleId, result);
                        // Statuses are fetched only after the command list is stored, and their
                        // success starts the polling timer; the id stored next is what each tick
                        // reads.
                        _updateCommandsStatus(_strVehicleId);
                        m_lastVehicleId = _strVehicleId;
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed list fetch forgets the vehicle and cancels polling, so a later
                        // stop sees no timer and the following start does not resume.
                        m_lastVehicleId = "";
                        if(m_timer != null)
                        {
                            m_timer.cancel();
                            m_timer = null;
                        }
                        MonitoringLogger.instance().logError("Exception on updating commands. " + e);
                    }
                });
    }

    private void _updateCommandsStatus(final String _strVehicleId)
    {
        App.instance().getModule(ConnectionModule.class).getCommandsStatus(_strVehicleId, new AsyncMethodCallback<List<MMCommandStatus>>() {
            @Override
            public void onComplete(List<MMCommandStatus> result) {
                App.instance().getData(CommandsData.class).updateCommandsStatus(_strVehicleId, result);
                // Every successful poll calls this again; the guard inside makes those calls
                // no-ops while polling runs.
                _startPollingTimer();
            }

            @Override
            public void onError(Exception e) {
                MonitoringLogger.instance().logError("Exception on updating commands status. " + e);
                // A failed status fetch, whether the first one or a polled one, ends polling the
                // same way a failed list fetch does.
                m_lastVehicleId = "";
                if(m_timer != null)
                {
                    m_timer.cancel();
                    m_timer = null;
                }

            }
        });
    }

    public void runCommand(MMCommand _cmd)
    {
        // The returned Long is ignored; only failures are logged.
        App.instance().getModule(ConnectionModule.class).executeCommand(_cmd.getId(), new AsyncMethodCallback<Long>() {
            @Override
            public void onComplete(Long aLong) {

            }

            @Override
            public void onError(Exception e) {
                MonitoringLogger.instance().logError("Exception on updating commands status. "+e);
            }
        });
    }

    private void _startPollingTimer()
    {
        // This guard keeps a single timer however many status replies arrive.
        if(m_timer!=null)
            return;

        m_timer = new Timer();
        m_timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The id is read on each tick, so after updateCommands succeeds for another
                // vehicle the same timer polls that one.
                if(m_lastVehicleId != null && !m_lastVehicleId.isEmpty()) {
                    _updateCommandsStatus(m_lastVehicleId);
                }
            }
        }, UPDATE_COMMANDS_STATUS_TIMEOUT, UPDATE_COMMANDS_STATUS_TIMEOUT);
    }

    @Override
    public void start()
    {
        // Resumes only polling that stop interrupted; the flag is reset either way, so a second
        // start without a new stop does nothing.
        if(m_pollingWasInProgress)
        {
            _startPollingTimer();
        }
        m_pollingWasInProgress = false;
    }

    @Override
    public void stop()
    {
        // The flag is set only when a timer was running, so stopping an idle module does not make
        // start begin polling.
        if(m_timer!=null) {
            m_pollingWasInProgress = true;
            m_timer.cancel();
        }
        m_timer = null;
        // Stored commands and statuses are dropped on every stop, while m_lastVehicleId is kept,
        // so a resumed timer polls the same vehicle.
        App.instance().getData(CommandsData.class).clearData();
    }


    @Override
    public void logout() {
        // Logout cancels polling and clears command data as stop does, and forgets the vehicle,
        // so neither a late status reply nor the next start polls it for another user.
        stop();
        m_lastVehicleId = "";
        m_pollingWasInProgress = false;
    }
}
