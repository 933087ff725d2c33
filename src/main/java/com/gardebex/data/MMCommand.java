/*
 * Describes one command for a vehicle: its vehicle id, command id, name, description and a list of
 * launch statuses. The constructor leaves the status list null until setStatusList is called. The
 * list is stored by reference, so later changes to it show through getStatusList.
 */
package com.gardebex.data;

import java.util.List;

public class MMCommand {


    private String m_strVehicleId;
    private String m_strId;
    private String m_strName;
    private String m_strDescription;
    /**
     * Null until setStatusList; callers of getStatusList must handle that case.
     */
    private List<MMCommandStatus> m_status;

    public MMCommand(String strVehicleId, String strId, String strName, String strDescription) {
        this.m_strVehicleId = strVehicleId;
        this.m_strId = strId;
        this.m_strName = strName;
        this.m_strDescription = strDescription;
    }

    public String getVehicleId() {
        return m_strVehicleId;
    }

    public void setVehicleId(String strVehicleId) {
        this.m_strVehicleId = strVehicleId;
    }

    public String getId() {
        return m_strId;
    }

    public void setId(String strId) {
        this.m_strId = strId;
    }

    public String getName() {
        return m_strName;
    }

    public void setName(String strName) {
        this.m_strName = strName;
    }

    public String getDescription() {
        return m_strDescription;
    }

    public void setDescription(String strDescription) {
        this.m_strDescription = strDescription;
    }

    public List<MMCommandStatus> getStatusList() {
        return m_status;
    }

    public void setStatusList(final List<MMCommandStatus> status) {
        this.m_status = status;
    }
}
