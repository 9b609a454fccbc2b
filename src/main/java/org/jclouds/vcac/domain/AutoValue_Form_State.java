/*
 * Wraps a required list of dependency strings as a value whose equality, hash and text form all
 * come from that list alone.
 */
package org.jclouds.vcac.domain;

import java.util.List;

final class AutoValue_Form_State extends Form.State {

  private final List<String> dependencies;

  AutoValue_Form_State(
      List<String> dependencies) {
    if (dependencies == null) {
      throw new NullPointerException("Null dependencies");
    }
    this.dependencies = dependencies;
  }

  @Override
  public List<String> dependencies() {
    return dependencies;
  }

  @Override
  public String toString() {
    return "State{"
        + "dependencies=" + dependencies
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Form.State) {
      Form.State that = (Form.State) o;
      return (this.dependencies.equals(that.dependencies()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1, multiplies by 1000003 and XORs in the list hash; for an empty list, whose
    // List hash is 1, the result is 1000003 ^ 1 = 1000002.
    int h = 1;
    h *= 1000003;
    h ^= this.dependencies.hashCode();
    return h;
  }

}
