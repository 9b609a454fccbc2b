/*
 * Carries the per-request settings for node creation on top of the base TemplateOptions: approver
 * name and password, subtenant reference, requester, network profile names, an auto-approve flag,
 * free-text description, reason and notes, and a collection of further options. Each instance
 * setter stores its argument and returns the same object so calls can be chained. The nested
 * Builder offers static entry points that each start a fresh instance and apply one setting. clone
 * and copyTo move every added field along with the base ones, and equals and hashCode take all
 * added fields into account after delegating to the base class.
 */
package org.jclouds.vcac.compute.options;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jclouds.compute.options.TemplateOptions;
import org.jclouds.domain.LoginCredentials;
import org.jclouds.javax.annotation.Nullable;
import org.jclouds.scriptbuilder.domain.Statement;

/**
 * Contains options supported in the {@code ComputeService#createNodesInGroup} operation. <h2>
 * Usage</h2> The recommended way to instantiate a VCloudAutomationCenterTemplateOptions object is to statically import
 * VCloudAutomationCenterTemplateOptions.Builder.*
 */
public class VCloudAutomationCenterTemplateOptions extends TemplateOptions implements Cloneable {

    protected String approverName;
    protected String approverPassword;
    protected String subtenantRef;
    protected String requestedFor;
    /**
     * Starts as null when never set; networkProfileName turns a null or empty name into an empty
     * immutable list, so null and empty list are both possible states and they compare as
     * different in equals.
     */
    protected List<String> networkProfileNames;
    /**
     * Defaults to false, so copies and Builder-made instances leave auto-approval off unless
     * shouldAutoApprove(true) is called.
     */
    protected boolean autoApprove = false;
    protected String description;
    protected String reason;
    protected String notes;
    /**
     * Stored exactly as passed, with no defensive copy, like networkProfileNames; the caller's
     * collection is shared with this object and any clone.
     */
    protected Collection<String> moreOptions;

    @Override
    public VCloudAutomationCenterTemplateOptions clone() {
        // Builds a new instance with the no-arg constructor and fills it through copyTo, so base
        // fields and added fields reach the clone by the same path.
        VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
        copyTo(options);
        return options;
    }
    
    @Override
    public void copyTo(TemplateOptions to) {
        // Base fields are copied first; when the target is a plain TemplateOptions the instanceof
        // test below fails and only those base fields are transferred, silently dropping the added
        // ones.
        super.copyTo(to);
        if (to instanceof VCloudAutomationCenterTemplateOptions) {
            VCloudAutomationCenterTemplateOptions eTo = VCloudAutomationCenterTemplateOptions.class.cast(to);
            eTo.approverName(approverName);
            eTo.approverPassword(approverPassword);
            eTo.subtenantRef(subtenantRef);
            eTo.requestedFor(requestedFor);
            // Passes the same List reference, so the target and the source share one list; an
            // ImmutableList from networkProfileName cannot be changed, but a caller-supplied
            // mutable list can be altered through either object.
            eTo.networkProfileNames(networkProfileNames);
            // autoApprove is a primitive, so copying it always carries an explicit true or false,
            // unlike the nullable fields around it.
            eTo.shouldAutoApprove(autoApprove);
            eTo.description(description);
            eTo.reason(reason);
            eTo.notes(notes);
            eTo.moreOptions(moreOptions);
        }
    }

    /**
     * Each setter in this group accepts null, which clears the field, and returns this typed as
     * TemplateOptions; code that needs this class's type afterwards must cast, as the Builder
     * methods do.
     */
    public TemplateOptions approverName(@Nullable String approverName) {
       this.approverName = approverName;
       return this;
    }
    
    public TemplateOptions approverPassword(@Nullable String approverPassword) {
       this.approverPassword = approverPassword;
       return this;
    }

    public TemplateOptions subtenantRef(@Nullable String subtenantRef) {
        this.subtenantRef = subtenantRef;
        return this;
    }

    public TemplateOptions requestedFor(@Nullable String requestedFor) {
        this.requestedFor = requestedFor;
        return this;
    }

    public TemplateOptions networkProfileName(@Nullable String networkProfileName) {
        // Normalises a single name into a list and replaces any earlier list wholesale: "net-a"
        // becomes [net-a], while null or "" becomes an empty list, never null.
        this.networkProfileNames = !Strings.isNullOrEmpty(networkProfileName) ? ImmutableList.of(networkProfileName) : ImmutableList.<String>of();
        return this;
    }

    /**
     * Unlike networkProfileName, this keeps the argument as given, so null stays null and an empty
     * list stays empty; there is no check for null or empty entries inside the list.
     */
    public TemplateOptions networkProfileNames(@Nullable List<String> networkProfileNames) {
        this.networkProfileNames = networkProfileNames;
        return this;
    }

    public TemplateOptions shouldAutoApprove(boolean autoApprove) {
        this.autoApprove = autoApprove;
        return this;
    }

    public TemplateOptions description(@Nullable String description) {
        this.description = description;
        return this;
    }

    public TemplateOptions reason(@Nullable String reason) {
        this.reason = reason;
        return this;
    }

    public TemplateOptions notes(@Nullable String notes) {
        this.notes = notes;
        return this;
    }

    /**
     * Replaces the whole collection rather than appending to it; a second call discards whatever
     * the first call set.
     */
    public TemplateOptions moreOptions(@Nullable Collection<String> moreOptions) {
        this.moreOptions = moreOptions;
        return this;
    }

    public String getApproverName() {
       return approverName;
    }

    public String getApproverPassword() {
       return approverPassword;
    }

    public String getSubtenantRef() {
        return subtenantRef;
    }

    public String getRequestedFor() {
        return requestedFor;
    }

    /**
     * Returns the stored reference, which may be null, an immutable list, or the caller's own
     * list, depending on which setter filled it.
     */
    public List<String> getNetworkProfileNames() {
        return networkProfileNames;
    }

    public boolean isAutoApprove() {
        return autoApprove;
    }

    public String getDescription() {
        return description;
    }

    public String getReason() {
        return reason;
    }

    public String getNotes() {
        return notes;
    }

    public Collection<String> getMoreOptions() {
        return moreOptions;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is checked first, then type, then the base class's fields; the subclass fields
        // are compared only if all of those pass.
        if (this == o) return true;
        if (!(o instanceof VCloudAutomationCenterTemplateOptions)) return false;
        // Delegating to super.equals keeps inherited settings such as ports or credentials part of
        // equality, so two instances differing only in base options are not equal.
        if (!super.equals(o)) return false;

        VCloudAutomationCenterTemplateOptions that = (VCloudAutomationCenterTemplateOptions) o;

        // Each nullable field uses the same pattern: two nulls are equal, one null against a
        // non-null value is unequal, otherwise String or collection equals decides.
        if (approverName != null ? !approverName.equals(that.approverName) : that.approverName != null) return false;
        if (approverPassword != null ? !approverPassword.equals(that.approverPassword) : that.approverPassword != null) return false;
        if (subtenantRef != null ? !subtenantRef.equals(that.subtenantRef) : that.subtenantRef != null) return false;
        if (requestedFor != null ? !requestedFor.equals(that.requestedFor) : that.requestedFor != null) return false;
        // An instance given networkProfileName("") holds an empty list and is not equal to one
        // that never set profile names, whose field is still null.
        if (networkProfileNames != null ? !networkProfileNames.equals(that.networkProfileNames) : that.networkProfileNames != null) return false;
        if (autoApprove != that.autoApprove) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (reason != null ? !reason.equals(that.reason) : that.reason != null) return false;
        if (notes != null ? !notes.equals(that.notes) : that.notes != null) return false;
        // Collection equality depends on the concrete collection type passed to moreOptions; a
        // List and a Set with the same elements are not equal under the standard contracts.
        if (moreOptions != null ? !moreOptions.equals(that.moreOptions) : that.moreOptions != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in each added field with the multiplier 31, in the
        // same order and over the same fields as equals, so equal instances produce equal hashes.
        int result = super.hashCode();
        // A null field contributes 0; for example, with only approverName set, every later step
        // multiplies the running value by 31 and adds 0.
        result = 31 * result + (approverName != null ? approverName.hashCode() : 0);
        result = 31 * result + (approverPassword != null ? approverPassword.hashCode() : 0);
        result = 31 * result + (subtenantRef != null ? subtenantRef.hashCode() : 0);
        result = 31 * result + (requestedFor != null ? requestedFor.hashCode() : 0);
        result = 31 * result + (networkProfileNames != null ? networkProfileNames.hashCode() : 0);
        // The boolean maps to 1 for true and 0 for false before folding in.
        result = 31 * result + (autoApprove ? 1 : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (notes != null ? notes.hashCode() : 0);
        result = 31 * result + (moreOptions != null ? moreOptions.hashCode() : 0);
        return result;
    }

    /**
     * Every method here creates a brand-new instance, so two Builder calls give two separate
     * objects; to combine settings, call one Builder method and then chain instance setters on its
     * result.
     */
    public static class Builder {

        public static VCloudAutomationCenterTemplateOptions approverName(String approverName) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            // The instance setter is declared to return TemplateOptions, so the cast restores this
            // class's type; it succeeds because the setter returns the same object it was called
            // on.
            return VCloudAutomationCenterTemplateOptions.class.cast(options.approverName(approverName));
        }

        public static VCloudAutomationCenterTemplateOptions approverPassword(String approverPassword) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return VCloudAutomationCenterTemplateOptions.class.cast(options.approverPassword(approverPassword));
        }

        /**
         * Inherits networkProfileName's handling, so Builder.networkProfileName(null) yields an
         * instance with an empty, not null, profile list.
         */
        public static VCloudAutomationCenterTemplateOptions networkProfileName(String networkProfileName) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return VCloudAutomationCenterTemplateOptions.class.cast(options.networkProfileName(networkProfileName));
        }

        public static VCloudAutomationCenterTemplateOptions networkProfileNames(List<String> networkProfileNames) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return VCloudAutomationCenterTemplateOptions.class.cast(options.networkProfileNames(networkProfileNames));
        }

        public static VCloudAutomationCenterTemplateOptions requestedFor(String requestedFor) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return VCloudAutomationCenterTemplateOptions.class.cast(options.requestedFor(requestedFor));
        }

        public static VCloudAutomationCenterTemplateOptions subtenantRef(String subtenantRef) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return VCloudAutomationCenterTemplateOptions.class.cast(options.subtenantRef(subtenantRef));
        }

        /**
         * The parameter name differs from the field name, but the value is passed straight through
         * to shouldAutoApprove.
         */
        public static VCloudAutomationCenterTemplateOptions shouldAutoApprove(boolean enable) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return VCloudAutomationCenterTemplateOptions.class.cast(options.shouldAutoApprove(enable));
        }

        public static VCloudAutomationCenterTemplateOptions description(String description) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return VCloudAutomationCenterTemplateOptions.class.cast(options.description(description));
        }

        public static VCloudAutomationCenterTemplateOptions reason(String reason) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return VCloudAutomationCenterTemplateOptions.class.cast(options.reason(reason));
        }

        public static VCloudAutomationCenterTemplateOptions notes(String notes) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return VCloudAutomationCenterTemplateOptions.class.cast(options.notes(notes));
        }

        public static VCloudAutomationCenterTemplateOptions moreOptions(Collection<String> moreOptions) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return VCloudAutomationCenterTemplateOptions.class.cast(options.moreOptions(moreOptions));
        }

        /**
         * No cast is needed from here on, because the instance methods called below are the
         * overrides near the end of the class, which already return this class's type.
         */
        public static VCloudAutomationCenterTemplateOptions inboundPorts(int... ports) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return options.inboundPorts(ports);
        }

        public static VCloudAutomationCenterTemplateOptions blockOnPort(int port, int seconds) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return options.blockOnPort(port, seconds);
        }

        public static VCloudAutomationCenterTemplateOptions installPrivateKey(String rsaKey) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return options.installPrivateKey(rsaKey);
        }

        public static VCloudAutomationCenterTemplateOptions authorizePublicKey(String rsaKey) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return options.authorizePublicKey(rsaKey);
        }

        public static VCloudAutomationCenterTemplateOptions userMetadata(Map<String, String> userMetadata) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return options.userMetadata(userMetadata);
        }

        public static VCloudAutomationCenterTemplateOptions nodeNames(Iterable<String> nodeNames) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return options.nodeNames(nodeNames);
        }

        public static VCloudAutomationCenterTemplateOptions networks(Iterable<String> networks) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return options.networks(networks);
        }

        public static VCloudAutomationCenterTemplateOptions overrideLoginUser(String user) {
            VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
            return options.overrideLoginUser(user);
        }
       
        /**
         * Goes through the overriding overrideLoginPassword, so the returned value is typed as
         * this class and can be chained with the added setters.
         */
        public static VCloudAutomationCenterTemplateOptions overrideLoginPassword(String password) {
           VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
           return options.overrideLoginPassword(password);
        }
       
        public static VCloudAutomationCenterTemplateOptions overrideLoginPrivateKey(String privateKey) {
           VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
           return options.overrideLoginPrivateKey(privateKey);
        }
       
        public static VCloudAutomationCenterTemplateOptions overrideAuthenticateSudo(boolean authenticateSudo) {
           VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
           return options.overrideAuthenticateSudo(authenticateSudo);
        }
       
        public static VCloudAutomationCenterTemplateOptions overrideLoginCredentials(LoginCredentials credentials) {
           VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
           return options.overrideLoginCredentials(credentials);
        }
       
        /**
         * Works like the other Builder methods: a fresh instance with only the blocking flag
         * changed and all other fields at their defaults.
         */
        public static VCloudAutomationCenterTemplateOptions blockUntilRunning(boolean blockUntilRunning) {
           VCloudAutomationCenterTemplateOptions options = new VCloudAutomationCenterTemplateOptions();
           return options.blockUntilRunning(blockUntilRunning);
        }
    }

   /**
    * Each override in this group delegates to the base setter and casts the result back, giving
    * inherited setters a return type of this class so chains can continue into the added setters
    * without casts.
    */
   @Override
   public VCloudAutomationCenterTemplateOptions blockOnPort(int port, int seconds) {
      // The cast would throw ClassCastException if the base setter ever returned an object of
      // another type, so these overrides depend on the base setters returning the receiver.
      return VCloudAutomationCenterTemplateOptions.class.cast(super.blockOnPort(port, seconds));
   }
   
   @Override
   public VCloudAutomationCenterTemplateOptions inboundPorts(int... ports) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.inboundPorts(ports));
   }
   
   @Override
   public VCloudAutomationCenterTemplateOptions authorizePublicKey(String publicKey) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.authorizePublicKey(publicKey));
   }
   
   @Override
   public VCloudAutomationCenterTemplateOptions installPrivateKey(String privateKey) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.installPrivateKey(privateKey));
   }
   
   @Override
   public VCloudAutomationCenterTemplateOptions blockUntilRunning(boolean blockUntilRunning) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.blockUntilRunning(blockUntilRunning));
   }
   
   @Override
   public VCloudAutomationCenterTemplateOptions dontAuthorizePublicKey() {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.dontAuthorizePublicKey());
   }
   
   @Override
   public VCloudAutomationCenterTemplateOptions nameTask(String name) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.nameTask(name));
   }
   
   @Override
   public VCloudAutomationCenterTemplateOptions runAsRoot(boolean runAsRoot) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.runAsRoot(runAsRoot));
   }
   
   @Override
   public VCloudAutomationCenterTemplateOptions runScript(Statement script) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.runScript(script));
   }
   
   @Override
   public VCloudAutomationCenterTemplateOptions overrideLoginCredentials(LoginCredentials overridingCredentials) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.overrideLoginCredentials(overridingCredentials));
   }
   
   @Override
   public VCloudAutomationCenterTemplateOptions overrideLoginPassword(String password) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.overrideLoginPassword(password));
   }
   
   @Override
   public VCloudAutomationCenterTemplateOptions overrideLoginPrivateKey(String privateKey) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.overrideLoginPrivateKey(privateKey));
   }
   
   @Override
   public VCloudAutomationCenterTemplateOptions overrideLoginUser(String loginUser) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.overrideLoginUser(loginUser));
   }
   
   @Override
   public VCloudAutomationCenterTemplateOptions overrideAuthenticateSudo(boolean authenticateSudo) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.overrideAuthenticateSudo(authenticateSudo));
   }

   /**
    * Covers the map form of userMetadata; the two-argument form just below needs its own override,
    * because each overload would otherwise keep the base return type.
    */
   @Override
   public VCloudAutomationCenterTemplateOptions userMetadata(Map<String, String> userMetadata) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.userMetadata(userMetadata));
   }

   @Override
   public VCloudAutomationCenterTemplateOptions userMetadata(String key, String value) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.userMetadata(key, value));
   }

   @Override
   public VCloudAutomationCenterTemplateOptions nodeNames(Iterable<String> nodeNames) {
      return VCloudAutomationCenterTemplateOptions.class.cast(super.nodeNames(nodeNames));
   }

   @Override
   public VCloudAutomationCenterTemplateOptions networks(Iterable<String> networks) {
      // Closes the group of return-type overrides; any further inherited setter added to chains
      // needs the same override-and-cast form to keep this class's type.
      return VCloudAutomationCenterTemplateOptions.class.cast(super.networks(networks));
   }
}
