/*
 * Stand-in for the host server: one row of a data query, its columns in select order.
 */
package com.ibm.team.repository.common.query;

import java.sql.Timestamp;

import com.ibm.team.repository.common.UUID;

public interface IDataRow {

    String getString(int column);

    UUID getUUID(int column);

    Timestamp getTimestamp(int column);

    int getInt(int column);
}
