package com.ibm.team.jfs.resource.internal.impl;

import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.jfs.resource.internal.Resource;
import com.ibm.team.jfs.resource.internal.ResourceHandle;
import com.ibm.team.jfs.resource.internal.ResourcePackage;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.model.impl.AuditableImpl;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Resource</b></em>'. The change id is kept as a
 * plain field, outside the package's features.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class ResourceImpl extends AuditableImpl implements Resource {
    /**
     * The set flags of the features of this class and its subclasses: bits 0 to 10 here, bit 26
     * for the auth key of a storage area.
     * @generated
     */
    protected int ALL_FLAGS = 0;

    /**
     * The default value of the '{@link #getUri() <em>Uri</em>}' attribute.
     * @generated
     * @ordered
     */
    protected static final String URI_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getUri() <em>Uri</em>}' attribute.
     * @generated
     * @ordered
     */
    protected String uri = URI_EDEFAULT;

    /**
     * The flag meaning that the 'Uri' attribute was set.
     * @generated
     */
    protected static final int URI_ESETFLAG = (1 << 0);
    /**
     * The default value of the '{@link #getContent() <em>Content</em>}' reference.
     * @generated
     * @ordered
     */
    protected static final IContent CONTENT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getContent() <em>Content</em>}' reference.
     * @generated
     * @ordered
     */
    protected IContent content = CONTENT_EDEFAULT;

    /**
     * The flag meaning that the 'Content' reference was set.
     * @generated
     */
    protected static final int CONTENT_ESETFLAG = (1 << 1);
    /**
     * The default value of the '{@link #getContentType() <em>ContentType</em>}' attribute.
     * @generated
     * @ordered
     */
    protected static final String CONTENT_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getContentType() <em>ContentType</em>}' attribute.
     * @generated
     * @ordered
     */
    protected String contentType = CONTENT_TYPE_EDEFAULT;

    /**
     * The flag meaning that the 'ContentType' attribute was set.
     * @generated
     */
    protected static final int CONTENT_TYPE_ESETFLAG = (1 << 2);
    /**
     * The default value of the '{@link #isArchived() <em>Archived</em>}' attribute.
     * @generated
     * @ordered
     */
    protected static final boolean ARCHIVED_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isArchived() <em>Archived</em>}' attribute.
     * @generated
     * @ordered
     */
    protected boolean archived = ARCHIVED_EDEFAULT;

    /**
     * The flag meaning that the 'Archived' attribute was set.
     * @generated
     */
    protected static final int ARCHIVED_ESETFLAG = (1 << 3);
    /**
     * The default value of the '{@link #getContextUri() <em>ContextUri</em>}' attribute.
     * @generated
     * @ordered
     */
    protected static final String CONTEXT_URI_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getContextUri() <em>ContextUri</em>}' attribute.
     * @generated
     * @ordered
     */
    protected String contextUri = CONTEXT_URI_EDEFAULT;

    /**
     * The flag meaning that the 'ContextUri' attribute was set.
     * @generated
     */
    protected static final int CONTEXT_URI_ESETFLAG = (1 << 4);
    /**
     * The default value of the '{@link #getCreator() <em>Creator</em>}' reference.
     * @generated
     * @ordered
     */
    protected static final IContributorHandle CREATOR_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCreator() <em>Creator</em>}' reference.
     * @generated
     * @ordered
     */
    protected IContributorHandle creator = CREATOR_EDEFAULT;

    /**
     * The flag meaning that the 'Creator' reference was set.
     * @generated
     */
    protected static final int CREATOR_ESETFLAG = (1 << 5);
    /**
     * The default value of the '{@link #getCreated() <em>Created</em>}' attribute.
     * @generated
     * @ordered
     */
    protected static final Timestamp CREATED_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCreated() <em>Created</em>}' attribute.
     * @generated
     * @ordered
     */
    protected Timestamp created = CREATED_EDEFAULT;

    /**
     * The flag meaning that the 'Created' attribute was set.
     * @generated
     */
    protected static final int CREATED_ESETFLAG = (1 << 6);
    /**
     * The default value of the '{@link #getMergePredecessorUri() <em>MergePredecessorUri</em>}' attribute.
     * @generated
     * @ordered
     */
    protected static final String MERGE_PREDECESSOR_URI_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMergePredecessorUri() <em>MergePredecessorUri</em>}' attribute.
     * @generated
     * @ordered
     */
    protected String mergePredecessorUri = MERGE_PREDECESSOR_URI_EDEFAULT;

    /**
     * The flag meaning that the 'MergePredecessorUri' attribute was set.
     * @generated
     */
    protected static final int MERGE_PREDECESSOR_URI_ESETFLAG = (1 << 7);
    /**
     * The default value of the '{@link #getCopiedFromUri() <em>CopiedFromUri</em>}' attribute.
     * @generated
     * @ordered
     */
    protected static final String COPIED_FROM_URI_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCopiedFromUri() <em>CopiedFromUri</em>}' attribute.
     * @generated
     * @ordered
     */
    protected String copiedFromUri = COPIED_FROM_URI_EDEFAULT;

    /**
     * The flag meaning that the 'CopiedFromUri' attribute was set.
     * @generated
     */
    protected static final int COPIED_FROM_URI_ESETFLAG = (1 << 8);
    /**
     * The default value of the '{@link #getExpiresOn() <em>ExpiresOn</em>}' attribute.
     * @generated
     * @ordered
     */
    protected static final Date EXPIRES_ON_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getExpiresOn() <em>ExpiresOn</em>}' attribute.
     * @generated
     * @ordered
     */
    protected Date expiresOn = EXPIRES_ON_EDEFAULT;

    /**
     * The flag meaning that the 'ExpiresOn' attribute was set.
     * @generated
     */
    protected static final int EXPIRES_ON_ESETFLAG = (1 << 9);
    /**
     * The default value of the '{@link #getStorageArea() <em>StorageArea</em>}' reference.
     * @generated
     * @ordered
     */
    protected static final IResourceHandle STORAGE_AREA_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getStorageArea() <em>StorageArea</em>}' reference.
     * @generated
     * @ordered
     */
    protected IResourceHandle storageArea = STORAGE_AREA_EDEFAULT;

    /**
     * The flag meaning that the 'StorageArea' reference was set.
     * @generated
     */
    protected static final int STORAGE_AREA_ESETFLAG = (1 << 10);

    /**
     * The cached value of the '{@link #getAncestors() <em>Ancestors</em>}' containment reference list.
     * @generated
     * @ordered
     */
    protected EObjectContainmentEList.Unsettable<EObject> ancestors;

    /**
     * The id of the change this state belongs to, or null.
     * @generated NOT
     */
    protected String changeId;

    /**
     * Shift between the model's feature IDs and the local IDs RESOURCE__URI to RESOURCE__STORAGE_AREA
     * used in the switches below.
     */
    private static final int EOFFSET_CORRECTION = ResourcePackage.Literals.RESOURCE.getFeatureID(ResourcePackage.Literals.RESOURCE__URI) - ResourcePackage.RESOURCE__URI;

    /**
     * @generated
     */
    protected ResourceImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ResourcePackage.Literals.RESOURCE;
    }

    /**
     * @generated
     */
    public String getUri() {
        return uri;
    }

    /**
     * @generated
     */
    public void setUri(String newUri) {
        String oldUri = uri;
        uri = newUri;
        boolean oldUriESet = (ALL_FLAGS & URI_ESETFLAG) != 0;
        ALL_FLAGS |= URI_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ResourcePackage.RESOURCE__URI + EOFFSET_CORRECTION, oldUri, uri, !oldUriESet));
    }

    /**
     * @generated
     */
    public void unsetUri() {
        String oldUri = uri;
        boolean oldUriESet = (ALL_FLAGS & URI_ESETFLAG) != 0;
        uri = URI_EDEFAULT;
        ALL_FLAGS &= ~URI_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, ResourcePackage.RESOURCE__URI + EOFFSET_CORRECTION, oldUri, URI_EDEFAULT, oldUriESet));
    }

    /**
     * @generated
     */
    public boolean isSetUri() {
        return (ALL_FLAGS & URI_ESETFLAG) != 0;
    }
    /**
     * @generated
     */
    public IContent getContent() {
        return content;
    }

    /**
     * @generated
     */
    public void setContent(IContent newContent) {
        IContent oldContent = content;
        content = newContent;
        boolean oldContentESet = (ALL_FLAGS & CONTENT_ESETFLAG) != 0;
        ALL_FLAGS |= CONTENT_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ResourcePackage.RESOURCE__CONTENT + EOFFSET_CORRECTION, oldContent, content, !oldContentESet));
    }

    /**
     * @generated
     */
    public void unsetContent() {
        IContent oldContent = content;
        boolean oldContentESet = (ALL_FLAGS & CONTENT_ESETFLAG) != 0;
        content = CONTENT_EDEFAULT;
        ALL_FLAGS &= ~CONTENT_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, ResourcePackage.RESOURCE__CONTENT + EOFFSET_CORRECTION, oldContent, CONTENT_EDEFAULT, oldContentESet));
    }

    /**
     * @generated
     */
    public boolean isSetContent() {
        return (ALL_FLAGS & CONTENT_ESETFLAG) != 0;
    }
    /**
     * @generated
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * @generated
     */
    public void setContentType(String newContentType) {
        String oldContentType = contentType;
        contentType = newContentType;
        boolean oldContentTypeESet = (ALL_FLAGS & CONTENT_TYPE_ESETFLAG) != 0;
        ALL_FLAGS |= CONTENT_TYPE_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ResourcePackage.RESOURCE__CONTENT_TYPE + EOFFSET_CORRECTION, oldContentType, contentType, !oldContentTypeESet));
    }

    /**
     * @generated
     */
    public void unsetContentType() {
        String oldContentType = contentType;
        boolean oldContentTypeESet = (ALL_FLAGS & CONTENT_TYPE_ESETFLAG) != 0;
        contentType = CONTENT_TYPE_EDEFAULT;
        ALL_FLAGS &= ~CONTENT_TYPE_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, ResourcePackage.RESOURCE__CONTENT_TYPE + EOFFSET_CORRECTION, oldContentType, CONTENT_TYPE_EDEFAULT, oldContentTypeESet));
    }

    /**
     * @generated
     */
    public boolean isSetContentType() {
        return (ALL_FLAGS & CONTENT_TYPE_ESETFLAG) != 0;
    }
    /**
     * @generated
     */
    public boolean isArchived() {
        return archived;
    }

    /**
     * @generated
     */
    public void setArchived(boolean newArchived) {
        boolean oldArchived = archived;
        archived = newArchived;
        boolean oldArchivedESet = (ALL_FLAGS & ARCHIVED_ESETFLAG) != 0;
        ALL_FLAGS |= ARCHIVED_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ResourcePackage.RESOURCE__ARCHIVED + EOFFSET_CORRECTION, oldArchived, archived, !oldArchivedESet));
    }

    /**
     * @generated
     */
    public void unsetArchived() {
        boolean oldArchived = archived;
        boolean oldArchivedESet = (ALL_FLAGS & ARCHIVED_ESETFLAG) != 0;
        archived = ARCHIVED_EDEFAULT;
        ALL_FLAGS &= ~ARCHIVED_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, ResourcePackage.RESOURCE__ARCHIVED + EOFFSET_CORRECTION, oldArchived, ARCHIVED_EDEFAULT, oldArchivedESet));
    }

    /**
     * @generated
     */
    public boolean isSetArchived() {
        return (ALL_FLAGS & ARCHIVED_ESETFLAG) != 0;
    }
    /**
     * @generated
     */
    public String getContextUri() {
        return contextUri;
    }

    /**
     * @generated
     */
    public void setContextUri(String newContextUri) {
        String oldContextUri = contextUri;
        contextUri = newContextUri;
        boolean oldContextUriESet = (ALL_FLAGS & CONTEXT_URI_ESETFLAG) != 0;
        ALL_FLAGS |= CONTEXT_URI_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ResourcePackage.RESOURCE__CONTEXT_URI + EOFFSET_CORRECTION, oldContextUri, contextUri, !oldContextUriESet));
    }

    /**
     * @generated
     */
    public void unsetContextUri() {
        String oldContextUri = contextUri;
        boolean oldContextUriESet = (ALL_FLAGS & CONTEXT_URI_ESETFLAG) != 0;
        contextUri = CONTEXT_URI_EDEFAULT;
        ALL_FLAGS &= ~CONTEXT_URI_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, ResourcePackage.RESOURCE__CONTEXT_URI + EOFFSET_CORRECTION, oldContextUri, CONTEXT_URI_EDEFAULT, oldContextUriESet));
    }

    /**
     * @generated
     */
    public boolean isSetContextUri() {
        return (ALL_FLAGS & CONTEXT_URI_ESETFLAG) != 0;
    }
    /**
     * @generated
     */
    public IContributorHandle getCreator() {
        return creator;
    }

    /**
     * @generated
     */
    public void setCreator(IContributorHandle newCreator) {
        IContributorHandle oldCreator = creator;
        creator = newCreator;
        boolean oldCreatorESet = (ALL_FLAGS & CREATOR_ESETFLAG) != 0;
        ALL_FLAGS |= CREATOR_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ResourcePackage.RESOURCE__CREATOR + EOFFSET_CORRECTION, oldCreator, creator, !oldCreatorESet));
    }

    /**
     * @generated
     */
    public void unsetCreator() {
        IContributorHandle oldCreator = creator;
        boolean oldCreatorESet = (ALL_FLAGS & CREATOR_ESETFLAG) != 0;
        creator = CREATOR_EDEFAULT;
        ALL_FLAGS &= ~CREATOR_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, ResourcePackage.RESOURCE__CREATOR + EOFFSET_CORRECTION, oldCreator, CREATOR_EDEFAULT, oldCreatorESet));
    }

    /**
     * @generated
     */
    public boolean isSetCreator() {
        return (ALL_FLAGS & CREATOR_ESETFLAG) != 0;
    }
    /**
     * @generated
     */
    public Timestamp getCreated() {
        return created;
    }

    /**
     * @generated
     */
    public void setCreated(Timestamp newCreated) {
        Timestamp oldCreated = created;
        created = newCreated;
        boolean oldCreatedESet = (ALL_FLAGS & CREATED_ESETFLAG) != 0;
        ALL_FLAGS |= CREATED_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ResourcePackage.RESOURCE__CREATED + EOFFSET_CORRECTION, oldCreated, created, !oldCreatedESet));
    }

    /**
     * @generated
     */
    public void unsetCreated() {
        Timestamp oldCreated = created;
        boolean oldCreatedESet = (ALL_FLAGS & CREATED_ESETFLAG) != 0;
        created = CREATED_EDEFAULT;
        ALL_FLAGS &= ~CREATED_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, ResourcePackage.RESOURCE__CREATED + EOFFSET_CORRECTION, oldCreated, CREATED_EDEFAULT, oldCreatedESet));
    }

    /**
     * @generated
     */
    public boolean isSetCreated() {
        return (ALL_FLAGS & CREATED_ESETFLAG) != 0;
    }
    /**
     * @generated
     */
    public String getMergePredecessorUri() {
        return mergePredecessorUri;
    }

    /**
     * @generated
     */
    public void setMergePredecessorUri(String newMergePredecessorUri) {
        String oldMergePredecessorUri = mergePredecessorUri;
        mergePredecessorUri = newMergePredecessorUri;
        boolean oldMergePredecessorUriESet = (ALL_FLAGS & MERGE_PREDECESSOR_URI_ESETFLAG) != 0;
        ALL_FLAGS |= MERGE_PREDECESSOR_URI_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ResourcePackage.RESOURCE__MERGE_PREDECESSOR_URI + EOFFSET_CORRECTION, oldMergePredecessorUri, mergePredecessorUri, !oldMergePredecessorUriESet));
    }

    /**
     * @generated
     */
    public void unsetMergePredecessorUri() {
        String oldMergePredecessorUri = mergePredecessorUri;
        boolean oldMergePredecessorUriESet = (ALL_FLAGS & MERGE_PREDECESSOR_URI_ESETFLAG) != 0;
        mergePredecessorUri = MERGE_PREDECESSOR_URI_EDEFAULT;
        ALL_FLAGS &= ~MERGE_PREDECESSOR_URI_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, ResourcePackage.RESOURCE__MERGE_PREDECESSOR_URI + EOFFSET_CORRECTION, oldMergePredecessorUri, MERGE_PREDECESSOR_URI_EDEFAULT, oldMergePredecessorUriESet));
    }

    /**
     * @generated
     */
    public boolean isSetMergePredecessorUri() {
        return (ALL_FLAGS & MERGE_PREDECESSOR_URI_ESETFLAG) != 0;
    }
    /**
     * @generated
     */
    public String getCopiedFromUri() {
        return copiedFromUri;
    }

    /**
     * @generated
     */
    public void setCopiedFromUri(String newCopiedFromUri) {
        String oldCopiedFromUri = copiedFromUri;
        copiedFromUri = newCopiedFromUri;
        boolean oldCopiedFromUriESet = (ALL_FLAGS & COPIED_FROM_URI_ESETFLAG) != 0;
        ALL_FLAGS |= COPIED_FROM_URI_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ResourcePackage.RESOURCE__COPIED_FROM_URI + EOFFSET_CORRECTION, oldCopiedFromUri, copiedFromUri, !oldCopiedFromUriESet));
    }

    /**
     * @generated
     */
    public void unsetCopiedFromUri() {
        String oldCopiedFromUri = copiedFromUri;
        boolean oldCopiedFromUriESet = (ALL_FLAGS & COPIED_FROM_URI_ESETFLAG) != 0;
        copiedFromUri = COPIED_FROM_URI_EDEFAULT;
        ALL_FLAGS &= ~COPIED_FROM_URI_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, ResourcePackage.RESOURCE__COPIED_FROM_URI + EOFFSET_CORRECTION, oldCopiedFromUri, COPIED_FROM_URI_EDEFAULT, oldCopiedFromUriESet));
    }

    /**
     * @generated
     */
    public boolean isSetCopiedFromUri() {
        return (ALL_FLAGS & COPIED_FROM_URI_ESETFLAG) != 0;
    }
    /**
     * @generated
     */
    public Date getExpiresOn() {
        return expiresOn;
    }

    /**
     * @generated
     */
    public void setExpiresOn(Date newExpiresOn) {
        Date oldExpiresOn = expiresOn;
        expiresOn = newExpiresOn;
        boolean oldExpiresOnESet = (ALL_FLAGS & EXPIRES_ON_ESETFLAG) != 0;
        ALL_FLAGS |= EXPIRES_ON_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ResourcePackage.RESOURCE__EXPIRES_ON + EOFFSET_CORRECTION, oldExpiresOn, expiresOn, !oldExpiresOnESet));
    }

    /**
     * @generated
     */
    public void unsetExpiresOn() {
        Date oldExpiresOn = expiresOn;
        boolean oldExpiresOnESet = (ALL_FLAGS & EXPIRES_ON_ESETFLAG) != 0;
        expiresOn = EXPIRES_ON_EDEFAULT;
        ALL_FLAGS &= ~EXPIRES_ON_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, ResourcePackage.RESOURCE__EXPIRES_ON + EOFFSET_CORRECTION, oldExpiresOn, EXPIRES_ON_EDEFAULT, oldExpiresOnESet));
    }

    /**
     * @generated
     */
    public boolean isSetExpiresOn() {
        return (ALL_FLAGS & EXPIRES_ON_ESETFLAG) != 0;
    }
    /**
     * @generated
     */
    public IResourceHandle getStorageArea() {
        return storageArea;
    }

    /**
     * @generated
     */
    public void setStorageArea(IResourceHandle newStorageArea) {
        IResourceHandle oldStorageArea = storageArea;
        storageArea = newStorageArea;
        boolean oldStorageAreaESet = (ALL_FLAGS & STORAGE_AREA_ESETFLAG) != 0;
        ALL_FLAGS |= STORAGE_AREA_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ResourcePackage.RESOURCE__STORAGE_AREA + EOFFSET_CORRECTION, oldStorageArea, storageArea, !oldStorageAreaESet));
    }

    /**
     * @generated
     */
    public void unsetStorageArea() {
        IResourceHandle oldStorageArea = storageArea;
        boolean oldStorageAreaESet = (ALL_FLAGS & STORAGE_AREA_ESETFLAG) != 0;
        storageArea = STORAGE_AREA_EDEFAULT;
        ALL_FLAGS &= ~STORAGE_AREA_ESETFLAG;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, ResourcePackage.RESOURCE__STORAGE_AREA + EOFFSET_CORRECTION, oldStorageArea, STORAGE_AREA_EDEFAULT, oldStorageAreaESet));
    }

    /**
     * @generated
     */
    public boolean isSetStorageArea() {
        return (ALL_FLAGS & STORAGE_AREA_ESETFLAG) != 0;
    }

    /**
     * @generated
     */
    public List getAncestors() {
        if (ancestors == null) {
            ancestors = new EObjectContainmentEList.Unsettable<EObject>(EObject.class, this, ResourcePackage.RESOURCE__ANCESTORS + EOFFSET_CORRECTION);
        }
        return ancestors;
    }

    /**
     * @generated
     */
    public void unsetAncestors() {
        if (ancestors != null) ((InternalEList.Unsettable<?>)ancestors).unset();
    }

    /**
     * @generated
     */
    public boolean isSetAncestors() {
        return ancestors != null && ((InternalEList.Unsettable<?>)ancestors).isSet();
    }

    /**
     * @generated NOT
     */
    public String getChangeId() {
        return changeId;
    }

    /**
     * @generated NOT
     */
    public void setChangeId(String newChangeId) {
        changeId = newChangeId;
    }

    /**
     * @generated NOT
     */
    public boolean isApplicationStorageArea() {
        return false;
    }

    /**
     * @generated
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID - EOFFSET_CORRECTION) {
            case ResourcePackage.RESOURCE__URI:
                return getUri();
            case ResourcePackage.RESOURCE__CONTENT:
                return getContent();
            case ResourcePackage.RESOURCE__CONTENT_TYPE:
                return getContentType();
            case ResourcePackage.RESOURCE__ARCHIVED:
                return isArchived();
            case ResourcePackage.RESOURCE__CONTEXT_URI:
                return getContextUri();
            case ResourcePackage.RESOURCE__CREATOR:
                return getCreator();
            case ResourcePackage.RESOURCE__ANCESTORS:
                return getAncestors();
            case ResourcePackage.RESOURCE__CREATED:
                return getCreated();
            case ResourcePackage.RESOURCE__MERGE_PREDECESSOR_URI:
                return getMergePredecessorUri();
            case ResourcePackage.RESOURCE__COPIED_FROM_URI:
                return getCopiedFromUri();
            case ResourcePackage.RESOURCE__EXPIRES_ON:
                return getExpiresOn();
            case ResourcePackage.RESOURCE__STORAGE_AREA:
                return getStorageArea();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * @generated
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID - EOFFSET_CORRECTION) {
            case ResourcePackage.RESOURCE__URI:
                setUri((String)newValue);
                return;
            case ResourcePackage.RESOURCE__CONTENT:
                setContent((IContent)newValue);
                return;
            case ResourcePackage.RESOURCE__CONTENT_TYPE:
                setContentType((String)newValue);
                return;
            case ResourcePackage.RESOURCE__ARCHIVED:
                setArchived((Boolean)newValue);
                return;
            case ResourcePackage.RESOURCE__CONTEXT_URI:
                setContextUri((String)newValue);
                return;
            case ResourcePackage.RESOURCE__CREATOR:
                setCreator((IContributorHandle)newValue);
                return;
            case ResourcePackage.RESOURCE__CREATED:
                setCreated((Timestamp)newValue);
                return;
            case ResourcePackage.RESOURCE__MERGE_PREDECESSOR_URI:
                setMergePredecessorUri((String)newValue);
                return;
            case ResourcePackage.RESOURCE__COPIED_FROM_URI:
                setCopiedFromUri((String)newValue);
                return;
            case ResourcePackage.RESOURCE__EXPIRES_ON:
                setExpiresOn((Date)newValue);
                return;
            case ResourcePackage.RESOURCE__STORAGE_AREA:
                setStorageArea((IResourceHandle)newValue);
                return;
            case ResourcePackage.RESOURCE__ANCESTORS:
                getAncestors().clear();
                getAncestors().addAll((List)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * @generated
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID - EOFFSET_CORRECTION) {
            case ResourcePackage.RESOURCE__URI:
                unsetUri();
                return;
            case ResourcePackage.RESOURCE__CONTENT:
                unsetContent();
                return;
            case ResourcePackage.RESOURCE__CONTENT_TYPE:
                unsetContentType();
                return;
            case ResourcePackage.RESOURCE__ARCHIVED:
                unsetArchived();
                return;
            case ResourcePackage.RESOURCE__CONTEXT_URI:
                unsetContextUri();
                return;
            case ResourcePackage.RESOURCE__CREATOR:
                unsetCreator();
                return;
            case ResourcePackage.RESOURCE__CREATED:
                unsetCreated();
                return;
            case ResourcePackage.RESOURCE__MERGE_PREDECESSOR_URI:
                unsetMergePredecessorUri();
                return;
            case ResourcePackage.RESOURCE__COPIED_FROM_URI:
                unsetCopiedFromUri();
                return;
            case ResourcePackage.RESOURCE__EXPIRES_ON:
                unsetExpiresOn();
                return;
            case ResourcePackage.RESOURCE__STORAGE_AREA:
                unsetStorageArea();
                return;
            case ResourcePackage.RESOURCE__ANCESTORS:
                unsetAncestors();
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * @generated
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID - EOFFSET_CORRECTION) {
            case ResourcePackage.RESOURCE__URI:
                return isSetUri();
            case ResourcePackage.RESOURCE__CONTENT:
                return isSetContent();
            case ResourcePackage.RESOURCE__CONTENT_TYPE:
                return isSetContentType();
            case ResourcePackage.RESOURCE__ARCHIVED:
                return isSetArchived();
            case ResourcePackage.RESOURCE__CONTEXT_URI:
                return isSetContextUri();
            case ResourcePackage.RESOURCE__CREATOR:
                return isSetCreator();
            case ResourcePackage.RESOURCE__CREATED:
                return isSetCreated();
            case ResourcePackage.RESOURCE__MERGE_PREDECESSOR_URI:
                return isSetMergePredecessorUri();
            case ResourcePackage.RESOURCE__COPIED_FROM_URI:
                return isSetCopiedFromUri();
            case ResourcePackage.RESOURCE__EXPIRES_ON:
                return isSetExpiresOn();
            case ResourcePackage.RESOURCE__STORAGE_AREA:
                return isSetStorageArea();
            case ResourcePackage.RESOURCE__ANCESTORS:
                return isSetAncestors();
        }
        return super.eIsSet(featureID);
    }

    /**
     * @generated
     */
    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
        if (baseClass == IResourceHandle.class || baseClass == ResourceHandle.class || baseClass == IResource.class) {
            return -1;
        }
        if (baseClass == Resource.class) {
            int local = baseFeatureID - EOFFSET_CORRECTION;
            return local >= ResourcePackage.RESOURCE__URI && local <= ResourcePackage.RESOURCE__STORAGE_AREA ? baseFeatureID : -1;
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    /**
     * @generated
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (uri: ");
        if ((ALL_FLAGS & URI_ESETFLAG) != 0)
            result.append(uri);
        else
            result.append("<unset>");
        result.append(", changeId: ");
        result.append(changeId);
        result.append(')');
        return result.toString();
    }

} //ResourceImpl
