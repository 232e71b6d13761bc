/*
 * Gson target for the withdrawal-history reply: a list of entries, each with an amount and a date
 * kept as text, which Statement_Adapter shows one per row.
 */
package com.bradetor.model;

import java.util.List;

public class Wallet_History {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String amount;
        private String date;

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }
    }
}
