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
     * Shift between the model's feature IDs and the local IDs 20 to 31 used in the switches below.
     */
    private static final int EOFFSET_CORRECTION = ResourcePackage.Literals.RESOURCE.getFeatureID(ResourcePackage.Literals.RESOURCE__URI) - 20;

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
            eNotify(new ENotificationImpl(this, Notification.SET, 20 + EOFFSET_CORRECTION, oldUri, uri, !oldUriESet));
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
            eNotify(new ENotificationImpl(this, Notification.UNSET, 20 + EOFFSET_CORRECTION, oldUri, URI_EDEFAULT, oldUriESet));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 21 + EOFFSET_CORRECTION, oldContent, content, !oldContentESet));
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
            eNotify(new ENotificationImpl(this, Notification.UNSET, 21 + EOFFSET_CORRECTION, oldContent, CONTENT_EDEFAULT, oldContentESet));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 22 + EOFFSET_CORRECTION, oldContentType, contentType, !oldContentTypeESet));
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
            eNotify(new ENotificationImpl(this, Notification.UNSET, 22 + EOFFSET_CORRECTION, oldContentType, CONTENT_TYPE_EDEFAULT, oldContentTypeESet));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 23 + EOFFSET_CORRECTION, oldArchived, archived, !oldArchivedESet));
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
            eNotify(new ENotificationImpl(this, Notification.UNSET, 23 + EOFFSET_CORRECTION, oldArchived, ARCHIVED_EDEFAULT, oldArchivedESet));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 24 + EOFFSET_CORRECTION, oldContextUri, contextUri, !oldContextUriESet));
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
            eNotify(new ENotificationImpl(this, Notification.UNSET, 24 + EOFFSET_CORRECTION, oldContextUri, CONTEXT_URI_EDEFAULT, oldContextUriESet));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 25 + EOFFSET_CORRECTION, oldCreator, creator, !oldCreatorESet));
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
            eNotify(new ENotificationImpl(this, Notification.UNSET, 25 + EOFFSET_CORRECTION, oldCreator, CREATOR_EDEFAULT, oldCreatorESet));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 26 + EOFFSET_CORRECTION, oldCreated, created, !oldCreatedESet));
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
            eNotify(new ENotificationImpl(this, Notification.UNSET, 26 + EOFFSET_CORRECTION, oldCreated, CREATED_EDEFAULT, oldCreatedESet));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 28 + EOFFSET_CORRECTION, oldMergePredecessorUri, mergePredecessorUri, !oldMergePredecessorUriESet));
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
            eNotify(new ENotificationImpl(this, Notification.UNSET, 28 + EOFFSET_CORRECTION, oldMergePredecessorUri, MERGE_PREDECESSOR_URI_EDEFAULT, oldMergePredecessorUriESet));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 29 + EOFFSET_CORRECTION, oldCopiedFromUri, copiedFromUri, !oldCopiedFromUriESet));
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
            eNotify(new ENotificationImpl(this, Notification.UNSET, 29 + EOFFSET_CORRECTION, oldCopiedFromUri, COPIED_FROM_URI_EDEFAULT, oldCopiedFromUriESet));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 30 + EOFFSET_CORRECTION, oldExpiresOn, expiresOn, !oldExpiresOnESet));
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
            eNotify(new ENotificationImpl(this, Notification.UNSET, 30 + EOFFSET_CORRECTION, oldExpiresOn, EXPIRES_ON_EDEFAULT, oldExpiresOnESet));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 31 + EOFFSET_CORRECTION, oldStorageArea, storageArea, !oldStorageAreaESet));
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
            eNotify(new ENotificationImpl(this, Notification.UNSET, 31 + EOFFSET_CORRECTION, oldStorageArea, STORAGE_AREA_EDEFAULT, oldStorageAreaESet));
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
            ancestors = new EObjectContainmentEList.Unsettable<EObject>(EObject.class, this, 27 + EOFFSET_CORRECTION);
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
            case 20:
                return getUri();
            case 21:
                return getContent();
            case 22:
                return getContentType();
            case 23:
                return isArchived();
            case 24:
                return getContextUri();
            case 25:
                return getCreator();
            case 27:
                return getAncestors();
            case 26:
                return getCreated();
            case 28:
                return getMergePredecessorUri();
            case 29:
                return getCopiedFromUri();
            case 30:
                return getExpiresOn();
            case 31:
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
            case 20:
                setUri((String)newValue);
                return;
            case 21:
                setContent((IContent)newValue);
                return;
            case 22:
                setContentType((String)newValue);
                return;
            case 23:
                setArchived((Boolean)newValue);
                return;
            case 24:
                setContextUri((String)newValue);
                return;
            case 25:
                setCreator((IContributorHandle)newValue);
                return;
            case 26:
                setCreated((Timestamp)newValue);
                return;
            case 28:
                setMergePredecessorUri((String)newValue);
                return;
            case 29:
                setCopiedFromUri((String)newValue);
                return;
            case 30:
                setExpiresOn((Date)newValue);
                return;
            case 31:
                setStorageArea((IResourceHandle)newValue);
                return;
            case 27:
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
            case 20:
                unsetUri();
                return;
            case 21:
                unsetContent();
                return;
            case 22:
                unsetContentType();
                return;
            case 23:
                unsetArchived();
                return;
            case 24:
                unsetContextUri();
                return;
            case 25:
                unsetCreator();
                return;
            case 26:
                unsetCreated();
                return;
            case 28:
                unsetMergePredecessorUri();
                return;
            case 29:
                unsetCopiedFromUri();
                return;
            case 30:
                unsetExpiresOn();
                return;
            case 31:
                unsetStorageArea();
                return;
            case 27:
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
            case 20:
                return isSetUri();
            case 21:
                return isSetContent();
            case 22:
                return isSetContentType();
            case 23:
                return isSetArchived();
            case 24:
                return isSetContextUri();
            case 25:
                return isSetCreator();
            case 26:
                return isSetCreated();
            case 28:
                return isSetMergePredecessorUri();
            case 29:
                return isSetCopiedFromUri();
            case 30:
                return isSetExpiresOn();
            case 31:
                return isSetStorageArea();
            case 27:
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
            return local >= 20 && local <= 31 ? baseFeatureID : -1;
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
