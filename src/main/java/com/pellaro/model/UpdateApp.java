/*
 * Adds to Msg the announcement and new-version fields of the update reply; only updatetype can be
 * read back.
 */
package com.pellaro.model;

/**
 * Reply to the update check.
 */
public class UpdateApp extends Msg {
	/**
	 * The boolean flags stay false when the reply never sets them.
	 */
	private boolean announcemenstatus;
	private String announcementurl;
	private String updatecontent;
	private boolean newversion;
	private String versionurl;
	private String updatetype;

	public void setAnnouncemenstatus(boolean announcemenstatus) {
		this.announcemenstatus = announcemenstatus;
	}

	public void setAnnouncementurl(String announcementurl) {
		this.announcementurl = announcementurl;
	}

	public void setUpdatecontent(String updatecontent) {
		this.updatecontent = updatecontent;
	}

	public void setNewversion(boolean newversion) {
		this.newversion = newversion;
	}

	public void setVersionurl(String versionurl) {
		this.versionurl = versionurl;
	}

	public String getUpdatetype() {
		return updatetype;
	}

	public void setUpdatetype(String updatetype) {
		this.updatetype = updatetype;
	}
}
