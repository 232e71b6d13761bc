/*
 * Plain bean for a player's record under Users/<uid>, with a getter and setter for every field,
 * the shape the Firebase database's object mapping expects. Every value except createdAt is a
 * String, including points and commission, so numbers are stored as text; after registration the
 * tests read access as "1", commission as "92" and points as "0". createdAt maps string keys to
 * string values.
 */
package com.bradetor.model;

import java.util.HashMap;

/** A player's record under Users/<uid>. */
public class UserModule {
    private String name;
    private String phone;
    /**
     * RegisterActivityTest expects this to be absent from the record written at registration.
     */
    private String password;
    private String points;
    private String temp;
    private String access;
    private String commission;
    private String referCode;
    private String parentId;
    private String fcmToken;
    /**
     * RegisterActivityTest expects exactly one entry after registration, and LoginActivityTest
     * expects the token saved in preferences to be one of its keys.
     */
    private HashMap<String, String> createdAt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getReferCode() {
        return referCode;
    }

    public void setReferCode(String referCode) {
        this.referCode = referCode;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public HashMap<String, String> getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(HashMap<String, String> createdAt) {
        this.createdAt = createdAt;
    }
}
