/*
 * Signs in against the base StubServer, then switches the app to a local HttpServer that answers
 * every request with one fixed code and body. This lets the repository's handling of odd but
 * successful replies be checked. send builds a fresh repository, confirms that the pending row
 * exists before any reply and waits for the callback, and assertFailed then checks how the row was
 * closed. The base class @Before runs before signIn, so the sign-in still reaches StubServer.
 */
package com.calnorio.charge.repository;

import com.calnorio.charge.AppTest;
import com.calnorio.charge.data.model.LocalPayment;
import com.calnorio.charge.model.pos_payment.RetroPosPayResponse;
import com.calnorio.charge.model.pos_payment.SetPosPayment;
import com.calnorio.charge.smartpos.PosPaymentCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** PosPaymentRepository.sendAndPersistAsync: the local row and the callback for each answer. */
public class PosPaymentRepositoryTest extends AppTest {
    private HttpServer odd;
    private PosPaymentRepository repo;

    @Before
    public void signIn() throws Exception {
        // Runs while charge.api.url still names StubServer; answer repoints it only afterwards.
        signedIn();
    }

    @After
    public void stopOdd() {
        // odd stays null in a test that never called answer.
        if (odd != null) odd.stop(0);
    }

    /** Points the app at a server that answers every request with code and body. */
    private void answer(int code, String body) throws Exception {
        // Port 0 picks a free port, which is read back below to build the URL.
        odd = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        odd.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, which a 204 needs; a length of 0
            // would mean a chunked body of unknown length.
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        odd.start();
        // The trailing slash is kept because Retrofit base URLs must end in one.
        System.setProperty("charge.api.url", "http://127.0.0.1:" + odd.getAddress().getPort() + "/");
    }

    private static SetPosPayment payment(String amount) {
        SetPosPayment p = new SetPosPayment();
        p.setTowerID("101");
        p.setSuiteID("1002");
        p.setUserMobile(MANAGER);
        p.setRole("1");
        p.setSelectedInvoices("504");
        p.setAmount(amount);
        p.setTraceNumber("000417");
        return p;
    }

    /** Sends, checks the pending row, and gives the callback's outcome once the answer is in. */
    private Object send(SetPosPayment req) {
        // A new repository is built for each send, after answer has repointed the URL.
        repo = new PosPaymentRepository(context());
        AtomicReference<Object> out = new AtomicReference<>();
        repo.sendAndPersistAsync(req, new PosPaymentCallback() {
            @Override public void onSuccess(RetroPosPayResponse response) { out.set(response); }
            @Override public void onFailure(Throwable t) { out.set(t); }
        });
        // Checked before waiting: the row must already exist with status 0 by the time the call
        // returns.
        assertEquals(0, row().getStatus());
        assertEquals(req.getAmount(), row().getAmount());
        // The callback arrives through the main looper, which waitUntil keeps idling.
        waitUntil(() -> out.get() != null);
        return out.get();
    }

    private LocalPayment row() {
        // Each test expects exactly one row, and every call rereads the table.
        assertEquals(1, repo.listAll().size());
        return repo.listAll().get(0);
    }

    private void assertFailed(Integer http, String message) {
        assertEquals(-1, row().getStatus());
        assertEquals(http, row().getHttpCode());
        assertEquals(message, row().getServerMessage());
        assertNull(row().getServerPaymentId());
    }

    @Test
    public void successfulWithoutInvoiceNumber() throws Exception {
        answer(200, "{\"status\":1,\"message\":\"ok\"}");
        // A 200 whose body carries no invoice number is reported as a failure named after the HTTP
        // code.
        assertEquals("HTTP 200", ((Throwable) send(payment("1"))).getMessage());
        // The row is closed as failed with the code and the same message, and gets no server
        // payment id.
        assertFailed(200, "HTTP 200");
    }

    @Test
    public void successfulWithoutBody() throws Exception {
        answer(204, "");
        // The empty 204 body ends the same way, with 204 as the code and in the message.
        assertEquals("HTTP 204", ((Throwable) send(payment("1"))).getMessage());
        assertFailed(204, "HTTP 204");
    }
}
