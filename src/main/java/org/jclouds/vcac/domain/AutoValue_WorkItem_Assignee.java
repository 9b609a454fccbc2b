/*
 * Records one assignee of a work item as a required principal id and a required principal type:
 * both are strings, checked for null at construction and compared by exact text.
 */
package org.jclouds.vcac.domain;

final class AutoValue_WorkItem_Assignee extends WorkItem.Assignee {

  private final String principalId;
  private final String principalType;

  AutoValue_WorkItem_Assignee(
      String principalId,
      String principalType) {
    // The id is checked before the type, so with both null the message names principalId.
    if (principalId == null) {
      throw new NullPointerException("Null principalId");
    }
    this.principalId = principalId;
    if (principalType == null) {
      throw new NullPointerException("Null principalType");
    }
    this.principalType = principalType;
  }

  @Override
  public String principalId() {
    return principalId;
  }

  @Override
  public String principalType() {
    return principalType;
  }

  @Override
  public String toString() {
    return "Assignee{"
        + "principalId=" + principalId + ", "
        + "principalType=" + principalType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WorkItem.Assignee) {
      WorkItem.Assignee that = (WorkItem.Assignee) o;
      return (this.principalId.equals(that.principalId()))
           && (this.principalType.equals(that.principalType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Order matters: an assignee with id A and type B generally hashes differently from one with
    // id B and type A, because the first value passes through one more multiplication.
    int h = 1;
    h *= 1000003;
    h ^= this.principalId.hashCode();
    h *= 1000003;
    h ^= this.principalType.hashCode();
    return h;
  }

}
