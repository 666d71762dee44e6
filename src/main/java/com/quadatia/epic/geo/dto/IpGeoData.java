/*
 * A Jackson-bound record of geolocation data for an IP address, with one field per JSON property,
 * plus a full constructor and a toString that quotes its text. Several fields take a JSON key that
 * differs from their Java name.
 */
package com.quadatia.epic.geo.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IpGeoData {

  @JsonProperty("as")
  public String address;

  @JsonProperty
  public String city;

  @JsonProperty("country")
  public String countryGeo;

  @JsonProperty
  public String countryCode;

  @JsonProperty("isp")
  public String ispName;

  /**
   * A boxed Double lets a missing coordinate stay null instead of becoming 0.0.
   */
  @JsonProperty
  public Double lat;

  @JsonProperty("lon")
  public Double lng;

  @JsonProperty("org")
  public String organization;

  @JsonProperty("query")
  public String ipGeo;

  @JsonProperty
  public String region;

  @JsonProperty
  public String regionName;

  @JsonProperty
  public String status;

  @JsonProperty
  public String timezone;

  @JsonProperty
  public String zip;

  /**
   * The no-argument constructor lets Jackson create the object before it sets the fields.
   */
  public IpGeoData() {
  }

  /**
   * The parameters follow field order, so lat and lng sit between ispName and organization.
   */
  public IpGeoData(final String address,
                   final String city,
                   final String countryGeo,
                   final String countryCode,
                   final String ispName,
                   final Double lat,
                   final Double lng,
                   final String organization,
                   final String ipGeo,
                   final String region,
                   final String regionName,
                   final String status,
                   final String timezone,
                   final String zip) {
    this.address = address;
    this.city = city;
    this.countryGeo = countryGeo;
    this.countryCode = countryCode;
    this.ispName = ispName;
    this.lat = lat;
    this.lng = lng;
    this.organization = organization;
    this.ipGeo = ipGeo;
    this.region = region;
    this.regionName = regionName;
    this.status = status;
    this.timezone = timezone;
    this.zip = zip;
  }

  @Override
  public String toString() {
    // String fields print inside double quotes and the numbers print bare; a null string shows as
    // "null" inside the quotes.
    return "IpGeoData{" +
        " address: \"" + address + "\"" +
        ", city: \"" + city + "\"" +
        ", countryGeo: \"" + countryGeo + "\"" +
        ", countryCode: \"" + countryCode + "\"" +
        ", ispName: \"" + ispName + "\"" +
        ", lat: " + lat +
        ", lng: " + lng +
        ", organization: \"" + organization + "\"" +
        ", ipGeo: \"" + ipGeo + "\"" +
        ", region: \"" + region + "\"" +
        ", regionName: \"" + regionName + "\"" +
        ", status: \"" + status + "\"" +
        ", timezone: \"" + timezone + "\"" +
        ", zip: \"" + zip + "\" }";
  }

}
