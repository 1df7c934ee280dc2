package com.zalnebex.aijialibrary.tag;

/**
 * One label for LabelsView: its text, its 1-based number in the list, an id and a platform code.
 */
public class TestBean {

    private final String name;
    private final int num;
    private final String ids;
    private final String ksh_platform;

    public TestBean(String name, int num, String ids, String ksh_platform) {
        this.name = name;
        this.num = num;
        this.ids = ids;
        this.ksh_platform = ksh_platform;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getIds() {
        return ids;
    }

    public String getKsh_platform() {
        return ksh_platform;
    }
}
