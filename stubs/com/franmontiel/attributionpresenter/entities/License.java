// Stand-in for AttributionPresenter com.franmontiel.attributionpresenter.entities.License (not on Maven Central).
package com.franmontiel.attributionpresenter.entities;

public class License {
    public static final License APACHE = new License("Apache Version 2.0", "https://www.apache.org/licenses/LICENSE-2.0");
    public static final License MIT = new License("MIT License", "https://opensource.org/licenses/MIT");

    private final String name;
    private final String textUrl;

    public License(String name, String textUrl) {
        this.name = name;
        this.textUrl = textUrl;
    }

    public String getName() {
        return name;
    }

    public String getTextUrl() {
        return textUrl;
    }
}
