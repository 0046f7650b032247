/*
 * Pairs two recorded programs for one list cell, both fixed at construction, so a caller must
 * check getSecond for null before using it.
 */
package tac.com.m2m.model;

/**
 * One cell of the recordings list: two recorded programs, the second may be null.
 */
public class RecordedItem {

    private final RecordedProgram first;
    private final RecordedProgram second;

    public RecordedItem(RecordedProgram first, RecordedProgram second) {
        this.first = first;
        this.second = second;
    }

    public RecordedProgram getFirst() {
        return first;
    }

    public RecordedProgram getSecond() {
        return second;
    }
}
