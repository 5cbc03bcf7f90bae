/*
 * The read-only state of one task: its id, its progress as text, and whether it is done.
 */
package com.welvibex.zq.dto;

/**
 * The user's progress on one task.
 */
public class TaskProgress extends Dto {

    private String taskId;
    private String progress;
    /**
     * Kept separate from progress, so read this flag directly instead of parsing the progress
     * text.
     */
    private boolean completed;

    public String getTaskId() {
        return taskId;
    }

    public String getProgress() {
        return progress;
    }

    public boolean isCompleted() {
        return completed;
    }
}
