/*
 * Holds a user's fields in memory as an implementation of Flowable's IDM User interface, so it can
 * be passed wherever the engine takes a User. Each accessor reads or writes one private field. The
 * rev and pictureId fields have no accessors.
 */
package com.pelbevia.tfw.workflow.apis.user.model.dto;

import org.flowable.idm.api.User;

public class IdmUser implements User {
    private static final long serialVersionUID = 3412664460129573308L;
    private String id_;
    private String rev;
    private String first;
    private String displayName;
    private String last;
    private String email;
    private String pwd;
    private String tenantId;
    private String pictureId;

    @Override
    public String getId() {
        return id_;
    }

    public void setId(String s) {
        id_ = s;
    }

    public String getFirstName() {
        return first;
    }

    @Override
    public void setFirstName(String s) {
        this.first = s;
    }

    public void setLastName(String s) {
        last  = s;
    }

    public String getLastName() {
        return last;
    }

    @Override
    public void setDisplayName(String s) {
        this.displayName = s;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setEmail(String s) {
        this.email = s;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The password accessors read and write the pwd field.
     */
    public String getPassword() {
        return pwd;
    }

    public void setPassword(String s) {
        this.pwd = s;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String s) {
        this.tenantId = s;
    }

    /**
     * Always returns false whatever pictureId holds, and nothing in this class ever assigns
     * pictureId.
     */
    public boolean isPictureSet() {
        return false;
    }
}
