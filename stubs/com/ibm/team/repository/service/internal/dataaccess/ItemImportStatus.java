/*
 * Stand-in for the host server: how an imported item relates to the stored ones.
 */
package com.ibm.team.repository.service.internal.dataaccess;

public enum ItemImportStatus {
    ITEM_IS_NEW
}
