/*
 * Provisions and tears down machines on a vCloud Automation Center service by submitting catalog
 * requests and polling them until they finish, for the jclouds compute abstraction. Creation turns
 * a template into a list of request-data entries, submits a catalog item request and waits for it
 * to reach pre-approval or pre-approved. It then either approves it through a separate approver
 * API or waits for someone else to approve it, then waits for success and finally locates the new
 * resource by its request id. Destruction submits a destroy action for an existing resource and
 * follows the same wait-approve-wait sequence, using approval settings that the last create stored
 * on this singleton. Hardware profiles and the one location are produced locally, not fetched.
 */
package org.jclouds.vcac.compute.strategy;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.base.Preconditions.checkState;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

import java.net.URI;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.jclouds.ContextBuilder;
import org.jclouds.compute.ComputeServiceAdapter;
import org.jclouds.compute.domain.Hardware;
import org.jclouds.compute.domain.HardwareBuilder;
import org.jclouds.compute.domain.Processor;
import org.jclouds.compute.domain.Template;
import org.jclouds.compute.reference.ComputeServiceConstants;
import org.jclouds.compute.reference.ComputeServiceConstants.Timeouts;
import org.jclouds.domain.LoginCredentials;
import org.jclouds.encryption.bouncycastle.config.BouncyCastleCryptoModule;
import org.jclouds.logging.Logger;
import org.jclouds.logging.slf4j.config.SLF4JLoggingModule;
import org.jclouds.sshj.config.SshjSshClientModule;
import org.jclouds.util.Closeables2;
import org.jclouds.util.Predicates2;
import org.jclouds.vcac.VCloudAutomationCenterApi;
import org.jclouds.vcac.VCloudAutomationCenterProviderMetadata;
import org.jclouds.vcac.compute.config.VCloudAutomationCenterComputeServiceContextModule.VCloudAutomationCenterConstants;
import org.jclouds.vcac.compute.options.VCloudAutomationCenterTemplateOptions;
import org.jclouds.vcac.compute.predicates.RequestStateEqual;
import org.jclouds.vcac.compute.predicates.WorkItemStatusEqual;
import org.jclouds.vcac.domain.CatalogItem;
import org.jclouds.vcac.domain.CatalogItemRequest;
import org.jclouds.vcac.domain.CatalogOrganizationReference;
import org.jclouds.vcac.domain.CatalogResource;
import org.jclouds.vcac.domain.CatalogResource.ConsumerResourceOperation;
import org.jclouds.vcac.domain.EntitledCatalogItem;
import org.jclouds.vcac.domain.Entry;
import org.jclouds.vcac.domain.Form;
import org.jclouds.vcac.domain.Request;
import org.jclouds.vcac.domain.ResourceActionRequest;
import org.jclouds.vcac.domain.WorkItem;
import org.jclouds.vcac.domain.WorkItemActionComplete;

@Singleton
public class VCloudAutomationCenterComputeServiceAdapter
        implements ComputeServiceAdapter<CatalogResource, Hardware, CatalogItem, org.jclouds.vcac.domain.Provider> {

   /**
    * Form key that the approval form must already contain. The approval call fills it with the
    * create or delete justification text.
    */
   public static final String SOURCE_BUSINESS_JUSTIFICATION = "source-businessJustification";
   /**
    * Stays Logger.NULL, which discards all output, unless the container injects a compute logger.
    */
   @Resource
   @Named(ComputeServiceConstants.COMPUTE_LOGGER)
   protected Logger logger = Logger.NULL;

   private final VCloudAutomationCenterApi api;
   /**
    * Read only when building the approver API, so that approvals go to the same service as the
    * main api.
    */
   private final com.google.common.base.Supplier<URI> endpoint;

   /**
    * Supplies the request-submission, request-approval and work-item-approval timeouts, in
    * milliseconds. The final wait for success uses timeouts.nodeRunning instead.
    */
   private final VCloudAutomationCenterConstants vCloudAutomationCenterConstants;
   private final Timeouts timeouts;
   
   /**
    * These fields are written only by createNodeWithGroupEncodedIntoName and then read by
    * destroyNode, both while holding this adapter's lock. A destroy therefore follows whatever
    * approval mode and approver the most recent create call set on this singleton, and it runs
    * without auto-approval if no create has run yet. A create itself uses its own options.
    */
   private String approverName;
   private String approverPassword;
   private boolean autoApprove;

   @Inject
   public VCloudAutomationCenterComputeServiceAdapter(VCloudAutomationCenterApi api,
                    @org.jclouds.location.Provider com.google.common.base.Supplier<URI> endpoint,
                    VCloudAutomationCenterConstants vCloudAutomationCenterConstants,
                    Timeouts timeouts) {
      // Only the api is null-checked here; a null endpoint or constants would surface later, when
      // first used.
      this.api = checkNotNull(api, "api");
      this.endpoint = endpoint;
      this.vCloudAutomationCenterConstants = vCloudAutomationCenterConstants;
      this.timeouts = timeouts;
   }

   @Override
   public NodeAndInitialCredentials<CatalogResource> createNodeWithGroupEncodedIntoName(String group,
            String name, Template template) {
      checkNotNull(template, "template was null");
      checkNotNull(template.getOptions(), "template options was null");

      // The login user and password come from the image's default credentials and are returned
      // unchanged as the node's initial credentials. The server is never asked for them.
      String loginUser = template.getImage().getDefaultCredentials().getUser();
      if (!template.getImage().getDefaultCredentials().getOptionalPassword().isPresent()) {
         logger.warn("User password not available. SSH login may fail subsequently");
      }
      // A missing password becomes an empty string rather than null, so the LoginCredentials
      // builder always receives a value.
      String loginUserPassword = template.getImage().getDefaultCredentials().getOptionalPassword().or("");
      
      // Throws ClassCastException when the template was built with options of another provider,
      // before anything is sent to the service.
      VCloudAutomationCenterTemplateOptions templateOptions = VCloudAutomationCenterTemplateOptions.class.cast(template.getOptions());
      boolean autoApprove = templateOptions.isAutoApprove();
      String approverName = null;
      String approverPassword = null;
      // Approver credentials are demanded only in auto-approve mode. A missing one fails here with
      // a NullPointerException, before the shared fields change or any request is created.
      if (autoApprove) {
          approverName = checkNotNull(templateOptions.getApproverName(), "approverName");
          approverPassword = checkNotNull(templateOptions.getApproverPassword(), "approverPassword");
      }
      // With autoApprove false, only the flag is overwritten. The older approver name and password
      // stay stored, but destroyNode ignores them because it checks the flag first.
      synchronized (this) {
          this.autoApprove = autoApprove;
          if (autoApprove) {
              this.approverName = approverName;
              this.approverPassword = approverPassword;
          }
      }
      
      // These three options are mandatory. Description, reason, notes and moreOptions may be null
      // and are passed on as null values or, for moreOptions, skipped.
      String subtenantRef = checkNotNull(templateOptions.getSubtenantRef(), "subtenantRef");
      String requestedFor = checkNotNull(templateOptions.getRequestedFor(), "requestedFor");
      List<String> networkProfileNames = checkNotNull(templateOptions.getNetworkProfileNames(), "networkProfileName");
      String description = templateOptions.getDescription();
      String reason = templateOptions.getReason();
      String notes = templateOptions.getNotes();
      Collection<String> moreOptions = templateOptions.getMoreOptions();
      String location = template.getLocation().getId();

      // The template's image id is taken to be the catalog item id.
      CatalogItemRequest.CatalogItemRef catalogItemRef = new CatalogItemRequest.CatalogItemRef(template.getImage().getId());

      // Adds up the cores of every processor. The compound += narrows each sum back to int, so
      // cores of 2.0 and 2.0 give 4, and fractional cores are truncated at each step.
      int cpuCount = 0;
      for (Processor p : template.getHardware().getProcessors()) {
         cpuCount += p.getCores();
      }
      int memorySize = template.getHardware().getRam();

      // The catalog item is fetched to borrow its tenant and its provider binding id, which serves
      // as the blueprint id in the request data.
      CatalogItem catalogItem = api.getCatalogItemApi().get(catalogItemRef.getId());
      String tenantRef = catalogItem.organization().tenantRef();
      // The organization pairs the catalog item's tenant with the subtenant supplied in the
      // options; the other two references are left null.
      CatalogOrganizationReference organization = CatalogOrganizationReference.create(tenantRef, null, subtenantRef, null);
      
      String providerBlueprintId = catalogItem.providerBinding().bindingId();
      Request.RequestData requestData = createRequestDataForVCloudDirector(
              providerBlueprintId, subtenantRef, requestedFor, networkProfileNames,
              cpuCount, memorySize, location, description, reason, notes, moreOptions);
      // The returned request id drives every later poll, the approval lookup and the final search
      // for the created resource.
      String requestId = api.getRequestApi().createRequest(generateMachineRequest(catalogItemRef, organization, requestedFor, requestData));

       // First stage: the request must reach PENDING_PRE_APPROVAL state or PRE_APPROVED approval
       // status before approval can be attempted.
       boolean requestSubmitted = waitForPendingApprovalOrPreApproved(requestId, vCloudAutomationCenterConstants.requestSubmissionTimeout());
       if (!requestSubmitted) {
          String message = String.format("Request(%s) has not been submitted correctly within %d ms.", requestId,
                vCloudAutomationCenterConstants.requestSubmissionTimeout());
          logger.warn(message);
          throw new IllegalStateException(message);
       }
      
      // In auto-approve mode, approval is done by this adapter and the in-progress wait is
      // skipped; both branches then meet at the wait for success.
      if (autoApprove) {
          approvePendingRequest(requestId, approverName, approverPassword, "Created by jclouds");
      }
      else {
          // The failure states are in the target set so the wait ends early on failure instead of
          // running to the timeout. The check below then separates failure from progress.
          boolean requestInProgress = waitForRequestState(requestId, ImmutableSet.of(
            Request.State.IN_PROGRESS, Request.State.FAILED, Request.State.PROVIDER_FAILED),
            vCloudAutomationCenterConstants.requestApprovalTimeout());
          if (!requestInProgress) {
             String message = String.format("Request(%s) has not reached `in progress` state within %d ms.", requestId,
                vCloudAutomationCenterConstants.requestApprovalTimeout());
             logger.warn(message);
             throw new IllegalStateException(message);
          }
         throwIfRequestInFailedState(requestId);
      }

      // Waiting for provisioning to finish uses the node-running timeout, not a vCAC-specific one.
      boolean requestSuccessful = waitForRequestState(requestId, ImmutableSet.of(
              Request.State.SUCCESSFUL, Request.State.FAILED, Request.State.PROVIDER_FAILED),
              timeouts.nodeRunning);
      if (!requestSuccessful) {
         String message = String.format("Request(%s) has not reached `successful` state within %d ms.", requestId,
            timeouts.nodeRunning);
         logger.warn(message);
         throw new IllegalStateException(message);
      }
      // Needed because the wait above also returns true when the request ended in FAILED or
      // PROVIDER_FAILED.
      throwIfRequestInFailedState(requestId);

      // Lists the resources owned by requestedFor, newest first, so the fresh machine is usually
      // found on an early page. firstMatch walks the concatenated pages until a resource carries
      // this request id.
      String filter = String.format("owners/ref eq '%s'", requestedFor);
      String orderBy = "dateCreated desc";
      Optional<CatalogResource> catalogResourceOpt = api.getResourceApi().listResources(filter, orderBy).concat().firstMatch(new Predicate<CatalogResource>() {
         @Override
         public boolean apply(CatalogResource catalogResource) {
            // A resource with a null requestId is only logged. requestId.equals(null) is false, so
            // it never matches.
            if (catalogResource.requestId() == null) {
               logger.debug("Infrastructure.Machine resource has a null requestId. resource: " + catalogResource );
            }
            return requestId.equals(catalogResource.requestId());
         }
      });

      // Reached when the request succeeded but no listed resource of that owner references it, for
      // example when the filter excludes it.
      if (!catalogResourceOpt.isPresent()) {
         throw new IllegalStateException("No resource found related to Request(" + requestId + ")");
      }
      // The node's provider id is the resource id, so getNode and destroyNode can later look it up
      // directly.
      return new NodeAndInitialCredentials<CatalogResource>(catalogResourceOpt.get(), catalogResourceOpt.get().id(),
              LoginCredentials.builder().user(loginUser).password(loginUserPassword).build());
   }

    /**
     * Approval runs through a second API instance built on the same endpoint with the approver's
     * credentials, and closed once the approval is done. The wait for the Approved status at the
     * end polls through this adapter's own api, not the approver's.
     */
    private void approvePendingRequest(String requestId, String approverName, String approverPassword, String businessJustification) {
        //create API for approver
        VCloudAutomationCenterApi approverApi = ContextBuilder.newBuilder(new VCloudAutomationCenterProviderMetadata())
                .endpoint(endpoint.get().toASCIIString())
                .credentials(approverName, approverPassword)
                .modules(ImmutableSet.of(new SshjSshClientModule(), new SLF4JLoggingModule(), new BouncyCastleCryptoModule()))
                .buildApi(VCloudAutomationCenterApi.class);
        // The finally block closes the approver API even when the work-item lookup, the form check
        // or the approval wait throws.
        try {
           //Get workItemId
           Optional<WorkItem> workItemOptional = approverApi.getWorkItemApi().list().concat().firstMatch(new Predicate<WorkItem>() {
               @Override
               public boolean apply(WorkItem workItem) {
                   return workItem.workItemRequest().itemData().entries()
                           .contains(Entry.create("requestInstanceId", Entry.Value.create("string", null, null, requestId)));
               }
           });

           if (!workItemOptional.isPresent()) {
               throw new IllegalStateException("No workItem found related to request: " + requestId);
           }
           String workItemId = workItemOptional.get().id();
           //approve work item
           Form form = approverApi.getWorkItemApi().getForm(workItemId);
           // The form must already list the justification key with a null value. Otherwise
           // checkState throws an IllegalStateException and nothing is approved.
           checkState(form.values().entries().contains(Entry.create(SOURCE_BUSINESS_JUSTIFICATION, null)),
                       String.format("Entries of form %s don't contain %s", form, SOURCE_BUSINESS_JUSTIFICATION));
           List<Entry> entries = ImmutableList.of(Entry.create(SOURCE_BUSINESS_JUSTIFICATION,
                                             Entry.Value.create("string", null, null, businessJustification)));
           // The approve action carries only the justification entry as form data, and its result
           // supplies the id that is then polled.
           WorkItem workItemApproved = approverApi.getWorkItemApi().action(workItemId, "com.vmware.csp.core.approval.action.approve",
                               WorkItemActionComplete.create(workItemId, "com.vmware.csp.core.approval.action.approve",
                                     WorkItemActionComplete.FormData.create(entries)));
        
           // A false result means the work item did not report Approved within the work-item
           // timeout. The request itself is not checked again here.
           boolean workItemIsApproved = waitForWorkItemStatus(workItemApproved.id(), WorkItem.Status.Approved, vCloudAutomationCenterConstants.workItemApprovedTimeout());
           if (!workItemIsApproved) {
               throw new IllegalStateException("No work item with id(" + workItemId + ") found related to request: " + requestId);
           }
        } finally {
            Closeables2.closeQuietly(approverApi);
        }
    }

    @Override
   public Iterable<Hardware> listHardwareProfiles() {

      // A linked set keeps the order of generation. RAM doubles from 512 to 65536, which gives 8
      // sizes, and each size is paired with 1, 2, 4, 6, 8, 12, 16, 20, 24, 28 and 32 CPUs, which
      // gives 11 counts. That makes 88 profiles in all.
      Set<Hardware> hardware = Sets.newLinkedHashSet();
      for (int ram = 512; ram <= 65536; ram *= 2) {
         hardware.add(makeHardwareProfile(ram, 1));
         for (int cpu = 2; cpu <= 8; cpu += 2) {
            hardware.add(makeHardwareProfile(ram, cpu));
         }
         for (int cpu = 12; cpu <= 32; cpu += 4) {
            hardware.add(makeHardwareProfile(ram, cpu));
         }
      }

      return hardware;
   }

    private Hardware makeHardwareProfile(int ram, int cpu) {
        // The name doubles as the id and encodes both values. For example, 4 CPUs and 2048 MB give
        // "4c2048m". Each CPU is modelled as one core at speed 1.0, and the hypervisor is always
        // "esx".
        String name = String.format("%dc%dm", cpu, ram);
        return new HardwareBuilder()
                .ids(name)
                .hypervisor("esx")
                .name(name)
                .processor(new Processor(cpu, 1.0))
                .ram(ram)
                .build();
    }

   @Override
   public Iterable<CatalogItem> listImages() {
      // Only entitled catalog items are returned, unwrapped from their entitlement. toList reads
      // every page at once.
      return api.getCatalogItemApi().listEntitled().concat()
              .transform(new com.google.common.base.Function<EntitledCatalogItem, CatalogItem>() {
         @Override
         public CatalogItem apply(EntitledCatalogItem input) {
            return input.catalogItem();
         }
      }).toList();
   }

   @Override
   public CatalogItem getImage(String imageId) {
      return api.getCatalogItemApi().get(imageId);
   }

   @Override
   public Iterable<CatalogResource> listNodes() {
      // Every resource the api lists is treated as a node, with no type filtering.
      return api.getResourceApi().listResources().concat();
   }

   @Override
   public Iterable<CatalogResource> listNodesByIds(final Iterable<String> ids) {
      // Keeps the resources whose id appears in ids. Iterables.contains scans ids linearly for
      // each resource, so large id sets cost ids times resources comparisons.
      return Iterables.filter(listNodes(), new Predicate<CatalogResource>() {
         @Override
         public boolean apply(CatalogResource input) {
            return Iterables.contains(ids, input.id());
         }
      });
   }

   @Override
   public Iterable<org.jclouds.vcac.domain.Provider> listLocations() {
      // A single fixed location is reported, whatever the service offers.
      return ImmutableSet.of(org.jclouds.vcac.domain.Provider.create("MEC", "MEC", ""));
   }

   @Override
   public CatalogResource getNode(String id) {
      return api.getResourceApi().get(id);
   }

   @Override
   public void destroyNode(String id) {
      // Looks up the resource's Infrastructure.Virtual.Action.Destroy operation. If none exists,
      // resourceActionRef stays null and the request is still sent with it.
      CatalogResource catalogResource = api.getResourceApi().get(id);
      String resourceRef = catalogResource.id();
      String resourceActionRef = null;
      Optional<ConsumerResourceOperation> consumerResourceOperationOptional = Iterables.tryFind(catalogResource.operations(), new Predicate<ConsumerResourceOperation>() {

          @Override
          public boolean apply(ConsumerResourceOperation input) {
              return input.bindingId() != null && input.bindingId().equals("Infrastructure.Virtual.Action.Destroy");
          }
      });
      if(consumerResourceOperationOptional.isPresent()) {
          resourceActionRef = consumerResourceOperationOptional.get().id();
      }

      CatalogOrganizationReference organization = catalogResource.organization();
      boolean autoApprove;
      String approverName;
      String approverPassword;
      // Copies the approval settings under the same lock that createNodeWithGroupEncodedIntoName
      // writes them under, so all three values come from a single create.
      synchronized (this) {
          autoApprove = this.autoApprove;
          approverName = this.approverName;
          approverPassword = this.approverPassword;
      }

      // The destroy action runs in the resource's own organization, not one derived from template
      // options.
      ResourceActionRequest resourceActionRequest = generateResourceActionRequest(resourceRef, resourceActionRef, organization);
      String requestId = api.getRequestApi().createRequest(resourceActionRequest);

      // From here on, the request follows the same stages as in
      // createNodeWithGroupEncodedIntoName, with a delete justification instead of a create one.
      boolean requestSubmitted = waitForPendingApprovalOrPreApproved(requestId, vCloudAutomationCenterConstants.requestSubmissionTimeout());
      if (!requestSubmitted) {
          String message = String.format("Request(%s) has not been submitted correctly within %d ms.", requestId,
                  vCloudAutomationCenterConstants.requestSubmissionTimeout());
          logger.warn(message);
          throw new IllegalStateException(message);
      }
      if (autoApprove) {
          approvePendingRequest(requestId, approverName, approverPassword, "Deleted by jclouds");
      }
      else {
          boolean requestInProgress = waitForRequestState(requestId, ImmutableSet.of(
              Request.State.IN_PROGRESS, Request.State.FAILED, Request.State.PROVIDER_FAILED),
              vCloudAutomationCenterConstants.requestApprovalTimeout());
          if (!requestInProgress) {
              String message = String.format("Request(%s) has not reached `in progress` state within %d ms.", requestId,
                  vCloudAutomationCenterConstants.requestApprovalTimeout());
              logger.warn(message);
              throw new IllegalStateException(message);
          }
          throwIfRequestInFailedState(requestId);
      }

      boolean requestSuccessful = waitForRequestState(requestId, ImmutableSet.of(
              Request.State.SUCCESSFUL, Request.State.FAILED, Request.State.PROVIDER_FAILED),
              timeouts.nodeRunning);
      if (!requestSuccessful) {
          String message = String.format("Request(%s) has not reached `successful` state within %d ms.", requestId,
                  timeouts.nodeRunning);
          logger.warn(message);
          throw new IllegalStateException(message);
      }
      // Same reason as in create: the success wait also stops on the failed states.
      throwIfRequestInFailedState(requestId);
  }

   @Override
   public void rebootNode(String id) {
      // Reboot, resume and suspend all throw UnsupportedOperationException instead of calling the
      // service.
      throw new UnsupportedOperationException("reboot not supported");
   }

   @Override
   public void resumeNode(String id) {
      throw new UnsupportedOperationException("resume not supported");
   }

   @Override
   public void suspendNode(String id) {
      throw new UnsupportedOperationException("suspend not supported");
   }

    private ResourceActionRequest generateResourceActionRequest(String resourceRef, String resourceActionRef, CatalogOrganizationReference organization) {
        // Positional constructor: only the organization, the SUBMITTED state and the resource and
        // action references are filled in. Every other position is null or zero.
        return new ResourceActionRequest(null, null, null, null, null, null, organization, null, null,
              null, null, null, null, 0, Request.State.SUBMITTED, null, 0, null, null, null, resourceRef, resourceActionRef);
   }

    private Request generateMachineRequest(CatalogItemRequest.CatalogItemRef catalogItemRef, CatalogOrganizationReference organization, String requestedFor, Request.RequestData requestData) {
        // Positional constructor: fills requestedFor, the organization, the request data, the
        // SUBMITTED state and the catalog item reference. The remaining positions are null or
        // numeric literals.
        return new CatalogItemRequest(null, null, null, null, requestedFor, null, organization, null, null,
                requestData, null, null, null, 1, Request.State.SUBMITTED, null, 0, null, null, null, catalogItemRef);
    }

    private Request.RequestData createRequestDataForVCloudDirector(String providerBlueprintId, String subtenantRef, String requestedFor, List<String> networkProfileNames,
            int cpuCount, int memorySize, String location, String description, String reason, String notes, Collection<String> moreOptions) {
      // Values are wrapped with a type tag, either string, integer or decimal. Nulls for
      // description, reason or notes are kept as null values. Disk size 50, clone true, zero lease
      // and zero costs are fixed for every request, and requestedFor appears both under its own
      // key and as AssignToUser.
      ImmutableList.Builder<Entry> data = ImmutableList.builder();
      data.add(Entry.create("provider-blueprintId", Entry.Value.create("string", null, null, providerBlueprintId)))
              .add(Entry.create("provider-provisioningGroupId", Entry.Value.create("string", null, null, subtenantRef)))
              .add(Entry.create("requestedFor", Entry.Value.create("string", null, null, requestedFor)))// requestedFor is also set in the request data
              .add(Entry.create("provider-VirtualMachine.CPU.Count", Entry.Value.create("integer", null, null, cpuCount)))
              .add(Entry.create("provider-VirtualMachine.Memory.Size", Entry.Value.create("integer", null, null, memorySize)))
              .add(Entry.create("provider-Cafe.Shim.VirtualMachine.Description", Entry.Value.create("string", null, null, description)))
              .add(Entry.create("provider-Cafe.Shim.VirtualMachine.NumberOfInstances", Entry.Value.create("integer", null, null, 1)))
              .add(Entry.create("provider-Cafe.Shim.VirtualMachine.Reason", Entry.Value.create("string", null, null, reason)))
              .add(Entry.create("provider-Cafe.Shim.VirtualMachine.AssignToUser", Entry.Value.create("string", null, null, requestedFor)))
              .add(Entry.create("description", Entry.Value.create("string", null, null, description)))
              .add(Entry.create("reasons", Entry.Value.create("string", null, null, reason)))
              .add(Entry.create("provider-VirtualMachine.Disk0.Size", Entry.Value.create("string", null, null, "50")))
              .add(Entry.create("provider-VirtualMachine.Disk0.IsClone", Entry.Value.create("string", null, null, "true")))
             .add(Entry.create("provider-Cafe.Shim.VirtualMachine.TotalStorageSize", Entry.Value.create("decimal", null, null, 50)))
              .add(Entry.create("provider-__Notes", Entry.Value.create("string", null, null, notes)))
              .add(Entry.create("provider-VirtualMachine.LeaseDays", Entry.Value.create("integer", null, null, 0)))
              .add(Entry.create("provider-Cafe.Shim.VirtualMachine.MinCost", Entry.Value.create("string", null, null, "0")))
              .add(Entry.create("provider-Cafe.Shim.VirtualMachine.MaxCost", Entry.Value.create("string", null, null, "0")));
      
      // Each profile gets a Name and a ProfileName entry under the same index, both with the
      // profile name. For example, ["a","b"] gives Network0.Name=a, Network0.ProfileName=a,
      // Network1.Name=b and Network1.ProfileName=b.
      int networkIndex = 0;
      for(String networkProfileName : networkProfileNames) {
        data.add(Entry.create(String.format("provider-VirtualMachine.Network%d.Name", networkIndex)
                                    , Entry.Value.create("string", null, null, networkProfileName)));
        data.add(Entry.create(String.format("provider-VirtualMachine.Network%d.ProfileName", networkIndex)
                                    , Entry.Value.create("string", null, null, networkProfileName)));
        ++networkIndex;
      }
      
      // Each extra option is split at the first ':' and the first '='. "foo:string=bar" becomes
      // key foo, type string, value bar, and later '=' signs stay in the value. A missing ':' or
      // '=', or an '=' before the ':', makes substring throw StringIndexOutOfBoundsException.
      for (String moreOption : moreOptions == null ? ImmutableList.<String>of() : moreOptions) {
         // xxx:type=value
         int colonIndex = moreOption.indexOf(':');
         int equalsIndex = moreOption.indexOf('=');
         String key = moreOption.substring(0, colonIndex);
         String type = moreOption.substring(colonIndex + 1, equalsIndex);
         String value = moreOption.substring(equalsIndex + 1);
         data.add(Entry.create(key, Entry.Value.create(type, null, null, value)));
      }
      return new Request.RequestData(data.build());
   }

   private boolean waitForPendingApprovalOrPreApproved(String requestId, long timeoutMillis) {
      // Predicates2.retry polls the predicate until it is true or timeoutMillis passes, and
      // returns false on timeout. A null request counts as not ready yet, so polling goes on.
      return Predicates2.retry(new Predicate<String>() {
         @Override
         public boolean apply(String requestId) {
            checkNotNull(requestId, "requestId");
            logger.trace("looking for state on request %s", requestId);
            CatalogItemRequest request = api.getRequestApi().get(requestId);
            if (request == null) {
               return false;
            }
            logger.trace("%s: looking for state PENDING_PRE_APPROVAL: currently: %s; OR approval status PRE_APPROVED: currently: %s"
               , request, request.getState(), request.getApprovalStatus());
            // Either condition is enough: a request that needs approval sits in
            // PENDING_PRE_APPROVAL, while one that needs none is marked PRE_APPROVED.
            return Request.State.PENDING_PRE_APPROVAL == request.getState() || "PRE_APPROVED".equals(request.getApprovalStatus());
         }
      }, timeoutMillis).apply(requestId);
   }

   /**
    * Fetches the request again, so any state other than FAILED or PROVIDER_FAILED returns
    * silently, including states that were not waited for.
    */
   private void throwIfRequestInFailedState(String requestId) {
      CatalogItemRequest request = api.getRequestApi().get(requestId);
      Request.State state = request.getState();
      if (state != Request.State.FAILED && state != Request.State.PROVIDER_FAILED)
         return;

      String message = String.format("Request(%s) is in a failed state: %s", requestId, request);
      logger.error(message);
      throw new IllegalStateException(message);
   }

   private boolean waitForRequestState(String requestId, Set<Request.State> expectedState, long timeoutMillis) {
      // The RequestStateEqual predicate receives the whole set of states. A false result means
      // none was accepted before the timeout.
      return Predicates2.retry(new RequestStateEqual(api.getRequestApi(), expectedState), timeoutMillis).apply(requestId);
   }
    
    private boolean waitForWorkItemStatus(String workItemId, WorkItem.Status expectedStatus, long timeoutMillis) {
      // Polls through this adapter's own api, so the status must be readable with the adapter's
      // credentials, not just the approver's.
      return Predicates2.retry(new WorkItemStatusEqual(api.getWorkItemApi(), expectedStatus), timeoutMillis).apply(workItemId);
    }
}
