/*
 * Stand-in for the host server: the start. It sets up what the server would (EMF, the extension
 * registry from plugin.xml, an embedded OSGi framework with the runtime started in it), creates
 * each service component of the project, hands it its settings and the services it asks for,
 * activates the components in dependency order and schedules the tasks. Applications and tests
 * reach the services through get, as a bundle would through getService.
 */
package com.ibm.team.repository.service;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.emf.common.EMFPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

import com.ibm.team.jfs.cache.service.ICacheService;
import com.ibm.team.jfs.cache.service.ICachedContentService;
import com.ibm.team.jfs.cache.service.IQueryResultsCache;
import com.ibm.team.jfs.cache.service.internal.CachedContentService;
import com.ibm.team.jfs.cache.service.internal.CommonCacheService;
import com.ibm.team.jfs.cache.service.internal.JFSCacheScrubber;
import com.ibm.team.jfs.cache.service.internal.JFSDatabaseCacheScrubber;
import com.ibm.team.jfs.iterator.service.IIteratorService;
import com.ibm.team.jfs.iterator.service.internal.IteratorService;
import com.ibm.team.jfs.resource.read.internal.JFSResourcePermissionPartipant;
import com.ibm.team.jfs.cache.service.internal.QueryResultsCacheService;
import com.ibm.team.jfs.contentcache.service.IStaticContentCache;
import com.ibm.team.jfs.contentcache.service.internal.StaticContentCacheService;
import com.ibm.team.jfs.resource.service.IHttpResourceService;
import com.ibm.team.jfs.resource.service.IResourceService;
import com.ibm.team.jfs.resource.service.internal.HttpResourceService;
import com.ibm.team.jfs.resource.service.internal.IHttpResourceServiceInternal;
import com.ibm.team.jfs.resource.service.internal.IResourceServiceInternal;
import com.ibm.team.jfs.resource.service.internal.DeferredDeletionTask;
import com.ibm.team.jfs.resource.service.internal.JFSModelFlatteningTask;
import com.ibm.team.jfs.resource.service.internal.ResourceService;
import com.ibm.team.repository.common.IContributor;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.IContributorRecordHandle;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.model.ContributorIdentity;
import com.ibm.team.repository.common.model.impl.ContributorHandleImpl;
import com.ibm.team.repository.common.model.impl.ContributorImpl;
import com.ibm.team.repository.common.service.IContributorService;
import com.ibm.team.repository.migration.IMigrationProgressService;
import com.ibm.team.repository.common.oauth.IOAuthProviderService;
import com.ibm.team.repository.common.service.IContextManagerService;
import com.ibm.team.repository.provision.IProvisionService;
import com.ibm.team.repository.service.async.AbstractAutoScheduledTask;
import com.ibm.team.repository.service.internal.IInternalContentService;
import com.ibm.team.repository.service.internal.IInternalRepositoryItemService;
import com.ibm.team.repository.service.internal.IInternalTransactionService;
import com.ibm.team.repository.service.internal.IRepositoryImportService;
import com.ibm.team.repository.service.internal.Repository;
import com.ibm.team.repository.service.internal.TeamServiceContext;
import com.ibm.team.repository.service.internal.counters.ICounterService;
import com.ibm.team.repository.service.internal.schemagen.IPersistentMappingService;
import com.ibm.team.repository.service.internal.counters.IRangeCounter;

/**
 * Builds the whole server in one process: start sets up EMF, an extension registry from plugin.xml
 * and an embedded OSGi framework once per JVM, then registers the repository and small built-in
 * services under their interface types. It then activates the cache and resource components in the
 * order written and schedules four tasks on one daemon thread. Every lookup goes through get,
 * which throws for a type not yet registered, so a component must follow the services it asks for.
 * stop shuts the scheduler down and deactivates tasks and components in reverse start order,
 * logging each failure and going on.
 */
public class Host {

    private static final Log LOG = LogFactory.getLog(Host.class);
    private static final String SETTINGS = "/jfs.properties"; //$NON-NLS-1$
    private static final String REGISTRY_TOKEN = "jfs-host"; //$NON-NLS-1$
    /** The setting that names the public URL of the repository. */
    public static final String PUBLIC_URI_ROOT = "server.public.uri.root"; //$NON-NLS-1$

    private static Framework framework;
    private static volatile Host current;

    private final Map<String, String> settings = new HashMap<String, String>();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<Class<?>, Object>();
    private final List<AbstractService> started = new ArrayList<AbstractService>();
    private final Map<String, AbstractAutoScheduledTask> tasks = new ConcurrentHashMap<String, AbstractAutoScheduledTask>();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "jfs-task-scheduler"); //$NON-NLS-1$
        thread.setDaemon(true);
        return thread;
    });
    private final File configurationDir;

    /** A host with the settings of jfs.properties, each overridden by the given ones. */
    public Host(Map<String, String> overrides) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = Host.class.getResourceAsStream(SETTINGS)) {
            properties.load(in);
        }
        for (String name : properties.stringPropertyNames()) {
            settings.put(name, properties.getProperty(name));
        }
        settings.putAll(overrides);
        configurationDir = Files.createTempDirectory("jfs-config").toFile(); //$NON-NLS-1$
    }

    public static Host getCurrent() {
        return current;
    }

    public Map<String, String> getSettings() {
        return Collections.unmodifiableMap(settings);
    }

    /** The service registered under the type; a type nothing is registered under is refused. */
    public <T> T get(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            throw new IllegalStateException("No service " + serviceClass.getName()); //$NON-NLS-1$
        }
        return serviceClass.cast(service);
    }

    /** Hands the component its settings and services, and activates it. */
    public void activateComponent(AbstractService component) {
        component.host = this;
        component.activate();
        synchronized (started) {
            started.add(component);
        }
    }

    public void deactivateComponent(AbstractService component) {
        synchronized (started) {
            started.remove(component);
        }
        component.deactivate();
    }

    /** Starts the components in dependency order, registering each under its service types. */
    public void start() throws Exception {
        setUpPlatform();
        current = this;
        register(new Counters(), ICounterService.class);
        register(new TimeService(), ITimeService.class);
        register((IProvisionService) () -> configurationDir.toURI().toString(), IProvisionService.class);
        register(new Scheduler(), IAsynchronousTaskSchedulerService.class);
        register(new Repository(), IRepositoryItemService.class, IInternalRepositoryItemService.class, IRepositoryImportService.class,
                IServerQueryService.class, IContentService.class, IInternalContentService.class, ITransactionService.class,
                IInternalTransactionService.class, IPersistentMappingService.class);
        register(new OAuthProvider(), IOAuthProviderService.class);
        register(new ContextManager(), IContextManagerService.class);
        register((IServerModeService) () -> Boolean.parseBoolean(settings.get("server.fronting.application")), IServerModeService.class); //$NON-NLS-1$
        register(new ServerDescription(), IServerDescriptionService.class);
        register(new Contributors(), IContributorService.class);
        register((IMigrationProgressService) () -> Boolean.parseBoolean(settings.get("server.migration.in.progress")), IMigrationProgressService.class); //$NON-NLS-1$
        register((IReadOnlyModeService) () -> Boolean.parseBoolean(settings.get("server.read.only")), IReadOnlyModeService.class); //$NON-NLS-1$
        start(new CommonCacheService(), ICacheService.class);
        start(new CachedContentService(), ICachedContentService.class);
        start(new ResourceService(), IResourceServiceInternal.class, IResourceService.class);
        start(new HttpResourceService(), IHttpResourceServiceInternal.class, IHttpResourceService.class);
        start(new QueryResultsCacheService(), IQueryResultsCache.class);
        start(new StaticContentCacheService(), IStaticContentCache.class);
        start(new IteratorService(), IIteratorService.class);
        start(new JFSResourcePermissionPartipant(), AbstractComponentPermissionParticipant.class);
        schedule(new JFSCacheScrubber());
        schedule(new JFSDatabaseCacheScrubber());
        schedule(new DeferredDeletionTask());
        schedule(new JFSModelFlatteningTask());
    }

    /** Unschedules the tasks and deactivates the components, the last started first. */
    public void stop() {
        scheduler.shutdownNow();
        tasks.clear();
        List<AbstractService> components;
        synchronized (started) {
            components = new ArrayList<AbstractService>(started);
        }
        Collections.reverse(components);
        for (AbstractService component : components) {
            try {
                deactivateComponent(component);
            } catch (RuntimeException e) {
                LOG.error("Deactivating " + component.getClass().getName() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }

    /** Installs and starts a bundle (a jar or a directory) in the embedded framework. */
    public Bundle installBundle(File location) throws Exception {
        Bundle bundle = framework.getBundleContext().installBundle("reference:" + location.toURI()); //$NON-NLS-1$
        bundle.start();
        return bundle;
    }

    public AbstractAutoScheduledTask getTask(String taskId) {
        return tasks.get(taskId);
    }

    /**
     * Runs the task once as the scheduler does: runTask, then getFixedDelay decides the next run.
     * Returns that delay in seconds, or -1 when the task is no longer scheduled.
     */
    public long runTask(String taskId) {
        AbstractAutoScheduledTask task = tasks.get(taskId);
        if (task == null) {
            return -1;
        }
        try {
            task.execute();
        } catch (Exception e) {
            LOG.error("Task " + taskId + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
        }
        long delay = tasks.get(taskId) == task ? task.getFixedDelay() : -1;
        if (delay < 0) {
            tasks.remove(taskId, task);
        }
        return delay;
    }

    private void schedule(AbstractAutoScheduledTask task) {
        activateComponent(task);
        tasks.put(task.getTaskId(), task);
        scheduleNext(task, task.getConfiguredDelay());
        System.out.println("Scheduled task " + task.getComponentId() + "/" + task.getTaskId()); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private void scheduleNext(AbstractAutoScheduledTask task, long delaySeconds) {
        if (delaySeconds < 0 || scheduler.isShutdown()) {
            return;
        }
        scheduler.schedule(() -> {
            if (tasks.get(task.getTaskId()) == task) {
                scheduleNext(task, runTask(task.getTaskId()));
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }

    private void register(Object service, Class<?>... types) {
        for (Class<?> type : types) {
            services.put(type, service);
        }
    }

    private void start(AbstractService component, Class<?>... types) {
        activateComponent(component);
        register(component, types);
        System.out.println("Started " + component.getClass().getSimpleName()); //$NON-NLS-1$
    }

    /** Once per JVM: EMF first (it reads Platform.isRunning() once), the registry, then OSGi. */
    private static synchronized void setUpPlatform() throws Exception {
        if (framework != null) {
            return;
        }
        if (EMFPlugin.IS_ECLIPSE_RUNNING) {
            throw new IllegalStateException("EMF was loaded inside a running platform"); //$NON-NLS-1$
        }
        IExtensionRegistry registry = RegistryFactory.createRegistry(null, REGISTRY_TOKEN, REGISTRY_TOKEN);
        try (InputStream in = Host.class.getResourceAsStream("/plugin.xml")) { //$NON-NLS-1$
            registry.addContribution(in, ContributorFactorySimple.createContributor("com.ibm.team.jfs.common.internal"), //$NON-NLS-1$
                    false, "plugin.xml", null, REGISTRY_TOKEN); //$NON-NLS-1$
        }
        RegistryFactory.setDefaultRegistryProvider(() -> registry);

        Map<String, String> config = new HashMap<String, String>();
        config.put("org.osgi.framework.storage", Files.createTempDirectory("jfs-osgi").toString()); //$NON-NLS-1$ //$NON-NLS-2$
        config.put("org.osgi.framework.storage.clean", "onFirstInit"); //$NON-NLS-1$ //$NON-NLS-2$
        config.put("osgi.framework.activeThreadType", "daemon"); //$NON-NLS-1$ //$NON-NLS-2$
        framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
        framework.start();
        BundleContext context = framework.getBundleContext();
        InternalPlatform.getDefault().start(context);
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(Collections.<String, String> emptyMap());
        host.start();
        Runtime.getRuntime().addShutdownHook(new Thread(host::stop));
        System.out.println("Host started; stop with Ctrl-C"); //$NON-NLS-1$
        Thread.currentThread().join();
    }

    /** Counters kept in memory: one object per name; nothing reads their values here. */
    static class Counters implements ICounterService {

        private final Map<String, IRangeCounter> counters = new LinkedHashMap<String, IRangeCounter>();

        public synchronized IRangeCounter createRangeCounter(String group, String name, String facet) {
            return counters.computeIfAbsent(group + "/" + name + "/" + facet, k -> new IRangeCounter() { //$NON-NLS-1$
            });
        }

        public void updateCounter(IRangeCounter counter, double value) {
        }
    }

    static class TimeService implements ITimeService {
        public long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    /**
     * The OAuth provider: the consumer of the current thread's request, and the private consumers
     * (setting oauth.private.consumers, a comma-separated list).
     */
    public class OAuthProvider implements IOAuthProviderService {
        private final ThreadLocal<String> consumer = new ThreadLocal<String>();

        public String getCurrentConsumer() {
            return consumer.get();
        }

        public void setCurrentConsumer(String consumerKey) {
            consumer.set(consumerKey);
        }

        public boolean isConsumerPrivate(String consumerKey) {
            String keys = settings.get("oauth.private.consumers"); //$NON-NLS-1$
            return keys != null && Arrays.asList(keys.split(",")).contains(consumerKey); //$NON-NLS-1$
        }
    }

    /** The description of the server, from the settings. */
    class ServerDescription implements IServerDescriptionService {
        /** Null when the setting is empty: the server is not configured. */
        public String getPublicUriRoot() {
            String root = settings.get(PUBLIC_URI_ROOT);
            return root == null || root.isEmpty() ? null : root;
        }

        public String getJazzTeamServerURI() {
            return settings.getOrDefault("server.jts.uri", settings.get(PUBLIC_URI_ROOT)); //$NON-NLS-1$
        }
    }

    /**
     * The users of the server, stored as items of the repository. signIn makes a user (created on
     * first use) the user of the current thread.
     */
    public class Contributors implements IContributorService {
        private final Map<String, UUID> byUserId = new ConcurrentHashMap<String, UUID>();

        public IContributorHandle signIn(String userId) throws TeamRepositoryException {
            UUID id = byUserId.get(userId);
            if (id == null) {
                IRepositoryItemService items = get(IRepositoryItemService.class);
                id = items.saveItem(new ContributorImpl(userId)).getItemId();
                byUserId.put(userId, id);
            }
            TeamServiceContext.getCurrent().setUserid(userId);
            TeamServiceContext.getCurrent().setContributorUUID(id);
            return new ContributorHandleImpl(id);
        }

        public String getURIForContributor(IContributorHandle contributor) throws TeamRepositoryException {
            return getURIForUserId(((IContributor) get(IRepositoryItemService.class).fetchItem(contributor, null)).getUserId());
        }

        public String getURIForUserId(String userId) {
            return get(IServerDescriptionService.class).getJazzTeamServerURI() + "users/" + URLEncoder.encode(userId, StandardCharsets.UTF_8); //$NON-NLS-1$
        }

        public IContributorRecordHandle fetchContributorRecordByIdentity(ContributorIdentity identity) {
            return new ContributorHandleImpl(identity.getId());
        }
    }

    /** The context manager: the users of each context, by context URL. */
    public static class ContextManager implements IContextManagerService {
        private final Map<String, Set<String>> members = new ConcurrentHashMap<String, Set<String>>();

        public void addMember(String contextUrl, String userid) {
            members.computeIfAbsent(contextUrl, k -> ConcurrentHashMap.newKeySet()).add(userid);
        }

        public boolean isUserInContextURL(String contextUrl) {
            Set<String> users = members.get(contextUrl);
            return users != null && users.contains(TeamServiceContext.getCurrent().getUserid());
        }
    }

    /** The scheduler service: unschedule stops a task of the given component. */
    class Scheduler implements IAsynchronousTaskSchedulerService {
        public void unschedule(String componentId, String taskId) {
            AbstractAutoScheduledTask task = tasks.get(taskId);
            if (task != null && task.getComponentId().equals(componentId)) {
                tasks.remove(taskId, task);
            }
        }
    }
}
