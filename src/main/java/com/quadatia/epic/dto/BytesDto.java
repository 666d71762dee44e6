/*
 * A status response that carries a byte array, with setters that return this for chaining.
 */
package com.quadatia.epic.dto;

import java.util.Arrays;

public class BytesDto extends BasicDto {

  public byte[] data;

  public BytesDto() {
  }

  public BytesDto(final Status status) {
    this(status, null);
  }

  public BytesDto(final Status status, final byte[] data) {
    super(status);
    this.data = data;
  }

  public byte[] getData() {
    return data;
  }

  /**
   * Copies the status and the array reference, so both objects then share one array.
   */
  public BytesDto set(BytesDto that) {
    this.status = that.status;
    this.data = that.data;
    return this;
  }

  public BytesDto setData(final byte[] data) {
    this.data = data;
    return this;
  }

  @Override
  public BytesDto setStatus(Status status) {
    return (BytesDto)super.setStatus(status);
  }

  @Override
  public String toString() {
    // Arrays.toString prints the byte values, or "null" when data is unset.
    return "BytesDto { status=" + status + ", data=" + Arrays.toString(data) + " }";
  }

}
