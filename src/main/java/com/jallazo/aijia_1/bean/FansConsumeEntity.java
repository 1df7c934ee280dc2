/*
 * Describes one consumption record with a level, amount, money, modify value and display text, all
 * strings passed through unchanged.
 */
package com.jallazo.aijia_1.bean;

public class FansConsumeEntity {
    private String level;
    private String amount;
    private String money;
    private String modify;
    private String show_content;

    /**
     * Prints level, amount, money and modify but leaves out show_content, so log output never
     * shows the display text; a null field prints as the word null.
     */
    @Override
    public String toString() {
        return "FansConsumeEntity{" +
                "level='" + level + '\'' +
                ", amount='" + amount + '\'' +
                ", money='" + money + '\'' +
                ", modify='" + modify + '\'' +
                '}';
    }

    public String getShow_content() {
        return show_content;
    }

    public void setShow_content(String show_content) {
        this.show_content = show_content;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getModify() {
        return modify;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
