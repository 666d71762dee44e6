/*
 * Describes one app start as an analytics event: donation state, app version, locale and country
 * codes from display, network and SIM, IP addresses and device details. Shared fields go to
 * AnalyticsEvent, and the constructor assigns everything else except ipGeoData, which stays null
 * unless it is set afterwards. The no-argument constructor leaves every field null. toString
 * renders every field quoted, including ips and ipGeoData through their own toString.
 */
package com.quadatia.epic.atom.dto;

import com.quadatia.epic.geo.dto.IpGeoData;

import java.util.Collection;

public class AnalyticsEventStart extends   AnalyticsEvent {

    public Boolean                  donated;
    public Integer                  versionCode;
    public String                   versionName;

    public String                   countryDisplay;

    public String                   deviceManufacturer;

    public String                   countrySimIso;

    public String                   androidVersion;

    /**
     * Stored by reference as passed, so later changes to the caller's collection show up here.
     */
    public Collection<String>       ips;

    public String                   deviceModel;

    /**
     * No constructor parameter fills this field; it has to be assigned directly.
     */
    public IpGeoData                ipGeoData;

    public String                   country;

    public String                   countryIso3;

    public String                   language;

    public String                   countryNetworkIso;

    public String                   languageDisplay;

    public String                   languageIso3;


    public AnalyticsEventStart(){}

    /**
     * The parameter order (country block, language block, network and SIM codes, then ips and
     * device data) differs from the field declaration order. Most parameters are String, so
     * positions have to be matched by hand.
     */
    public AnalyticsEventStart(Long timestamp, String deviceId, String appId, Boolean donated, Integer versionCode, String versionName,
                               String country, String countryDisplay, String countryIso3, String language, String languageDisplay, String languageIso3,
                               String countryNetworkIso, String countrySimIso, Collection<String> ips,
                               String                androidVersion, String deviceManufacturer, String deviceModel) {
        super(timestamp, deviceId, appId);

        this.donated            = donated;

        this.versionCode        = versionCode;
        this.versionName        = versionName;

        this.country            = country;
        this.countryDisplay     = countryDisplay;
        this.countryIso3        = countryIso3;

        this.language           = language;
        this.languageDisplay    = languageDisplay;
        this.languageIso3       = languageIso3;

        this.countryNetworkIso  = countryNetworkIso;
        this.countrySimIso      = countrySimIso;

        this.ips                = ips;

        this.androidVersion     = androidVersion;

        this.deviceManufacturer = deviceManufacturer;
        this.     deviceModel   = deviceModel;
    }

    @Override
    public String toString() {
        // ips prints through the collection's own toString inside quotes, and a null ipGeoData
        // prints as "null".
        return AnalyticsEventStart.class.getSimpleName()
            +      "{ "
            +              "timestamp: \""            + timestamp
            +       "\", deviceId: \""                + deviceId
            +       "\", appId: \""                   + appId
            +       "\", donated: \""                 + donated
            +       "\", versionCode: \""             + versionCode
            +       "\", versionName: \""             + versionName
            +       "\", country: \""                 + country
            +       "\", countryDisplay: \""          + countryDisplay
            +       "\", countryIso3: \""             + countryIso3
            +       "\", language: \""                + language
            +       "\", languageDisplay: \""         + languageDisplay
            +       "\", languageIso3: \""            + languageIso3
            +       "\", countryNetworkIso: \""       + countryNetworkIso
            +       "\", countrySimIso: \""           + countrySimIso
            +       "\", ips: \""                     + ips
            +       "\", ipGeoData: \""               + ipGeoData
            +       "\", androidVersion: \""          + androidVersion
            +       "\", deviceManufacturer: \""      + deviceManufacturer
            +       "\", deviceModel: \""             + deviceModel

            +       "\" }";
    }

}
