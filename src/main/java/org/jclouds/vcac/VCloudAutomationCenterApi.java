/*
 * Groups the vCAC REST API into feature APIs for tokens, catalog items, requests, resources and
 * work items, each reached through a @Delegate getter.
 */
package org.jclouds.vcac;

import java.io.Closeable;

import org.jclouds.rest.annotations.Delegate;
import org.jclouds.vcac.features.CatalogItemApi;
import org.jclouds.vcac.features.RequestApi;
import org.jclouds.vcac.features.ResourceApi;
import org.jclouds.vcac.features.TokenApi;
import org.jclouds.vcac.features.WorkItemApi;

/**
 * The vCloud Automation Center REST API.
 */
public interface VCloudAutomationCenterApi extends Closeable {

   @Delegate
   TokenApi getTokenApi();

   @Delegate
   CatalogItemApi getCatalogItemApi();

   @Delegate
   RequestApi getRequestApi();

   @Delegate
   ResourceApi getResourceApi();

   @Delegate
   WorkItemApi getWorkItemApi();
}
