/*
 * Carries an ok or error status for a response object; subclasses add a data field.
 */
package com.quadatia.epic.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class BasicDto {

  public Status status;
  
  public BasicDto() {
  }
  
  public BasicDto(final Status status) {
    this.status = status;
  }

  public Status getStatus() {
    return status;
  }

  /**
   * JsonIgnore keeps these derived flags out of the JSON; a null status makes both of them false.
   */
  @JsonIgnore
  public boolean isError() {
    return status == Status.error;
  }

  @JsonIgnore
  public boolean isOk() {
    return status == Status.ok;
  }

  public BasicDto setStatus(Status status) {
    this.status = status;
    return this;
  }
  
  @Override
  public String toString() {
    return "BasicDto { status=" + status + " }";
  }

  public static enum Status {
    ok,
    error
  }

}
