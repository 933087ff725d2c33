/*
 * Records one launch of a command: launch id, command id, status code, start time and description.
 * CommandStatusCode pairs each state with a numeric id, setStatusCode(int) turns a raw id into a
 * constant, and getStatusStringResId maps the constant to a display string resource. equals and
 * hashCode both use all five fields.
 */
package com.gardebex.data;

import com.gardebex.R;

import java.util.Objects;

public class MMCommandStatus {

    /**
     * setStatusCode(int) takes the first constant whose id matches, so ids must stay unique.
     */
    public enum CommandStatusCode {
        cscInProgress(0),
        cscDone(1),
        cscError(2),
        cscTimeOut(3);

        private final int m_nValue;

        CommandStatusCode(int nValue) {
            this.m_nValue = nValue;
        }

        public int getID() {
            return m_nValue;
        }
    }

    private long m_launchId;
    private String m_commandId;
    private CommandStatusCode m_status;
    private long m_startTime;
    private String m_description;

    @Override
    public boolean equals(final Object that) {
        // instanceof is already false for null, so the explicit null test adds nothing to the
        // result.
        if (that == null || !(that instanceof MMCommandStatus)) {
            return false;
        }
        if (this.m_launchId != ((MMCommandStatus) that).m_launchId) {
            return false;
        }
        if (this.m_startTime != ((MMCommandStatus) that).m_startTime) {
            return false;
        }
        // Dereferences this object's command id and description, so equals needs them non-null on
        // this side; a null on the other side just gives false.
        if (!this.m_commandId.equals(((MMCommandStatus) that).m_commandId)) {
            return false;
        }
        if (!this.m_description.equals(((MMCommandStatus) that).m_description)) {
            return false;
        }
        // Enum constants are singletons, so a reference comparison is enough.
        if (this.m_status != ((MMCommandStatus) that).m_status) {
            return false;
        }
        return true;
    }

    /**
     * Built from the same five fields as equals, so equal statuses hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(m_launchId, m_startTime, m_commandId, m_description, m_status);
    }

    public long getLaunchId() {

        return m_launchId;
    }

    public void setLaunchId(long launchId) {
        this.m_launchId = launchId;
    }

    public String getCommandId() {
        return m_commandId;
    }

    public void setCommandId(String strCommandId) {
        this.m_commandId = strCommandId;
    }

    public CommandStatusCode getStatusCode() {
        return m_status;
    }

    public void setStatusCode(CommandStatusCode status) {
        this.m_status = status;
    }

    /**
     * An unknown code, such as 7, leaves the status unchanged. On a fresh object the status then
     * stays null.
     */
    public void setStatusCode(int code) {
        if (code == CommandStatusCode.cscInProgress.getID()) {
            this.m_status = CommandStatusCode.cscInProgress;
        } else if (code == CommandStatusCode.cscDone.getID()) {
            this.m_status = CommandStatusCode.cscDone;
        } else if (code == CommandStatusCode.cscError.getID()) {
            this.m_status = CommandStatusCode.cscError;
        } else if (code == CommandStatusCode.cscTimeOut.getID()) {
            this.m_status = CommandStatusCode.cscTimeOut;
        }
    }

    public long getStartTime() {
        return m_startTime;
    }

    public void setStartTime(long startTime) {
        this.m_startTime = startTime;
    }

    public String getDescription() {
        return m_description;
    }

    public void setDescription(String strDescription) {
        this.m_description = strDescription;
    }

    public int getStatusStringResId() {
        // The status must be set before this call, because switching on a null enum throws
        // NullPointerException. default is reached only by a constant that has no case here.
        switch (this.m_status) {
            case cscInProgress:
                return R.string.command_status_in_progress;

            case cscDone:
                return R.string.command_status_done;

            case cscError:
                return R.string.command_status_error;

            case cscTimeOut:
                return R.string.command_status_timeout;

            default:
                return R.string.command_status_unknown;
        }
    }
}
