/*
 * Holds one reply's id, author name, time, text, state and level as plain strings.
 */
package com.jallazo.aijia_1.bean;

/**
 * One reply in a discussion.
 */
public class ReplyEntity {

    /**
     * Identifies the reply among others in the same discussion.
     */
    private String id;
    private String name;
    private String createTime;
    private String content;
    /**
     * State is free text. Its meaning is decided by the code that reads it.
     */
    private String state;
    /**
     * Level is a string, so any nesting depth must be parsed by the caller.
     */
    private String level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
