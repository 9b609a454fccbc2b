/*
 * Holds a resource record of twenty-five fields. Among them are a nested CatalogItem, an
 * organization reference, lists of owners, child resources and operations, and lease and cost
 * values. Only id is required: the constructor throws for a null id and stores everything else
 * exactly as passed. toString, equals and hashCode walk the fields in declared order and descend
 * into nested values. As a result, comparing two resources also compares their embedded catalog
 * items and organization references field by field. equals and hashCode agree because each treats
 * null as matching only null and hashing to 0.
 */
package org.jclouds.vcac.domain;

import java.util.List;

import org.jclouds.javax.annotation.Nullable;

/**
 * Final and package-private with a package-private constructor; outside code sees instances only
 * as CatalogResource.
 */
final class AutoValue_CatalogResource extends CatalogResource {

  private final String id;
  private final String iconId;
  private final Ref resourceTypeRef;
  private final String name;
  private final String description;
  private final Status status;
  /**
   * A full nested CatalogItem, not a reference by id, so equality and hashing of a resource
   * include all seventeen of that item's fields.
   */
  private final CatalogItem catalogItem;
  private final String requestId;
  private final ProviderBinding providerBinding;
  /**
   * The list is stored and returned as the same reference passed in, so equals and hashCode
   * reflect its contents at the moment they run. List.equals makes order matter: the same owners
   * in a different order compare unequal.
   */
  private final List<CatalogPrincipal> owners;
  private final CatalogOrganizationReference organization;
  private final String dateCreated;
  private final String lastUpdated;
  /**
   * hasLease and hasCosts are Booleans, so null stays distinct from false in equality, and neither
   * flag is checked against whether lease or costs is set.
   */
  private final Boolean hasLease;
  private final ResourceLease lease;
  /**
   * Typed as Object, so equality and hashing of this field and of totalCost depend entirely on the
   * runtime type the caller supplies.
   */
  private final Object leaseForDisplay;
  private final Boolean hasCosts;
  private final ResourceCost costs;
  /**
   * costToDate is a Cost while costs is a ResourceCost and totalCost an untyped Object; each is
   * compared and hashed through its own equals and hashCode.
   */
  private final Cost costToDate;
  private final Object totalCost;
  private final Ref parentResourceRef;
  /**
   * Child resources and operations are kept like owners: same list references, order-sensitive
   * comparison, and null distinct from an empty list.
   */
  private final List<CatalogChildResource> childResources;
  private final List<ConsumerResourceOperation> operations;
  private final ResourceForm forms;
  private final ResourceData resourceData;

  /**
   * Only id is validated; a resource built with just an id and twenty-four nulls is valid.
   */
  AutoValue_CatalogResource(
      String id,
      @Nullable String iconId,
      @Nullable Ref resourceTypeRef,
      @Nullable String name,
      @Nullable String description,
      @Nullable Status status,
      @Nullable CatalogItem catalogItem,
      @Nullable String requestId,
      @Nullable ProviderBinding providerBinding,
      @Nullable List<CatalogPrincipal> owners,
      @Nullable CatalogOrganizationReference organization,
      @Nullable String dateCreated,
      @Nullable String lastUpdated,
      @Nullable Boolean hasLease,
      @Nullable ResourceLease lease,
      @Nullable Object leaseForDisplay,
      @Nullable Boolean hasCosts,
      @Nullable ResourceCost costs,
      @Nullable Cost costToDate,
      @Nullable Object totalCost,
      @Nullable Ref parentResourceRef,
      @Nullable List<CatalogChildResource> childResources,
      @Nullable List<ConsumerResourceOperation> operations,
      @Nullable ResourceForm forms,
      @Nullable ResourceData resourceData) {
    // Checked before any field is assigned, so a null id fails with the message Null id and no
    // instance is produced.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.iconId = iconId;
    this.resourceTypeRef = resourceTypeRef;
    this.name = name;
    this.description = description;
    this.status = status;
    this.catalogItem = catalogItem;
    this.requestId = requestId;
    this.providerBinding = providerBinding;
    this.owners = owners;
    this.organization = organization;
    this.dateCreated = dateCreated;
    // Named lastUpdated here, unlike lastUpdatedDate in CatalogItem; both are unparsed strings
    // compared as exact text.
    this.lastUpdated = lastUpdated;
    this.hasLease = hasLease;
    this.lease = lease;
    this.leaseForDisplay = leaseForDisplay;
    this.hasCosts = hasCosts;
    this.costs = costs;
    this.costToDate = costToDate;
    this.totalCost = totalCost;
    this.parentResourceRef = parentResourceRef;
    this.childResources = childResources;
    this.operations = operations;
    this.forms = forms;
    this.resourceData = resourceData;
  }

  @Override
  public String id() {
    return this.id;
  }

  @Nullable
  @Override
  public String iconId() {
    return this.iconId;
  }

  @Nullable
  @Override
  public Ref resourceTypeRef() {
    return this.resourceTypeRef;
  }

  @Nullable
  @Override
  public String name() {
    return this.name;
  }

  @Nullable
  @Override
  public String description() {
    return this.description;
  }

  @Nullable
  @Override
  public Status status() {
    return this.status;
  }

  @Nullable
  @Override
  public CatalogItem catalogItem() {
    return this.catalogItem;
  }

  @Nullable
  @Override
  public String requestId() {
    return this.requestId;
  }

  @Nullable
  @Override
  public ProviderBinding providerBinding() {
    return this.providerBinding;
  }

  @Nullable
  @Override
  public List<CatalogPrincipal> owners() {
    return this.owners;
  }

  @Nullable
  @Override
  public CatalogOrganizationReference organization() {
    return this.organization;
  }

  @Nullable
  @Override
  public String dateCreated() {
    return this.dateCreated;
  }

  @Nullable
  @Override
  public String lastUpdated() {
    return this.lastUpdated;
  }

  @Nullable
  @Override
  public Boolean hasLease() {
    return this.hasLease;
  }

  @Nullable
  @Override
  public ResourceLease lease() {
    return this.lease;
  }

  @Nullable
  @Override
  public Object leaseForDisplay() {
    return this.leaseForDisplay;
  }

  @Nullable
  @Override
  public Boolean hasCosts() {
    return this.hasCosts;
  }

  @Nullable
  @Override
  public ResourceCost costs() {
    return this.costs;
  }

  @Nullable
  @Override
  public Cost costToDate() {
    return this.costToDate;
  }

  @Nullable
  @Override
  public Object totalCost() {
    return this.totalCost;
  }

  @Nullable
  @Override
  public Ref parentResourceRef() {
    return this.parentResourceRef;
  }

  @Nullable
  @Override
  public List<CatalogChildResource> childResources() {
    return this.childResources;
  }

  @Nullable
  @Override
  public List<ConsumerResourceOperation> operations() {
    return this.operations;
  }

  @Nullable
  @Override
  public ResourceForm forms() {
    return this.forms;
  }

  @Nullable
  @Override
  public ResourceData resourceData() {
    return this.resourceData;
  }

  @Override
  public String toString() {
    // Prints every field, including the nested catalogItem's full CatalogItem{...} text and each
    // list's element strings, so output can be long; null fields print as null.
    return "CatalogResource{"
        + "id=" + id + ", "
        + "iconId=" + iconId + ", "
        + "resourceTypeRef=" + resourceTypeRef + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "status=" + status + ", "
        + "catalogItem=" + catalogItem + ", "
        + "requestId=" + requestId + ", "
        + "providerBinding=" + providerBinding + ", "
        + "owners=" + owners + ", "
        + "organization=" + organization + ", "
        + "dateCreated=" + dateCreated + ", "
        + "lastUpdated=" + lastUpdated + ", "
        + "hasLease=" + hasLease + ", "
        + "lease=" + lease + ", "
        + "leaseForDisplay=" + leaseForDisplay + ", "
        + "hasCosts=" + hasCosts + ", "
        + "costs=" + costs + ", "
        + "costToDate=" + costToDate + ", "
        + "totalCost=" + totalCost + ", "
        + "parentResourceRef=" + parentResourceRef + ", "
        + "childResources=" + childResources + ", "
        + "operations=" + operations + ", "
        + "forms=" + forms + ", "
        + "resourceData=" + resourceData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof accepts any CatalogResource and is false for null, so equals(null) returns false
    // without touching fields.
    if (o instanceof CatalogResource) {
      CatalogResource that = (CatalogResource) o;
      // id is compared directly because the constructor guarantees it is non-null. It comes first,
      // so resources with different ids fail fast before the nested catalog item and lists are
      // compared.
      return (this.id.equals(that.id()))
           && ((this.iconId == null) ? (that.iconId() == null) : this.iconId.equals(that.iconId()))
           && ((this.resourceTypeRef == null) ? (that.resourceTypeRef() == null) : this.resourceTypeRef.equals(that.resourceTypeRef()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()))
           && ((this.catalogItem == null) ? (that.catalogItem() == null) : this.catalogItem.equals(that.catalogItem()))
           && ((this.requestId == null) ? (that.requestId() == null) : this.requestId.equals(that.requestId()))
           && ((this.providerBinding == null) ? (that.providerBinding() == null) : this.providerBinding.equals(that.providerBinding()))
           && ((this.owners == null) ? (that.owners() == null) : this.owners.equals(that.owners()))
           && ((this.organization == null) ? (that.organization() == null) : this.organization.equals(that.organization()))
           && ((this.dateCreated == null) ? (that.dateCreated() == null) : this.dateCreated.equals(that.dateCreated()))
           && ((this.lastUpdated == null) ? (that.lastUpdated() == null) : this.lastUpdated.equals(that.lastUpdated()))
           && ((this.hasLease == null) ? (that.hasLease() == null) : this.hasLease.equals(that.hasLease()))
           && ((this.lease == null) ? (that.lease() == null) : this.lease.equals(that.lease()))
           && ((this.leaseForDisplay == null) ? (that.leaseForDisplay() == null) : this.leaseForDisplay.equals(that.leaseForDisplay()))
           && ((this.hasCosts == null) ? (that.hasCosts() == null) : this.hasCosts.equals(that.hasCosts()))
           && ((this.costs == null) ? (that.costs() == null) : this.costs.equals(that.costs()))
           && ((this.costToDate == null) ? (that.costToDate() == null) : this.costToDate.equals(that.costToDate()))
           && ((this.totalCost == null) ? (that.totalCost() == null) : this.totalCost.equals(that.totalCost()))
           && ((this.parentResourceRef == null) ? (that.parentResourceRef() == null) : this.parentResourceRef.equals(that.parentResourceRef()))
           && ((this.childResources == null) ? (that.childResources() == null) : this.childResources.equals(that.childResources()))
           && ((this.operations == null) ? (that.operations() == null) : this.operations.equals(that.operations()))
           && ((this.forms == null) ? (that.forms() == null) : this.forms.equals(that.forms()))
           && ((this.resourceData == null) ? (that.resourceData() == null) : this.resourceData.equals(that.resourceData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same scheme as CatalogItem: start at 1, then for each field in declared order multiply by
    // 1000003 and XOR the field's hash, or 0 for null. The nested catalogItem contributes its own
    // full hash, so hashing a resource also hashes all of that item's fields.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (iconId == null) ? 0 : this.iconId.hashCode();
    h *= 1000003;
    h ^= (resourceTypeRef == null) ? 0 : this.resourceTypeRef.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : this.status.hashCode();
    h *= 1000003;
    h ^= (catalogItem == null) ? 0 : this.catalogItem.hashCode();
    h *= 1000003;
    h ^= (requestId == null) ? 0 : this.requestId.hashCode();
    h *= 1000003;
    h ^= (providerBinding == null) ? 0 : this.providerBinding.hashCode();
    h *= 1000003;
    // List.hashCode combines element hashes in order, so reordering owners changes this result
    // even when the same elements are present.
    h ^= (owners == null) ? 0 : this.owners.hashCode();
    h *= 1000003;
    h ^= (organization == null) ? 0 : this.organization.hashCode();
    h *= 1000003;
    h ^= (dateCreated == null) ? 0 : this.dateCreated.hashCode();
    h *= 1000003;
    h ^= (lastUpdated == null) ? 0 : this.lastUpdated.hashCode();
    h *= 1000003;
    h ^= (hasLease == null) ? 0 : this.hasLease.hashCode();
    h *= 1000003;
    h ^= (lease == null) ? 0 : this.lease.hashCode();
    h *= 1000003;
    h ^= (leaseForDisplay == null) ? 0 : this.leaseForDisplay.hashCode();
    h *= 1000003;
    h ^= (hasCosts == null) ? 0 : this.hasCosts.hashCode();
    h *= 1000003;
    h ^= (costs == null) ? 0 : this.costs.hashCode();
    h *= 1000003;
    h ^= (costToDate == null) ? 0 : this.costToDate.hashCode();
    h *= 1000003;
    h ^= (totalCost == null) ? 0 : this.totalCost.hashCode();
    h *= 1000003;
    h ^= (parentResourceRef == null) ? 0 : this.parentResourceRef.hashCode();
    h *= 1000003;
    h ^= (childResources == null) ? 0 : this.childResources.hashCode();
    h *= 1000003;
    h ^= (operations == null) ? 0 : this.operations.hashCode();
    h *= 1000003;
    h ^= (forms == null) ? 0 : this.forms.hashCode();
    h *= 1000003;
    h ^= (resourceData == null) ? 0 : this.resourceData.hashCode();
    // For a resource with only an id set, every later step XORs 0, so the result depends on id's
    // hash and the twenty-four remaining multiplications alone.
    return h;
  }

}
