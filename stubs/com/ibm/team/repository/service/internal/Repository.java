/*
 * Stand-in for the host server: the repository, in memory. It keeps every state of every item
 * (the last one is current), the contents and the repository properties; it runs item and data
 * queries over the current states and runs work in transactions, which nest and which undo their
 * changes when the outermost one fails. Two live items that have a "uri" feature may not share its
 * value, and a working copy must be taken from the current state of its item.
 */
package com.ibm.team.repository.service.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.IItem;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.InternalRepositoryException;
import com.ibm.team.repository.common.ItemNotFoundException;
import com.ibm.team.repository.common.StaleDataException;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.model.impl.AuditableImpl;
import com.ibm.team.repository.common.model.impl.ContributorHandleImpl;
import com.ibm.team.repository.common.query.IDataQuery;
import com.ibm.team.repository.common.query.IDataRow;
import com.ibm.team.repository.common.query.IItemQuery;
import com.ibm.team.repository.common.query.Query;
import com.ibm.team.repository.service.IContentService;
import com.ibm.team.repository.service.IDataQueryResult;
import com.ibm.team.repository.service.IItemQueryResult;
import com.ibm.team.repository.service.IRepositoryItemService;
import com.ibm.team.repository.service.IServerQueryService;
import com.ibm.team.repository.service.ITransactionRunnable;
import com.ibm.team.repository.service.internal.dataaccess.ItemImportStatus;
import com.ibm.team.repository.service.internal.dataaccess.RepositoryQueryRewriter;
import com.ibm.team.repository.service.internal.rdbmodel.Schema;
import com.ibm.team.repository.service.internal.schemagen.IPersistentMappingService;

/**
 * Keeps every item state, content and property in in-memory maps that one reentrant lock guards.
 * Fetches ignore their profile argument and always return a full copy of the stored state, unlike
 * the server, where an item profile limits which properties a fetched item carries. The readOnly
 * flag of runInTransaction is also ignored here.
 */
public class Repository implements IRepositoryItemService, IInternalRepositoryItemService, IRepositoryImportService, IServerQueryService,
        IContentService, IInternalContentService, IInternalTransactionService, IPersistentMappingService {

    /** The states of each item, oldest first; the last is the current one. */
    private Map<UUID, List<AuditableImpl>> items = new LinkedHashMap<UUID, List<AuditableImpl>>();
    private Map<UUID, Content> contents = new HashMap<UUID, Content>();
    private final Map<String, String> properties = new HashMap<String, String>();
    private final ReentrantLock transaction = new ReentrantLock();
    private final Schema schema = new Schema();
    private final IItemHandle root = new ContributorHandleImpl(UUID.generate());

    /** A stored content. */
    static final class Content implements IContent {
        private final UUID contentId;
        private final String contentType;
        private final String characterEncoding;
        private final byte[] bytes;

        Content(UUID contentId, String contentType, String characterEncoding, byte[] bytes) {
            this.contentId = contentId;
            this.contentType = contentType;
            this.characterEncoding = characterEncoding;
            this.bytes = bytes;
        }

        public UUID getContentId() {
            return contentId;
        }

        public String getContentType() {
            return contentType;
        }

        public String getCharacterEncoding() {
            return characterEncoding;
        }

        public long getRawLength() {
            return bytes.length;
        }

        public long getEstimatedConvertedLength() {
            return bytes.length;
        }
    }

    // transactions

    public <T> T runInTransaction(boolean readOnly, ITransactionRunnable<T> runnable) throws TeamRepositoryException {
        return inTransaction(runnable);
    }

    public <T> T runInTransaction(boolean readOnly, IRepositoryRunnable<T> runnable) throws TeamRepositoryException {
        IRdbRepositoryDataMediator mediator = () -> this;
        return inTransaction(() -> runnable.run(mediator));
    }

    /** Runs the work holding the transaction; the outermost one restores the data if it fails. */
    private <T> T inTransaction(ITransactionRunnable<T> work) throws TeamRepositoryException {
        transaction.lock();
        boolean outermost = transaction.getHoldCount() == 1;
        Map<UUID, List<AuditableImpl>> savedItems = null;
        Map<UUID, Content> savedContents = null;
        Map<String, String> savedProperties = null;
        if (outermost) {
            savedItems = new LinkedHashMap<UUID, List<AuditableImpl>>();
            for (Map.Entry<UUID, List<AuditableImpl>> entry : items.entrySet()) {
                savedItems.put(entry.getKey(), new ArrayList<AuditableImpl>(entry.getValue()));
            }
            savedContents = new HashMap<UUID, Content>(contents);
            savedProperties = new HashMap<String, String>(properties);
        }
        boolean done = false;
        try {
            T result = work.run();
            done = true;
            return result;
        } finally {
            if (outermost && !done) {
                items = savedItems;
                contents = savedContents;
                properties.clear();
                properties.putAll(savedProperties);
            }
            transaction.unlock();
        }
    }

    /**
     * Runs one repository operation holding the transaction. Each operation checks everything
     * before it changes anything, so it needs no undo of its own; inside a transaction, the
     * outermost one undoes it.
     */
    private <T> T locked(ITransactionRunnable<T> work) throws TeamRepositoryException {
        transaction.lock();
        try {
            return work.run();
        } finally {
            transaction.unlock();
        }
    }

    // items

    private static AuditableImpl copy(AuditableImpl state) {
        return state == null ? null : state.copy();
    }

    private List<AuditableImpl> history(IItemHandle handle) throws ItemNotFoundException {
        List<AuditableImpl> history = handle == null ? null : items.get(handle.getItemId());
        if (history == null) {
            throw new ItemNotFoundException("Item not found: " + handle); //$NON-NLS-1$
        }
        return history;
    }

    private static AuditableImpl current(List<AuditableImpl> history) {
        return history.get(history.size() - 1);
    }

    private AuditableImpl state(IItemHandle handle) throws ItemNotFoundException {
        List<AuditableImpl> history = history(handle);
        if (handle.getStateId() == null) {
            return current(history);
        }
        for (AuditableImpl state : history) {
            if (state.getStateId().equals(handle.getStateId())) {
                return state;
            }
        }
        throw new ItemNotFoundException("State not found: " + handle); //$NON-NLS-1$
    }

    public IItem fetchItem(IItemHandle handle, Object profile) throws TeamRepositoryException {
        return locked(() -> copy(current(history(handle))));
    }

    public IItem[] fetchItems(IItemHandle[] handles, Object profile) throws TeamRepositoryException {
        return locked(() -> {
            IItem[] result = new IItem[handles.length];
            for (int i = 0; i < handles.length; i++) {
                List<AuditableImpl> history = handles[i] == null ? null : items.get(handles[i].getItemId());
                result[i] = history == null ? null : copy(current(history));
            }
            return result;
        });
    }

    public IAuditable fetchState(IAuditableHandle handle, Object profile) throws TeamRepositoryException {
        return locked(() -> copy(state(handle)));
    }

    public IAuditable[] fetchStates(IAuditableHandle[] handles, Object profile) throws TeamRepositoryException {
        return locked(() -> {
            IAuditable[] result = new IAuditable[handles.length];
            for (int i = 0; i < handles.length; i++) {
                result[i] = copy(state(handles[i]));
            }
            return result;
        });
    }

    public IItem saveItem(IItem workingCopy) throws TeamRepositoryException {
        return locked(() -> copy(save((AuditableImpl) workingCopy)));
    }

    public IItemHandle saveItemInTxn(IItem workingCopy) throws TeamRepositoryException {
        return saveItem(workingCopy);
    }

    /** Stores the working copy as the new current state of its item. */
    private AuditableImpl save(AuditableImpl workingCopy) throws TeamRepositoryException {
        List<AuditableImpl> history = workingCopy.getItemId() == null ? null : items.get(workingCopy.getItemId());
        AuditableImpl current = history == null ? null : current(history);
        // A working copy of a deleted item has a predecessor but no current state.
        if (current == null ? workingCopy.getWorkingCopyPredecessor() != null : !current.getStateId().equals(workingCopy.getWorkingCopyPredecessor())) {
            throw new StaleDataException("The working copy was not taken from the current state of " + current); //$NON-NLS-1$
        }
        UUID itemId = workingCopy.getItemId() != null ? workingCopy.getItemId() : UUID.generate();
        checkUniqueUri(workingCopy, itemId);
        AuditableImpl state = workingCopy.copy();
        state.setItemId(itemId);
        state.setStateId(workingCopy.getRequestedStateId() != null ? workingCopy.getRequestedStateId() : UUID.generate());
        state.setPredecessorState(current == null ? null : (IAuditableHandle) current.getItemType().createItemHandle(itemId, current.getStateId()));
        Timestamp requested = workingCopy.getRequestedModified();
        state.setModified(requested != null ? requested : new Timestamp(System.currentTimeMillis()));
        if (state.getModifiedBy() == null) {
            UUID user = TeamServiceContext.getCurrent().getContributorUUID();
            state.setModifiedBy(user == null ? null : new ContributorHandleImpl(user));
        }
        state.stored();
        if (history == null) {
            history = new ArrayList<AuditableImpl>();
            items.put(itemId, history);
        }
        history.add(state);
        return state;
    }

    /** Another live item with the same value of the "uri" feature breaks the rule. */
    private void checkUniqueUri(AuditableImpl candidate, UUID itemId) throws InternalRepositoryException {
        Object uri = uriOf(candidate);
        if (uri == null) {
            return;
        }
        for (Map.Entry<UUID, List<AuditableImpl>> entry : items.entrySet()) {
            if (!entry.getKey().equals(itemId) && uri.equals(uriOf(current(entry.getValue())))) {
                throw new InternalRepositoryException("Another item has the URI " + uri); //$NON-NLS-1$
            }
        }
    }

    private static Object uriOf(EObject item) {
        EStructuralFeature feature = item.eClass().getEStructuralFeature("uri"); //$NON-NLS-1$
        return feature == null ? null : item.eGet(feature);
    }

    public void deleteItem(IItemHandle handle) throws TeamRepositoryException {
        locked(() -> {
            history(handle);
            return items.remove(handle.getItemId());
        });
    }

    public void deleteItemInTxn(IItemHandle handle) throws TeamRepositoryException {
        deleteItem(handle);
    }

    public boolean itemExists(IItemHandle handle) throws TeamRepositoryException {
        return locked(() -> {
            try {
                state(handle);
                return Boolean.TRUE;
            } catch (ItemNotFoundException e) {
                return Boolean.FALSE;
            }
        }).booleanValue();
    }

    public IItemHandle getRepositoryRoot() {
        return root;
    }

    public void updateState(IAuditable oldState, IAuditable newState) throws TeamRepositoryException {
        locked(() -> {
            List<AuditableImpl> history = history(oldState);
            AuditableImpl old = state(oldState);
            AuditableImpl replacement = ((AuditableImpl) newState).copy();
            replacement.setItemId(old.getItemId());
            replacement.setStateId(old.getStateId());
            replacement.setPredecessorState(old.getPredecessorState());
            replacement.setModified(old.getModified());
            replacement.stored();
            history.set(history.indexOf(old), replacement);
            return null;
        });
    }

    public void importAuditableCurrent(IAuditable state, ItemImportStatus status) throws TeamRepositoryException {
        importState((AuditableImpl) state);
    }

    public void importNewAuditableCurrent(IAuditable state) throws TeamRepositoryException {
        importState((AuditableImpl) state);
    }

    /**
     * Stores the state as the current one of its item, with its own ids; a state id that the item
     * already holds, or none, is replaced by a new one.
     */
    private void importState(AuditableImpl state) throws TeamRepositoryException {
        locked(() -> {
            UUID itemId = state.getItemId() != null ? state.getItemId() : UUID.generate();
            checkUniqueUri(state, itemId);
            AuditableImpl imported = state.copy();
            imported.setItemId(itemId);
            List<AuditableImpl> history = items.computeIfAbsent(itemId, k -> new ArrayList<AuditableImpl>());
            boolean known = false;
            for (AuditableImpl stored : history) {
                known |= stored.getStateId().equals(imported.getStateId());
            }
            if (imported.getStateId() == null || known) {
                imported.setStateId(UUID.generate());
            }
            if (!history.isEmpty()) {
                AuditableImpl current = current(history);
                imported.setPredecessorState((IAuditableHandle) current.getItemType().createItemHandle(itemId, current.getStateId()));
            }
            if (imported.getModified() == null) {
                imported.setModified(new Timestamp(System.currentTimeMillis()));
            }
            imported.stored();
            history.add(imported);
            return null;
        });
    }

    // queries

    private List<AuditableImpl> currentStates() {
        List<AuditableImpl> states = new ArrayList<AuditableImpl>();
        for (List<AuditableImpl> history : items.values()) {
            states.add(current(history));
        }
        return states;
    }

    public IItemQueryResult queryItems(IItemQuery query, Object[] parameters) throws TeamRepositoryException {
        List<IItemHandle> handles = new ArrayList<IItemHandle>();
        List<AuditableImpl> states = locked(this::currentStates);
        for (Object item : ((Query) query).items(states, parameters)) {
            AuditableImpl state = (AuditableImpl) item;
            handles.add(state.getItemType().createItemHandle(state.getItemId(), state.getStateId()));
        }
        return new ItemResult(handles);
    }

    public IDataQueryResult queryData(IDataQuery query, Object[] parameters) throws TeamRepositoryException {
        List<AuditableImpl> states = locked(this::currentStates);
        List<Object[]> rows = ((Query) query).rows(states, parameters);
        return new IDataQueryResult() {
            private int next;

            public boolean hasNext() {
                return next < rows.size();
            }

            public IDataRow nextDataRow() {
                return new Row(rows.get(next++));
            }

            public void close() {
                next = rows.size();
            }
        };
    }

    /** A snapshot of the handles an item query found. */
    static final class ItemResult implements IItemQueryResult {
        private final List<IItemHandle> handles;
        private int next;
        private boolean closed;

        ItemResult(List<IItemHandle> handles) {
            this.handles = handles;
        }

        public boolean hasNext() {
            return !closed && next < handles.size();
        }

        public IItemHandle nextHandle() {
            return handles.get(next++);
        }

        public IItemHandle[] nextHandles(int count) {
            int end = Math.min(handles.size(), next + count);
            IItemHandle[] result = handles.subList(next, end).toArray(new IItemHandle[0]);
            next = end;
            return result;
        }

        public IItemHandle[] toHandleArray() {
            return nextHandles(handles.size());
        }

        public List<IItemHandle> toList() {
            return Arrays.asList(toHandleArray());
        }

        public void close() {
            closed = true;
        }

        public boolean isClosed() {
            return closed;
        }
    }

    /** A row of a data query. */
    static final class Row implements IDataRow {
        private final Object[] values;

        Row(Object[] values) {
            this.values = values;
        }

        public String getString(int column) {
            return values[column] == null ? null : values[column].toString();
        }

        public UUID getUUID(int column) {
            return (UUID) values[column];
        }

        public Timestamp getTimestamp(int column) {
            return values[column] == null ? null : new Timestamp(((java.util.Date) values[column]).getTime());
        }

        public int getInt(int column) {
            return ((Number) values[column]).intValue();
        }
    }

    // contents

    private static byte[] readAndClose(InputStream in) throws TeamRepositoryException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            input.transferTo(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new TeamRepositoryException(e);
        }
    }

    public IContent storeContent2(String contentType, String characterEncoding, InputStream content, long length, Object reference) throws TeamRepositoryException {
        Content stored = new Content(UUID.generate(), contentType, characterEncoding, readAndClose(content));
        return locked(() -> {
            contents.put(stored.getContentId(), stored);
            return stored;
        });
    }

    public IContent updateContent2(UUID contentId, String contentType, String characterEncoding, InputStream content, long length, Object reference) throws TeamRepositoryException {
        Content stored = new Content(contentId, contentType, characterEncoding, readAndClose(content));
        return locked(() -> {
            contents.put(contentId, stored);
            return stored;
        });
    }

    public void retrieveApplicationManagedContent(IContent content, OutputStream out) throws TeamRepositoryException {
        Content stored = locked(() -> contents.get(content.getContentId()));
        if (stored == null) {
            throw new ItemNotFoundException("Content not found: " + content.getContentId()); //$NON-NLS-1$
        }
        try (OutputStream output = out) {
            output.write(stored.bytes);
        } catch (IOException e) {
            throw new TeamRepositoryException(e);
        }
    }

    // repository properties

    public Schema getSchema() {
        return schema;
    }

    /** The repository properties; change them only in a transaction. */
    public Map<String, String> getProperties() {
        return properties;
    }

    public String getPropertyForResourceService(String key, RepositoryQueryRewriter rewriter) {
        return properties.get(key);
    }

    public void setPropertyForResourceService(String key, String value, RepositoryQueryRewriter rewriter) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }
}
