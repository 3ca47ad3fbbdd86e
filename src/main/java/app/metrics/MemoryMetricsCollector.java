package app.metrics;

import com.google.protobuf.v_2;

import fj0.ElapsedTimer;
import fj0.MemoryUnits;
import gj0.MemorySample;
import t5.DispatchRunnable;
import yi0.AppLogger;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Samples heap use on one background thread. With a single thread, fixed-rate runs never overlap.
 */
public final class MemoryMetricsCollector {
    // Used for the collection task
    public final ScheduledExecutorService executor;
    // Holds the captured memory metrics
    public final ConcurrentLinkedQueue<MemorySample> samples;
    // Holds the runtime instance
    public final Runtime runtime;
    // Holds the task which collects memory data
    public ScheduledFuture collectionTask = null;
    /**
     * Stays -1 until startCollecting records the requested period.
     */
    public long intervalMs = -1;

    public static final AppLogger logger = AppLogger.getInstance();

    /**
     * Initializes Application Memory Metrics.
     */
    public MemoryMetricsCollector() {
        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.samples = new ConcurrentLinkedQueue<>();
        this.runtime = Runtime.getRuntime();
    }

    /**
     * Starts memory metric collection at the given fixed rate.
     *
     * @param intervalMs collection period in milliseconds.
     */
    public final synchronized void startCollecting(
            long intervalMs, ElapsedTimer appStartTime) {
        // Stored before scheduling, so it keeps the requested value even if the executor rejects
        // the task.
        this.intervalMs = intervalMs;
        try {
            // A zero initial delay takes the first sample right away. A period of zero or less
            // makes scheduleAtFixedRate throw IllegalArgumentException, and that exception is not
            // caught here.
            collectionTask = executor.scheduleAtFixedRate(
                    new DispatchRunnable(this, 24, appStartTime),
                    0, // initialDelay
                    intervalMs, // period
                    TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            logger.warn("Unable to start collecting Memory Metrics: " + e.getMessage());
        }
    }

    /**
     * Creates a MemorySample class to represent memory information at a moment in time.
     *
     * @param appStartTime timer used for the sample's timestamp.
     * @return MemorySample object or null if the timer passed in is null.
     */
    public final MemorySample createSample(ElapsedTimer appStartTime) {
        // When the timer is missing, no sample is collected.
        if (appStartTime == null) {
            return null;
        }
        long currentSeconds = appStartTime.startTime + appStartTime.getElapsed();

        v_2.a_2 builder = MemorySample.newBuilder();
        builder.q();
        MemorySample.setTimestamp((MemorySample) builder.x, currentSeconds);

        // Heap in use is totalMemory minus freeMemory, in bytes.
        long availableMem = 1L * (runtime.totalMemory() - runtime.freeMemory());

        // Dividing by 1024 gives kibibytes, so 52,428,800 bytes in use becomes 51,200.
        int memoryMetricInBytes = MemoryUnits.toIntClamped(availableMem / 1024L);

        // As with the timestamp, q() comes before the write into builder.x.
        builder.q();
        MemorySample.setUsedMemory((MemorySample) builder.x, memoryMetricInBytes);

        return (MemorySample) builder.o();
    }
}
