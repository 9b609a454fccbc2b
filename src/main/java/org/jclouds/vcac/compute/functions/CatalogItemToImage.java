package org.jclouds.vcac.compute.functions;

import static org.jclouds.compute.util.ComputeServiceUtils.parseOsFamilyOrUnrecognized;

import com.google.common.base.Function;
import com.google.common.base.Strings;

import javax.inject.Singleton;

import org.jclouds.compute.domain.Image;
import org.jclouds.compute.domain.ImageBuilder;
import org.jclouds.compute.domain.OperatingSystem;
import org.jclouds.vcac.domain.CatalogItem;

/**
 * Shows a catalog item as an image. Its operating system family is read from its name or
 * description, for example RHEL from "RHEL 6.5 64-bit".
 */
@Singleton
public class CatalogItemToImage implements Function<CatalogItem, Image> {

   @Override
   public Image apply(CatalogItem from) {
      String description = Strings.nullToEmpty(from.name()) + " " + Strings.nullToEmpty(from.description());
      return new ImageBuilder()
            .ids(from.id())
            .name(from.name())
            .description(from.description())
            .version(from.version())
            .operatingSystem(OperatingSystem.builder().family(parseOsFamilyOrUnrecognized(description))
                  .description(description).build())
            .status(Image.Status.AVAILABLE)
            .build();
   }
}
