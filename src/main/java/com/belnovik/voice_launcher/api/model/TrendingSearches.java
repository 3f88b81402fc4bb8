/*
 * Root of the parsed RSS document; unknown elements are skipped, and the channel element must be
 * present.
 */
package com.belnovik.voice_launcher.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "rss", strict = false)
public class TrendingSearches implements Serializable {

    @Element(name = "channel")
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }
}
