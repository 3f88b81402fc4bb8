/*
 * Maps one item element of an RSS feed, read with Simple XML, to a serializable object. Only title
 * is required; other absent children leave their fields null. The news_item children are collected
 * into a list of NewsItem.
 */
package com.belnovik.voice_launcher.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "item", strict = false)
public class TrendingItem implements Serializable {

    @Element(name = "title") private String title;

    @Element(name = "approx_traffic", required = false) private String traffic;

    @Element(name = "description", required = false) private String description;

    @Element(name = "pubDate", required = false) private String pubDate;

    @Element(name = "picture", required = false) private String pictureUrl;

    @Element(name = "picture_source", required = false) private String pictureSource;

    /**
     * Inline means news_item elements sit directly under item with no wrapper element; when there
     * are none, the list stays null rather than empty.
     */
    @ElementList(inline = true, name = "news_item", required = false) private List<NewsItem> items;

    public String getTitle() {
        return title;
    }

    public String getTraffic() {
        return traffic;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The stored value has no scheme, so the getter prefixes one on every call and leaves the
     * field itself unchanged.
     */
    public String getPictureUrl() {
        // An item without a picture has no URL.
        return pictureUrl == null ? null : "http://" + pictureUrl;
    }

    public String getPictureSource() {
        return pictureSource;
    }

    public List<NewsItem> getItems() {
        return items;
    }
}
