/*
 * Holds a group's parent id, id and title, copied field by field from a backend Group or filled
 * through the setters after the no-argument constructor.
 */
package com.gardebex.data;

import dispatch.server.thrift.backend.Group;

public class MMGroupInfo {
	String m_strParentGroupId;
	String m_strId;
	String m_strTitle;
	
	public MMGroupInfo(){}
	
	/**
	 * Takes the three values exactly as the Group returns them, with no checks or defaults.
	 */
	public MMGroupInfo(Group group)
	{
		this.m_strParentGroupId = group.getParentGroupId();
		this.m_strId = group.getId();
		this.m_strTitle = group.getTitle();
	}
	
	public String getParentGroupId() {
		return m_strParentGroupId;
	}
	public void setParentGroupId(String m_strParentGroupId) {
		this.m_strParentGroupId = m_strParentGroupId;
	}
	public String getId() {
		return m_strId;
	}
	public void setId(String m_strId) {
		this.m_strId = m_strId;
	}
	public String getTitle() {
		return m_strTitle;
	}
	public void setTitle(String m_strTitle) {
		this.m_strTitle = m_strTitle;
	}
}
