package io.wellazo.core.page;

/**
 * Stand-in for io.wellazo.core: the rows to skip and the rows to read.
 */
public class LimitEntity {

    private int start;

    private int size;

    public LimitEntity(int start, int size) {
        this.start = start;
        this.size = size;
    }

    public int getStart() {
        return start;
    }

    public int getSize() {
        return size;
    }
}
