/*
 * Holds the three optional parts of a completed work item action: the work item id, the action id
 * and the form data. Nothing is checked at construction, so any part may be null, and equality,
 * hashing and text form handle a null in each position.
 */
package org.jclouds.vcac.domain;

import org.jclouds.javax.annotation.Nullable;

final class AutoValue_WorkItemActionComplete extends WorkItemActionComplete {

  private final String workItemId;
  private final String workItemActionId;
  private final FormData formData;

  AutoValue_WorkItemActionComplete(
      @Nullable String workItemId,
      @Nullable String workItemActionId,
      @Nullable FormData formData) {
    this.workItemId = workItemId;
    this.workItemActionId = workItemActionId;
    this.formData = formData;
  }

  @Nullable
  @Override
  public String workItemId() {
    return workItemId;
  }

  @Nullable
  @Override
  public String workItemActionId() {
    return workItemActionId;
  }

  @Nullable
  @Override
  public FormData formData() {
    return formData;
  }

  @Override
  public String toString() {
    return "WorkItemActionComplete{"
        + "workItemId=" + workItemId + ", "
        + "workItemActionId=" + workItemActionId + ", "
        + "formData=" + formData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WorkItemActionComplete) {
      WorkItemActionComplete that = (WorkItemActionComplete) o;
      // Form data equality falls to FormData.equals, so two completions with equal ids match only
      // if that type's equals treats their form data as equal.
      return ((this.workItemId == null) ? (that.workItemId() == null) : this.workItemId.equals(that.workItemId()))
           && ((this.workItemActionId == null) ? (that.workItemActionId() == null) : this.workItemActionId.equals(that.workItemActionId()))
           && ((this.formData == null) ? (that.formData() == null) : this.formData.equals(that.formData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With all three parts null, each XOR adds 0, so the hash is 1000003 raised to the third
    // power, wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (workItemId == null) ? 0 : this.workItemId.hashCode();
    h *= 1000003;
    h ^= (workItemActionId == null) ? 0 : this.workItemActionId.hashCode();
    h *= 1000003;
    h ^= (formData == null) ? 0 : this.formData.hashCode();
    return h;
  }

}
