/*
 * Holds one catalog item as an immutable value of seventeen fields, each of which may be null. The
 * constructor stores every argument without checks, and the accessors return the stored
 * references. toString, equals and hashCode all walk the fields in the same declared order. equals
 * and hashCode stay consistent because both treat a null field the same way: it matches only
 * another null and adds 0 to the hash, so equal items always share a hash code.
 */
package org.jclouds.vcac.domain;

import org.jclouds.javax.annotation.Nullable;

/**
 * Final and package-private, with a package-private constructor, so code outside this package
 * handles instances only through the CatalogItem type.
 */
final class AutoValue_CatalogItem extends CatalogItem {

  private final String id;
  private final String type;
  private final String version;
  private final String name;
  private final String description;
  private final Status status;
  private final ItemDetails forms;
  private final String callbacks;
  /**
   * A Boolean rather than a boolean, so null (no value) stays distinct from false; equals treats a
   * null here and a false on the other side as different.
   */
  private final Boolean isNoteworthy;
  /**
   * Both date fields are kept as raw strings and never parsed, so equality is exact text: the same
   * instant written in two formats compares unequal.
   */
  private final String dateCreated;
  private final String lastUpdatedDate;
  private final String iconId;
  private final CatalogOrganizationReference organization;
  private final ProviderBinding providerBinding;
  private final Ref serviceRef;
  private final Ref outputResourceTypeRef;
  /**
   * Nested page descriptor whose own equals, hashCode and toString are used when this item is
   * compared, hashed or printed.
   */
  private final Metadata metadata;

  /**
   * No argument is checked, so an item with every field null is legal and equals any other
   * all-null CatalogItem.
   */
  AutoValue_CatalogItem(
      @Nullable String id,
      @Nullable String type,
      @Nullable String version,
      @Nullable String name,
      @Nullable String description,
      @Nullable Status status,
      @Nullable ItemDetails forms,
      @Nullable String callbacks,
      @Nullable Boolean isNoteworthy,
      @Nullable String dateCreated,
      @Nullable String lastUpdatedDate,
      @Nullable String iconId,
      @Nullable CatalogOrganizationReference organization,
      @Nullable ProviderBinding providerBinding,
      @Nullable Ref serviceRef,
      @Nullable Ref outputResourceTypeRef,
      @Nullable Metadata metadata) {
    this.id = id;
    this.type = type;
    this.version = version;
    this.name = name;
    this.description = description;
    this.status = status;
    this.forms = forms;
    this.callbacks = callbacks;
    this.isNoteworthy = isNoteworthy;
    this.dateCreated = dateCreated;
    this.lastUpdatedDate = lastUpdatedDate;
    this.iconId = iconId;
    this.organization = organization;
    this.providerBinding = providerBinding;
    this.serviceRef = serviceRef;
    this.outputResourceTypeRef = outputResourceTypeRef;
    this.metadata = metadata;
  }

  @Nullable
  @Override
  public String id() {
    return this.id;
  }

  @Nullable
  @Override
  public String type() {
    return this.type;
  }

  @Nullable
  @Override
  public String version() {
    return this.version;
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
  public ItemDetails forms() {
    return this.forms;
  }

  @Nullable
  @Override
  public String callbacks() {
    return this.callbacks;
  }

  @Nullable
  @Override
  public Boolean isNoteworthy() {
    return this.isNoteworthy;
  }

  @Nullable
  @Override
  public String dateCreated() {
    return this.dateCreated;
  }

  @Nullable
  @Override
  public String lastUpdatedDate() {
    return this.lastUpdatedDate;
  }

  @Nullable
  @Override
  public String iconId() {
    return this.iconId;
  }

  @Nullable
  @Override
  public CatalogOrganizationReference organization() {
    return this.organization;
  }

  @Nullable
  @Override
  public ProviderBinding providerBinding() {
    return this.providerBinding;
  }

  @Nullable
  @Override
  public Ref serviceRef() {
    return this.serviceRef;
  }

  @Nullable
  @Override
  public Ref outputResourceTypeRef() {
    return this.outputResourceTypeRef;
  }

  @Nullable
  @Override
  public Metadata metadata() {
    return this.metadata;
  }

  @Override
  public String toString() {
    // A null field prints as the text null, and nested values print through their own toString;
    // the field order matches the declaration, which keeps output from different items comparable
    // line by line.
    return "CatalogItem{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "version=" + version + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "status=" + status + ", "
        + "forms=" + forms + ", "
        + "callbacks=" + callbacks + ", "
        + "isNoteworthy=" + isNoteworthy + ", "
        + "dateCreated=" + dateCreated + ", "
        + "lastUpdatedDate=" + lastUpdatedDate + ", "
        + "iconId=" + iconId + ", "
        + "organization=" + organization + ", "
        + "providerBinding=" + providerBinding + ", "
        + "serviceRef=" + serviceRef + ", "
        + "outputResourceTypeRef=" + outputResourceTypeRef + ", "
        + "metadata=" + metadata
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut skips the seventeen field comparisons when an item is compared with
    // itself.
    if (o == this) {
      return true;
    }
    // Accepts any CatalogItem, not only this class, and reads the other side through its
    // accessors; instanceof is false for null, so equals(null) returns false.
    if (o instanceof CatalogItem) {
      CatalogItem that = (CatalogItem) o;
      // Each clause matches null only against null and otherwise delegates to the field's equals;
      // the && chain stops at the first mismatch in declared order.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.version == null) ? (that.version() == null) : this.version.equals(that.version()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()))
           && ((this.forms == null) ? (that.forms() == null) : this.forms.equals(that.forms()))
           && ((this.callbacks == null) ? (that.callbacks() == null) : this.callbacks.equals(that.callbacks()))
           && ((this.isNoteworthy == null) ? (that.isNoteworthy() == null) : this.isNoteworthy.equals(that.isNoteworthy()))
           && ((this.dateCreated == null) ? (that.dateCreated() == null) : this.dateCreated.equals(that.dateCreated()))
           && ((this.lastUpdatedDate == null) ? (that.lastUpdatedDate() == null) : this.lastUpdatedDate.equals(that.lastUpdatedDate()))
           && ((this.iconId == null) ? (that.iconId() == null) : this.iconId.equals(that.iconId()))
           && ((this.organization == null) ? (that.organization() == null) : this.organization.equals(that.organization()))
           && ((this.providerBinding == null) ? (that.providerBinding() == null) : this.providerBinding.equals(that.providerBinding()))
           && ((this.serviceRef == null) ? (that.serviceRef() == null) : this.serviceRef.equals(that.serviceRef()))
           && ((this.outputResourceTypeRef == null) ? (that.outputResourceTypeRef() == null) : this.outputResourceTypeRef.equals(that.outputResourceTypeRef()))
           && ((this.metadata == null) ? (that.metadata() == null) : this.metadata.equals(that.metadata()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the field's hash,
    // using 0 for null; int overflow simply wraps. Because the multiply comes before each XOR, a
    // field's position matters: the same string in type instead of name gives a different hash.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (version == null) ? 0 : this.version.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : this.status.hashCode();
    h *= 1000003;
    h ^= (forms == null) ? 0 : this.forms.hashCode();
    h *= 1000003;
    h ^= (callbacks == null) ? 0 : this.callbacks.hashCode();
    h *= 1000003;
    h ^= (isNoteworthy == null) ? 0 : this.isNoteworthy.hashCode();
    h *= 1000003;
    h ^= (dateCreated == null) ? 0 : this.dateCreated.hashCode();
    h *= 1000003;
    h ^= (lastUpdatedDate == null) ? 0 : this.lastUpdatedDate.hashCode();
    h *= 1000003;
    h ^= (iconId == null) ? 0 : this.iconId.hashCode();
    h *= 1000003;
    h ^= (organization == null) ? 0 : this.organization.hashCode();
    h *= 1000003;
    h ^= (providerBinding == null) ? 0 : this.providerBinding.hashCode();
    h *= 1000003;
    h ^= (serviceRef == null) ? 0 : this.serviceRef.hashCode();
    h *= 1000003;
    h ^= (outputResourceTypeRef == null) ? 0 : this.outputResourceTypeRef.hashCode();
    h *= 1000003;
    h ^= (metadata == null) ? 0 : this.metadata.hashCode();
    // With every field null each XOR adds 0, so the result is 1000003 multiplied by itself
    // seventeen times, wrapped to an int.
    return h;
  }

}
