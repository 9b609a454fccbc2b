/*
 * Holds one section of a form layout as an immutable value: an optional id and label, plus a
 * required list of rows and a required state, all fixed at construction. Equality and hashing run
 * over the same four fields in the same order. They read the other object through its accessors,
 * so two sections with equal values match in sets and maps even when the other one is a different
 * subclass of Form.LayoutSection.
 */
package org.jclouds.vcac.domain;

import java.util.List;

import org.jclouds.javax.annotation.Nullable;

final class AutoValue_Form_LayoutSection extends Form.LayoutSection {

  private final String id;
  private final String label;
  private final List<Form.LayoutRow> rows;
  private final Form.State state;

  /**
   * Id and label may be null, while rows and state are checked in that order, so passing null for
   * both fails with the message for rows.
   */
  AutoValue_Form_LayoutSection(
      @Nullable String id,
      @Nullable String label,
      List<Form.LayoutRow> rows,
      Form.State state) {
    this.id = id;
    this.label = label;
    if (rows == null) {
      throw new NullPointerException("Null rows");
    }
    this.rows = rows;
    if (state == null) {
      throw new NullPointerException("Null state");
    }
    this.state = state;
  }

  @Nullable
  @Override
  public String id() {
    return id;
  }

  @Nullable
  @Override
  public String label() {
    return label;
  }

  @Override
  public List<Form.LayoutRow> rows() {
    return rows;
  }

  @Override
  public Form.State state() {
    return state;
  }

  @Override
  public String toString() {
    return "LayoutSection{"
        + "id=" + id + ", "
        + "label=" + label + ", "
        + "rows=" + rows + ", "
        + "state=" + state
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Form.LayoutSection) {
      Form.LayoutSection that = (Form.LayoutSection) o;
      // A null id or label equals only null on the other side; rows and state can never be null
      // here, so they are compared directly.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.label == null) ? (that.label() == null) : this.label.equals(that.label()))
           && (this.rows.equals(that.rows()))
           && (this.state.equals(that.state()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (label == null) ? 0 : this.label.hashCode();
    h *= 1000003;
    h ^= this.rows.hashCode();
    h *= 1000003;
    h ^= this.state.hashCode();
    return h;
  }

}
