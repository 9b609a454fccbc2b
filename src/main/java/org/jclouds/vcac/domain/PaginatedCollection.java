/*
 * Adapts one page of a vCAC list to the jclouds IterableWithMarker contract. Iteration walks the
 * page's content list. nextMarker returns the href that fetches the following page, or absent when
 * there is none.
 */
package org.jclouds.vcac.domain;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;

import org.jclouds.collect.IterableWithMarker;
import org.jclouds.javax.annotation.Nullable;

/**
 * One page of a vCAC list. The marker of the next page is the href of its {@code next} link.
 */
public abstract class PaginatedCollection<T> extends IterableWithMarker<T> {

   private final List<Link> links;
   private final List<T> content;
   private final Metadata metadata;

   protected PaginatedCollection(@Nullable List<Link> links, @Nullable List<T> content, @Nullable Metadata metadata) {
      // Null links or content become empty immutable lists, so iterator and nextMarker never meet
      // null. metadata is kept as given and may be null.
      this.links = links == null ? ImmutableList.<Link>of() : links;
      this.content = content == null ? ImmutableList.<T>of() : content;
      this.metadata = metadata;
   }

   @Nullable
   public Metadata metadata() {
      return metadata;
   }

   @Override
   public Iterator<T> iterator() {
      return content.iterator();
   }

   @Override
   public Optional<Object> nextMarker() {
      // Returns the href of the first link whose rel is next. With links [self, next → u] this
      // yields Optional.of(u); with no next link it yields absent, which marks the last page.
      for (Link link : links) {
         // Calling equals on the literal keeps a link with a null rel from throwing.
         if ("next".equals(link.rel()))
            return Optional.<Object>of(link.href());
      }
      return Optional.absent();
   }
}
