/*
 * RecyclerView adapter that shows Wallet_History.Data entries, one inflated statement row per
 * entry. onCreateViewHolder inflates a row and its ViewHolder looks up the two TextViews once, so
 * onBindViewHolder only copies the entry's amount and date strings into them for each position.
 */
package com.bradetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradetor.R;
import com.bradetor.model.Wallet_History;

import java.util.List;

/** One row of the wallet history: the amount and its date. */
public class Statement_Adapter extends RecyclerView.Adapter<Statement_Adapter.ViewHolder> {
    /**
     * Stored by reference, not copied: the adapter shows the caller's list as it is at bind time.
     */
    private final List<Wallet_History.Data> list;
    /**
     * Used only to obtain the LayoutInflater for rows.
     */
    private final Context context;

    public Statement_Adapter(List<Wallet_History.Data> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.statement, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Amount and date are Strings, so the CharSequence overload of setText is used and a null
        // value shows an empty field.
        holder.amount.setText(list.get(position).getAmount());
        holder.date.setText(list.get(position).getDate());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView amount, date;

        ViewHolder(View view) {
            super(view);
            amount = view.findViewById(R.id.amount);
            date = view.findViewById(R.id.date);
        }
    }
}
