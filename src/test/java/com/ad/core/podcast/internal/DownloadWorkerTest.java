/*
 * Runs the podcast download worker under Robolectric against a local mock HTTP server, then checks
 * the file it writes, the progress it reports and how it stops. worker() builds the worker with a
 * progress updater that records each report and can stop the worker or release the cancel latch.
 * serveAndStart() queues a fixed random body and points the worker's from and to inputs at it.
 */
package com.ad.core.podcast.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();
    /**
     * Reports arrive on the worker's executor thread while the test thread reads them, hence a
     * thread-safe list.
     */
    private final List<Data> reports = new CopyOnWriteArrayList<>();
    /**
     * Released by the first report whose status is cancel.
     */
    private final CountDownLatch cancelled = new CountDownLatch(1);
    /**
     * 250,000 bytes with a report at the start and then every 102,400 bytes gives reports at 0,
     * about 102,400 and about 204,800: the three downloadsWithProgressReports expects.
     */
    private final byte[] body = new byte[250_000];
    private ListenableWorker worker;
    /**
     * The updater checks this on each report; it is set before startWork, so the very first report
     * stops the worker.
     */
    private boolean stopOnFirstReport;

    @After
    public void shutDown() throws Exception {
        server.shutdown();
    }

    /** Creates the worker as WorkManager does: by class name, with its parameters. */
    private ListenableWorker worker(Data input) {
        Executor executor = Executors.newSingleThreadExecutor();
        Context context = RuntimeEnvironment.getApplication();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), (c, id, data) -> {
                    reports.add(data);
                    if (stopOnFirstReport) worker.stop();
                    if ("cancel".equals(data.getString("status"))) cancelled.countDown();
                    SettableFuture<Void> done = SettableFuture.create();
                    done.set(null);
                    return done;
                }, null);
        // Also kept in the field, because the updater calls stop() on it.
        worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(context, DownloadWorker.class.getName(), parameters);
        return worker;
    }

    private File serveAndStart() throws Exception {
        // Seed 1 makes the body the same on every run.
        new Random(1).nextBytes(body);
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
        File to = new File(folder.getRoot(), "episode.mp3");
        worker(new Data.Builder().putString("from", server.url("/episode.mp3").toString())
                .putString("to", to.getPath()).build());
        return to;
    }

    @Test
    public void downloadsWithProgressReports() throws Exception {
        File to = serveAndStart();
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get(10, TimeUnit.SECONDS));
        assertArrayEquals(body, Files.readAllBytes(to.toPath()));
        // First report before any byte, then one per 100 KB.
        assertEquals(3, reports.size());
        for (int i = 0; i < 3; i++) {
            Data report = reports.get(i);
            // The first total is put as an Int, the later ones as Longs.
            long total = ((Number) report.getKeyValueMap().get("total")).longValue();
            // Each total may run up to 4096 bytes past its mark; for example, the second report
            // may carry anything from 102,400 to 106,495.
            assertTrue(total >= i * 102_400L && total < i * 102_400L + 4096);
            assertEquals(body.length, report.getLong("fileLength", -1));
            assertEquals("success", report.getString("status"));
        }
    }

    @Test
    public void stopsAfterTheCurrentChunkWhenCancelled() throws Exception {
        File to = serveAndStart();
        stopOnFirstReport = true;
        worker.startWork();
        assertTrue(cancelled.await(10, TimeUnit.SECONDS));
        Data last = reports.get(reports.size() - 1);
        // The first report, sent before any byte, stops the worker; it still writes one chunk of
        // at most 4096 bytes, then sends the cancel report, and the file holds exactly that total.
        assertEquals(2, reports.size());
        assertTrue(last.getLong("total", 0) > 0 && last.getLong("total", 0) <= 4096);
        assertEquals(last.getLong("total", 0), to.length());
    }

    @Test
    public void failsWithoutFromOrTo() throws Exception {
        assertEquals(ListenableWorker.Result.failure(),
                worker(new Data.Builder().putString("from", "http://localhost/").build()).startWork().get());
        assertEquals(ListenableWorker.Result.failure(),
                worker(new Data.Builder().putString("to", "/tmp/x").build()).startWork().get());
        // Neither missing input leads to any progress report.
        assertTrue(reports.isEmpty());
    }
}
