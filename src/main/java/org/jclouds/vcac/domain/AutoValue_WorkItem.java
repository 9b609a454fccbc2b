/*
 * Holds a work item record with seventeen optional fields, among them identifiers, dates kept as
 * strings, an assignee list, a nested request, a status and a list of available actions. The
 * constructor stores every argument as given with no null check, so any field may be null and each
 * accessor may return null. Equality, hashing and toString all walk the fields in declared order.
 * Equality reads the other object through its accessors, so any WorkItem subclass with the same
 * values compares equal.
 */
package org.jclouds.vcac.domain;

import java.util.List;

import org.jclouds.javax.annotation.Nullable;

final class AutoValue_WorkItem extends WorkItem {

  /**
   * Each field below is final and set once in the constructor; none is validated, so a record with
   * only some fields filled in is allowed.
   */
  private final String id;
  private final Integer version;
  private final Integer workItemNumber;
  private final List<Assignee> assignees;
  private final String subTenantId;
  private final String tenantId;
  private final String callbackEntityId;
  private final WorkItemType workItemType;
  /**
   * The date fields are plain strings, so equality between records compares them as text and no
   * date parsing happens here.
   */
  private final String completedDate;
  private final String assignedDate;
  private final String createdDate;
  private final String assignedOrCompletedDate;
  private final String serviceId;
  private final WorkItemRequest workItemRequest;
  private final Status status;
  private final String completedBy;
  private final List<Action> availableActions;

  /**
   * Argument order must match field order; most neighbouring parameters share the type String, so
   * swapping two of them compiles but stores values in the wrong fields.
   */
  AutoValue_WorkItem(
      @Nullable String id,
      @Nullable Integer version,
      @Nullable Integer workItemNumber,
      @Nullable List<Assignee> assignees,
      @Nullable String subTenantId,
      @Nullable String tenantId,
      @Nullable String callbackEntityId,
      @Nullable WorkItemType workItemType,
      @Nullable String completedDate,
      @Nullable String assignedDate,
      @Nullable String createdDate,
      @Nullable String assignedOrCompletedDate,
      @Nullable String serviceId,
      @Nullable WorkItemRequest workItemRequest,
      @Nullable Status status,
      @Nullable String completedBy,
      @Nullable List<Action> availableActions) {
    this.id = id;
    this.version = version;
    this.workItemNumber = workItemNumber;
    this.assignees = assignees;
    this.subTenantId = subTenantId;
    this.tenantId = tenantId;
    this.callbackEntityId = callbackEntityId;
    this.workItemType = workItemType;
    this.completedDate = completedDate;
    this.assignedDate = assignedDate;
    this.createdDate = createdDate;
    this.assignedOrCompletedDate = assignedOrCompletedDate;
    this.serviceId = serviceId;
    this.workItemRequest = workItemRequest;
    this.status = status;
    this.completedBy = completedBy;
    this.availableActions = availableActions;
  }

  @Nullable
  @Override
  public String id() {
    return id;
  }

  @Nullable
  @Override
  public Integer version() {
    return version;
  }

  @Nullable
  @Override
  public Integer workItemNumber() {
    return workItemNumber;
  }

  /**
   * Returns the stored list itself, or null when none was given; an empty list and null are
   * different values for equals and hashCode.
   */
  @Nullable
  @Override
  public List<Assignee> assignees() {
    return assignees;
  }

  @Nullable
  @Override
  public String subTenantId() {
    return subTenantId;
  }

  @Nullable
  @Override
  public String tenantId() {
    return tenantId;
  }

  @Nullable
  @Override
  public String callbackEntityId() {
    return callbackEntityId;
  }

  @Nullable
  @Override
  public WorkItemType workItemType() {
    return workItemType;
  }

  @Nullable
  @Override
  public String completedDate() {
    return completedDate;
  }

  @Nullable
  @Override
  public String assignedDate() {
    return assignedDate;
  }

  @Nullable
  @Override
  public String createdDate() {
    return createdDate;
  }

  @Nullable
  @Override
  public String assignedOrCompletedDate() {
    return assignedOrCompletedDate;
  }

  @Nullable
  @Override
  public String serviceId() {
    return serviceId;
  }

  @Nullable
  @Override
  public WorkItemRequest workItemRequest() {
    return workItemRequest;
  }

  @Nullable
  @Override
  public Status status() {
    return status;
  }

  @Nullable
  @Override
  public String completedBy() {
    return completedBy;
  }

  @Nullable
  @Override
  public List<Action> availableActions() {
    return availableActions;
  }

  /**
   * Null fields print as null through string concatenation; lists and nested values print through
   * their own toString.
   */
  @Override
  public String toString() {
    return "WorkItem{"
        + "id=" + id + ", "
        + "version=" + version + ", "
        + "workItemNumber=" + workItemNumber + ", "
        + "assignees=" + assignees + ", "
        + "subTenantId=" + subTenantId + ", "
        + "tenantId=" + tenantId + ", "
        + "callbackEntityId=" + callbackEntityId + ", "
        + "workItemType=" + workItemType + ", "
        + "completedDate=" + completedDate + ", "
        + "assignedDate=" + assignedDate + ", "
        + "createdDate=" + createdDate + ", "
        + "assignedOrCompletedDate=" + assignedOrCompletedDate + ", "
        + "serviceId=" + serviceId + ", "
        + "workItemRequest=" + workItemRequest + ", "
        + "status=" + status + ", "
        + "completedBy=" + completedBy + ", "
        + "availableActions=" + availableActions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test accepts any WorkItem, not only this class, and rejects null because null
    // is not an instance.
    if (o instanceof WorkItem) {
      WorkItem that = (WorkItem) o;
      // Each clause treats null as equal only to null and otherwise calls the field's own equals;
      // the && chain stops at the first mismatch, so later fields are not read. Nested types such
      // as WorkItemRequest and Status decide their own equality.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.version == null) ? (that.version() == null) : this.version.equals(that.version()))
           && ((this.workItemNumber == null) ? (that.workItemNumber() == null) : this.workItemNumber.equals(that.workItemNumber()))
           && ((this.assignees == null) ? (that.assignees() == null) : this.assignees.equals(that.assignees()))
           && ((this.subTenantId == null) ? (that.subTenantId() == null) : this.subTenantId.equals(that.subTenantId()))
           && ((this.tenantId == null) ? (that.tenantId() == null) : this.tenantId.equals(that.tenantId()))
           && ((this.callbackEntityId == null) ? (that.callbackEntityId() == null) : this.callbackEntityId.equals(that.callbackEntityId()))
           && ((this.workItemType == null) ? (that.workItemType() == null) : this.workItemType.equals(that.workItemType()))
           && ((this.completedDate == null) ? (that.completedDate() == null) : this.completedDate.equals(that.completedDate()))
           && ((this.assignedDate == null) ? (that.assignedDate() == null) : this.assignedDate.equals(that.assignedDate()))
           && ((this.createdDate == null) ? (that.createdDate() == null) : this.createdDate.equals(that.createdDate()))
           && ((this.assignedOrCompletedDate == null) ? (that.assignedOrCompletedDate() == null) : this.assignedOrCompletedDate.equals(that.assignedOrCompletedDate()))
           && ((this.serviceId == null) ? (that.serviceId() == null) : this.serviceId.equals(that.serviceId()))
           && ((this.workItemRequest == null) ? (that.workItemRequest() == null) : this.workItemRequest.equals(that.workItemRequest()))
           && ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()))
           && ((this.completedBy == null) ? (that.completedBy() == null) : this.completedBy.equals(that.completedBy()))
           && ((this.availableActions == null) ? (that.availableActions() == null) : this.availableActions.equals(that.availableActions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Repeats multiply-by-1000003 then XOR seventeen times, adding 0 for each null field, and the
    // arithmetic wraps on int overflow. With every field null, the value after the second
    // multiplication is -721379959, and later rounds go on in the same way.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (version == null) ? 0 : this.version.hashCode();
    h *= 1000003;
    h ^= (workItemNumber == null) ? 0 : this.workItemNumber.hashCode();
    h *= 1000003;
    // A null assignee list adds 0, while an empty list adds its list hash of 1, so the two yield
    // different hashes, in step with equals.
    h ^= (assignees == null) ? 0 : this.assignees.hashCode();
    h *= 1000003;
    h ^= (subTenantId == null) ? 0 : this.subTenantId.hashCode();
    h *= 1000003;
    h ^= (tenantId == null) ? 0 : this.tenantId.hashCode();
    h *= 1000003;
    h ^= (callbackEntityId == null) ? 0 : this.callbackEntityId.hashCode();
    h *= 1000003;
    h ^= (workItemType == null) ? 0 : this.workItemType.hashCode();
    h *= 1000003;
    h ^= (completedDate == null) ? 0 : this.completedDate.hashCode();
    h *= 1000003;
    h ^= (assignedDate == null) ? 0 : this.assignedDate.hashCode();
    h *= 1000003;
    h ^= (createdDate == null) ? 0 : this.createdDate.hashCode();
    h *= 1000003;
    h ^= (assignedOrCompletedDate == null) ? 0 : this.assignedOrCompletedDate.hashCode();
    h *= 1000003;
    h ^= (serviceId == null) ? 0 : this.serviceId.hashCode();
    h *= 1000003;
    h ^= (workItemRequest == null) ? 0 : this.workItemRequest.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : this.status.hashCode();
    h *= 1000003;
    h ^= (completedBy == null) ? 0 : this.completedBy.hashCode();
    h *= 1000003;
    // availableActions is mixed in last, so it affects only the final XOR and no multiplication
    // follows it.
    h ^= (availableActions == null) ? 0 : this.availableActions.hashCode();
    return h;
  }

}
