/*
 * Test data for the transfer job, through the server replacement's Java API: a folder put into a
 * user's drive, and a slow network: holdBodiesAfter(n) lets each request body through up to n bytes
 * and then reads no more until the returned latch is counted down, so a tus PATCH stops mid-way;
 * holdRequests(tail) keeps each request whose path ends with tail waiting in the same way;
 * answerChunked(id) serves that stored file with no Content-Length (chunked).
 * TestServer puts GATE in front of the server's handler.
 */
package com.pelnono.server;

import com.pelnono.server.GouDriveServer.Res;

import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.UnaryOperator;

public final class TransferRoutes {

    private static volatile UnaryOperator<InputStream> bodyGate;
    private static volatile String heldTail;
    private static volatile CountDownLatch heldOpen;
    private static final AtomicInteger held = new AtomicInteger();
    private static volatile GouDriveServer chunkedFrom;
    private static volatile String chunkedId;

    static final Filter GATE = new Filter() {
        @Override
        public void doFilter(HttpExchange ex, Chain chain) throws IOException {
            if (bodyGate != null) ex.setStreams(bodyGate.apply(ex.getRequestBody()), null);
            if (heldTail != null && ex.getRequestURI().getPath().endsWith(heldTail)) {
                held.incrementAndGet();
                try {
                    heldOpen.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            if (chunkedId != null && ex.getRequestURI().getPath().endsWith("media/" + chunkedId)) {
                ex.sendResponseHeaders(200, 0);
                ex.getResponseBody().write(chunkedFrom.file(chunkedId).bytes());
                ex.close();
                return;
            }
            chain.doFilter(ex);
        }

        @Override
        public String description() {
            return "slow network";
        }
    };

    private TransferRoutes() {
    }

    /** A folder named [name] under [parentRid] of [ownerId]'s drive. */
    public static Res addFolder(GouDriveServer s, long ownerId, String parentRid, String name) {
        synchronized (s) {
            return DriveRoutes.newRes(s, s.newId(), s.resources.get(parentRid), name, true, ownerId);
        }
    }

    /** Requests whose path ends with [tail] wait until the returned latch is counted down. */
    public static CountDownLatch holdRequests(String tail) {
        heldOpen = new CountDownLatch(1);
        held.set(0);
        heldTail = tail;
        return heldOpen;
    }

    /** GET .../media/[id] answers the whole stored file chunked, without a Content-Length. */
    public static void answerChunked(GouDriveServer s, String id) {
        chunkedFrom = s;
        chunkedId = id;
    }

    /** How many requests holdRequests has stopped so far. */
    public static int heldRequests() {
        return held.get();
    }

    /** Reads at most [bytes] of each request body until the latch is counted down. */
    public static CountDownLatch holdBodiesAfter(GouDriveServer s, long bytes) {
        CountDownLatch open = new CountDownLatch(1);
        bodyGate = in -> new FilterInputStream(in) {
            long passed;

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (passed >= bytes) {
                    try {
                        open.await();
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                } else len = (int) Math.min(len, bytes - passed);
                int n = super.read(b, off, len);
                if (n > 0) passed += n;
                return n;
            }
        };
        return open;
    }
}
