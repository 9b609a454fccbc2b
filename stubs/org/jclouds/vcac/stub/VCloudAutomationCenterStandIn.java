/*
 * Serves the provider's REST paths from one HttpServer context, and every exchange runs while
 * holding the instance lock. Each exchange first ends any request whose end time has passed.
 * handle then checks the bearer token issued by login, routes the call by method and path, and
 * shows only objects of the token's tenant. A submitted request either opens an approval work item
 * or starts at once. start sets its end time inProgressMillis ahead, and finish then creates or
 * deletes a machine record. One shared counter numbers requests and machines, and its values are
 * used to sort them and to name machines.
 */
package org.jclouds.vcac.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain stand-in for a VMware vCloud Automation Center server, which commands other machines and
 * can't be had here. It serves the REST calls of this provider on 127.0.0.1, with users, catalog
 * items and network profiles read from a data file, and keeps requests, machines and work items in
 * memory. Its machines are records only: their addresses come from 127.0.0.0/8.
 *
 * <p>Start: {@code VCloudAutomationCenterStandIn <data file> [port]}; port 0 takes any free port.
 */
public final class VCloudAutomationCenterStandIn {

   private static final String DESTROY = "Infrastructure.Virtual.Action.Destroy";
   private static final String APPROVE = "com.vmware.csp.core.approval.action.approve";
   private static final Pattern PAGED = Pattern.compile("(.*)/(entitledCatalogItems|requests|types/Infrastructure.Machine|workitems)");
   private static final Pattern OWNER_FILTER = Pattern.compile("owners/ref eq '(.*)'");

   private final JsonObject data;
   private final HttpServer server;
   private final Map<String, JsonObject> tokens = new LinkedHashMap<String, JsonObject>();
   private final Map<String, JsonObject> requests = new LinkedHashMap<String, JsonObject>();
   private final Map<String, JsonObject> resources = new LinkedHashMap<String, JsonObject>();
   private final Map<String, JsonObject> workItems = new LinkedHashMap<String, JsonObject>();
   /** When each request in progress ends, in milliseconds since the epoch. */
   private final Map<String, Long> endsAt = new LinkedHashMap<String, Long>();
   private int counter;

   private VCloudAutomationCenterStandIn(JsonObject data, int port) throws IOException {
      this.data = data;
      this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      server.setExecutor(Executors.newFixedThreadPool(4));
      server.createContext("/", exchange -> {
         try {
            synchronized (this) {
               // Requests in progress end only here, when some later call arrives after their end
               // time. With no incoming calls, a request stays IN_PROGRESS, whereas a vCAC server
               // finishes its work on its own.
               finishRequestsDue();
               handle(exchange);
            }
         } catch (RuntimeException e) {
            send(exchange, 400, error(String.valueOf(e.getMessage())));
         } finally {
            exchange.close();
         }
      });
   }

   public static VCloudAutomationCenterStandIn start(Path dataFile, int port) throws IOException {
      try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile), StandardCharsets.UTF_8)) {
         VCloudAutomationCenterStandIn standIn = new VCloudAutomationCenterStandIn(
               JsonParser.parseReader(reader).getAsJsonObject(), port);
         standIn.server.start();
         return standIn;
      }
   }

   public URI endpoint() {
      return URI.create("http://127.0.0.1:" + server.getAddress().getPort());
   }

   public void stop() {
      server.stop(0);
      ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
   }

   public static void main(String[] args) throws IOException {
      VCloudAutomationCenterStandIn standIn = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8280);
      System.out.println("vCAC stand-in ready at " + standIn.endpoint());
   }

   private void handle(HttpExchange exchange) throws IOException {
      String method = exchange.getRequestMethod();
      String path = exchange.getRequestURI().getPath();
      if ("POST".equals(method) && "/identity/api/tokens".equals(path)) {
         login(exchange);
         return;
      }
      JsonObject token = tokens.get(bearer(exchange));
      if (token == null || expired(token)) {
         send(exchange, 401, error("A valid bearer token is required"));
         return;
      }
      String tenant = token.get("tenant").getAsString();
      String user = token.get("user").getAsString();
      String[] p = path.substring(1).split("/");
      Matcher paged = PAGED.matcher(path);
      if ("GET".equals(method) && paged.matches()) {
         Map<String, String> query = query(exchange);
         sendPage(exchange, query, list(paged.group(2), user, tenant, query));
      } else if ("GET".equals(method) && path.startsWith("/catalog-service/api/consumer/catalogItems/")) {
         JsonObject item = entitledItems(user, tenant).get(p[4]);
         sendOrNotFound(exchange, item == null ? null : catalogItem(item));
      } else if ("GET".equals(method) && path.startsWith("/catalog-service/api/consumer/requests/")) {
         sendOrNotFound(exchange, ofTenant(requests.get(p[4]), tenant));
      } else if ("GET".equals(method) && path.startsWith("/catalog-service/api/consumer/resources/")) {
         sendOrNotFound(exchange, ofTenant(resources.get(p[4]), tenant));
      } else if ("GET".equals(method) && path.startsWith("/workitem-service/api/workitems/") && p.length == 4) {
         sendOrNotFound(exchange, ofTenant(workItems.get(p[3]), tenant));
      } else if ("GET".equals(method) && path.startsWith("/workitem-service/api/workitems/") && path.endsWith("/form")) {
         sendOrNotFound(exchange, ofTenant(workItems.get(p[3]), tenant) == null ? null
               : parse("{\"values\":{\"entries\":[{\"key\":\"source-businessJustification\"}]}}"));
      } else if ("POST".equals(method) && "/catalog-service/api/consumer/requests".equals(path)) {
         JsonObject request = submit(body(exchange), user, tenant);
         exchange.getResponseHeaders().set("Location",
               base(exchange) + "/catalog-service/api/consumer/requests/" + request.get("id").getAsString());
         send(exchange, 201, "");
      } else if ("POST".equals(method) && path.startsWith("/workitem-service/api/workitems/") && p.length == 6
            && "actions".equals(p[4])) {
         JsonObject workItem = ofTenant(workItems.get(p[3]), tenant);
         // Approve is the only work item action this code accepts, and any other action id gives
         // 404. vCAC approval work items also offer rejection.
         if (workItem == null || !APPROVE.equals(p[5])) {
            send(exchange, 404, error("No work item " + p[3] + " with action " + p[5]));
            return;
         }
         approve(workItem, user);
         send(exchange, 200, workItem.toString());
      } else {
         send(exchange, 404, error("Not found: " + method + " " + path));
      }
   }

   private void login(HttpExchange exchange) throws IOException {
      JsonObject body = body(exchange);
      String identity = string(body, "username") + "@" + string(body, "tenant");
      for (JsonElement user : data.getAsJsonArray("users")) {
         JsonObject u = user.getAsJsonObject();
         if (identity.equals(string(u, "name")) && string(u, "password").equals(string(body, "password"))) {
            JsonObject token = new JsonObject();
            token.addProperty("id", UUID.randomUUID().toString());
            token.addProperty("expires", timestamp(System.currentTimeMillis() + 8 * 3600 * 1000L));
            token.addProperty("tenant", string(body, "tenant"));
            tokens.put(token.get("id").getAsString(), token);
            send(exchange, 200, token.toString());
            token.addProperty("user", string(body, "username"));
            return;
         }
      }
      send(exchange, 401, error("Wrong user name, tenant or password"));
   }

   private List<JsonObject> list(String kind, String user, String tenant, Map<String, String> query) {
      List<JsonObject> found = new ArrayList<JsonObject>();
      if ("entitledCatalogItems".equals(kind)) {
         for (JsonObject item : entitledItems(user, tenant).values()) {
            JsonObject entitled = new JsonObject();
            entitled.addProperty("@type", "ConsumerEntitledCatalogItem");
            entitled.add("catalogItem", catalogItem(item));
            found.add(entitled);
         }
         return found;
      }
      Map<String, JsonObject> all = "requests".equals(kind) ? requests : "workitems".equals(kind) ? workItems : resources;
      // The only $filter understood here is an equality on owners/ref, and vCAC accepts general
      // OData filter expressions. Any other filter throws, and the catch in the constructor turns
      // that into a 400. With no filter, the owner is '*', which matches all. For requests and
      // work items the owner is parsed but not applied, since the check below only runs for
      // resources.
      Matcher owner = OWNER_FILTER.matcher(query.containsKey("$filter") ? query.get("$filter") : "owners/ref eq '*'");
      if (!owner.matches())
         throw new IllegalArgumentException("Unsupported $filter: " + query.get("$filter"));
      for (JsonObject o : all.values()) {
         if (ofTenant(o, tenant) != null && (all != resources || "*".equals(owner.group(1))
               || owner.group(1).equals(o.getAsJsonArray("owners").get(0).getAsJsonObject().get("ref").getAsString())))
            found.add(o);
      }
      if (query.containsKey("$orderby")) {
         Collections.sort(found, (a, b) -> Long.compare(a.get("created").getAsLong(), b.get("created").getAsLong()));
         if (query.get("$orderby").equals("dateCreated desc"))
            Collections.reverse(found);
         else if (!query.get("$orderby").equals("dateCreated asc"))
            throw new IllegalArgumentException("Unsupported $orderby: " + query.get("$orderby"));
      }
      return found;
   }

   /**
    * Stores a request. A request for an item that needs approval waits for it in
    * PENDING_PRE_APPROVAL with a work item; any other starts at once.
    */
   private JsonObject submit(JsonObject request, String user, String tenant) {
      String id = UUID.randomUUID().toString();
      request.addProperty("id", id);
      request.addProperty("requestNumber", ++counter);
      request.addProperty("requestedBy", user);
      request.addProperty("tenant", tenant);
      request.addProperty("created", counter);
      request.addProperty("dateCreated", timestamp(System.currentTimeMillis()));
      requests.put(id, request);
      JsonObject item = requestedItem(request);
      if (item != null && item.get("needsApproval").getAsBoolean()) {
         request.addProperty("state", "PENDING_PRE_APPROVAL");
         request.addProperty("approvalStatus", "PENDING");
         openWorkItem(request, item, tenant);
      } else {
         request.addProperty("approvalStatus", "PRE_APPROVED");
         start(request);
      }
      return request;
   }

   /** The catalog item that a request is for, or that made the resource it acts on. */
   private JsonObject requestedItem(JsonObject request) {
      String itemId;
      if ("ResourceActionRequest".equals(string(request, "@type"))) {
         JsonObject resource = resources.get(string(request.getAsJsonObject("resourceRef"), "id"));
         itemId = resource == null ? null : string(resource.getAsJsonObject("catalogItem"), "id");
      } else {
         itemId = string(request.getAsJsonObject("catalogItemRef"), "id");
      }
      return catalogItemById(itemId);
   }

   private JsonObject catalogItemById(String id) {
      for (JsonElement item : data.getAsJsonArray("catalogItems")) {
         if (string(item.getAsJsonObject(), "id").equals(id))
            return item.getAsJsonObject();
      }
      return null;
   }

   private void openWorkItem(JsonObject request, JsonObject item, String tenant) {
      String requestId = string(request, "id");
      JsonObject workItem = parse("{\"version\":0,\"assignees\":[],\"serviceId\":\"approval-service\","
            + "\"workItemType\":{},\"status\":\"Active\",\"workItemRequest\":{\"itemCost\":0,\"itemData\":"
            + "{\"entries\":[{\"key\":\"requestInstanceId\",\"value\":{\"type\":\"string\"}}]}},"
            + "\"availableActions\":[{\"id\":\"" + APPROVE + "\",\"name\":\"Approve\"}]}");
      String id = UUID.randomUUID().toString();
      workItem.addProperty("id", id);
      workItem.addProperty("workItemNumber", workItems.size() + 1);
      workItem.addProperty("tenantId", tenant);
      workItem.addProperty("tenant", tenant);
      workItem.addProperty("createdDate", timestamp(System.currentTimeMillis()));
      JsonObject about = workItem.getAsJsonObject("workItemRequest");
      about.addProperty("itemId", requestId);
      about.addProperty("itemName", string(item, "name"));
      about.addProperty("itemDescription", string(item, "description"));
      about.addProperty("itemRequestor", string(request, "requestedBy"));
      about.getAsJsonObject("itemData").getAsJsonArray("entries").get(0).getAsJsonObject().getAsJsonObject("value")
            .addProperty("value", requestId);
      workItems.put(id, workItem);
   }

   private void approve(JsonObject workItem, String approver) {
      workItem.addProperty("status", "Approved");
      workItem.addProperty("completedBy", approver);
      workItem.addProperty("completedDate", timestamp(System.currentTimeMillis()));
      JsonObject request = requests.get(string(workItem.getAsJsonObject("workItemRequest"), "itemId"));
      if ("PENDING_PRE_APPROVAL".equals(string(request, "state"))) {
         request.addProperty("approvalStatus", "APPROVED");
         start(request);
      }
   }

   private void start(JsonObject request) {
      request.addProperty("state", "IN_PROGRESS");
      request.addProperty("phase", "IN_PROGRESS");
      endsAt.put(string(request, "id"), System.currentTimeMillis() + data.get("inProgressMillis").getAsLong());
   }

   private void finishRequestsDue() {
      long now = System.currentTimeMillis();
      for (Map.Entry<String, Long> due : new ArrayList<Map.Entry<String, Long>>(endsAt.entrySet())) {
         if (due.getValue() <= now) {
            endsAt.remove(due.getKey());
            finish(requests.get(due.getKey()));
         }
      }
   }

   /**
    * Ends a request: a catalog item request makes its machine, unless the item or a network profile
    * is unknown; a resource action request destroys its machine, unless the operation is unknown.
    */
   private void finish(JsonObject request) {
      if ("ResourceActionRequest".equals(string(request, "@type"))) {
         JsonObject resource = resources.get(string(request.getAsJsonObject("resourceRef"), "id"));
         JsonObject operation = resource == null ? null : resource.getAsJsonArray("operations").get(0).getAsJsonObject();
         if (!request.has("resourceActionRef") || operation == null
               || !string(operation, "id").equals(string(request.getAsJsonObject("resourceActionRef"), "id"))) {
            end(request, "FAILED", "The resource offers no such operation");
            return;
         }
         resource.addProperty("status", "DELETED");
         end(request, "SUCCESSFUL", "Request succeeded. Destroyed " + string(resource, "name"));
         return;
      }
      JsonObject item = requestedItem(request);
      if (item == null) {
         end(request, "FAILED", "No such catalog item");
         return;
      }
      Map<String, JsonElement> values = new LinkedHashMap<String, JsonElement>();
      if (request.has("requestData")) {
         for (JsonElement e : request.getAsJsonObject("requestData").getAsJsonArray("entries")) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.has("value") && entry.getAsJsonObject("value").has("value"))
               values.put(string(entry, "key"), entry.getAsJsonObject("value").get("value"));
         }
      }
      List<String> networks = new ArrayList<String>();
      for (int i = 0; values.containsKey("provider-VirtualMachine.Network" + i + ".ProfileName"); i++) {
         String profile = values.get("provider-VirtualMachine.Network" + i + ".ProfileName").getAsString();
         boolean known = false;
         for (JsonElement n : data.getAsJsonArray("networkProfiles"))
            known |= n.getAsString().equals(profile);
         if (!known) {
            end(request, "PROVIDER_FAILED", "Network profile " + profile + " is not known");
            return;
         }
         networks.add(profile);
      }
      end(request, "SUCCESSFUL", "Request succeeded. Created " + createMachine(request, item, values, networks));
   }

   private String createMachine(JsonObject request, JsonObject item, Map<String, JsonElement> values,
         List<String> networks) {
      int number = ++counter;
      String name = String.format("%s-%03d", string(data, "machinePrefix"), number);
      JsonArray addresses = new JsonArray();
      for (String network : networks) {
         // Addresses are derived from the machine number instead of being taken from the network
         // profile's address range, as vCAC does. For example, machine 3 on its second network
         // gets host 3*8+1 = 25, which becomes 127.1.0.25.
         int host = number * 8 + addresses.size();
         addresses.add(parse("{\"type\":\"complex\",\"values\":{\"entries\":["
               + "{\"key\":\"NETWORK_NAME\",\"value\":{\"type\":\"string\",\"value\":\"" + network + "\"}},"
               + "{\"key\":\"NETWORK_ADDRESS\",\"value\":{\"type\":\"string\",\"value\":\"127.1." + host / 256 % 256
               + "." + host % 256 + "\"}}]}}"));
      }
      JsonObject resource = parse("{\"@type\":\"CatalogResource\",\"status\":\"ACTIVE\","
            + "\"resourceTypeRef\":{\"id\":\"Infrastructure.Virtual\",\"label\":\"Virtual Machine\"},"
            + "\"operations\":[{\"name\":\"Destroy\",\"bindingId\":\"" + DESTROY + "\"}],"
            + "\"resourceData\":{\"entries\":[{\"key\":\"MachineCPU\",\"value\":{\"type\":\"integer\"}},"
            + "{\"key\":\"MachineMemory\",\"value\":{\"type\":\"integer\"}},"
            + "{\"key\":\"NETWORK_LIST\",\"value\":{\"type\":\"multiple\",\"elementTypeId\":\"COMPLEX\"}}]}}");
      String id = UUID.randomUUID().toString();
      resource.addProperty("id", id);
      resource.addProperty("name", name);
      resource.addProperty("requestId", string(request, "id"));
      resource.addProperty("tenant", string(request, "tenant"));
      resource.addProperty("created", number);
      resource.addProperty("dateCreated", timestamp(System.currentTimeMillis()));
      resource.add("organization", request.get("organization"));
      resource.add("catalogItem", parse("{\"id\":\"" + string(item, "id") + "\",\"label\":\"" + string(item, "name") + "\"}"));
      String owner = values.containsKey("requestedFor") ? values.get("requestedFor").getAsString()
            : string(request, "requestedFor");
      resource.add("owners", JsonParser.parseString("[{\"tenantName\":\"" + string(request, "tenant") + "\",\"type\":\"USER\"}]"));
      resource.getAsJsonArray("owners").get(0).getAsJsonObject().addProperty("ref", owner);
      resource.getAsJsonArray("owners").get(0).getAsJsonObject().addProperty("value", owner);
      resource.getAsJsonArray("operations").get(0).getAsJsonObject().addProperty("id", UUID.randomUUID().toString());
      JsonArray entries = resource.getAsJsonObject("resourceData").getAsJsonArray("entries");
      entries.get(0).getAsJsonObject().getAsJsonObject("value").add("value", values.get("provider-VirtualMachine.CPU.Count"));
      entries.get(1).getAsJsonObject().getAsJsonObject("value").add("value", values.get("provider-VirtualMachine.Memory.Size"));
      entries.get(2).getAsJsonObject().getAsJsonObject("value").add("items", addresses);
      resources.put(id, resource);
      return name;
   }

   private void end(JsonObject request, String state, String details) {
      request.addProperty("state", state);
      request.addProperty("phase", state.endsWith("FAILED") ? "FAILED" : "SUCCESSFUL");
      request.addProperty("executionStatus", "STOPPED");
      JsonObject completion = new JsonObject();
      completion.addProperty("requestCompletionState", state);
      completion.addProperty("completionDetails", details);
      request.add("requestCompletion", completion);
   }

   private Map<String, JsonObject> entitledItems(String user, String tenant) {
      Map<String, JsonObject> items = new LinkedHashMap<String, JsonObject>();
      for (JsonElement u : data.getAsJsonArray("users")) {
         if (!(user + "@" + tenant).equals(string(u.getAsJsonObject(), "name")))
            continue;
         for (JsonElement id : u.getAsJsonObject().getAsJsonArray("entitledItems")) {
            JsonObject item = catalogItemById(id.getAsString());
            if (item != null)
               items.put(id.getAsString(), item);
         }
      }
      return items;
   }

   private static JsonObject catalogItem(JsonObject item) {
      JsonObject catalogItem = parse("{\"@type\":\"CatalogItem\",\"version\":\"1\",\"status\":\"PUBLISHED\","
            + "\"isNoteworthy\":false,\"providerBinding\":{\"providerRef\":{\"id\":\"iaas-service\","
            + "\"label\":\"Infrastructure Service\"}}}");
      catalogItem.addProperty("id", string(item, "id"));
      catalogItem.addProperty("name", string(item, "name"));
      catalogItem.addProperty("description", string(item, "description"));
      catalogItem.add("organization", parse("{\"tenantRef\":\"" + string(item, "tenant") + "\"}"));
      catalogItem.getAsJsonObject("providerBinding").addProperty("bindingId", string(item, "blueprintId"));
      return catalogItem;
   }

   /** One page of a list, with its metadata and a next link while pages remain. */
   private void sendPage(HttpExchange exchange, Map<String, String> query, List<JsonObject> all) throws IOException {
      int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : data.get("pageSize").getAsInt();
      int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
      int pages = Math.max(1, (all.size() + limit - 1) / limit);
      JsonObject result = new JsonObject();
      JsonArray links = new JsonArray();
      if (page < pages) {
         StringBuilder next = new StringBuilder(base(exchange)).append(exchange.getRequestURI().getRawPath()).append('?');
         String raw = exchange.getRequestURI().getRawQuery();
         for (String param : raw == null ? new String[0] : raw.split("&")) {
            if (!param.startsWith("page=") && !param.startsWith("limit="))
               next.append(param).append('&');
         }
         links.add(parse("{\"@type\":\"link\",\"rel\":\"next\",\"href\":\"" + next + "page=" + (page + 1) + "&limit=" + limit + "\"}"));
      }
      result.add("links", links);
      JsonArray content = new JsonArray();
      for (JsonObject o : all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit)))
         content.add(o);
      result.add("content", content);
      JsonObject metadata = new JsonObject();
      metadata.addProperty("size", limit);
      metadata.addProperty("totalElements", all.size());
      metadata.addProperty("totalPages", pages);
      metadata.addProperty("number", page);
      metadata.addProperty("offset", (page - 1) * limit);
      result.add("metadata", metadata);
      send(exchange, 200, result.toString());
   }

   private static JsonObject ofTenant(JsonObject o, String tenant) {
      return o != null && tenant.equals(string(o, "tenant")) ? o : null;
   }

   private static boolean expired(JsonObject token) {
      return token.get("expires").getAsString().compareTo(timestamp(System.currentTimeMillis())) < 0;
   }

   private static String bearer(HttpExchange exchange) {
      String authorization = exchange.getRequestHeaders().getFirst("Authorization");
      return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
   }

   private static String base(HttpExchange exchange) {
      return "http://" + exchange.getRequestHeaders().getFirst("Host");
   }

   private static Map<String, String> query(HttpExchange exchange) throws IOException {
      Map<String, String> query = new LinkedHashMap<String, String>();
      String raw = exchange.getRequestURI().getRawQuery();
      for (String param : raw == null ? new String[0] : raw.split("&")) {
         int eq = param.indexOf('=');
         query.put(URLDecoder.decode(param.substring(0, eq), "UTF-8"), URLDecoder.decode(param.substring(eq + 1), "UTF-8"));
      }
      return query;
   }

   private static JsonObject body(HttpExchange exchange) {
      return JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
            .getAsJsonObject();
   }

   private static JsonObject parse(String json) {
      return JsonParser.parseString(json).getAsJsonObject();
   }

   private static String string(JsonObject o, String member) {
      return o != null && o.has(member) && !o.get(member).isJsonNull() ? o.get(member).getAsString() : null;
   }

   private static String error(String message) {
      JsonObject error = new JsonObject();
      error.addProperty("message", message);
      return "{\"errors\":[" + error + "]}";
   }

   private static String timestamp(long millis) {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      return format.format(new Date(millis));
   }

   private static void sendOrNotFound(HttpExchange exchange, JsonObject o) throws IOException {
      if (o == null)
         send(exchange, 404, error("Not found: " + exchange.getRequestURI().getPath()));
      else
         send(exchange, 200, o.toString());
   }

   private static void send(HttpExchange exchange, int status, String body) throws IOException {
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
         out.write(bytes);
      }
   }
}
