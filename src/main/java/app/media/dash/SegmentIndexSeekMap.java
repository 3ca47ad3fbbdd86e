/*
 * Maps playback time to byte offsets for equal-size segments laid end to end after firstOffset.
 * The constructor derives the segment count from the byte span and the duration from that count.
 * getSeekPoints turns a time into a clamped segment index and returns that segment's start, plus
 * the next segment's start when the target falls inside it.
 */
package app.media.dash;

import extractor.SeekMap;
import extractor.SeekPoint;

import util.Util;

public final class SegmentIndexSeekMap implements SeekMap {
    public final long durationUs;
    public final long firstOffset;
    public final SegmentIndexInfo info;
    public final long segmentCount;
    public final int speed;

    public SegmentIndexSeekMap(SegmentIndexInfo info, int speed, long firstOffset, long endOffset) {
        this.info = info;
        this.speed = speed;
        this.firstOffset = firstOffset;
        // Integer division drops a trailing partial segment, so its bytes are never a seek target.
        this.segmentCount = (endOffset - firstOffset) / ((long) info.size);
        // This must run after info and speed are assigned, because getTimeUsAtPosition reads both.
        this.durationUs = getTimeUsAtPosition(this.segmentCount);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long presentationTimeUs) {
        // This is the truncating inverse of getTimeUsAtPosition. With timescale 1000, speed 500
        // and 1,200,000 us, number is 1.2e9 / 5e8 = 2. Segment 2 starts at 1,000,000 us, which is
        // before the target, so segment 3 at 1,500,000 us is added as the second point.
        long number = (((long) this.info.timescale) * presentationTimeUs) / (((long) this.speed) * 1000000);
        long segmentNumber = Util.clamp(number, 0, this.segmentCount - 1);
        long startPosition = this.info.size * segmentNumber;
        long startTime = getTimeUsAtPosition(segmentNumber);
        SeekPoint startPoint = new SeekPoint(startTime, startPosition + this.firstOffset);
        if (startTime >= presentationTimeUs || segmentNumber == this.segmentCount - 1) {
            return new SeekMap.SeekPoints(startPoint, startPoint);
        }
        long secondSegmentNumber = segmentNumber + 1;
        SeekPoint secondPoint = new SeekPoint(getTimeUsAtPosition(secondSegmentNumber), (this.info.size * secondSegmentNumber) + this.firstOffset);
        return new SeekMap.SeekPoints(startPoint, secondPoint);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    public long getTimeUsAtPosition(long position) {
        return Util.multiplyDivide(((long) this.speed) * position, 1000000, this.info.timescale);
    }
}
