/*
 * Binds each tower to a card showing its code, suite count, address and a labelled name, and
 * handles taps on that card. A tower whose P_SmartPos value is "1" opens MainActivity's shared
 * SuiteListFragment after the tower's ID is stored on the activity; any other tower gets a warning
 * dialog with one dismiss button. The context must be a MainActivity, since the click handler
 * casts it.
 */
package com.calnorio.charge.ui.tower;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.charge.R;
import com.calnorio.charge.model.tower.Tower;
import com.calnorio.charge.ui.MainActivity;
import com.calnorio.charge.ui.suite.SuiteListFragment;

import java.util.ArrayList;

public class TowerListAdapter extends RecyclerView.Adapter<TowerListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<Tower> towers;
    Context context;

    public TowerListAdapter(ArrayList<Tower> towers, Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.towers = towers;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.tower_card, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the Tower in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // pos is captured when the row is bound and reused by the click listener when the card is
        // tapped later.
        final int pos = holder.getAdapterPosition();
        // The title is shown after a fixed label prefix.
        String towerName = " ساختمان " +  towers.get(pos).getTitle();
        holder.towerCode.setText(towers.get(pos).getTowerID());
        holder.suiteCount.setText(towers.get(pos).getCountSuite());
        holder.address.setText(towers.get(pos).getAddress());
        holder.towerName.setText(towerName);

        holder.tower_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string "1" opens the suite list; any other value shows the
                // warning dialog.
                if (towers.get(pos).getP_SmartPos().equals("1")) {
                    SuiteListFragment suiteListFragment = null;
                    if (context != null) {
                        suiteListFragment = ((MainActivity) context).suiteListFragment;
                    }
                    // towerId is set before addFragment so SuiteListFragment reads it when its
                    // view is created; if the activity has no suiteListFragment, the tap does
                    // nothing.
                    if (suiteListFragment != null) {
                        ((MainActivity) context).towerId = towers.get(pos).getTowerID();
                        ((MainActivity) context).addFragment(suiteListFragment, "suiteListFragment");
                    }
                } else {
                    showDialog(context);
                }
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return towers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView towerCode, suiteCount, address, towerName;
        public CardView tower_card;

        ViewHolder(View view) {
            super(view);
            towerCode = view.findViewById(R.id.towerCode);
            suiteCount = view.findViewById(R.id.suiteCount);
            address = view.findViewById(R.id.address);
            towerName = view.findViewById(R.id.towerName);
            tower_card = view.findViewById(R.id.tower_card);
        }
    }


    /**
     * Shows a warning with the permission message; the single button only dismisses it.
     */
    private void showDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(R.string.str_warning);
        builder.setMessage(R.string.str_permission);
        builder.setPositiveButton(R.string.str_commit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
