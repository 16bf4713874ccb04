/*
 * Lists stored payments and lets the user resend failed or pending ones, one at a time or all
 * together. Every repository call runs on one background thread, so reads and retries happen in
 * the order they were queued. Results return to the main thread through runOnUiThread and land in
 * the adapter. The repository is built in onAttach and the executor is shut down in onDestroy,
 * after which refresh does nothing.
 */
package com.calnorio.charge.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.charge.R;
import com.calnorio.charge.data.model.LocalPayment;
import com.calnorio.charge.repository.PosPaymentRepository;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PaymentsFragment extends Fragment implements PaymentsAdapter.Listener {

    private PosPaymentRepository repo;
    /**
     * Single thread, so a refresh queued after a retry reads the repository only once that retry
     * call has returned.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private PaymentsAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        repo = new PosPaymentRepository(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_payments, container, false);

        RecyclerView rv = v.findViewById(R.id.recycler);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PaymentsAdapter(this);
        rv.setAdapter(adapter);

        // دکمه ارسال مجدد پرداخت‌های ناموفق و در انتظار
        v.findViewById(R.id.btn_resend_failed).setOnClickListener(b -> io.execute(() -> {
            for (LocalPayment p : repo.listFailedOrPending()) {
                repo.retryAsync(p);
            }
            Activity activity = getActivity();
            // getActivity is null once the fragment is detached, and in that case the list is
            // simply not reloaded.
            if (activity != null) activity.runOnUiThread(this::refresh);
        }));

        // First load of the list when the view is created.
        refresh();
        return v;
    }

    private void refresh() {
        // After onDestroy the executor takes no more work.
        if (io.isShutdown()) return;
        io.execute(() -> {
            List<LocalPayment> list = repo.listAll();
            Activity activity = getActivity();
            if (activity != null) activity.runOnUiThread(() -> adapter.submit(list));
        });
    }

    @Override
    public void onDestroy() {
        io.shutdown();
        super.onDestroy();
    }

    @Override
    public void onRetryClicked(LocalPayment p) {
        // retryAsync is called off the main thread, then the list is reloaded so the row shows the
        // status the repository now holds.
        io.execute(() -> {
            repo.retryAsync(p);
            Activity activity = getActivity();
            if (activity != null) activity.runOnUiThread(this::refresh);
        });
    }
}
