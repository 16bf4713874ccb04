/*
 * Shows locally stored payments as a list of cards, one per LocalPayment, and hands retry taps
 * back to its owner through Listener. The owner pushes a whole new list through submit, which
 * replaces the adapter's own copy and redraws every row. onBindViewHolder then maps each payment's
 * status code to a label, a colour and whether the retry button is visible.
 */
package com.calnorio.charge.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.charge.R;
import com.calnorio.charge.data.model.LocalPayment;
import com.calnorio.charge.utiles.Utiles;

import java.util.ArrayList;
import java.util.List;

public class PaymentsAdapter extends RecyclerView.Adapter<PaymentsAdapter.VH> {

    /**
     * Receives the payment whose retry button was tapped; the adapter itself never resends
     * anything.
     */
    public interface Listener {
        void onRetryClicked(LocalPayment p);
    }

    private final Listener listener;
    /**
     * Owned copy of the rows, so later changes to the list passed to submit do not change what is
     * shown until submit is called again.
     */
    private final List<LocalPayment> items = new ArrayList<>();

    public PaymentsAdapter(Listener l) {
        this.listener = l;
    }

    /**
     * A null list clears the rows rather than failing. Every call redraws all rows, since no diff
     * is computed.
     */
    public void submit(List<LocalPayment> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int position) {
        LocalPayment p = items.get(position);
        h.title.setText("پرداخت شماره " + (position + 1));
        h.title.setText("پرداخت مربوط به واحد  " + p.getSuiteId());
        // getAmount must hold a plain decimal integer string, otherwise parseInt throws
        // NumberFormatException and the bind fails; for "250000" the row shows formatPrice(250000)
        // followed by the rial label.
        h.amount.setText(Utiles.formatPrice(Integer.parseInt(p.getAmount())) + " ریال");
        h.desc.setText("فاکتور: " + p.getServerPaymentId());
        h.txt_masked_pan.setText(p.getMaskedPan());
        String status;
        int color;
        // -1: sending failed, 1: sent, anything else: waiting to be sent
        switch (p.getStatus()) {
            case -1:
                status = "ناموفق";
                color = ContextCompat.getColor(h.itemView.getContext(), R.color.red_600);
                // Visibility is set in every branch because a recycled holder keeps whatever state
                // a previous payment left on the button.
                h.retry.setVisibility(View.VISIBLE);
                break;
            case 1:
                status = "موفق";
                color = ContextCompat.getColor(h.itemView.getContext(), R.color.green_700);
                h.retry.setVisibility(View.GONE);
                break;
            default:
                status = "در انتظار ارسال";
                color = ContextCompat.getColor(h.itemView.getContext(), R.color.orange_600);
                h.retry.setVisibility(View.GONE);
                break;
        }

        h.status.setText(status);
        h.status.setTextColor(color);
        // The listener is replaced on each bind so that a recycled row retries the payment it
        // currently shows, captured in p, not the one it showed before.
        h.retry.setOnClickListener(v -> {
            if (listener != null) listener.onRetryClicked(p);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView title, amount, desc, status;
        Button retry;
        TextView txt_masked_pan;

        VH(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            amount = itemView.findViewById(R.id.txt_amount);
            desc = itemView.findViewById(R.id.txt_desc);
            status = itemView.findViewById(R.id.txt_status);
            retry = itemView.findViewById(R.id.btn_retry);
            txt_masked_pan = itemView.findViewById(R.id.txt_masked_pan);
        }
    }
}
