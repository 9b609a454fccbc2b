/*
 * Describes the requested item behind a work item: five required fields (id, name, description,
 * requestor and cost) and optional resource data. The constructor checks the five required fields
 * in order and stores the resource data as given, so equality and hashing need a null branch only
 * for itemData.
 */
package org.jclouds.vcac.domain;

import org.jclouds.javax.annotation.Nullable;

final class AutoValue_WorkItem_WorkItemRequest extends WorkItem.WorkItemRequest {

  private final String itemId;
  private final String itemName;
  private final String itemDescription;
  private final String itemRequestor;
  private final Integer itemCost;
  private final ResourceData itemData;

  /**
   * Checks run in parameter order and stop at the first null, so a request missing both name and
   * cost fails naming itemName. itemCost must be non-null but may be zero or negative, since no
   * range is checked.
   */
  AutoValue_WorkItem_WorkItemRequest(
      String itemId,
      String itemName,
      String itemDescription,
      String itemRequestor,
      Integer itemCost,
      @Nullable ResourceData itemData) {
    if (itemId == null) {
      throw new NullPointerException("Null itemId");
    }
    this.itemId = itemId;
    if (itemName == null) {
      throw new NullPointerException("Null itemName");
    }
    this.itemName = itemName;
    if (itemDescription == null) {
      throw new NullPointerException("Null itemDescription");
    }
    this.itemDescription = itemDescription;
    if (itemRequestor == null) {
      throw new NullPointerException("Null itemRequestor");
    }
    this.itemRequestor = itemRequestor;
    if (itemCost == null) {
      throw new NullPointerException("Null itemCost");
    }
    this.itemCost = itemCost;
    // itemData is assigned last with no check, so a request without resource data is valid.
    this.itemData = itemData;
  }

  @Override
  public String itemId() {
    return itemId;
  }

  @Override
  public String itemName() {
    return itemName;
  }

  @Override
  public String itemDescription() {
    return itemDescription;
  }

  @Override
  public String itemRequestor() {
    return itemRequestor;
  }

  @Override
  public Integer itemCost() {
    return itemCost;
  }

  @Nullable
  @Override
  public ResourceData itemData() {
    return itemData;
  }

  @Override
  public String toString() {
    return "WorkItemRequest{"
        + "itemId=" + itemId + ", "
        + "itemName=" + itemName + ", "
        + "itemDescription=" + itemDescription + ", "
        + "itemRequestor=" + itemRequestor + ", "
        + "itemCost=" + itemCost + ", "
        + "itemData=" + itemData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WorkItem.WorkItemRequest) {
      WorkItem.WorkItemRequest that = (WorkItem.WorkItemRequest) o;
      // The five required fields are compared directly, with itemCost compared by Integer value;
      // itemData uses the null-safe form, so two requests both lacking resource data can still be
      // equal.
      return (this.itemId.equals(that.itemId()))
           && (this.itemName.equals(that.itemName()))
           && (this.itemDescription.equals(that.itemDescription()))
           && (this.itemRequestor.equals(that.itemRequestor()))
           && (this.itemCost.equals(that.itemCost()))
           && ((this.itemData == null) ? (that.itemData() == null) : this.itemData.equals(that.itemData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.itemId.hashCode();
    h *= 1000003;
    h ^= this.itemName.hashCode();
    h *= 1000003;
    h ^= this.itemDescription.hashCode();
    h *= 1000003;
    h ^= this.itemRequestor.hashCode();
    h *= 1000003;
    h ^= this.itemCost.hashCode();
    h *= 1000003;
    // itemData is the only field that may add 0 here; the five required fields always add their
    // own hash.
    h ^= (itemData == null) ? 0 : this.itemData.hashCode();
    return h;
  }

}
