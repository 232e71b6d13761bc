/*
 * Gson target for the login and registration replies: a result string and a list of player rows.
 * The Gson converter used by APIClient matches JSON keys to field names exactly, so names such as
 * pFName and firebase_id must stay as the server spells them; a renamed field is simply left null.
 */
package com.bradetor.model;

import java.util.List;

public class Register_Result {
    private String res;
    private List<Data> data;

    public String getRes() {
        return res;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One player row; every value is kept as a String, including wallet, so callers parse any
     * numbers themselves.
     */
    public static class Data {
        private String playerId;
        private String wallet;
        private String pFName;
        private String pMobile;
        private String code;
        private String parentId;
        private String firebase_id;
        private String pPassword;

        public String getPlayerId() {
            return playerId;
        }

        public String getWallet() {
            return wallet;
        }

        public String getpFName() {
            return pFName;
        }

        public String getpMobile() {
            return pMobile;
        }

        public String getCode() {
            return code;
        }

        public String getParentId() {
            return parentId;
        }

        public String getFirebase_id() {
            return firebase_id;
        }

        public String getpPassword() {
            return pPassword;
        }
    }
}
