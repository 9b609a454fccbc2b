/*
 * Exercises the vcac compute service end to end. A VCloudAutomationCenterStandIn server loaded
 * from stubs/sample.json backs one shared context for the image, hardware, location and node
 * tests, and extra contexts cover the approval, concurrency and login cases. testCreateNode stores
 * its node in a field that testNodeDetails, testListNodesByIds and testDestroyNode read, in
 * dependency order. One test uses a MockWebServer instead, serving resources whose status is
 * changed. Failed creates are unwrapped from RunNodesException to the single node's cause.
 */
package org.jclouds.vcac.compute;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.catchThrowable;


import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.jclouds.ContextBuilder;
import org.jclouds.compute.ComputeService;
import org.jclouds.compute.ComputeServiceContext;
import org.jclouds.compute.RunNodesException;
import org.jclouds.compute.domain.ComputeMetadata;
import org.jclouds.compute.domain.Hardware;
import org.jclouds.compute.domain.NodeMetadata;
import org.jclouds.compute.domain.OsFamily;
import org.jclouds.compute.domain.Template;
import org.jclouds.rest.AuthorizationException;
import org.jclouds.vcac.VCloudAutomationCenterApi;
import org.jclouds.vcac.compute.options.VCloudAutomationCenterTemplateOptions;
import org.jclouds.vcac.domain.CatalogResource;
import org.jclouds.vcac.domain.Entry;
import org.jclouds.vcac.internal.BaseVCloudAutomationCenterApiMockTest;
import org.jclouds.vcac.internal.VCloudAutomationCenterTestModule;
import org.jclouds.vcac.stub.VCloudAutomationCenterStandIn;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The compute service of provider vcac, as jclouds builds it, against the stand-in started with
 * the sample data file, or against a mock server for a resource that the stand-in never returns.
 */
@Test(groups = "unit", singleThreaded = true, testName = "VCloudAutomationCenterComputeServiceTest")
public class VCloudAutomationCenterComputeServiceTest extends BaseVCloudAutomationCenterApiMockTest {

   /**
    * Started once in start() and stopped after all tests. Every context built by context(...)
    * points at its endpoint.
    */
   private VCloudAutomationCenterStandIn standIn;
   /**
    * Shared login as alice@qe. Tests needing another login or other properties build their own
    * context and close it themselves.
    */
   private ComputeServiceContext context;
   private ComputeService compute;
   /**
    * Set by testCreateNode and read only by the tests that depend on it.
    */
   private NodeMetadata node;

   @BeforeClass
   public void start() throws Exception {
      standIn = VCloudAutomationCenterStandIn.start(Paths.get("stubs/sample.json"), 0);
      context = context("alice@qe", "alice-password");
      compute = context.getComputeService();
   }

   /**
    * alwaysRun makes cleanup happen even when a test fails or is skipped. The context is closed
    * before the server it talks to stops.
    */
   @AfterClass(alwaysRun = true)
   public void stop() {
      context.close();
      standIn.stop();
   }

   private ComputeServiceContext context(String identity, String password) {
      return context(identity, password, new Properties());
   }

   /**
    * Builds a fresh vcac context against the server's endpoint. Overrides carry jclouds properties
    * such as the approval timeout set in testConcurrentCreatesKeepTheirOwnApproval.
    */
   private ComputeServiceContext context(String identity, String password, Properties overrides) {
      return ContextBuilder.newBuilder("vcac").endpoint(standIn.endpoint().toString()).credentials(identity, password)
            .overrides(overrides).buildView(ComputeServiceContext.class);
   }

   private Template template(String imageId, VCloudAutomationCenterTemplateOptions options) {
      // Hardware id 2c1024m is the profile whose MachineCPU 2 and MachineMemory 1024
      // testCreateNode finds on the created resource.
      return compute.templateBuilder().imageId(imageId).hardwareId("2c1024m").options(options).build();
   }

   /**
    * Sets subtenant dev and requester alice, with one network profile per argument.
    * testRequestEndingProviderFailedFails passes an unknown name to make the request fail.
    */
   private static VCloudAutomationCenterTemplateOptions options(String... networks) {
      VCloudAutomationCenterTemplateOptions options = VCloudAutomationCenterTemplateOptions.Builder.subtenantRef("dev");
      options.requestedFor("alice");
      options.networkProfileNames(ImmutableList.copyOf(networks));
      return options;
   }

   /**
    * Turns on auto-approval with the given approver login. The create then needs a work item to
    * approve, or it fails as testAutoApprovalWithoutWorkItemFails shows.
    */
   private static void approveAs(VCloudAutomationCenterTemplateOptions options, String name, String password) {
      options.shouldAutoApprove(true);
      options.approverName(name);
      options.approverPassword(password);
   }

   /** What failed the one node of a create. */
   private static Throwable onlyNodeError(ThrowingCallable create) {
      // createNodesInGroup wraps node failures in RunNodesException. With one node there is one
      // execution error, and getOnlyElement throws on zero or several. Its cause is the exception
      // raised for that node.
      return Iterables.getOnlyElement(((RunNodesException) catchThrowable(create)).getExecutionErrors().values())
            .getCause();
   }

   /**
    * All three image ids must appear, in any order, so no page of the catalog may be dropped.
    */
   public void testListImagesOfEveryPage() {
      List<String> ids = new ArrayList<String>();
      for (ComputeMetadata image : compute.listImages())
         ids.add(image.getId());
      assertThat(ids).containsExactlyInAnyOrder("rhel-65", "rhel-65-approved", "centos-65");
      assertThat(compute.getImage("centos-65").getOperatingSystem().getFamily()).isEqualTo(OsFamily.CENTOS);
      // A template with no criteria must resolve to a RHEL image rather than the CentOS one.
      assertThat(compute.templateBuilder().build().getImage().getOperatingSystem().getFamily()).isEqualTo(OsFamily.RHEL);
   }

   public void testListHardwareProfiles() {
      assertThat(compute.listHardwareProfiles()).hasSize(88);
      // Checks that the id 4c2048m maps to 4 cores and 2048 MB, the same naming as 2c1024m in
      // template.
      Hardware hardware = compute.templateBuilder().hardwareId("4c2048m").build().getHardware();
      assertThat(hardware.getRam()).isEqualTo(2048);
      assertThat(hardware.getProcessors().get(0).getCores()).isEqualTo(4.0);
   }

   public void testListLocations() {
      assertThat(compute.listAssignableLocations()).extracting("id").containsExactly("MEC");
   }

   /**
    * Creates one node with two networks, a description, a reason and an extra disk property. It
    * then reads the resource and its request through the raw API to see that each option reached
    * the server.
    */
   public void testCreateNode() throws Exception {
      VCloudAutomationCenterTemplateOptions options = options("dev-network", "test-network");
      options.description("a test machine");
      options.reason("testing");
      // The extra option is written as key:type=value. The request's text must then contain the
      // key and value=20.
      options.moreOptions(ImmutableList.of("provider-VirtualMachine.Disk1.Size:integer=20"));
      node = Iterables.getOnlyElement(compute.createNodesInGroup("jclouds", 1, template("rhel-65", options)));
      assertThat(node.getStatus()).isEqualTo(NodeMetadata.Status.RUNNING);
      // One private address per requested network, each starting with 127.
      assertThat(node.getPrivateAddresses()).hasSize(2).allMatch(address -> address.startsWith("127."));
      VCloudAutomationCenterApi api = context.unwrapApi(VCloudAutomationCenterApi.class);
      CatalogResource resource = api.getResourceApi().get(node.getId());
      assertThat(resource.resourceData().entries()).contains(
            Entry.create("MachineCPU", Entry.Value.create("integer", null, null, 2.0)),
            Entry.create("MachineMemory", Entry.Value.create("integer", null, null, 1024.0)));
      assertThat(api.getRequestApi().get(resource.requestId()).toString()).contains("provider-VirtualMachine.Disk1.Size", "value=20", "a test machine", "testing");
   }

   /**
    * Reads the node field, so it depends on testCreateNode. TestNG skips this test if the create
    * failed.
    */
   @Test(dependsOnMethods = "testCreateNode")
   public void testNodeDetails() {
      NodeMetadata details = compute.getNodeMetadata(node.getId());
      assertThat(details.getStatus()).isEqualTo(NodeMetadata.Status.RUNNING);
      assertThat(details.getImageId()).isEqualTo("rhel-65");
      assertThat(details.getGroup()).isEqualTo("jclouds");
      assertThat(details.getPrivateAddresses()).isEqualTo(node.getPrivateAddresses());
      assertThat(compute.listNodes()).extracting("id").contains(node.getId());
   }

   @Test(dependsOnMethods = "testCreateNode")
   public void testListNodesByIds() {
      // An unknown id is dropped from the result rather than failing the lookup.
      assertThat(compute.listNodesByIds(ImmutableSet.of(node.getId(), "unknown"))).extracting("id")
            .containsExactly(node.getId());
   }

   /**
    * Runs last among the node tests because it ends the node they read.
    */
   @Test(dependsOnMethods = { "testNodeDetails", "testListNodesByIds" })
   public void testDestroyNode() {
      compute.destroyNode(node.getId());
      // A destroyed node is still found, with status TERMINATED, rather than missing.
      assertThat(compute.getNodeMetadata(node.getId()).getStatus()).isEqualTo(NodeMetadata.Status.TERMINATED);
   }

   /**
    * Runs in a context of its own, since auto-approval set at creation holds for later destroys.
    */
   public void testCreateAndDestroyNodeWithAutoApproval() throws Exception {
      // try-with-resources closes this extra context even when an assert fails.
      try (ComputeServiceContext approving = context("alice@qe", "alice-password")) {
         VCloudAutomationCenterTemplateOptions options = options("dev-network");
         approveAs(options, "approver@qe", "approver-password");
         NodeMetadata approved = Iterables.getOnlyElement(approving.getComputeService().createNodesInGroup("jclouds", 1,
               approving.getComputeService().templateBuilder().imageId("rhel-65-approved").options(options).build()));
         assertThat(approved.getStatus()).isEqualTo(NodeMetadata.Status.RUNNING);
         approving.getComputeService().destroyNode(approved.getId());
         assertThat(approving.getComputeService().getNodeMetadata(approved.getId()).getStatus())
               .isEqualTo(NodeMetadata.Status.TERMINATED);
      }
   }

   /**
    * Two creates at once on one adapter: the approval mode and approver of one must not reach the
    * other. A create left waiting for someone else's approval fails after 10 s.
    */
   public void testConcurrentCreatesKeepTheirOwnApproval() throws Exception {
      Properties overrides = new Properties();
      // A create waiting on approval fails after 10000 ms, so if approval leaks between the two
      // creates the test fails quickly instead of hanging.
      overrides.setProperty("jclouds.vcac.request.approval.timeout", "10000");
      // Two threads, so both creates run at the same time.
      ExecutorService executor = Executors.newFixedThreadPool(2);
      try (ComputeServiceContext both = context("alice@qe", "alice-password", overrides)) {
         VCloudAutomationCenterTemplateOptions options = options("dev-network");
         approveAs(options, "approver@qe", "approver-password");
         Template approved = both.getComputeService().templateBuilder().imageId("rhel-65-approved").options(options).build();
         Template plain = both.getComputeService().templateBuilder().imageId("rhel-65").options(options("dev-network")).build();
         // Each create asks for two nodes, so both calls provision several machines while the
         // other runs.
         Future<Set<? extends NodeMetadata>> first = executor.submit(() -> both.getComputeService().createNodesInGroup("jclouds", 2, approved));
         Future<Set<? extends NodeMetadata>> second = executor.submit(() -> both.getComputeService().createNodesInGroup("jclouds", 2, plain));
         // Each create must yield nodes of its own image, two approved and two plain, four in all.
         // A failed create surfaces as an exception from get.
         assertThat(Iterables.concat(first.get(), second.get())).extracting("imageId")
               .containsExactlyInAnyOrder("rhel-65-approved", "rhel-65-approved", "rhel-65", "rhel-65");
      } finally {
         // shutdownNow interrupts threads still blocked in a create if an assert fails.
         executor.shutdownNow();
      }
   }

   public void testListNodesWithUnmappedStatus() throws Exception {
      // Serves resources.json with every ACTIVE replaced by IN_PROGRESS.
      MockWebServer server = mockWebServer(new MockResponse().setBody(payloadFromResource("/resources.json")
            .replace("\"ACTIVE\"", "\"IN_PROGRESS\"")));
      // Uses VCloudAutomationCenterTestModule and its own credentials against the mock server, not
      // the shared context.
      try (ComputeServiceContext mocked = ContextBuilder.newBuilder("vcac").endpoint(server.getUrl("/").toString())
            .credentials("user@tenant", "password").modules(ImmutableSet.of(VCloudAutomationCenterTestModule.INSTANCE))
            .buildView(ComputeServiceContext.class)) {
         // The single node must come back UNRECOGNIZED rather than fail the listing.
         assertThat(mocked.getComputeService().listNodes()).extracting("status")
               .containsExactly(NodeMetadata.Status.UNRECOGNIZED);
      } finally {
         server.shutdown();
      }
   }

   public void testAutoApprovalWithoutWorkItemFails() {
      try (ComputeServiceContext approving = context("alice@qe", "alice-password")) {
         VCloudAutomationCenterTemplateOptions options = options("dev-network");
         approveAs(options, "approver@qe", "approver-password");
         // Unlike rhel-65-approved, rhel-65 with auto-approval on finds no work item to approve,
         // so the create fails with an IllegalStateException naming the missing work item.
         Template template = approving.getComputeService().templateBuilder().imageId("rhel-65").options(options).build();
         assertThat(onlyNodeError(() -> approving.getComputeService().createNodesInGroup("jclouds", 1, template)))
               .isInstanceOf(IllegalStateException.class).hasMessageStartingWith("No workItem found");
      }
   }

   public void testRequestEndingProviderFailedFails() {
      // The network no-such-network makes the request end PROVIDER_FAILED. The error must carry
      // both that state and the server's reason.
      assertThat(onlyNodeError(() -> compute.createNodesInGroup("jclouds", 1,
            template("rhel-65", options("no-such-network")))))
            .isInstanceOf(IllegalStateException.class).hasMessageContaining("PROVIDER_FAILED")
            .hasMessageContaining("no-such-network is not known");
   }

   public void testMissingSubtenantRefFailsBeforeAnyRequest() throws Exception {
      // Counts all requests so far, paging through them, so the count afterwards can show that the
      // failed create sent none.
      int requests = context.unwrapApi(VCloudAutomationCenterApi.class).getRequestApi().list().concat().size();
      VCloudAutomationCenterTemplateOptions options = options("dev-network");
      // With subtenantRef null, the create fails a null check whose message is the option name.
      options.subtenantRef(null);
      assertThat(onlyNodeError(() -> compute.createNodesInGroup("jclouds", 1, template("rhel-65", options))))
            .isInstanceOf(NullPointerException.class).hasMessage("subtenantRef");
      assertThat(context.unwrapApi(VCloudAutomationCenterApi.class).getRequestApi().list().concat().size())
            .isEqualTo(requests);
   }

   public void testWrongPasswordFails() {
      // With a bad password, the first call that needs a token fails with AuthorizationException
      // carrying the 401 status.
      try (ComputeServiceContext refused = context("alice@qe", "wrong-password")) {
         assertThatThrownBy(() -> refused.getComputeService().listImages()).isInstanceOf(AuthorizationException.class)
               .hasMessageContaining("401 Unauthorized");
      }
   }
}
