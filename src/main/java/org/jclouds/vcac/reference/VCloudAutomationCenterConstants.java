package org.jclouds.vcac.reference;

/**
 * Holds only property key names; their values are read from the jclouds configuration properties.
 */
public final class VCloudAutomationCenterConstants {

   /**
    * Task completion timeout in milliseconds.
    */
   public static final String PROPERTY_XSTREAM_TASK_COMPLETION_TIMEOUT = "jclouds.vcac.task.completion.timeout";
   
   /**
    * Network id to use.
    */
   public static final String PROPERTY_XSTREAM_NETWORK_ID = "jclouds.vcac.network-id";
   
   /**
    * The compute profile id to use.
    */
   public static final String PROPERTY_XSTREAM_COMPUTE_PROFILE_ID = "jclouds.vcac.compute-profile-id";
   
   /**
    * The storage profile id to use.
    */
   public static final String PROPERTY_XSTREAM_STORAGE_PROFILE_ID = "jclouds.vcac.storage-profile-id";
   
   /**
    * The hardware profile max cpu cores value to use as "socket" argument.
    */
   public static final String PROPERTY_XSTREAM_HARDWARE_MAX_CPU = "jclouds.vcac.hardware-profiles.max-cpu";

   /**
    * The hardware profile min ram value to use as "ram" argument.
    */
   public static final String PROPERTY_XSTREAM_HARDWARE_MIN_RAM = "jclouds.vcac.hardware-profiles.min-ram";

   /**
    * The hardware profile max ram value to use as "ram" argument.
    */
   public static final String PROPERTY_XSTREAM_HARDWARE_MAX_RAM = "jclouds.vcac.hardware-profiles.max-ram";
   
   /**
    * Credential type to checkout from the encrypted map of credentials.
    */
   public static final String CREDENTIAL_TYPE = "jclouds.vcac.credential-type";

   /**
    * Throwing here also blocks creating an instance through reflection, not just through a normal
    * constructor call.
    */
   private VCloudAutomationCenterConstants() {
      throw new AssertionError("intentionally unimplemented");
   }

} // end class VCloudAutomationCenterConstants
