package com.jallazo.aijia_1.bean;

/**
 * Agency (dealer) bound to the user: logo, full name, short name and phone.
 */
public class Agency {

    private final String logo;
    private final String name;
    private final String shortName;
    private final String tel;

    public Agency(String logo, String name, String shortName, String tel) {
        this.logo = logo;
        this.name = name;
        this.shortName = shortName;
        this.tel = tel;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTel() {
        return tel;
    }
}
