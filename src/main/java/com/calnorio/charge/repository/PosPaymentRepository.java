/*
 * Records a point-of-sale payment locally and reports it to the server, keeping one database row
 * per payment whose status tracks the send. sendAndPersistAsync maps the request to a
 * LocalPayment, inserts it as pending under a fresh UUID, then posts it with Retrofit and, in the
 * response callback, updates that same row by UUID to sent or failed before notifying the caller.
 * retryAsync rebuilds a request from a saved row, marks it pending again and posts it, updating
 * the row the same way but with no callback. The two list methods pass straight through to the
 * DAO.
 */
package com.calnorio.charge.repository;

import android.content.ContentValues;
import android.content.Context;

import com.calnorio.charge.api.ApiClient;
import com.calnorio.charge.api.RetroApi;
import com.calnorio.charge.data.db.LocalPaymentDao;
import com.calnorio.charge.data.model.LocalPayment;
import com.calnorio.charge.model.pos_payment.RetroPosPayResponse;
import com.calnorio.charge.model.pos_payment.SetPosPayment;
import com.calnorio.charge.smartpos.PosPaymentCallback;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * مدیریت کامل ارسال پرداخت POS:
 * - نگه داشتن ExecutorService تک‌نخی
 * - درج لوکال با وضعیت pending/sent/failed
 * - ارسال شبکه و آپدیت لوکال
 */
public class PosPaymentRepository {
    /**
     * Every status change goes through updateByUuid with column names written as strings in this
     * class, so they must match the table.
     */
    private final LocalPaymentDao dao;
    private final RetroApi api;
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    public PosPaymentRepository(Context ctx) {
        this.dao = new LocalPaymentDao(ctx);
        this.api = ApiClient.getRetrofitAuthClient().create(RetroApi.class);
    }

    /**
     * The row is inserted before the network call starts, so a pending record exists even if no
     * response ever comes back; the callback, when given, runs only after the row has been
     * updated.
     */
    public void sendAndPersistAsync(SetPosPayment req, final PosPaymentCallback cb) {
        final LocalPayment p = mapFromRequest(req);
        p.setLocalUuid(UUID.randomUUID().toString());
        // One timestamp feeds both created and updated times, so a fresh row has them equal until
        // a response updates it.
        long now = System.currentTimeMillis();
        p.setCreatedAt(now);
        p.setUpdatedAt(now);
        // 0 = pending, 1 = sent, -1 = failed
        p.setStatus(0);
        dao.insert(p);

        api.setPosPayment(req).enqueue(new Callback<RetroPosPayResponse>() {
            @Override public void onResponse(Call<RetroPosPayResponse> call, Response<RetroPosPayResponse> r) {
                ContentValues cv = new ContentValues();
                cv.put("updated_at", System.currentTimeMillis());
                cv.put("http_code", r.code());
                // A 2xx reply still counts as failed when the body or its invoice number is
                // missing; for example a 200 with no invoice number stores status -1 and the
                // message HTTP 200.
                if (r.isSuccessful() && r.body() != null && r.body().getInvoiceNumber() != null) {
                    RetroPosPayResponse body = r.body();
                    cv.put("status", 1);
                    cv.put("server_payment_id", body.getInvoiceNumber());
                    cv.put("server_message", "OK");
                    dao.updateByUuid(p.getLocalUuid(), cv);
                    if (cb != null) cb.onSuccess(body);
                } else {
                    cv.put("status", -1);
                    cv.put("server_message", "HTTP " + r.code());
                    dao.updateByUuid(p.getLocalUuid(), cv);
                    if (cb != null) cb.onFailure(new Exception("HTTP " + r.code()));
                }
            }

            // Reached when no HTTP response was received; http_code is not written, and getMessage
            // may be null, in which case a null message is stored.
            @Override public void onFailure(Call<RetroPosPayResponse> call, Throwable t) {
                ContentValues cv = new ContentValues();
                cv.put("updated_at", System.currentTimeMillis());
                cv.put("status", -1);
                cv.put("server_message", t.getMessage());
                dao.updateByUuid(p.getLocalUuid(), cv);
                if (cb != null) cb.onFailure(t);
            }
        });
    }

    /**
     * Reuses the saved row's UUID, so a retry updates the existing record instead of adding one,
     * and sets status back to 0 before sending so the row reads as pending while the call is in
     * flight; created_at is left untouched.
     */
    public void retryAsync(final LocalPayment saved) {
        SetPosPayment req = new SetPosPayment();
        req.setTowerID(saved.getTowerId());
        req.setUserMobile(saved.getUserMobile());
        req.setSuiteID(saved.getSuiteId());
        req.setAmount(saved.getAmount());
        req.setRole(saved.getRole());
        req.setSelectedInvoices(saved.getSelectedInvoices());
        req.setRrn(saved.getRrn());
        req.setMaskedPan(saved.getMaskedPan());
        req.setTerminalNo(saved.getTerminalNo());
        req.setPosSerial(saved.getPosSerial());
        req.setTraceNumber(saved.getTraceNumber());
        req.setRef(saved.getRef());
        req.setExtraData(saved.getExtraData());

        ContentValues cv0 = new ContentValues();
        cv0.put("updated_at", System.currentTimeMillis());
        cv0.put("status", 0);
        dao.updateByUuid(saved.getLocalUuid(), cv0);

        api.setPosPayment(req).enqueue(new Callback<RetroPosPayResponse>() {
            @Override public void onResponse(Call<RetroPosPayResponse> call, Response<RetroPosPayResponse> r) {
                ContentValues cv = new ContentValues();
                cv.put("updated_at", System.currentTimeMillis());
                cv.put("http_code", r.code());
                if (r.isSuccessful() && r.body() != null && r.body().getInvoiceNumber() != null) {
                    cv.put("status", 1);
                    cv.put("server_payment_id", r.body().getInvoiceNumber());
                    cv.put("server_message", "OK");
                } else {
                    cv.put("status", -1);
                    cv.put("server_message", "HTTP " + r.code());
                }
                dao.updateByUuid(saved.getLocalUuid(), cv);
            }
            @Override public void onFailure(Call<RetroPosPayResponse> call, Throwable t) {
                ContentValues cv = new ContentValues();
                cv.put("updated_at", System.currentTimeMillis());
                cv.put("status", -1);
                cv.put("server_message", t.getMessage());
                dao.updateByUuid(saved.getLocalUuid(), cv);
            }
        });
    }

    public List<LocalPayment> listAll() { return dao.listAll(); }
    public List<LocalPayment> listFailedOrPending() { return dao.listFailedOrPending(); }

    /**
     * Copies only the request fields; UUID, timestamps and status are set by the caller.
     * retryAsync does the reverse copy, so a new payment field needs adding in both places.
     */
    private static LocalPayment mapFromRequest(SetPosPayment r) {
        LocalPayment p = new LocalPayment();
        p.setTowerId(r.getTowerID());
        p.setSuiteId(r.getSuiteID());
        p.setUserMobile(r.getUserMobile());
        p.setSelectedInvoices(r.getSelectedInvoices());
        p.setAmount(r.getAmount());
        p.setRrn(r.getRrn());
        p.setMaskedPan(r.getMaskedPan());
        p.setTerminalNo(r.getTerminalNo());
        p.setPosSerial(r.getPosSerial());
        p.setTraceNumber(r.getTraceNumber());
        p.setRef(r.getRef());
        p.setRole(r.getRole());
        p.setExtraData(r.getExtraData());
        return p;
    }
}
