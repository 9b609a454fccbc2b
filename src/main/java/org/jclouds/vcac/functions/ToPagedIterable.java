package org.jclouds.vcac.functions;

import com.google.common.base.Function;
import com.google.inject.Injector;

import java.net.URI;
import java.util.List;

import javax.inject.Inject;

import org.jclouds.collect.IterableWithMarker;
import org.jclouds.collect.internal.ArgsToPagedIterable;
import org.jclouds.http.HttpCommand;
import org.jclouds.http.HttpCommandExecutorService;
import org.jclouds.http.HttpResponse;
import org.jclouds.rest.annotations.ResponseParser;

/**
 * Walks the pages of a vCAC list: the next page is fetched from the href of the page's
 * {@code next} link, with the filters of the first request, and parsed by the same parser.
 */
public class ToPagedIterable extends ArgsToPagedIterable<Object, ToPagedIterable> {

   private final HttpCommandExecutorService executor;
   private final Injector injector;

   @Inject
   ToPagedIterable(HttpCommandExecutorService executor, Injector injector) {
      this.executor = executor;
      this.injector = injector;
   }

   @Override
   protected Function<Object, IterableWithMarker<Object>> markerToNextForArgs(List<Object> args) {
      final Function<HttpResponse, ?> parser = injector.getInstance(
            request.getInvocation().getInvokable().getAnnotation(ResponseParser.class).value());
      return new Function<Object, IterableWithMarker<Object>>() {
         @Override
         public IterableWithMarker<Object> apply(Object next) {
            HttpResponse response = executor.invoke(new HttpCommand(request.toBuilder().endpoint((URI) next).build()));
            return IterableWithMarker.class.cast(parser.apply(response));
         }
      };
   }
}
