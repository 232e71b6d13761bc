/*
 * Gson target for the refer-id check reply: a result string and a parentId.
 */
package com.bradetor.model;

public class Reffer_model {
    private String res;
    private String parentId;

    public String getRes() {
        return res;
    }

    public String getParentId() {
        return parentId;
    }
}
