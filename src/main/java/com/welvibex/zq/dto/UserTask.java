package com.welvibex.zq.dto;

/**
 * A task of the task list. taskType 1 is a daily task, 2 a basic and 3 an advanced one;
 * functionType is the link opened when the task is clicked.
 */
public class UserTask extends Dto {

    private String taskId;
    private int taskType;
    private String icon;
    private String taskName;
    private String award1;
    private String award2;
    private String functionType;

    public String getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getIcon() {
        return icon;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getAward1() {
        return award1;
    }

    public String getAward2() {
        return award2;
    }

    public String getFunctionType() {
        return functionType;
    }
}
