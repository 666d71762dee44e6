/*
 * A status response that carries a single string, with setters that return this for chaining.
 */
package com.quadatia.epic.dto;

public class StringDto extends BasicDto {

  public String data;

  public StringDto() {
  }

  public StringDto(final Status status) {
    this(status, null);
  }

  public StringDto(final Status status, final String data) {
    super(status);
    this.data = data;
  }

  public String getData() {
    return data;
  }

  /**
   * Copies status and data from that; a null argument throws NullPointerException.
   */
  public StringDto set(final StringDto that) {
    this.status = that.status;
    this.data = that.data;
    return this;
  }

  public StringDto setData(final String data) {
    this.data = data;
    return this;
  }

  /**
   * The covariant override keeps the StringDto type through a chain, e.g. new
   * StringDto().setStatus(Status.ok).setData("x").
   */
  @Override
  public StringDto setStatus(Status status) {
    return (StringDto)super.setStatus(status);
  }

  @Override
  public String toString() {
    return "StringDto { status=" + status + ", data=" + data + " }";
  }

}
