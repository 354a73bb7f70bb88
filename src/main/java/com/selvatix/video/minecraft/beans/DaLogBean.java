/*
 * Carries one ad statistic from ActionParser to StatsLogger. ActionParser fills the event id, this
 * app's label and package name, and the ad's title and id, and reportAction also adds the type.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 一条广告统计
 */
public class DaLogBean {
    private int eventid;
    private int otype;
    private int type;
    /**
     * Set by ActionParser to this app's label, not the ad's title, which goes in adtitle.
     */
    private String title;
    private String adtitle;
    /**
     * The package of this app, not of the advertised app.
     */
    private String packagename;
    private int adid;

    public int getEventid() {
        return eventid;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }

    public int getOtype() {
        return otype;
    }

    public void setOtype(int otype) {
        this.otype = otype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdtitle() {
        return adtitle;
    }

    public void setAdtitle(String adtitle) {
        this.adtitle = adtitle;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public int getAdid() {
        return adid;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }
}
