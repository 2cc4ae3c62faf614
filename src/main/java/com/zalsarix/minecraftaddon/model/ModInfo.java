/*
 * Plain holder for app-level update data: a market id, an update title and message, a version
 * string and a GIF link. Each of the five fields is a String with a matching getter and setter,
 * and none is validated.
 */
package com.zalsarix.minecraftaddon.model;

public class ModInfo {

    private String marketId;

    private String updateMessage;

    private String updateTitle;

    /**
     * Kept as text, so any ordering between versions has to be worked out by callers.
     */
    private String version;

    private String gifLink;

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getGifLink() {
        return gifLink;
    }

    public void setGifLink(String gifLink) {
        this.gifLink = gifLink;
    }
}
